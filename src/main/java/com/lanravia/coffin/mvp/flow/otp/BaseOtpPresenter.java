/*
 * Shared base for one-time-code presenters. On start it asks for the SMS-receive permission if it
 * is denied, and shows the code screen once the permission result comes back or right away if no
 * request is needed. Showing the screen starts the resend countdown and hands the view to the
 * subclass's populateView. Resend and submit show progress, then delegate to requestOtp and
 * verifyOtp, which subclasses implement using the flow and data set through setFlowAndData.
 */
package com.lanravia.coffin.mvp.flow.otp;

import android.Manifest;

import com.lanravia.coffin.mvp.core.AbsPresenter;
import com.lanravia.coffin.mvp.core.PermissionHelper;

import java.util.List;

public abstract class BaseOtpPresenter<W, M> extends AbsPresenter implements OtpPresenter {

    /**
     * Both are null until setFlowAndData is called, which has to happen before subclass methods
     * call getFlow or getFlowData.
     */
    private W flow;
    private M flowData;

    @Override
    public void onStart() {
        checkSmsPermission((OtpView) getView());
    }

    public void setFlowAndData(final W flow, final M data) {
        this.flow = flow;
        this.flowData = data;
    }

    public W getFlow() {
        return flow;
    }

    public M getFlowData() {
        return flowData;
    }

    private class SmsPermissionCallback implements PermissionHelper.PermissionCallback {

        @Override
        public void onResult(final List<String> allGranted, final List<String> allDenied) {
            // The view can detach while the permission dialog is open, so nothing is shown then.
            if (isViewDetached()) {
                return;
            }

            OtpView view = (OtpView) getView();
            // The screen is shown whether or not the permission was granted.
            showOtp(view);
        }
    }

    /**
     * asks for the SMS permission first when needed, the otp screen is shown either way.
     */
    private void checkSmsPermission(final OtpView view) {
        if (getComponents().getPermissionHelper().isPermissionDenied(view.getActivity(), Manifest.permission.RECEIVE_SMS)) {
            getComponents().getPermissionHelper().requestPermission(view.getActivity(), Manifest.permission.RECEIVE_SMS, new SmsPermissionCallback());
        } else {
            showOtp(view);
        }
    }

    private void showOtp(final OtpView view) {
        view.showResendCountdown();
        populateView(view);
    }

    /**
     * Progress is shown here, and the subclass callbacks are left to hide it.
     */
    public void resendOtp() {
        ((OtpView) getView()).showProgress();
        requestOtp();
    }

    public void submitOtp(final String otp) {
        ((OtpView) getView()).showProgress();
        verifyOtp(otp);
    }

    protected abstract void populateView(final OtpView view);

    protected abstract void verifyOtp(final String otp);

    protected abstract void requestOtp();

}
