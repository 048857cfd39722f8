/*
 * Builds every payment API implementation once, at construction, and serves them through the
 * ApiProvider getters. The constructor creates one Gson, one OkHttpClient and one main-looper
 * Handler and passes those same three objects to all nine implementations. As a result they share
 * the client's connection pool and the Gson's registered adapters. Only CheckApiImpl receives the
 * WebServiceConfiguration, and only CharkhooneApiImpl receives the DeviceInfoFactory. Each getter
 * returns the same instance on every call.
 */
package com.lanravia.coffin.model.payment.impl;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanravia.coffin.model.configuration.WebServiceConfiguration;
import com.lanravia.coffin.model.data.Flow;
import com.lanravia.coffin.model.data.FlowTypeAdapter;
import com.lanravia.coffin.model.data.otp.charkhoone.DeviceInfoFactory;
import com.lanravia.coffin.model.payment.AccountApi;
import com.lanravia.coffin.model.payment.ApiProvider;
import com.lanravia.coffin.model.payment.CharkhooneApi;
import com.lanravia.coffin.model.payment.CheckApi;
import com.lanravia.coffin.model.payment.IabApi;
import com.lanravia.coffin.model.payment.MplApi;
import com.lanravia.coffin.model.payment.OtpApi;
import com.lanravia.coffin.model.payment.SepMplApi;
import com.lanravia.coffin.model.payment.TPayApi;
import com.lanravia.coffin.model.payment.WrappedPurchaseApi;

import okhttp3.OkHttpClient;

public class ApiProviderImpl implements ApiProvider {

    private final CheckApi checkApi;
    private final OtpApi otpApi;
    private final CharkhooneApi charkhooneApi;
    private final WrappedPurchaseApi wrappedPurchaseApi;
    private final MplApi mplApi;
    private final SepMplApi sepMplApi;
    private final IabApi iabApi;
    private final TPayApi tPayApi;
    private final AccountApi accountApi;

    /**
     * CheckApiImpl, CharkhooneApiImpl, WrappedPurchaseApiImpl and TPayApiImpl only store what they
     * are given, so constructing them sends no request.
     */
    public ApiProviderImpl(WebServiceConfiguration configuration, DeviceInfoFactory deviceInfoFactory) {

        // registerTypeAdapter binds FlowTypeAdapter to the exact type Flow, so every
        // implementation using this Gson reads and writes Flow values through that adapter.
        final Gson gson = new GsonBuilder().registerTypeAdapter(Flow.class, new FlowTypeAdapter()).create();
        final OkHttpClient client = new OkHttpClient();
        // This Handler is tied to the main thread's Looper, and each implementation passes it to
        // its callbacks' configure call.
        final Handler handler = new Handler(Looper.getMainLooper());

        this.checkApi = new CheckApiImpl(client, handler, gson, configuration);
        this.otpApi = new OtpRemote(client, handler, gson);
        this.charkhooneApi = new CharkhooneApiImpl(client, handler, gson, deviceInfoFactory);
        this.wrappedPurchaseApi = new WrappedPurchaseApiImpl(client, handler, gson);
        this.mplApi = new MplRemote(client, handler, gson);
        this.sepMplApi = new SepMplRemote(client, handler, gson);
        this.iabApi = new IabRemote(client, handler, gson);
        this.tPayApi = new TPayApiImpl(client, handler, gson);
        // AccountApi is backed by HeaderRemote, which receives the same shared client, handler and
        // Gson as the others.
        this.accountApi = new HeaderRemote(client, handler, gson);
    }

    @Override
    public AccountApi getAccountApi() {
        return accountApi;
    }

    @Override
    public CheckApi getCheckApi() {
        return checkApi;
    }

    @Override
    public OtpApi getOtpApi() {
        return otpApi;
    }

    @Override
    public CharkhooneApi getCharkhooneApi() {
        return charkhooneApi;
    }

    @Override
    public WrappedPurchaseApi getWrappedPurchaseApi() {
        return wrappedPurchaseApi;
    }

    @Override
    public MplApi getMplApi() {
        return mplApi;
    }

    @Override
    public IabApi getIabApi() {
        return iabApi;
    }

    @Override
    public SepMplApi getSepMplApi() {
        return sepMplApi;
    }

    @Override
    public TPayApi getTPayApi() {
        return tPayApi;
    }
}
