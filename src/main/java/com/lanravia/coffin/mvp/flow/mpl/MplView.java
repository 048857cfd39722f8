package com.lanravia.coffin.mvp.flow.mpl;

import com.lanravia.coffin.mvp.core.PresenterView2;

/**
 * Screen contract for the MPL flow. The presenter switches it between loading, a description with
 * a retry button, and the external payment screen.
 */
public interface MplView extends PresenterView2<MplPresenter> {


    /**
     * shows the given explanation's to user
     *
     * @param description text to show the user.
     */
    void showDescription(String description);


    /**
     * shows a button that performs some action.
     * for example shows a retry button with the given action.
     *
     * @param text   text to show in the button
     * @param action task to run on click
     */
    void showButton(String text, Runnable action);


    /**
     * opens the payment page
     *
     * @param paymentType  type of payment
     * @param paymentToken token to open
     * @param orderId      id of the order, passed on only when positive
     */
    void openPaymentScreen(String paymentType, String paymentToken, final int orderId);

    /**
     * configures loading status on the screen.
     *
     * @param loading whether the progress is shown
     */
    void setLoading(boolean loading);

    /**
     * hides visible buttons form the screen.
     */
    void hideButton();

}
