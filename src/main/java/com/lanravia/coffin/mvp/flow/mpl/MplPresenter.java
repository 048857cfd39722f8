package com.lanravia.coffin.mvp.flow.mpl;

import com.lanravia.coffin.mvp.core.Presenter;

/**
 * DefaultMplPresenter submits the info kept from the last successful loadInfo, so loadInfo must
 * succeed first.
 */
public interface MplPresenter extends Presenter {

    /**
     * loads info about initiated payment.
     */
    void loadInfo();

    /**
     * sends the response and confirms the payment
     */
    void submitPayment(MplResponse response);
}
