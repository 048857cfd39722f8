package com.lanravia.coffin.mvp.flow.iab;

import com.lanravia.coffin.mvp.core.PresenterView2;

/**
 * The in-app billing screen as its presenter drives it.
 */
public interface IabView extends PresenterView2<IabPresenter> {

    void showFailure();

    void showAccountError();

    void showRetryable();

    void showUnavailable();

    void showRetryPrompt();

    void finishSuccess(String result);

    void finishCanceled();

    void resetView();
}
