/*
 * Runs the one-time-code flow against OtpApi. It uses flow info from the flow data when present,
 * and otherwise requests a new code. The flow info is kept in flowInfo, saved to and restored from
 * the state bundle, and required by verifyOtp. On verification the server either sends a response
 * that ends the activity with RESULT_OK, signals completion, which is shown as an invalid code, or
 * sends a message or error text to display.
 */
package com.lanravia.coffin.mvp.flow.otp;

import android.app.Activity;
import android.os.Bundle;

import com.lanravia.coffin.model.data.otp.OtpFlow;
import com.lanravia.coffin.model.data.otp.OtpFlowInfo;
import com.lanravia.coffin.model.payment.OtpApi;

public class DefaultOtpPresenter extends BaseOtpPresenter<OtpApi, OtpFlow> {

    /**
     * Set from the flow data or from a successful code request. While it is null, verification is
     * refused without calling the server.
     */
    private OtpFlowInfo flowInfo;

    @Override
    protected void populateView(OtpView view) {
        OtpFlowInfo info = getFlowData().getOtpFlowInfo();
        // Flow info supplied up front skips the request. Without it, a new code is requested at
        // once.
        if (info != null) {
            this.flowInfo = info;
            view.showErrorMessage(info.getTimerSeconds());
        } else {
            view.showProgress();
            resendOtp();
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Nothing is written when there is no info. The flag lets onCreate know whether the
        // parcelable is present.
        if (flowInfo == null) {
            return;
        }
        outState.putBoolean("def_otp_fi_present", true);
        outState.putParcelable("def_otp_fi", flowInfo);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        if (savedState.getBoolean("def_otp_fi_present", false)) {
            this.flowInfo = savedState.getParcelable("def_otp_fi");
        }
    }

    @Override
    public OtpFlowInfo getFlowInfo() {
        return flowInfo;
    }

    @Override
    protected void requestOtp() {
        getFlow().requestOtp(getFlowData().getInitiateUrl(), getFlowData().getPostHeaders(), getFlowData().getPostParameters(), new OtpInfoCallback());
    }

    @Override
    protected void verifyOtp(final String otp) {
        // Without flow info the code cannot be sent, so it is reported as invalid locally and the
        // next button stays disabled.
        if (flowInfo == null) {
            OtpView view = (OtpView) getView();
            view.disableNextButton();
            view.showInvalidCode();
            view.hideProgress();
            return;
        }
        getFlow().sendOtp(otp, flowInfo,
                getFlowData().getPostHeaders(),
                getFlowData().getPostParameters(),
                new OtpCallback());
    }

    private class OtpInfoCallback implements OtpApi.OtpFlowInfoListener {

        @Override
        public void onSuccess(OtpFlowInfo result) {
            if (isFinished()) {
                return;
            }
            OtpView view = (OtpView) getView();
            view.hideProgress();
            // Stored before the next button is enabled, so a submission that follows has the info
            // it needs.
            flowInfo = result;
            view.showErrorMessage(result.getTimerSeconds());
            view.enableNextButton();
        }

        @Override
        public void onError(Exception e) {
            if (isFinished()) {
                return;
            }
            OtpView view = (OtpView) getView();
            view.hideProgress();
            // A failed request lets the user ask for a resend and blocks submission.
            view.onResendAvailable();
            view.disableNextButton();
        }
    }

    private class OtpCallback implements OtpApi.OtpListener {


        @Override
        public void onSuccess(String response) {

            if (isFinished()) {
                return;
            }

            hideProgressAndGetView();

            OtpView view = (OtpView) getView();
            getComponents().getNavigator().finishWithResult(view.getActivity(), Activity.RESULT_OK, response);
        }

        @Override
        public void onComplete() {
            if (isFinished()) {
                return;
            }
            // Completion without a response is shown as an invalid code.
            hideProgressAndGetView()
                    .showInvalidCode();
        }

        @Override
        public void onMessage(String message) {
            if (isFinished()) {
                return;
            }
            // Server messages and error texts are both shown through showTermsText.
            hideProgressAndGetView()
                    .showTermsText(message);
        }

        private OtpView hideProgressAndGetView() {
            OtpView view = (OtpView) getView();
            view.hideProgress();
            return view;
        }

        @Override
        public void onError(Exception e) {
            if (isFinished()) {
                return;
            }
            hideProgressAndGetView()
                    .showTermsText(e.getMessage());
        }
    }
}
