/*
 * Static helpers used by DefaultIabPresenter to work with the billing service and the IabApi. They
 * query owned purchases page by page, parse the buy result into the presenter's purchase, report
 * purchases to the API and read response codes from bundles and intents. The shared
 * ConsumeCallback ends each successful path: it may consume the purchase on the billing service,
 * then finishes the screen with the payload. Because the helpers use the presenter's package
 * fields directly, presenter.purchase must be set before a report or consume.
 */
package com.lanravia.coffin.mvp.flow.iab;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.lanravia.coffin.Coffin;
import com.lanravia.coffin.model.data.iab.IabPurchase;
import com.lanravia.coffin.model.payment.IabApi;

import java.util.ArrayList;

public class IabPurchaseHelper {


    /**
     * The sku field is only a switch: when non-null, onSuccess consumes presenter.purchase's
     * token, not the value stored here.
     */
    private static class ConsumeCallback implements IabApi.IabPurchaseListener {

        private DefaultIabPresenter iabPresenter;
        private String sku;

        ConsumeCallback(DefaultIabPresenter presenter, String sku) {
            iabPresenter = presenter;
            this.sku = sku;

        }

        /**
         * The consume runs synchronously and its errors are swallowed, so the user still gets
         * finishSuccess with the payload.
         */
        @Override
        public void onSuccess(String payload) {
            //if the presenter is destroyed,
            // just return
            if (iabPresenter.isFinished())
                return;


            //consume the purchase on the billing service, errors are ignored
            if (sku != null) {
                try {
                    final int version =
                            iabPresenter
                                    .flow
                                    .getService()
                                    .getApiVersion();

                    iabPresenter.billingService.consumePurchase(
                            version,
                            Coffin.getAppContext().getPackageName(),
                            iabPresenter.purchase.getToken());
                } catch (Exception ignored) {
                }
            }

            IabView failureView = (IabView) iabPresenter.getView();
            failureView.finishSuccess(payload);
        }


        @Override
        public void onError(Exception e) {
            //if the presenter is destroyed,
            // just return
            if (iabPresenter.isFinished())
                return;

            // An API error leads to the retry prompt rather than a finish.
            IabView failureView = (IabView) iabPresenter.getView();
            failureView.showRetryPrompt();
        }
    }

    /**
     * No request is made: the callback runs at once with the purchase data string as payload, so a
     * non-null third argument consumes right away and the screen finishes.
     */
    static void fetchPurchase(DefaultIabPresenter presenter,
                              String purchaseData,
                              String sku) {

        ConsumeCallback callback = new ConsumeCallback(presenter, sku);
        callback.onSuccess(purchaseData);

    }

    /**
     * Reports flow, flow info and the current purchase to the API; ConsumeCallback then consumes
     * only if sku is non-null, and finishes.
     */
    static void consumePurchaseAsync(DefaultIabPresenter presenter, String sku) {

        presenter.getComponents()
                .getConfigSource()
                .getIabApi()
                .purchaseIab(presenter.flow,
                        presenter.flowInfo,
                        presenter.purchase,
                        new ConsumeCallback(presenter, sku));
    }

    /**
     * Builds the purchase from the result's data and signature extras. Any exception from building
     * it or from the handle switch ends in a canceled finish for final purchases and the retryable
     * screen otherwise.
     */
    static void handleInappResult(DefaultIabPresenter presenter, Intent data) {

        final String purchaseData = data.getStringExtra(
                "INAPP_PURCHASE_DATA");
        final String signature = data.getStringExtra(
                "INAPP_DATA_SIGNATURE");

        try {

            //parse the purchase data
            presenter.purchase = new IabPurchase("inapp",
                    purchaseData, signature);

            //process the result
            switch (presenter.flow.getHandle()) {
                // Handle 0 passes the token so the purchase is consumed; handle 1 reports without
                // consuming; other handles throw into the catch below.
                case 0:
                    consumePurchaseAsync(presenter, presenter.purchase.getToken());
                    break;
                case 1:
                    consumePurchaseAsync(presenter, null);
                    break;
                default:
                    String message = "invalid handle for action "
                            + presenter.flow.getAction()
                            + " and handle " + presenter.flow.getHandle();

                    throw new IllegalStateException(message);
            }


        } catch (Exception ignored) {

            IabView failureView = (IabView) presenter.getView();
            if (presenter.flowInfo != null && presenter.flowInfo.isFinalPurchase())
                failureView.finishCanceled();
            else
                failureView.showRetryable();

        }

    }


    static void handleSubsResult(DefaultIabPresenter presenter, Intent data) {

        final String purchaseData = data.getStringExtra(
                "INAPP_PURCHASE_DATA");
        final String signature = data.getStringExtra(
                "INAPP_DATA_SIGNATURE");


        try {

            // Subscriptions accept only handle 0 and are reported without a token, so they are
            // never consumed.
            presenter.purchase = new IabPurchase("subs", purchaseData, signature);

            //process the result
            switch (presenter.flow.getHandle()) {
                case 0:
                    consumePurchaseAsync(presenter, null);
                    break;
                default:
                    String message = "invalid handle for action "
                            + presenter.flow.getAction()
                            + " and handle " + presenter.flow.getHandle();

                    throw new IllegalStateException(message);
            }


        } catch (Exception ignored) {

            IabView failureView = (IabView) presenter.getView();
            if (presenter.flowInfo != null && presenter.flowInfo.isFinalPurchase())
                failureView.finishCanceled();
            else
                failureView.showRetryable();

        }

    }


    /**
     * Requires billingService and flowInfo to be set. Pages are fetched until the continuation
     * token is null or empty, and each page's three lists are matched by index. Within a page the
     * first SKU equal to the flow's wins, but later pages are still read and a later match
     * replaces it. Example: page one has SKUs [a, b] and the flow's SKU is b, so index 1's data
     * and signature are used; if page two also lists b, page two's entry is returned.
     */
    static IabPurchase queryOwnedPurchase(DefaultIabPresenter presenter, String type)
            throws RemoteException {


        Bundle ownedItems;
        String continuationToken = null;
        IabPurchase purchase = null;

        do {

            //queries the billing service to get all
            //purchases of the given type owned by this user and app
            ownedItems = presenter.billingService.getPurchases
                    (presenter.flow.getService().getApiVersion(),
                            Coffin.getAppContext().getPackageName(),
                            type, continuationToken);

            //the billing service returned an invalid result
            if (isInvalidResponse(ownedItems))
                throw new RuntimeException("invalid query");


            ArrayList<String> ownedSkus =
                    ownedItems.getStringArrayList
                            ("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchaseDataList =
                    ownedItems.getStringArrayList
                            ("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList =
                    ownedItems.getStringArrayList
                            ("INAPP_DATA_SIGNATURE_LIST");

            // Keys can be present with null values; null lists are treated as empty so such a page
            // contributes nothing.
            if (purchaseDataList == null)
                purchaseDataList = new ArrayList<>();
            if (signatureList == null)
                signatureList = new ArrayList<>();
            if (ownedSkus == null)
                ownedSkus = new ArrayList<>();


            //pick the purchase whose sku equals the sku of the flow
            for (int i = 0; i < ownedSkus.size(); ++i) {
                final String sku = ownedSkus.get(i);
                if (presenter.flowInfo.getSku().equals(sku)) {
                    // Data and signature are read at the SKU's index, so the three lists must stay
                    // aligned.
                    final String purchaseData = purchaseDataList.get(i);
                    final String signature = signatureList.get(i);
                    purchase = new IabPurchase(type, purchaseData, signature);
                    break;
                }
            }

            continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");

        } while (continuationToken != null && !"".equals(continuationToken));


        return purchase;
    }

    /**
     * A page is invalid when its response code is non-zero or any of the three list keys is
     * absent.
     */
    private static boolean isInvalidResponse(Bundle ownedItems) {
        return (getBundleResponseCode(ownedItems) != 0
                || !ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
                || !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST")
                || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST"));
    }


    /**
     * Missing extras or a missing code count as 0, meaning success. Integer and Long codes are
     * accepted, with a Long narrowed by cast; any other type throws.
     */
    static int getIntentResponseCode(Intent data) {

        //validate data
        if (data.getExtras() == null)
            return 0;


        //get the code from data
        Object code = data.getExtras().get("RESPONSE_CODE");

        if (code == null)
            return 0;


        //might be an integer
        else if (code instanceof Integer)
            return (int) code;

            //might be a long
        else if (code instanceof Long)
            return (int) (long) code;

            //irregular type
        else throw new RuntimeException("Unexpected type for intent response code: " + code.getClass().getName());

    }

    /**
     * Same decoding as getIntentResponseCode, applied to a bundle returned by the billing service.
     */
    private static int getBundleResponseCode(Bundle bundle) {

        final Object code = bundle.get("RESPONSE_CODE");

        if (code == null)
            return 0;
            //might be an integer
        else if (code instanceof Integer)
            return (int) code;

            //might be a long
        else if (code instanceof Long)
            return (int) (long) code;

            //irregular type
        else throw new RuntimeException("Unexpected type for bundle response code: " + code.getClass().getName());

    }

    /**
     * A bundle without RESPONSE_CODE is not treated as failed.
     */
    static boolean isFailedResponse(Bundle bundle) {
        return (getBundleResponseCode(bundle) != 0);
    }


}
