/*
 * Supplies fixed English user-facing texts for user ID, phone, verification code, country,
 * operator and payment screens, written left to right; ThemeConfiguration uses it as the default
 * I18n. Every getter returns a constant literal, so results never depend on the device locale.
 */
package com.lanravia.coffin.model.configuration.i18n;

import java.io.Serializable;

/**
 * Serializable as well as I18n; it has no fields, so any instance behaves the same.
 */
public class HardCodeEnglishI18n implements I18n, Serializable {
    @Override
    public boolean isRightToLeft() {
        // English text runs left to right.
        return false;
    }

    @Override
    public String getSend() {
        return "Send";
    }

    @Override
    public String getUserId() {
        return "User ID";
    }

    @Override
    public String getPhoneNumber() {
        return "Phone Number";
    }

    @Override
    public String getEmail() {
        return "E-Mail";
    }

    @Override
    public String getRetry() {
        return "Retry";
    }

    @Override
    public String getGoBack() {
        return "Go Back";
    }

    @Override
    public String getPleaseWait() {
        return "Please Wait...";
    }

    @Override
    public String getVerificationCode() {
        return "Verification Code";
    }

    @Override
    public String getSending() {
        return "Sending";
    }

    @Override
    public String getVerify() {
        return "Verify";
    }

    @Override
    public String getResendVerificationCode() {
        return "Resend Verification Code";
    }

    @Override
    public String getUnknownError() {
        return "Unknown error happened. Please try again later";
    }

    @Override
    public String getInvalidPhoneNumber() {
        return "Invalid Phone Number";
    }

    @Override
    public String getInvalidVerificationCode() {
        return "Invalid verification code";
    }

    @Override
    public String getTermsAndConditions() {
        return "Terms and conditions";
    }

    @Override
    public String getAccept() {
        return "Accept";
    }

    @Override
    public String getPressBackToExit() {
        return "Press back again to exit";
    }

    @Override
    public String getSelectCountry() {
        return "Select a country";
    }

    @Override
    public String getSelectOperator() {
        return "Please select your operator";
    }

    @Override
    public String getSearch() {
        return "Search";
    }

    @Override
    public String getServiceProviderFailure() {
        return "Service provider failure";
    }

    @Override
    public String getPaymentNotSupported() {
        // Distinct from getServiceProviderFailure: this one says the provider lacks payment
        // support rather than that it failed.
        return "Service provider does not support the payment action";
    }

    @Override
    public String getPaymentFailed() {
        // One message covers both a cancelled and a failed payment, so a caller cannot tell them
        // apart from this text.
        return "Payment operation canceled or has failed";
    }
}
