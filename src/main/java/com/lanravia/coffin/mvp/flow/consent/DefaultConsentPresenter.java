/*
 * On start, asks the view to open its consent flow. When the result arrives, passes the result
 * code and data unchanged to the navigator's finishWithResult, together with the view's activity.
 */
package com.lanravia.coffin.mvp.flow.consent;

import com.lanravia.coffin.model.data.consent.ConsentFlow;
import com.lanravia.coffin.mvp.core.AbsPresenter;

public class DefaultConsentPresenter extends AbsPresenter implements ConsentPresenter {
    private ConsentFlow consentFlow;

    public DefaultConsentPresenter(ConsentFlow consentFlow) {
        this.consentFlow = consentFlow;
    }

    @Override
    public void onStart() {
        super.onStart();

        ((ConsentView) getView()).openConsentFlow(consentFlow);
    }

    @Override
    public void onConsentResult(int resultCode, String appData) {
        ConsentView v = (ConsentView) getView();
        getComponents().getNavigator().finishWithResult(v.getActivity(), resultCode, appData);
    }
}
