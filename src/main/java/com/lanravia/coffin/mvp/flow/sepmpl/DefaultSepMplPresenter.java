/*
 * The navigator is paused on each onStart and resumed when a step fails, stops at a prompt,
 * delivers the final result or finds the presenter finished. The service's answer is posted to the
 * main looper before the view or navigator is touched. info and result hold the progress, so a
 * retry from the view picks up at the first missing step.
 */
package com.lanravia.coffin.mvp.flow.sepmpl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.lanravia.coffin.Coffin;
import com.lanravia.coffin.model.data.sepmpl.SepMplFlow;
import com.lanravia.coffin.model.data.sepmpl.SepMplInfo;
import com.lanravia.coffin.model.payment.SepMplApi;
import com.lanravia.coffin.mvp.core.AbsPresenter;

import ir.dorrora.mobilepayment.binder.SepPaymentService;

/**
 * Runs the SEP MPL payment in three passes through dispatch. It fetches info from the API, binds
 * the local payment service for a result, then submits both to the API. After each step's data
 * arrives, the flow re-enters through onStart.
 */
public class DefaultSepMplPresenter extends AbsPresenter implements SepMplPresenter {

    /**
     * Passed unchanged to both the info request and the payment submission.
     */
    private final SepMplFlow flow;
    /**
     * Null until InfoCallback stores it. Its fields fill the bundle sent to the payment service.
     */
    private SepMplInfo info;
    /**
     * Set only when the service answers with result code 0. Once it is non-null, dispatch submits
     * the payment.
     */
    private SepMplApi.SepMplResult result;

    public DefaultSepMplPresenter(SepMplFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onStart() {
        // Paused before any work starts; the callbacks below resume it.
        getComponents().getNavigator().pause();
        SepMplView view = (SepMplView) getView();
        view.showLoading();
        dispatch(view);
    }

    /**
     * Picks the first missing piece. For example, on the third onStart both fields are set and the
     * payment is submitted.
     */
    private void dispatch(SepMplView view) {
        if (info == null) {
            requestInfo();
            return;
        }
        if (result == null) {
            bindPaymentService(view);
            return;
        }
        requestPayment();
    }

    private void bindPaymentService(SepMplView view) {
        Intent intent = new Intent(Coffin.getAppContext(), SepPaymentService.class);
        // Sets the component, package and action explicitly so the bind resolves to the service
        // inside the app's own package.
        intent.setComponent(new ComponentName(Coffin.getAppContext().getPackageName(), SepPaymentService.class.getCanonicalName()));
        intent.setPackage(Coffin.getAppContext().getPackageName());
        intent.setAction("ir.dorrora.mobilepayment.action.paymentrequest");
        try {
            Coffin.getAppContext().bindService(intent, new PaymentServiceConnection(), Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // A bind that throws resumes the navigator and shows the exception message with code
            // -1.
            getComponents().getNavigator().resume();
            view.showFailure(e.getMessage(), -1);
        }
    }

    private void requestInfo() {
        getComponents().getConfigSource().getSepMplApi().requestSepMpl(flow, new InfoCallback());
    }

    private void requestPayment() {
        getComponents().getConfigSource().getSepMplApi().submitSepMpl(flow, info, result, new PaymentResultCallback());
    }

    private class PaymentServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in the AIDL proxy. The bundle keys carry the fields of the
            // stored info.
            ir.dorrora.request.PaymentRequest pr = ir.dorrora.request.PaymentRequest.Stub.asInterface(service);
            Bundle bundle = new Bundle();
            bundle.putString("merchant_id", info.getMerchantId());
            bundle.putString("payment_params", info.getPaymentParams());
            bundle.putString("additional_data", info.getAdditionalData());
            bundle.putString("user_msisdn", info.getUserMsisdn());
            // The connection is handed to the receiver so it can unbind once the answer arrives.
            pr.requestPayment(bundle, new PaymentResultReceiver(this));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("SepMpl", "Disconnected from SEP MPL service");
        }
    }

    /**
     * Receives the AIDL callback and re-posts itself as a Runnable to handle the answer on the
     * main thread.
     */
    private class PaymentResultReceiver extends ir.dorrora.response.ResponseHandler.Stub implements Runnable {

        private final ServiceConnection connection;
        private Bundle resultBundle;
        private boolean finished;

        PaymentResultReceiver(ServiceConnection connection) {
            this.connection = connection;
        }

        @Override
        public void onResponse(Bundle result) {
            // Only the first response is handled; later ones are dropped.
            if (finished) {
                return;
            }
            finished = true;
            resultBundle = result;
            new Handler(Looper.getMainLooper()).post(this);
        }


        @Override
        public void run() {
            // Unbinds before branching, so the service is released whichever way the answer goes.
            Coffin.getAppContext().unbindService(connection);
            if (isFinished()) {
                getComponents().getNavigator().resume();
                return;
            }
            // A missing code defaults to "-1", which parses to -1 and is shown as a failure.
            String returnCode = resultBundle.getString("result_code", "-1");
            int result = Integer.parseInt(returnCode);
            if (result != 0) {
                SepMplView view = (SepMplView) getView();
                String errorMessage = resultBundle.getString("result_message", "");
                getComponents().getNavigator().resume();
                view.showFailure(errorMessage, result);
                return;
            }
            // Stores the result and re-enters onStart, where dispatch now finds both fields set
            // and submits.
            DefaultSepMplPresenter.this.result = SepMplApi.SepMplResult.create(returnCode,
                    resultBundle.getString("result_message", ""),
                    resultBundle.getString("user_ref_num", ""),
                    resultBundle.getString("merchant_ref_num", ""));
            DefaultSepMplPresenter.this.onStart();
        }
    }

    private class PaymentResultCallback implements SepMplApi.SepMplTextListener {
        @Override
        public void onSuccess(String result) {
            // The finally block resumes the navigator even when the presenter has already
            // finished.
            try {
                if (isFinished()) {
                    return;
                }
                SepMplView view = (SepMplView) getView();
                view.openPaymentPage(result);
            } finally {
                getComponents().getNavigator().resume();
            }
        }

        @Override
        public void onError(Exception e) {
            try {
                if (isFinished()) {
                    return;
                }
                SepMplView view = (SepMplView) getView();
                String errorMessage = getComponents().getI18nResources().getUnknownError();
                // The exception's message is preferred and the generic text is used only when it
                // is null. Retry calls onStart, which resumes from the missing step.
                view.showRetry(e.getMessage() != null ? e.getMessage() : errorMessage);
            } finally {
                getComponents().getNavigator().resume();
            }
        }
    }

    private class InfoCallback implements SepMplApi.SepMplInfoListener {
        @Override
        public void onSuccess(SepMplInfo data) {
            // A finished presenter still gets the navigator resumed, because onStart paused it.
            if (isFinished()) {
                getComponents().getNavigator().resume();
                return;
            }
            info = data;
            // Re-entering with info set makes dispatch bind the payment service next.
            DefaultSepMplPresenter.this.onStart();
        }

        @Override
        public void onError(Exception e) {
            try {
                if (isFinished()) {
                    return;
                }
                SepMplView view = (SepMplView) getView();
                view.showRetry(getComponents().getI18nResources().getUnknownError());
            } finally {
                getComponents().getNavigator().resume();
            }
        }
    }
}
