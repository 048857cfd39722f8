package com.lanravia.coffin.mvp.flow.otp;

import com.lanravia.coffin.mvp.core.FlowHost;
import com.lanravia.coffin.mvp.core.PresenterView;

/**
 * Calls the OTP presenter makes on its screen. The method notes describe what each screen state
 * shows.
 */
public interface OtpView extends PresenterView, FlowHost {

    /**
     * hides the progress and starts the resend countdown
     *
     * @param retryInSeconds retry countdown
     */
    void showErrorMessage(int retryInSeconds);

    /**
     * shows the given error message in a dialog
     *
     * @param errorMessage error string to show or null to show general error message
     */
    void showTermsText(String errorMessage);


    /**
     * resend countdown is over, and resend button should show
     */
    void onResendAvailable();

    /**
     * shows the resend button in a disabled state
     */
    void showResendCountdown();

    /**
     * shows an error on the code input
     */
    void showInvalidCode();

    /**
     * enable the next button
     */
    void enableNextButton();

    /**
     * disable next button
     */
    void disableNextButton();
}
