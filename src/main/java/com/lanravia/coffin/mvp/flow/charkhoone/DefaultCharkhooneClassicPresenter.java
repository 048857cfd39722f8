/*
 * Presenter for one CharkhooneClassicFlow: onStart asks the view to open the flow, and a returned
 * purchase is posted for verification to the flow's URL with its headers and parameters. A
 * successful verification finishes the activity with RESULT_OK and the redirect URL. A failure
 * calls showError, which in the fragment dismisses the flow with RESULT_CANCELED. The flow is
 * written into saved state and read back from it.
 */
package com.lanravia.coffin.mvp.flow.charkhoone;

import android.app.Activity;
import android.os.Bundle;

import com.lanravia.coffin.model.data.charkhoone.CharkhooneClassicFlow;
import com.lanravia.coffin.model.payment.WrappedPurchaseApi;
import com.lanravia.coffin.mvp.core.AbsPresenter;

public class DefaultCharkhooneClassicPresenter extends AbsPresenter implements CharkhooneClassicPresenter {

    private CharkhooneClassicFlow flow;

    public DefaultCharkhooneClassicPresenter(CharkhooneClassicFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((CharkhooneClassicView) getView()).openFlow(flow);
    }

    @Override
    public void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        // With no flow, nothing is written and onCreate leaves the flow unchanged.
        if (flow == null)
            return;
        bundle.putBoolean("def_4khclc_flow_present", true);
        bundle.putParcelable("def_4khclc_flow", flow);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presence flag is checked instead of the parcelable, so a bundle without this
        // presenter's keys leaves the constructor's flow in place.
        boolean aBoolean = bundle.getBoolean("def_4khclc_flow_present", false);
        if (aBoolean)
            flow = bundle.getParcelable("def_4khclc_flow");
    }

    @Override
    public void submitPurchase(WrappedPurchase purchase) {
        // Needs a non-null flow and components already set, which PresenterFragment provides
        // before any activity result can reach this method.
        getComponents().getConfigSource().getWrappedPurchaseApi().verifyPurchase(flow.getPostUrl(), purchase, flow.getPostHeaders(), flow.getPostParameters(), new PurchaseResponseHandler());
    }

    @Override
    public void dismissFlow() {
        CharkhooneClassicView view = (CharkhooneClassicView) getView();
        // Cancelling passes null as the result value through the navigator.
        getComponents().getNavigator().finishWithResult(view.getActivity(), Activity.RESULT_CANCELED, null);


    }

    private class PurchaseResponseHandler implements WrappedPurchaseApi.WrappedPurchaseListener {
        @Override
        public void onSuccess(String redirectUrl) {
            // Responses that arrive after the presenter has finished are dropped, so no view call
            // is made on a finished presenter.
            if (isFinished()) return;
            CharkhooneClassicView view = (CharkhooneClassicView) getView();
            getComponents().getNavigator().finishWithResult(view.getActivity(), Activity.RESULT_OK, redirectUrl);
        }

        @Override
        public void onError(Exception e) {
            if (isFinished()) return;
            CharkhooneClassicView view = (CharkhooneClassicView) getView();
            view.showError(e.getMessage());
        }
    }
}
