/*
 * Drives one in-app billing purchase in stages. startFlow first fetches flow info from the IabApi,
 * then binds to the billing service named by the flow. Once bound, it checks billing support,
 * looks for an already-owned purchase of the flow's SKU, and either launches the buy intent or
 * reports the owned purchase to the API. The buy screen's result returns through
 * handleActivityResult, which hands the returned purchase to IabPurchaseHelper. The flow, flow
 * info, purchase and billing service are package-visible because IabDispatcher and
 * IabPurchaseHelper read and write them directly; the first three survive recreation through
 * onSaveState and onCreate.
 */
package com.lanravia.coffin.mvp.flow.iab;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.Fragment;

import com.lanravia.coffin.Coffin;
import com.lanravia.coffin.model.data.iab.IabFlow;
import com.lanravia.coffin.model.data.iab.IabFlowInfo;
import com.lanravia.coffin.model.data.iab.IabPurchase;
import com.lanravia.coffin.model.data.iab.IabPurchaseData;
import com.lanravia.coffin.model.data.iab.IabService;
import com.lanravia.coffin.model.payment.IabApi;
import com.lanravia.coffin.mvp.core.AbsPresenter;

import java.util.List;

public class DefaultIabPresenter extends AbsPresenter implements IabPresenter {

    /**
     * Null until FlowInfoListener delivers it; startFlow uses its nullness to decide whether to
     * fetch first.
     */
    IabFlowInfo flowInfo;
    IabFlow flow;
    /**
     * Owned purchase found by runPurchase or built from the buy result; null means the user does
     * not own the flow's SKU, which makes dispatch launch the buy intent.
     */
    IabPurchase purchase;
    /**
     * Set only in onServiceConnected from the binder and cleared by disconnectService; every
     * remote call in this class and IabPurchaseHelper goes through it.
     */
    com.android.vending.billing.IInAppBillingService billingService;
    /**
     * Non-null from the moment a bind is requested; startFlow needs both this and billingService
     * to skip rebinding.
     */
    private ServiceConnection serviceConnection;

    public DefaultIabPresenter(IabFlow iabFlow) {
        flow = iabFlow;
    }

    /**
     * Each non-null field is written with a companion presence flag, so onCreate reads only
     * parcelables that were actually saved; the service binding is not saved and is re-established
     * by the next startFlow.
     */
    @Override
    public void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);

        if (purchase != null) {
            bundle.putBoolean("iab_pres_iab_pur_present", true);
            bundle.putParcelable("iab_pres_iab_pur", purchase);
        }

        if (flow != null) {
            bundle.putBoolean("iab_pres_iab_flow_present", true);
            bundle.putParcelable("iab_pres_iab_flow", flow);
        }

        if (flowInfo != null) {
            bundle.putBoolean("iab_pres_iab_fi_present", true);
            bundle.putParcelable("iab_pres_iab_fi", flowInfo);
        }
    }

    /**
     * A field whose presence flag is missing keeps its current value, so the flow passed to the
     * constructor survives when nothing was saved for it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        //////////// PURCHASE INFO ///////////////////////////
        if (bundle.getBoolean("iab_pres_iab_pur_present", false)) {
            purchase = bundle.getParcelable("iab_pres_iab_pur");
        }

        if (bundle.getBoolean("iab_pres_iab_flow_present", false)) {
            flow = bundle.getParcelable("iab_pres_iab_flow");
        }

        if (bundle.getBoolean("iab_pres_iab_fi_present", false)) {
            flowInfo = bundle.getParcelable("iab_pres_iab_fi");
        }

    }

    /**
     * The finally block clears purchase, connection and service even if unbindService throws, so
     * the next startFlow starts again from binding.
     */
    private void disconnectService() {

        try {
            if (serviceConnection != null) {
                Coffin.getAppContext()
                        .unbindService(serviceConnection);
                serviceConnection = null;
            }
            billingService = null;
        } catch (Exception ignored) {
        } finally {
            purchase = null;
            serviceConnection = null;
            billingService = null;
        }

    }

    /**
     * Advances whichever stage is missing: without flow info it fetches and returns, and
     * FlowInfoListener calls startFlow again; with a connected service it runs the purchase;
     * otherwise it binds, and onServiceConnected continues.
     */
    @Override
    public void startFlow() {

        //we does not have any flow info, fetch it
        if (flowInfo == null) {
            fetchFlowInfo();
            return;
        }

        //we have flow and service, start purchase
        if (billingService != null && serviceConnection != null) {
            // Clearing the old purchase makes runPurchase query ownership again instead of reusing
            // a purchase from an earlier attempt.
            purchase = null;
            startPurchaseSafely();
            return;
        }

        //we have flow but not service, bind to service
        bindToService();
    }

    /**
     * setPackage limits the intent to the service's package, and queryIntentServices confirms
     * something handles it before binding, so a missing billing app shows failure right away.
     */
    private void bindToService() {

        final IabService iabService = flow.getService();

        Intent serviceIntent = new Intent(iabService.getAction());
        serviceIntent.setPackage(iabService.getPackageName());

        //does this intent resolves to a service?
        List<ResolveInfo> infos = Coffin.getAppContext()
                .getPackageManager()
                .queryIntentServices(serviceIntent, 0);

        //no it doesn't, sorry
        if (infos == null || infos.isEmpty()) {

            IabView failureView = (IabView) getView();

            if (flowInfo != null && flowInfo.isFinalPurchase())
                failureView.finishCanceled();
            else
                failureView.showFailure();

            return;
        }


        try {

            // Assigned before bindService so a later startFlow sees a bind in progress;
            // onServiceConnected then sets billingService and starts the purchase.
            serviceConnection = new BillingServiceConnection();

            Coffin.getAppContext().bindService(serviceIntent,
                    serviceConnection,
                    Context.BIND_AUTO_CREATE);

        } catch (Exception e) {


            //if the presenter is destroyed,
            // just return
            if (isFinished())
                return;

            IabView failureView = (IabView) getView();
            if (flowInfo != null && flowInfo.isFinalPurchase())
                failureView.finishCanceled();
            else
                failureView.showFailure();

        }
    }

    /**
     * The view is put back into loading because this is also reached from the retry button after
     * showRetryPrompt.
     */
    private void fetchFlowInfo() {
        ((IabView) getView()).resetView();
        getComponents().getConfigSource()
                .getIabApi()
                .fetchFlowInfo(flow, new FlowInfoListener());
    }

    /**
     * Only the request code used by launchBuyIntent is handled; results for any other code are
     * ignored.
     */
    @Override
    public void handleActivityResult(int requestCode, int result, Intent data) {

        if (isFinished())
            return;

        switch (requestCode) {
            case 47422:
                break;
            default:
                return;
        }

        //failure
        IabView view = (IabView) getView();

        if (data == null) {

            if (flowInfo != null && flowInfo.isFinalPurchase())
                view.finishCanceled();
            else
                view.showRetryable();

            return;
        }

        // A result intent without extras or without RESPONSE_CODE counts as code 0, so success
        // then rests on the activity result alone (-1 is RESULT_OK).
        final int responseCode = IabPurchaseHelper.getIntentResponseCode(data);

        // the purchase succeeded only with RESULT_OK and a zero response code
        if (result != -1 || responseCode != 0) {

            // On a non-OK result, a retryable flow closes the screen as canceled; otherwise the
            // not-supported message is shown.
            if (flowInfo != null && flowInfo.isRetryable())
                view.finishCanceled();
            else
                view.showUnavailable();

            return;
        }

        // Action 0 parses the result as an inapp purchase and action 1 as a subscription; any
        // other action does nothing here.
        switch (flow.getAction()) {
            case 0:
                IabPurchaseHelper.handleInappResult(this, data);
                break;
            case 1:
                IabPurchaseHelper.handleSubsResult(this, data);
                break;
        }

    }


    /**
     * Turns any exception from the remote calls, from launching the intent, or from an invalid
     * action or query into the failure screen or a canceled finish.
     */
    private void startPurchaseSafely() {
        try {
            runPurchase();
        } catch (Exception ignored) {
            IabView failureView = (IabView) getView();

            if (flowInfo != null && flowInfo.isFinalPurchase())
                failureView.finishCanceled();
            else
                failureView.showFailure();
        }
    }

    /**
     * Must run only after billingService is set, because both the support check and the ownership
     * query call it.
     */
    private void runPurchase() throws IntentSender.SendIntentException, RemoteException {

        final IabView failureView = (IabView) getView();
        final String type = getProductType();

        if (checkBillingError(failureView, type))
            return;

        // Stored in the field rather than passed along, because dispatch and the helper callbacks
        // read presenter.purchase.
        purchase = IabPurchaseHelper.queryOwnedPurchase(this, type);

        //there is no purchase exists
        if (purchase == null)
            dispatchAction(failureView, null);
            //we have a purchase
        else consumePurchase();
    }

    /**
     * purchaseData is null on the direct path from runPurchase and holds the API's data on the
     * path from PurchaseListener; the helpers treat null like consumed data. Action 0 is routed by
     * handle in IabDispatcher, and action 1 goes to dispatchSubscription.
     */
    private void dispatchAction(IabView failureView,
                                IabPurchaseData purchaseData)
            throws IntentSender.SendIntentException, RemoteException {

        switch (flow.getAction()) {
            case 0:
                IabDispatcher.dispatchAction(flow, failureView, this, purchase, purchaseData);
                break;
            case 1:
                dispatchSubscription(failureView, purchaseData);
                break;
            default:
                throw new RuntimeException("invalid action " + flow.getAction());
        }
    }

    /**
     * Reports the owned purchase to the API, and PurchaseListener then calls dispatchAction again
     * with the returned data, so dispatch runs with the API's view of the purchase.
     */
    private void consumePurchase() {
        getComponents().getConfigSource()
                .getIabApi()
                .purchaseIabWithResult(flow, flowInfo, purchase, new PurchaseListener());
    }

    /**
     * Returns true after already updating the view when isBillingSupported returns a non-zero code
     * for this product type, so callers only need to stop.
     */
    private boolean checkBillingError(IabView failureView, String type) throws RemoteException {

        //gets the response code, if it is not 0, show error
        int response = billingService.isBillingSupported(
                flow.getService().getApiVersion(),
                Coffin.getAppContext().getPackageName(),
                type);
        if (response != 0) {

            if (flowInfo != null && flowInfo.isFinalPurchase())
                failureView.finishCanceled();
            else
                failureView.showAccountError();
            return true;
        }
        return false;
    }

    /**
     * Package-private so IabDispatcher can call it. A non-empty account id is put in the extra
     * bundle for subscriptions, but that bundle is sent only when the service declares account-id
     * support; otherwise the plain getBuyIntent is used.
     */
    void launchBuyIntent(IabView failureView, String type)
            throws IntentSender.SendIntentException, RemoteException {

        final Fragment fragment = failureView.getFragment();
        Bundle bundle = new Bundle();

        // Action 1 is the subscription action, the only one that carries an account id.
        if (flow.getAction() == 1 ) {
            if (!"".equals(flow.getAccountId()))
                bundle.putString("accountId", flow.getAccountId());
        }

        final Bundle buyIntentBundle;
        if (flow.getService().hasAccountId()) {
            buyIntentBundle = billingService.getBuyIntentExtraParams
                    (flow.getService().getApiVersion(),
                            Coffin.getAppContext().getPackageName(),
                            flowInfo.getSku(),
                            type,
                            flowInfo.getDeveloperPayload(),
                            bundle);
        } else {
            buyIntentBundle = billingService.getBuyIntent
                    (flow.getService().getApiVersion(),
                            Coffin.getAppContext().getPackageName(),
                            flowInfo.getSku(),
                            type,
                            flowInfo.getDeveloperPayload());
        }

        //is the operation failed
        if (IabPurchaseHelper.isFailedResponse(buyIntentBundle)) {

            if (flowInfo != null && flowInfo.isFinalPurchase())
                failureView.finishCanceled();
            else
                failureView.showFailure();
            return;
        }

        // A bundle with a zero response code can still lack the pending intent, hence the separate
        // null check below.
        final PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

        if (pendingIntent == null) {

            if (flowInfo != null && flowInfo.isFinalPurchase())
                failureView.finishCanceled();
            else
                failureView.showFailure();
            return;
        }

        //we can now start the flow
        fragment.startIntentSenderForResult(pendingIntent.getIntentSender(),
                47422,
                new Intent(),
                0, 0, 0,
                new Bundle());
    }

    /**
     * Subscriptions support only handle 0; any other handle throws, and the catch in
     * startPurchaseSafely or PurchaseListener turns that into failure UI.
     */
    private void dispatchSubscription(IabView failureView, IabPurchaseData purchaseData)
            throws IntentSender.SendIntentException, RemoteException {

        if (flow.getHandle() != 0) {
            throw new IllegalStateException(
                    "cannot process subscription handle SYNC");
        }

        processSubscription(failureView, purchaseData);
    }

    /**
     * Without an owned purchase it launches a "subs" buy intent. Otherwise missing or consumed
     * data is reported through consumePurchaseAsync without a token, and any other data goes
     * straight to the success callback, so the subscription is never consumed.
     */
    private void processSubscription(IabView failureView, IabPurchaseData purchaseData)
            throws IntentSender.SendIntentException, RemoteException {

        if (purchase == null)
            launchBuyIntent(failureView, "subs");
        else {

            if (purchaseData == null) {
                IabPurchaseHelper.consumePurchaseAsync(this, null);
            } else if (purchaseData.isConsumed())
                IabPurchaseHelper.consumePurchaseAsync(this, null);
            else
                IabPurchaseHelper.fetchPurchase(this,
                        purchaseData.getPurchaseData(),
                        null);
        }

    }

    /**
     * Maps action 0 to "inapp" and 1 to "subs"; because runPurchase calls this first, an unknown
     * action throws before any service call.
     */
    private String getProductType() {

        switch (flow.getAction()) {
            case 0:
                return "inapp";
            case 1:
                return "subs";
            default:
                throw new RuntimeException("invalid action " + flow.getAction());
        }
    }


    /**
     * Receives the API's answer to consumePurchase; on success it re-enters dispatch with that
     * data, and on error it shows an account error unless the purchase is final.
     */
    private class PurchaseListener implements IabApi.IabResultListener {

        @Override
        public void onSuccess(IabPurchaseData data) {

            //if the presenter is destroyed,
            // just return
            if (isFinished())
                return;

            IabView failureView = (IabView) getView();
            try {
                DefaultIabPresenter.this.dispatchAction(failureView, data);
            } catch (Exception ignored) {

                if (flowInfo != null && flowInfo.isFinalPurchase())
                    failureView.finishCanceled();
                else
                    failureView.showFailure();
            }
        }

        @Override
        public void onError(Exception e) {

            //if the presenter is destroyed,
            // just return
            if (isFinished())
                return;

            IabView failureView = (IabView) getView();

            if (flowInfo != null && flowInfo.isFinalPurchase())
                failureView.finishCanceled();
            else
                failureView.showAccountError();
        }
    }

    /**
     * Success stores the info and calls startFlow again, which now goes on to binding; error shows
     * the retry prompt, whose button calls startFlow once more.
     */
    private class FlowInfoListener implements IabApi.IabFlowInfoListener {

        @Override
        public void onSuccess(IabFlowInfo iabFlowInfo) {
            //if the presenter is destroyed,
            // just return
            if (isFinished())
                return;

            DefaultIabPresenter.this.flowInfo = iabFlowInfo;
            startFlow();
        }

        @Override
        public void onError(Exception e) {
            //if the presenter is destroyed,
            // just return
            if (isFinished())
                return;

            IabView failureView = (IabView) getView();
            failureView.showRetryPrompt();
        }
    }

    private class BillingServiceConnection implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Unlike onServiceConnected, this clears state even after the presenter has finished.
            disconnectService();
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {


            //if the presenter is destroyed,
            // just return
            if (isFinished())
                return;

            // Converts the raw binder into the billing interface before the purchase starts, since
            // every later call needs billingService.
            DefaultIabPresenter.this.billingService =
                    com.android.vending.billing.IInAppBillingService.Stub.asInterface(iBinder);
            startPurchaseSafely();
        }

    }


}
