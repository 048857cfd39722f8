package com.lanravia.coffin.model.configuration.i18n;

/**
 * The texts Coffin shows; callers may hand in their own implementation through ThemeConfiguration.setI18n.
 */
public interface I18n {
    boolean isRightToLeft();

    String getSend();

    String getUserId();

    String getPhoneNumber();

    String getEmail();

    String getRetry();

    String getGoBack();

    String getPleaseWait();

    String getVerificationCode();

    String getSending();

    String getVerify();

    String getResendVerificationCode();

    String getUnknownError();

    String getInvalidPhoneNumber();

    String getInvalidVerificationCode();

    String getTermsAndConditions();

    String getAccept();

    String getPressBackToExit();

    String getSelectCountry();

    String getSelectOperator();

    String getSearch();

    String getServiceProviderFailure();

    String getPaymentNotSupported();

    String getPaymentFailed();
}
