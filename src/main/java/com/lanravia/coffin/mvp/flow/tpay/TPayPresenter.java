/*
 * Runs a TPay payment through an OTP screen. Showing the view fetches the payment, requesting an
 * OTP verifies it, and verifyOtp submits the code. The fetch and verify handlers both put their
 * result into the shared token field. verifyOtp later sends that token with the code, and
 * getFlowInfo exposes it as the verify URL. Every handler returns early once isFinished is true,
 * so a late callback leaves a finished view alone.
 */
package com.lanravia.coffin.mvp.flow.tpay;

import com.lanravia.coffin.model.data.otp.OtpFlowInfo;
import com.lanravia.coffin.model.data.tpay.TPayFlow;
import com.lanravia.coffin.model.payment.TPayApi;
import com.lanravia.coffin.mvp.flow.otp.BaseOtpPresenter;
import com.lanravia.coffin.mvp.flow.otp.OtpView;

public class TPayPresenter extends BaseOtpPresenter<TPayApi, TPayFlow> {

    public static String flowName = "tpay_subscribe";

    /**
     * Set by whichever of fetchPayment or verifyPayment succeeded last. It is null until one of
     * them does, and in that case verifyOtp and getFlowInfo pass null on.
     */
    private String token;

    @Override
    protected void populateView(OtpView view) {
        view.showProgress();
        getFlow().fetchPayment(getFlowData(), new ConfirmHandler());
    }

    @Override
    protected void requestOtp() {
        getFlow().verifyPayment(getFlowData(), new RequestHandler());
    }

    @Override
    protected void verifyOtp(String otp) {
        getFlow().submitOtp(
                getFlowData(), token, otp, new PaymentHandler()
        );
    }

    private class PaymentHandler implements TPayApi.TPayOtpListener {

        @Override
        public void onSuccess(String m) {
            if (isFinished()) {
                return;
            }
            prepareView();
            OtpView view = getView();
            // Finishes with RESULT_OK (-1) and the success message.
            getComponents().getNavigator().finishWithResult(
                    view.getActivity(),
                    -1,
                    m
            );
        }

        @Override
        public void onError(Exception e) {
            if (isFinished()) {
                return;
            }
            // Progress is hidden and the exception message goes to the terms text; the screen
            // stays open so the user can retry.
            prepareView().showTermsText(e.getMessage());
        }

        private OtpView prepareView() {
            final OtpView view = getView();
            view.hideProgress();
            return view;
        }
    }

    private class ConfirmHandler implements TPayApi.TPayPaymentListener {

        @Override
        public void onSuccess(String t) {
            // Stored before the isFinished check, so a late success still updates the token even
            // though the view is not touched.
            token = t;
            if (isFinished()) {
                return;
            }
            OtpView view = getView();
            view.hideProgress();
            view.enableNextButton();
            // Passes the same 240 that getFlowInfo gives as timerSeconds.
            view.showErrorMessage(240);
        }

        @Override
        public void onError(Exception e) {
            if (isFinished()) {
                return;
            }
            OtpView view = getView();
            view.hideProgress();
            // On failure a resend is offered and the next button is disabled, so no OTP can be
            // submitted without a token.
            view.onResendAvailable();
            view.disableNextButton();
        }
    }

    private class RequestHandler implements TPayApi.TPayResultListener {

        @Override
        public void onSuccess(String t) {
            token = t;
            if (isFinished()) {
                return;
            }
            OtpView view = getView();
            view.hideProgress();
            view.showErrorMessage(240);
            view.enableNextButton();
        }

        @Override
        public void onError(Exception e) {
            if (isFinished()) {
                return;
            }
            OtpView view = getView();
            view.hideProgress();
            view.onResendAvailable();
            view.disableNextButton();
        }
    }

    @Override
    public OtpFlowInfo getFlowInfo() {
        // Built anew on each call, so verifyUrl holds whatever token is current at that moment.
        return new OtpFlowInfo.Builder()
                .timerSeconds(240)
                .shortCode(null)
                .verifyUrl(token)
                .build();
    }
}
