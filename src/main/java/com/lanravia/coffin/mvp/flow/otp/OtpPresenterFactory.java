/*
 * Builds the OTP presenter that matches the runtime type of the parcelled flow data and pairs it
 * with the API obtained from the ApiProvider passed to the constructor. create checks OtpFlow,
 * CharkhooneFlow and TPayFlow in that order. Each helper builds its presenter, calls
 * setFlowAndData with the API and the data, and returns the presenter ready for use.
 */
package com.lanravia.coffin.mvp.flow.otp;

import android.os.Parcelable;

import com.lanravia.coffin.model.data.otp.OtpFlow;
import com.lanravia.coffin.model.data.otp.charkhoone.CharkhooneFlow;
import com.lanravia.coffin.model.data.tpay.TPayFlow;
import com.lanravia.coffin.model.payment.ApiProvider;
import com.lanravia.coffin.model.payment.CharkhooneApi;
import com.lanravia.coffin.model.payment.OtpApi;
import com.lanravia.coffin.model.payment.TPayApi;
import com.lanravia.coffin.mvp.core.PresenterRegistry;
import com.lanravia.coffin.mvp.flow.otp.charkhoone.CharkhooneOtpPresenter;
import com.lanravia.coffin.mvp.flow.tpay.TPayPresenter;

public class OtpPresenterFactory extends PresenterRegistry.ParcelableFactory<BaseOtpPresenter> {
    /**
     * Asked once per created presenter for the API that matches the flow type.
     */
    private final ApiProvider models;

    public OtpPresenterFactory(ApiProvider models) {
        this.models = models;
    }

    @Override
    public BaseOtpPresenter create(Parcelable flowData) {
        if (flowData instanceof OtpFlow) {
            return createOtpPresenter((OtpFlow) flowData);
        } else if (flowData instanceof CharkhooneFlow) {
            return createCharkhoonePresenter((CharkhooneFlow) flowData);
        } else if (flowData instanceof TPayFlow) {
            return createTPayPresenter((TPayFlow) flowData);
        }
        // Any other type ends up here; a null flowData fails every instanceof check and then
        // throws NullPointerException from getClass.
        throw new IllegalStateException("Cannot create OTP presenter with data: " + flowData.getClass().getSimpleName());
    }

    private BaseOtpPresenter createOtpPresenter(OtpFlow data) {
        BaseOtpPresenter<OtpApi, OtpFlow> presenter = new DefaultOtpPresenter();
        presenter.setFlowAndData(models.getOtpApi(), data);
        return presenter;
    }

    private BaseOtpPresenter createCharkhoonePresenter(CharkhooneFlow data) {
        BaseOtpPresenter<CharkhooneApi, CharkhooneFlow> presenter = new CharkhooneOtpPresenter();
        presenter.setFlowAndData(models.getCharkhooneApi(), data);
        return presenter;
    }

    private BaseOtpPresenter createTPayPresenter(TPayFlow data) {
        BaseOtpPresenter<TPayApi, TPayFlow> presenter = new TPayPresenter();
        presenter.setFlowAndData(models.getTPayApi(), data);
        return presenter;
    }


}
