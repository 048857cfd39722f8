package com.lanravia.coffin.mvp.flow.getuserid;

import com.lanravia.coffin.mvp.core.PresenterView2;

/**
 * The get-user-id screen as its presenter drives it.
 */
public interface GetUserIdMvpView extends PresenterView2<GetUserIdPresenter> {

    void showTextInput();

    void showPhoneInput();

    void showEmailInput();

    void showNumber(String number);

    void showError(String error);

    void showOperators();

    void disableInput();

    void enableInput();

    void showLoading();

    void hideLoading();

    void clickNext();
}
