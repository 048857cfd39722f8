/*
 * Presenter actions for this flow; the fragment calls submitPurchase on a successful activity
 * result and dismissFlow otherwise.
 */
package com.lanravia.coffin.mvp.flow.charkhoone;

import com.lanravia.coffin.mvp.core.Presenter;

public interface CharkhooneClassicPresenter extends Presenter {

    void submitPurchase(WrappedPurchase purchase);

    void dismissFlow();
}
