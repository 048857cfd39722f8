/*
 * Routes a purchase of the inapp action by the flow's handle. Depending on the handle and on
 * whether a purchase is owned, it launches the buy intent, reports the purchase to the IabApi
 * through IabPurchaseHelper.consumePurchaseAsync, or passes API purchase data straight to the
 * success callback. A non-null token passed along makes the success callback consume the purchase
 * on the billing service; null leaves it owned. It keeps no state of its own.
 */
package com.lanravia.coffin.mvp.flow.iab;

import android.content.IntentSender;
import android.os.RemoteException;

import com.lanravia.coffin.model.data.iab.IabFlow;
import com.lanravia.coffin.model.data.iab.IabPurchase;
import com.lanravia.coffin.model.data.iab.IabPurchaseData;

public class IabDispatcher {

    // dispatches an inapp purchase by the handle of the flow
    static void dispatchAction(IabFlow flow,
                               IabView failureView,
                               DefaultIabPresenter iabPresenter,
                               IabPurchase purchase,
                               IabPurchaseData purchaseData)
            throws IntentSender.SendIntentException, RemoteException {


        // Handles 0 to 3 are routed; any other handle is a silent no-op.
        switch (flow.getHandle()) {
            case 0:
                processInapp(failureView, iabPresenter, purchase, purchaseData);
                break;
            case 1:
                processSubscription(failureView, iabPresenter, purchase, purchaseData);
                break;
            case 2:
                handleConsume(iabPresenter, purchase, purchaseData);
                break;
            case 3:
                // Handle 3 only reports the current purchase without a token, so nothing is
                // consumed and no buy intent is launched.
                IabPurchaseHelper.consumePurchaseAsync(iabPresenter, null);
                break;
        }
    }


    /**
     * Handle 0 buys when nothing is owned; otherwise it reports or forwards the owned purchase and
     * consumes it by token.
     */
    private static void processInapp(IabView failureView, DefaultIabPresenter iabPresenter,
                                     IabPurchase purchase, IabPurchaseData purchaseData)
            throws IntentSender.SendIntentException, RemoteException {
        if (purchase == null)
            iabPresenter.launchBuyIntent(failureView, "inapp");
        else
            consumeWithResult(iabPresenter, purchase, purchaseData);

    }

    /**
     * Handle 1 forwards without a token in every owned case, so the purchase is reported but stays
     * owned.
     */
    private static void processSubscription(IabView failureView, DefaultIabPresenter iabPresenter,
                                            IabPurchase purchase, IabPurchaseData purchaseData)
            throws IntentSender.SendIntentException, RemoteException {

        if (purchase == null) {

            iabPresenter.launchBuyIntent(failureView, "inapp");

        } else {


            if (purchaseData == null) {

                IabPurchaseHelper.consumePurchaseAsync(iabPresenter, null);

            } else if (purchaseData.isConsumed()) {
                IabPurchaseHelper.consumePurchaseAsync(iabPresenter, null);

            } else {

                IabPurchaseHelper.fetchPurchase(iabPresenter,
                        purchaseData.getPurchaseData(),
                        null);
            }

        }
    }

    /**
     * Handle 2 never launches a buy intent: with no owned purchase it still reports to the API
     * without a token, and with one it consumes like handle 0.
     */
    private static void handleConsume(DefaultIabPresenter iabPresenter,
                                      IabPurchase purchase, IabPurchaseData purchaseData) {

        //there is no purchase, nothing to consume
        if (purchase == null) {
            IabPurchaseHelper.consumePurchaseAsync(iabPresenter, null);
        } else {
            consumeWithResult(iabPresenter, purchase, purchaseData);
        }
    }


    /**
     * Null or already-consumed data is sent to the API with the token; otherwise the API data is
     * handed straight to the success callback, which consumes the token and finishes with that
     * data as payload.
     */
    private static void consumeWithResult
            (DefaultIabPresenter iabPresenter, IabPurchase purchase, IabPurchaseData purchaseData) {

        if (purchaseData == null) {
            IabPurchaseHelper.consumePurchaseAsync(iabPresenter, purchase.getToken());
        } else if (purchaseData.isConsumed()) {
            IabPurchaseHelper.consumePurchaseAsync(iabPresenter, purchase.getToken());
        } else {

            IabPurchaseHelper.fetchPurchase(iabPresenter,
                    purchaseData.getPurchaseData(),
                    purchase.getToken());
        }

    }


}
