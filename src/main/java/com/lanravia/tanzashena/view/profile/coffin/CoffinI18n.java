/*
 * Supplies the Coffin flow's user-facing texts from three sources in order: the remote
 * CoffinStyle, then an app string resource of a fixed name, then a hard-coded English I18n. Each
 * text getter reads the style value first and calls resolveString only when that value is null. It
 * uses the fallback when the resource also yields null. Right-to-left layout follows RtlHelper,
 * not the style.
 */
package com.lanravia.tanzashena.view.profile.coffin;

import android.content.Context;

import com.lanravia.coffin.model.configuration.i18n.HardCodeEnglishI18n;
import com.lanravia.coffin.model.configuration.i18n.I18n;
import com.lanravia.nargeel.rtlizer.RtlHelper;
import com.lanravia.tanzashena.TanzApp;

public class CoffinI18n implements I18n {

    /**
     * Must be non-null, because every text getter reads it without a check.
     */
    private CoffinStyle style;
    /**
     * Consulted last, when neither the style nor the string resource gives a value.
     */
    private I18n fallback;

    CoffinI18n(CoffinStyle style) {
        this.style = style;
        fallback = new HardCodeEnglishI18n();
    }

    @Override
    public boolean isRightToLeft() {
        // Follows the app-wide RtlHelper setting; the style has no say here.
        return RtlHelper.isRtl();
    }

    @Override
    public String getAccept() {
        // Example: a style accept of "OK" returns "OK". A null accept with no "accept" string
        // resource returns the fallback's text. An empty string from the style is non-null, so it
        // is returned as is.
        String result;
        if (style.getAccept() == null) {
            result = resolveString("accept");
        } else {
            result = style.getAccept();
        }
        return result == null ? fallback.getAccept() : result;
    }

    @Override
    public String getEmail() {
        String result;
        if (style.getHintUserIdEmail() == null) {
            result = resolveString("hint_user_id_email");
        } else {
            result = style.getHintUserIdEmail();
        }
        return result == null ? fallback.getEmail() : result;
    }

    @Override
    public String getGoBack() {
        String result;
        if (style.getGoBack() == null) {
            result = resolveString("go_back");
        } else {
            result = style.getGoBack();
        }
        return result == null ? fallback.getGoBack() : result;
    }

    @Override
    public String getInvalidPhoneNumber() {
        String result;
        if (style.getInvalidPhoneNumber() == null) {
            result = resolveString("invalid_phone_number");
        } else {
            result = style.getInvalidPhoneNumber();
        }
        return result == null ? fallback.getInvalidPhoneNumber() : result;
    }

    @Override
    public String getInvalidVerificationCode() {
        String result;
        if (style.getInvalidVerificationCode() == null) {
            result = resolveString("invalid_verification_code");
        } else {
            result = style.getInvalidVerificationCode();
        }
        return result == null ? fallback.getInvalidVerificationCode() : result;
    }

    @Override
    public String getPaymentFailed() {
        return null;
    }

    @Override
    public String getPaymentNotSupported() {
        return null;
    }

    @Override
    public String getPhoneNumber() {
        String result;
        if (style.getHintUserIdMsisdn() == null) {
            result = resolveString("hint_user_id_msisdn");
        } else {
            result = style.getHintUserIdMsisdn();
        }
        return result == null ? fallback.getPhoneNumber() : result;
    }

    @Override
    public String getPleaseWait() {
        String result;
        if (style.getPleaseWait() == null) {
            result = resolveString("please_wait");
        } else {
            result = style.getPleaseWait();
        }
        return result == null ? fallback.getPleaseWait() : result;
    }

    @Override
    public String getPressBackToExit() {
        // The resource name follows the style field, press_back_again_confirm, not the method
        // name. The same holds for unknown_error_retry, hint_user_id_email and
        // hint_user_id_msisdn.
        String result;
        if (style.getPressBackAgainConfirm() == null) {
            result = resolveString("press_back_again_confirm");
        } else {
            result = style.getPressBackAgainConfirm();
        }
        return result == null ? fallback.getPressBackToExit() : result;
    }

    @Override
    public String getResendVerificationCode() {
        String result;
        if (style.getResendVerificationCode() == null) {
            result = resolveString("resend_verification_code");
        } else {
            result = style.getResendVerificationCode();
        }
        return result == null ? fallback.getResendVerificationCode() : result;
    }

    @Override
    public String getRetry() {
        String result;
        if (style.getRetryButtonText() == null) {
            result = resolveString("retry");
        } else {
            result = style.getRetryButtonText();
        }
        return result == null ? fallback.getRetry() : result;
    }

    @Override
    public String getSearch() {
        return null;
    }

    @Override
    public String getSelectCountry() {
        return null;
    }

    @Override
    public String getSelectOperator() {
        return null;
    }

    @Override
    public String getSend() {
        String result;
        if (style.getSendButtonText() == null) {
            result = resolveString("send");
        } else {
            result = style.getSendButtonText();
        }
        return result == null ? fallback.getSend() : result;
    }

    @Override
    public String getSending() {
        String result;
        if (style.getSending() == null) {
            result = resolveString("sending");
        } else {
            result = style.getSending();
        }
        return result == null ? fallback.getSending() : result;
    }

    @Override
    public String getServiceProviderFailure() {
        return null;
    }

    @Override
    public String getTermsAndConditions() {
        String result;
        if (style.getTermsAndConditions() == null) {
            result = resolveString("terms_and_conditions");
        } else {
            result = style.getTermsAndConditions();
        }
        return result == null ? fallback.getTermsAndConditions() : result;
    }

    @Override
    public String getUnknownError() {
        String result;
        if (style.getUnknownErrorRetry() == null) {
            result = resolveString("unknown_error_retry");
        } else {
            result = style.getUnknownErrorRetry();
        }
        return result == null ? fallback.getUnknownError() : result;
    }

    @Override
    public String getUserId() {
        String result;
        if (style.getHintUserId() == null) {
            result = resolveString("hint_user_id");
        } else {
            result = style.getHintUserId();
        }
        return result == null ? fallback.getUserId() : result;
    }

    @Override
    public String getVerificationCode() {
        String result;
        if (style.getHintVerificationCode() == null) {
            result = resolveString("hint_verification_code");
        } else {
            result = style.getHintVerificationCode();
        }
        return result == null ? fallback.getVerificationCode() : result;
    }

    @Override
    public String getVerify() {
        String result;
        if (style.getVerify() == null) {
            result = resolveString("verify");
        } else {
            result = style.getVerify();
        }
        return result == null ? fallback.getVerify() : result;
    }

    /**
     * Looks up a string by resource name in the app package through the application context. An
     * unknown name gives id 0, getString then throws, and the catch turns that into null, which
     * sends the getter to the fallback. A null context throws NullPointerException outside the
     * try, so it reaches the getter's caller.
     */
    private String resolveString(String name) {
        Context context = TanzApp.getAppContext();
        if (context == null) {
            throw new NullPointerException("Universe context is not set");
        }
        try {
            return context.getResources().getString(
                    context.getResources().getIdentifier(
                            name, "string"
                            , context.getPackageName())
            );
        } catch (Exception e) {
            return null;
        }
    }
}
