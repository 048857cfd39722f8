/*
 * Declares the asynchronous calls to the vendor's signed service: sign registration and
 * verification, factor creation, payment against a factor id, a payment check, and a plain post.
 * Each typed call takes a Signer and reports through a listener derived from ResponseListener,
 * which fixes the CharkhooneResponse subtype its onSuccess receives. postRequest alone takes no
 * Signer and answers with text.
 */
package com.lanravia.coffin.model.payment;

import com.lanravia.coffin.model.data.otp.charkhoone.vendor.CharkhooneResponse;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.CheckPaymentResponse;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.FactorResponse;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.RegisterSignResponse;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.VerifySignResponse;
import com.lanravia.coffin.model.security.Signer;

import java.util.Map;

public interface CharkhooneApi {

    void registerSign(Signer signer, String callerId, String mtnNum, CharkhooneApi.RegisterSignListener listener);

    void payByMtn(Signer signer, String callerId, String userCode, Long factorId, CharkhooneListener listener);

    void createFactor(Signer signer, String callerId, String userCode, Long articleId, String developerPayload, FactorListener listener);

    void checkPayment(Signer signer, String packageName, String ticket, String userCode, String sku, CheckPaymentListener listener);

    void verifySign(Signer signer, String callerId, String mtnNum, String accountIdentifier, String username, CharkhooneApi.VerifySignListener verifySignCallback);

    /**
     * The URL, headers and body fields all come from the caller, and the answer is plain text
     * through TextListener rather than a typed response.
     */
    void postRequest(String url, Map<String, String> headerParams, Map<String, String> postParams, TextListener textListener);

    interface TextListener {

        void onSuccess(String message);

        void onError(Exception e);

    }

    interface RegisterSignListener extends ResponseListener<RegisterSignResponse> {
    }

    interface VerifySignListener extends ResponseListener<VerifySignResponse> {
    }

    interface CheckPaymentListener extends ResponseListener<CheckPaymentResponse> {
    }

    interface FactorListener extends ResponseListener<FactorResponse> {
    }

    interface CharkhooneListener extends ResponseListener<CharkhooneResponse> {
    }

    /**
     * T is bounded by CharkhooneResponse, so each typed listener above is this one interface with
     * a specific response subtype.
     */
    interface ResponseListener<T extends CharkhooneResponse> {

        void onSuccess(T response);

        void onError(Exception e);

    }

}
