/*
 * Runs a signed OTP purchase as a chain of asynchronous API calls, where each callback starts the
 * next call. populateView registers the MSISDN and keeps registerResponse, and verifyOtp then
 * sends the entered code with the registered user name. After verification the payment is checked.
 * If it is unpaid, a factor is created and paid before one more check. Once the payment is
 * reported paid, the gathered responses are posted to the flow's verify URL, and the returned text
 * finishes the activity with RESULT_OK. setFlowAndData must run first because it builds the signer
 * that every call takes.
 */
package com.lanravia.coffin.mvp.flow.otp.charkhoone;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanravia.coffin.model.data.otp.OtpFlowInfo;
import com.lanravia.coffin.model.data.otp.charkhoone.CharkhooneFlow;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.CharkhooneResponse;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.CheckPaymentResponse;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.FactorResponse;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.PurchaseData;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.RegisterSignResponse;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.VerifySignResponse;
import com.lanravia.coffin.model.payment.CharkhooneApi;
import com.lanravia.coffin.model.security.RsaSigner;
import com.lanravia.coffin.model.security.Signer;
import com.lanravia.coffin.mvp.flow.otp.BaseOtpPresenter;
import com.lanravia.coffin.mvp.flow.otp.OtpView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CharkhooneOtpPresenter extends BaseOtpPresenter<CharkhooneApi, CharkhooneFlow> {

    /**
     * Set by each successful registration; verifyOtp reads its user name, so verifying before
     * registration succeeds has nothing to read.
     */
    private RegisterSignResponse registerResponse;
    /**
     * Its ticket and user name are reused by createFactor, payByMtn, the payment re-check and
     * buildPostParams.
     */
    private VerifySignResponse verifyResponse;
    /**
     * Kept for buildPostParams, which reads its uuid, article id, author and short description.
     */
    private CheckPaymentResponse paymentResponse;
    private Signer signer;
    /**
     * Raised before the second payment check so that a second pay-then-check cycle ends in an
     * error instead of looping.
     */
    private boolean recallInProgress;

    @Override
    public void setFlowAndData(CharkhooneApi flow, CharkhooneFlow flowData) {
        super.setFlowAndData(flow, flowData);
        // Built from the flow data's module and exponent, then passed to every API call in this
        // class.
        signer = new RsaSigner(getFlowData().getSignModule(), getFlowData().getSignExponent());
    }

    @Override
    public OtpFlowInfo getFlowInfo() {
        return getFlowData().getOtpFlowInfo();
    }

    @Override
    protected void populateView(OtpView view) {
        view.showProgress();
        // Progress shown here is hidden by RegisterSignCallback on success or by
        // ResponseCallback.onError on failure.
        getFlow().registerSign(signer, getFlowData().getPackageName(), getFlowData().getMsisdn(), new RegisterSignCallback());
    }

    @Override
    protected void requestOtp() {
        // Asking for a new code repeats the register-sign call, which replaces registerResponse.
        populateView((OtpView) getView());
    }

    @Override
    protected void verifyOtp(String code) {
        getFlow().verifySign(signer, getFlowData().getPackageName(), getFlowData().getMsisdn(),
                registerResponse.getUserName(), code, new VerifySignCallback());
    }

    /**
     * Shared failure handling for the register, check-payment, factor and ticket steps: any of
     * them ends on the generic unknown-error text.
     */
    private abstract class ResponseCallback<T extends CharkhooneResponse> implements CharkhooneApi.ResponseListener<T> {

        @Override
        public void onError(Exception e) {
            // A response can arrive after the presenter has finished, so the view is left
            // untouched.
            if (isFinished()) {
                return;
            }
            OtpView view = (OtpView) getView();
            view.hideProgress();
            view.showTermsText(getComponents().getI18nResources().getUnknownError());
        }
    }

    private class RegisterSignCallback extends ResponseCallback<RegisterSignResponse> implements CharkhooneApi.RegisterSignListener {

        @Override
        public void onSuccess(RegisterSignResponse response) {
            if (isFinished()) {
                return;
            }
            // Stored before the view update because verifyOtp needs the user name from this
            // response.
            registerResponse = response;
            OtpView view = (OtpView) getView();
            view.hideProgress();
            view.showErrorMessage(getFlowData().getOtpFlowInfo().getTimerSeconds());
        }
    }

    private class VerifySignCallback extends ResponseCallback<VerifySignResponse> implements CharkhooneApi.VerifySignListener {

        @Override
        public void onSuccess(VerifySignResponse response) {
            // Saved before chaining because the later steps read the ticket from this field, not
            // from the callback argument.
            verifyResponse = response;
            getFlow().checkPayment(signer, getFlowData().getPackageName(), response.getUsername(),
                    response.getTicket(), getFlowData().getSku(), new CheckPaymentCallback());
        }

        @Override
        public void onError(Exception e) {
            if (isFinished()) {
                return;
            }
            OtpView view = (OtpView) getView();
            view.hideProgress();
            // A failed verification is shown as an invalid code rather than the generic error, so
            // the user can enter the code again.
            view.showInvalidCode();
        }
    }

    private class CheckPaymentCallback extends ResponseCallback<CheckPaymentResponse> implements CharkhooneApi.CheckPaymentListener {
        @Override
        public void onSuccess(CheckPaymentResponse response) {
            paymentResponse = response;
            // Paid results go straight to the merchant post. Unpaid results open a factor for this
            // response's article id.
            if (response.getPaid()) {
                getFlow().postRequest(getFlowInfo().getVerifyUrl(), getFlowData().getPostHeaders(), buildPostParams(), new PurchaseResultCallback());
            } else {
                getFlow().createFactor(signer, getFlowData().getPackageName(), verifyResponse.getTicket(),
                        response.getArticleId(), getFlowData().getDeveloperPayload(), new FactorCallback());
            }
        }
    }

    private class FactorCallback extends ResponseCallback<FactorResponse> implements CharkhooneApi.FactorListener {

        @Override
        public void onSuccess(FactorResponse response) {
            // The factor id returned by createFactor is what payByMtn pays, and TicketCallback
            // then re-checks the payment.
            getFlow().payByMtn(signer, getFlowData().getPackageName(), verifyResponse.getTicket(), response.getFactorId(),
                    new TicketCallback());
        }
    }

    private class TicketCallback extends ResponseCallback<CharkhooneResponse> implements CharkhooneApi.CharkhooneListener {

        @Override
        public void onSuccess(CharkhooneResponse response) {
            // The payment is re-checked only once; a second pass ends the flow with an error.
            if (recallInProgress) {
                recallInProgress = false;
                new PurchaseResultCallback().onError(new RuntimeException("preventing recursive recalling"));
                return;
            }
            recallInProgress = true;
            getFlow().checkPayment(signer, getFlowData().getPackageName(), verifyResponse.getUsername(),
                    verifyResponse.getTicket(), getFlowData().getSku(), new CheckPaymentCallback());
        }
    }

    /**
     * The post returns plain text rather than a vendor response, so this listener is separate from
     * ResponseCallback.
     */
    private class PurchaseResultCallback implements CharkhooneApi.TextListener {

        @Override
        public void onSuccess(String payload) {
            if (isFinished()) {
                return;
            }
            OtpView view = (OtpView) getView();
            // The server's reply text becomes the activity's result data.
            getComponents().getNavigator().finishWithResult(view.getActivity(), Activity.RESULT_OK, payload);
        }

        @Override
        public void onError(Exception e) {
            if (isFinished()) {
                return;
            }
            ((OtpView) getView()).showTermsText(getComponents().getI18nResources().getUnknownError());
        }
    }

    private Map<String, String> buildPostParams() {
        Map<String, String> ret = new HashMap<>();
        // The flow's own post parameters go in first, with null treated as empty, so the chkhn-
        // keys below overwrite any parameters of the same name.
        ret.putAll(getFlowData().getPostParameters() == null ? Collections.<String, String>emptyMap() : getFlowData().getPostParameters());
        ret.put("chkhn-ticket", verifyResponse.getTicket());
        ret.put("chkhn-username", verifyResponse.getUsername());
        // Numbers are sent as their decimal strings, for example uuid 42 becomes "42".
        ret.put("chkhn-uuid", String.valueOf(paymentResponse.getUuid()));
        ret.put("chkhn-articleid", String.valueOf(paymentResponse.getArticleId()));
        ret.put("chkhn-author", paymentResponse.getAuthor());
        PurchaseData purchaseData = parsePurchaseData();
        // Without parseable purchase data the four purchase keys are left out, and the post still
        // goes ahead.
        if (purchaseData == null) {
            return ret;
        }
        ret.put("chkhn-ptoken", purchaseData.getPurchaseToken());
        ret.put("chkhn-prid", purchaseData.getProductId());
        ret.put("chkhn-orid", purchaseData.getOrderId());
        ret.put("chkhn-ptime", String.valueOf(purchaseData.getPurchaseTime()));
        return ret;
    }

    // The purchase data is carried as JSON in the payment's short description.
    private PurchaseData parsePurchaseData() {
        try {
            // Gson returns null for a null description, and malformed JSON lands in the catch;
            // both lead to a post without purchase keys.
            return new Gson().fromJson(paymentResponse.getShortDesc(), PurchaseData.class);
        } catch (Exception e) {
            return null;
        }
    }
}
