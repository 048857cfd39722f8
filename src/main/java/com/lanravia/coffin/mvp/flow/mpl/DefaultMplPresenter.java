/*
 * Drives a payment screen in three steps: load payment info, open the external payment screen,
 * then submit its result. loadInfo asks MplApi for the info, and InfoCallback stores it and has
 * the view start the payment screen. The screen's result comes back through the fragment into
 * submitPayment, which sends the stored info and the response. PaymentCallback then ends the
 * activity with the server's text. Either failure shows the error text and a retry button, and the
 * retry repeats whichever step failed.
 */
package com.lanravia.coffin.mvp.flow.mpl;

import android.app.Activity;

import com.lanravia.coffin.model.data.mpl.MplFlow;
import com.lanravia.coffin.model.data.mpl.MplInfo;
import com.lanravia.coffin.model.payment.MplApi;
import com.lanravia.coffin.mvp.core.AbsPresenter;

public class DefaultMplPresenter extends AbsPresenter implements MplPresenter {

    private final MplFlow flow;

    public DefaultMplPresenter(MplFlow flow) {
        this.flow = flow;
    }

    /**
     * Stays null until the first load succeeds. submitPayment sends it as it is, so submission
     * relies on a completed loadInfo.
     */
    private MplInfo info;

    @Override
    public void loadInfo() {
        showLoading();
        // Uses the flow's initiate URL, headers and parameters. The reply arrives in InfoCallback.
        getComponents().getConfigSource().getMplApi().requestMpl(flow.getInitiateUrl(), flow.getPostHeaders(), flow.getPostParameters(), new InfoCallback());
    }

    @Override
    public void submitPayment(MplResponse response) {
        showLoading();
        // Sends the same headers and parameters as the load. The response is kept in
        // PaymentCallback so that a failed submission can be retried with that same response.
        getComponents().getConfigSource().getMplApi().submitMpl(info, response, flow.getPostHeaders(), flow.getPostParameters(), new PaymentCallback(response));
    }
    /**
     * Replaces the description with the please-wait text and hides the button. hideButton also
     * clears its listener, so no retry can start while a request is running.
     */
    private void showLoading() {
        MplView view = (MplView) getView();
        view.showDescription(getComponents().getI18nResources().getPleaseWait());
        view.hideButton();
        view.setLoading(true);
    }

    /**
     * A null response makes the retry button reload the info. A non-null response makes it
     * resubmit that response.
     */
    private void handleError(MplResponse response, Exception e) {
        MplView view = (MplView) getView();
        view.showDescription(e.getMessage());
        view.setLoading(false);
        view.showButton(getComponents().getI18nResources().getRetry(), new RetryTask(response));
    }

    private class InfoCallback implements MplApi.MplInfoListener {

        @Override
        public void onSuccess(MplInfo info) {
            if (isFinished()) {
                return;
            }
            // Stored before the payment screen opens, because the screen's result later reaches
            // submitPayment, which sends this info.
            DefaultMplPresenter.this.info = info;
            ((MplView) getView()).openPaymentScreen(info.getPaymentType(), info.getPaymentToken(), info.getOrderId());
        }

        @Override
        public void onError(Exception e) {
            if (isFinished()) {
                return;
            }
            handleError(null, e);
        }
    }

    private class PaymentCallback implements MplApi.MplTextListener {

        private final MplResponse response;

        PaymentCallback(MplResponse response) {
            this.response = response;
        }

        @Override
        public void onSuccess(String s) {
            if (isFinished()) {
                return;
            }
            MplView view = (MplView) getView();
            // Ends the hosting activity with RESULT_OK and passes the server's text as the result.
            getComponents().getNavigator().finishWithResult(view.getActivity(), Activity.RESULT_OK, s);
        }

        @Override
        public void onError(Exception e) {
            if (isFinished()) {
                return;
            }
            handleError(response, e);
        }
    }

    /**
     * retries the failed step: loading the info when there is no response yet, submitting it otherwise.
     */
    private class RetryTask implements Runnable {
        private final MplResponse response;

        RetryTask(MplResponse response) {
            this.response = response;
        }

        @Override
        public void run() {
            if (response == null) {
                loadInfo();
            } else {
                submitPayment(response);
            }
        }
    }

}
