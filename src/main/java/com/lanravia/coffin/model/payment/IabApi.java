/*
 * Declares the asynchronous Iab steps for an IabFlow. fetchFlowInfo yields the IabFlowInfo that
 * both purchase methods take along with the purchase result. The two purchase methods take the
 * same inputs and differ only in their listener: one yields a message string, the other parsed
 * IabPurchaseData.
 */
package com.lanravia.coffin.model.payment;

import com.lanravia.coffin.model.data.iab.IabFlow;
import com.lanravia.coffin.model.data.iab.IabFlowInfo;
import com.lanravia.coffin.model.data.iab.IabPurchase;
import com.lanravia.coffin.model.data.iab.IabPurchaseData;

public interface IabApi {

    void fetchFlowInfo(IabFlow iabFlow, IabFlowInfoListener listener);

    void purchaseIab(IabFlow iabFlow, IabFlowInfo iabFlowInfo, IabPurchase iabPurchaseResult, IabPurchaseListener listener);

    void purchaseIabWithResult(IabFlow iabFlow, IabFlowInfo iabFlowInfo, IabPurchase iabPurchaseResult, IabResultListener listener);

    interface IabFlowInfoListener {

        void onSuccess(IabFlowInfo flowInfo);

        void onError(Exception e);
    }

    interface IabPurchaseListener {

        void onSuccess(String message);

        void onError(Exception e);

    }

    interface IabResultListener {

        void onSuccess(IabPurchaseData data);

        void onError(Exception e);

    }
}
