/*
 * Talks to the vendor's signed JSON service over OkHttp. Each typed method builds a request
 * object, serializes it once with Gson, has the Signer sign that exact JSON with a fresh stan, and
 * posts it under vendorHost. The request carries stan, sign, callerId and an optional ticket as
 * HTTP headers. The call is enqueued, and a callback configured with the shared Handler, Gson and
 * expected response class passes the outcome to the caller's listener. postRequest is unsigned and
 * sends the caller's maps through RequestUtils.
 */
package com.lanravia.coffin.model.payment.impl;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanravia.coffin.util.Utils.RequestUtils;
import com.lanravia.coffin.util.Utils.StringUtils;
import com.lanravia.coffin.model.data.DataResponse;
import com.lanravia.coffin.model.data.otp.charkhoone.DeviceInfoFactory;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.CharkhooneResponse;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.CheckPaymentResponse;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.FactorRequest;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.FactorResponse;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.InAppRequest;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.RegisterSignRequest;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.RegisterSignResponse;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.VerifySignResponse;
import com.lanravia.coffin.model.payment.CharkhooneApi;
import com.lanravia.coffin.model.payment.impl.callback.BaseCallback;
import com.lanravia.coffin.model.callback.charkhoone.CharkhooneCallback;
import com.lanravia.coffin.model.callback.charkhoone.CheckPaymentCallback;
import com.lanravia.coffin.model.callback.charkhoone.FactorCallback;
import com.lanravia.coffin.model.callback.charkhoone.RegisterSignCallback;
import com.lanravia.coffin.model.callback.charkhoone.VerifySignCallback;
import com.lanravia.coffin.model.security.Signer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

class CharkhooneApiImpl implements CharkhooneApi {

    private final OkHttpClient client;
    private final Handler handler;
    private final Gson gson;
    /**
     * Source of the device details that each sign request starts from; create() is called again
     * for every request.
     */
    private final DeviceInfoFactory deviceInfoFactory;

    CharkhooneApiImpl(OkHttpClient client, Handler handler, Gson gson, DeviceInfoFactory deviceInfoFactory) {
        this.client = client;
        this.handler = handler;
        this.gson = gson;
        this.deviceInfoFactory = deviceInfoFactory;
    }

    /**
     * The vendor's host; the system property coffin.charkhoone.host replaces it.
     */
    private static String vendorHost() {
        return System.getProperty("coffin.charkhoone.host", "https://mobi.parshub.com");
    }

    @Override
    public void registerSign(Signer signer, String callerId, String username, RegisterSignListener listener) {
        // The third argument, named username here, becomes the request's mtnNum.
        final RegisterSignRequest registerSignRequest = new RegisterSignRequest.Builder(deviceInfoFactory.create())
                .mtnNum(username)
                .build();
        String json = gson.toJson(registerSignRequest);
        // Registration carries no ticket, so buildSignParams leaves out the ticket header and
        // passes a null ticket to the signer.
        String ticket = null;
        // Each request gets a random UUID as its stan, which goes both into a header and into the
        // signature, so the header and the signed value always match.
        final String stan = UUID.randomUUID().toString();
        final HashMap<String, String> params = buildSignParams(signer, callerId, json, stan, ticket);
        // vendorHost reads the system property on every call, so changing it affects the next
        // request without rebuilding this object.
        final Request request = buildRequest(vendorHost() + "/ws/mtn/regsign", params, json);
        final Call call = client.newCall(request);
        // The listener is reached only through this callback, which is told to parse the reply as
        // RegisterSignResponse.
        call.enqueue(new RegisterSignCallback(listener).configure(handler, gson, RegisterSignResponse.class));
    }

    @Override
    public void verifySign(Signer signer, String callerId, String mtnNum, String username, String mtnCode,
                           VerifySignListener listener) {
        // Arguments map by position, not by the interface's names: the fourth becomes the
        // request's username and the fifth its mtnCode.
        final RegisterSignRequest registerSignRequest = new RegisterSignRequest.Builder(deviceInfoFactory.create())
                .mtnNum(mtnNum)
                .username(username)
                .mtnCode(mtnCode)
                .build();
        String json = gson.toJson(registerSignRequest);
        // As in registerSign, no ticket is sent.
        String ticket = null;
        final String stan = UUID.randomUUID().toString();
        final HashMap<String, String> params = buildSignParams(signer, callerId, json, stan, ticket);
        final Request request = buildRequest(vendorHost() + "/ws/mtn/verifysign", params, json);
        final Call call = client.newCall(request);
        call.enqueue(new VerifySignCallback(listener).configure(handler, gson, VerifySignResponse.class));
    }

    @Override
    public void checkPayment(Signer signer, String callerId, String mtnNum, String userCode, String sku,
                             CheckPaymentListener listener) {
        // The second argument is used twice: as packageName in the body and as the callerId
        // header. The type is fixed to subs.
        final InAppRequest request = new InAppRequest.Builder()
                .packageName(callerId)
                .sku(sku)
                .type("subs")
                .build();
        String json = gson.toJson(request);
        final String stan = UUID.randomUUID().toString();
        // userCode fills the ticket slot, so it is sent as the ticket header and included in the
        // signature; a null userCode drops that header.
        final HashMap<String, String> params = buildSignParams(signer, callerId, json, stan, userCode);
        final Request r = buildRequest(vendorHost() + "/ws/inApp2/query", params, json);
        final Call call = client.newCall(r);
        call.enqueue(new CheckPaymentCallback(listener).configure(handler, gson, CheckPaymentResponse.class));
    }

    @Override
    public void createFactor(Signer signer, String callerId, String userCode, Long articleId, String developerPayload,
                             FactorListener listener) {
        // Factor creation always sends type CONTENT and payment MTN; only articleId and
        // developerPayload come from the caller.
        final FactorRequest request = new FactorRequest.Builder()
                .articleId(articleId)
                .type("CONTENT")
                .payment("MTN")
                .developerPayload(developerPayload)
                .build();
        String json = gson.toJson(request);
        final String stan = UUID.randomUUID().toString();
        // userCode is used as the ticket here too, as in checkPayment.
        final HashMap<String, String> params = buildSignParams(signer, callerId, json, stan, userCode);
        final Request r = buildRequest(vendorHost() + "/ws/factor/make", params, json);
        final Call call = client.newCall(r);
        call.enqueue(new FactorCallback(listener).configure(handler, gson, FactorResponse.class));
    }

    @Override
    public void payByMtn(Signer signer, String callerId, String userCode, Long factorId, CharkhooneListener listener) {
        // This request sets only factorId and type CONTENT, and its reply is parsed as the base
        // CharkhooneResponse.
        final FactorRequest request = new FactorRequest.Builder()
                .factorId(factorId)
                .type("CONTENT")
                .build();
        String json = gson.toJson(request);
        final String stan = UUID.randomUUID().toString();
        final HashMap<String, String> params = buildSignParams(signer, callerId, json, stan, userCode);
        final Request r = buildRequest(vendorHost() + "/ws/factor/payByMtn", params, json);
        final Call call = client.newCall(r);
        call.enqueue(new CharkhooneCallback(listener).configure(handler, gson, CharkhooneResponse.class));
    }

    @Override
    public void postRequest(String url, Map<String, String> headerParams, Map<String, String> postParams,
                            TextListener textListener) {
        // Nothing is signed here and vendorHost is not used; RequestUtils builds the request
        // entirely from the caller's URL and maps.
        final Request r = RequestUtils.buildRequest(url, headerParams, postParams);
        final Call call = client.newCall(r);
        // The reply is parsed as DataResponse and judged by its error field in
        // SignedRequestCallback.
        call.enqueue(new SignedRequestCallback(textListener).configure(handler, gson, DataResponse.class));
    }

    // Headers sent with every signed request; the ticket is only added when present.
    private HashMap<String, String> buildSignParams(Signer signer, String callerId, String json, String stan, String ticket) {
        final HashMap<String, String> params = new HashMap<>();
        if (ticket != null)
            params.put("ticket", ticket);
        params.put("stan", stan);
        // The signature covers the same json string that buildRequest sends as the body, so the
        // body must not be re-serialized between signing and sending.
        params.put("sign", signer.sign(json, ticket, stan));
        params.put("callerId", callerId);
        return params;
    }

    private Request buildRequest(String url, Map<String, String> headerParams, String json) {
        // A null header map is treated as empty, so the request then carries only Content-Type.
        if (headerParams == null) {
            headerParams = new HashMap<>();
        }
        final Request.Builder builder = new Request.Builder()
                .url(url)
                .post(buildJsonBody(json));
        for (Map.Entry<String, String> entry : headerParams.entrySet()) {
            // A null value, for example a Signer returning null, is dropped rather than sent as a
            // header.
            if (entry.getValue() != null) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // addHeader appends rather than replaces, and it runs after the caller's headers.
        builder.addHeader("Content-Type", "application/json");
        return builder.build();
    }

    private RequestBody buildJsonBody(String json) {
        // The media type names no charset, so OkHttp encodes the JSON string as UTF-8.
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * Maps the parsed DataResponse to TextListener, deciding success by the error field alone.
     */
    private class SignedRequestCallback extends BaseCallback<DataResponse> implements Callback {

        private final TextListener listener;

        SignedRequestCallback(TextListener listener) {
            this.listener = listener;
        }


        @Override
        protected void onSuccess(DataResponse response) {
            // An empty error counts as success even if data is absent. For example, error "denied"
            // becomes onError with an IllegalStateException whose message is "denied".
            if (StringUtils.isEmpty(response.getError())) {
                listener.onSuccess(response.getData());
            } else {
                listener.onError(new IllegalStateException(response.getError()));
            }
        }

        @Override
        protected void onError(Exception e) {
            // Failures reported by BaseCallback are passed to the listener unchanged.
            listener.onError(e);
        }
    }
}
