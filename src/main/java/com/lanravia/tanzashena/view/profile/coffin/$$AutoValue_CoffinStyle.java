package com.lanravia.tanzashena.view.profile.coffin;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable set of display strings and layout names for the coffin screens. All twenty-two fields
 * are optional, so any of them may be null.
 */
abstract class $$AutoValue_CoffinStyle extends CoffinStyle {

    private final String typeface;
    private final String sendButtonText;
    private final String hintUserId;
    private final String hintUserIdMsisdn;
    private final String hintUserIdEmail;
    private final String retryButtonText;
    private final String goBack;
    private final String pleaseWait;
    private final String hintVerificationCode;
    private final String sending;
    private final String verify;
    private final String resendVerificationCode;
    private final String unknownErrorRetry;
    private final String invalidPhoneNumber;
    private final String invalidVerificationCode;
    private final String termsAndConditions;
    private final String accept;
    private final String pressBackAgainToExit;
    private final String userIdLayout;
    private final String checkLayout;
    private final String otpLayout;
    private final String styleName;

    /**
     * No argument is checked. Any field left out of the JSON arrives here as null and is stored as
     * null.
     */
    $$AutoValue_CoffinStyle(
            String typeface,
            String sendButtonText,
            String hintUserId,
            String hintUserIdMsisdn,
            String hintUserIdEmail,
            String retryButtonText,
            String goBack,
            String pleaseWait,
            String hintVerificationCode,
            String sending,
            String verify,
            String resendVerificationCode,
            String unknownErrorRetry,
            String invalidPhoneNumber,
            String invalidVerificationCode,
            String termsAndConditions,
            String accept,
            String pressBackAgainToExit,
            String userIdLayout,
            String checkLayout,
            String otpLayout,
            String styleName) {
        this.typeface = typeface;
        this.sendButtonText = sendButtonText;
        this.hintUserId = hintUserId;
        this.hintUserIdMsisdn = hintUserIdMsisdn;
        this.hintUserIdEmail = hintUserIdEmail;
        this.retryButtonText = retryButtonText;
        this.goBack = goBack;
        this.pleaseWait = pleaseWait;
        this.hintVerificationCode = hintVerificationCode;
        this.sending = sending;
        this.verify = verify;
        this.resendVerificationCode = resendVerificationCode;
        this.unknownErrorRetry = unknownErrorRetry;
        this.invalidPhoneNumber = invalidPhoneNumber;
        this.invalidVerificationCode = invalidVerificationCode;
        this.termsAndConditions = termsAndConditions;
        this.accept = accept;
        this.pressBackAgainToExit = pressBackAgainToExit;
        this.userIdLayout = userIdLayout;
        this.checkLayout = checkLayout;
        this.otpLayout = otpLayout;
        this.styleName = styleName;
    }

    /**
     * Gets the typeface set in the style.
     *
     * @return the typeface.
     */
    @Override
    @SerializedName (
            value = "tf", alternate = "typeface"
    )
    public String getTypeface() {
        return typeface;
    }

    /**
     * Gets the style text of the send button.
     *
     * @return the style text of the send button.
     */
    @Override
    @SerializedName (
            value = "sbt", alternate = "send_button_text"
    )
    public String getSendButtonText() {
        return sendButtonText;
    }

    /**
     * Gets the hint text of the user id input.
     *
     * @return the hint text of the user id input.
     */
    @Override
    @SerializedName (
            value = "hui", alternate = "hint_user_id"
    )
    public String getHintUserId() {
        return hintUserId;
    }

    /**
     * Hint for a user id that is a msisdn.
     *
     * @return hint for the user id
     */
    @Override
    @SerializedName (
            value = "huim", alternate = "hint_user_id_msisdn"
    )
    public String getHintUserIdMsisdn() {
        return hintUserIdMsisdn;
    }

    /**
     * Hint for a user id that is an email.
     *
     * @return hint for the user id
     */
    @Override
    @SerializedName (
            value = "huie", alternate = "hint_user_id_email"
    )
    public String getHintUserIdEmail() {
        return hintUserIdEmail;
    }

    /**
     * Gets the style text of the retry button.
     *
     * @return the style text of the retry button.
     */
    @Override
    @SerializedName (
            value = "rbt", alternate = "retry_button_text"
    )
    public String getRetryButtonText() {
        return retryButtonText;
    }

    /**
     * Gets the style text of the go back label.
     *
     * @return the style text of the go back label.
     */
    @Override
    @SerializedName (
            value = "b", alternate = "go_back"
    )
    public String getGoBack() {
        return goBack;
    }

    /**
     * Gets the style text of the waiting label.
     *
     * @return the style text of the waiting label.
     */
    @Override
    @SerializedName (
            value = "pw", alternate = "please_wait"
    )
    public String getPleaseWait() {
        return pleaseWait;
    }

    /**
     * Gets the hint text of the verification code input.
     *
     * @return the hint text of the verification code input.
     */
    @Override
    @SerializedName (
            value = "hvc", alternate = "hint_verification_code"
    )
    public String getHintVerificationCode() {
        return hintVerificationCode;
    }

    /**
     * Gets the style text shown while sending.
     *
     * @return the sending text.
     */
    @Override
    @SerializedName (
            value = "s", alternate = "sending"
    )
    public String getSending() {
        return sending;
    }

    /**
     * Gets the style text of the verify button.
     *
     * @return the style text of the verify button.
     */
    @Override
    @SerializedName (
            value = "v", alternate = "verify"
    )
    public String getVerify() {
        return verify;
    }

    /**
     * Gets the style text of the resend verification code button.
     *
     * @return the style text of the resend verification code button.
     */
    @Override
    @SerializedName (
            value = "rvc", alternate = "resend_verification_code"
    )
    public String getResendVerificationCode() {
        return resendVerificationCode;
    }

    /**
     * Gets the style text of the unknown error / retry text.
     *
     * @return the style text of the unknown error / retry text.
     */
    @Override
    @SerializedName (
            value = "er", alternate = "unknown_error_retry"
    )
    public String getUnknownErrorRetry() {
        return unknownErrorRetry;
    }

    /**
     * Gets the style text of the invalid phone number error text.
     *
     * @return the style text of the invalid phone number error text.
     */
    @Override
    @SerializedName (
            value = "iphn", alternate = "invalid_phone_number"
    )
    public String getInvalidPhoneNumber() {
        return invalidPhoneNumber;
    }

    /**
     * Gets the style text of the invalid verification code error text.
     *
     * @return the style text of the invalid verification code error text.
     */
    @Override
    @SerializedName (
            value = "ivc", alternate = "invalid_verification_code"
    )
    public String getInvalidVerificationCode() {
        return invalidVerificationCode;
    }

    /**
     * Gets the style text of the terms and conditions text.
     *
     * @return the style text of the terms and conditions text.
     */
    @Override
    @SerializedName (
            value = "tac", alternate = "terms_and_conditions"
    )
    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    /**
     * Gets the style text of the accept text.
     *
     * @return the style text of the accept text.
     */
    @Override
    @SerializedName (
            value = "acc", alternate = "accept"
    )
    public String getAccept() {
        return accept;
    }

    /**
     * Gets the style text of the press back again confirmation.
     *
     * @return the style text of the press back again confirmation.
     */
    @Override
    @SerializedName (
            value = "pbac", alternate = "press_back_again_confirm"
    )
    public String getPressBackAgainConfirm() {
        return pressBackAgainToExit;
    }

    /**
     * Gets the name of the user id layout.
     *
     * @return layout name string
     */
    @Override
    @SerializedName (
            value = "ul", alternate = "user_id_layout"
    )
    public String getUserIdLayout() {
        return userIdLayout;
    }

    /**
     * Gets the name of the check layout.
     *
     * @return layout name string
     */
    @Override
    @SerializedName (
            value = "cl", alternate = "check_layout"
    )
    public String getCheckLayout() {
        return checkLayout;
    }

    /**
     * Gets the name of the otp layout.
     *
     * @return layout name string
     */
    @Override
    @SerializedName (
            value = "ol", alternate = "otp_layout"
    )
    public String getOtpLayout() {
        return otpLayout;
    }

    /**
     * Gets the name of the style.
     *
     * @return style name string. can be null!
     */
    @Override
    @SerializedName (
            value = "sn", alternate = "style_name"
    )
    public String getStyleName() {
        return styleName;
    }

    /**
     * Lists all twenty-two fields in constructor order. The press-back text is labelled by its
     * field name, pressBackAgainToExit.
     */
    @Override
    public String toString() {
        return "CoffinStyle{"
                + "typeface=" + typeface + ", "
                + "sendButtonText=" + sendButtonText + ", "
                + "hintUserId=" + hintUserId + ", "
                + "hintUserIdMsisdn=" + hintUserIdMsisdn + ", "
                + "hintUserIdEmail=" + hintUserIdEmail + ", "
                + "retryButtonText=" + retryButtonText + ", "
                + "goBack=" + goBack + ", "
                + "pleaseWait=" + pleaseWait + ", "
                + "hintVerificationCode=" + hintVerificationCode + ", "
                + "sending=" + sending + ", "
                + "verify=" + verify + ", "
                + "resendVerificationCode=" + resendVerificationCode + ", "
                + "unknownErrorRetry=" + unknownErrorRetry + ", "
                + "invalidPhoneNumber=" + invalidPhoneNumber + ", "
                + "invalidVerificationCode=" + invalidVerificationCode + ", "
                + "termsAndConditions=" + termsAndConditions + ", "
                + "accept=" + accept + ", "
                + "pressBackAgainToExit=" + pressBackAgainToExit + ", "
                + "userIdLayout=" + userIdLayout + ", "
                + "checkLayout=" + checkLayout + ", "
                + "otpLayout=" + otpLayout + ", "
                + "styleName=" + styleName
                + "}";
    }

    /**
     * Accepts any CoffinStyle and compares through its getters. Every field is compared
     * null-safely, so two nulls count as equal. The press-back field is matched against
     * getPressBackAgainConfirm.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CoffinStyle) {
            CoffinStyle that = (CoffinStyle) o;
            return (this.typeface == null ? that.getTypeface() == null : this.typeface.equals(that.getTypeface()))
                    && (this.sendButtonText == null ? that.getSendButtonText() == null : this.sendButtonText.equals(that.getSendButtonText()))
                    && (this.hintUserId == null ? that.getHintUserId() == null : this.hintUserId.equals(that.getHintUserId()))
                    && (this.hintUserIdMsisdn == null ? that.getHintUserIdMsisdn() == null :
                    this.hintUserIdMsisdn.equals(that.getHintUserIdMsisdn()))
                    && (this.hintUserIdEmail == null ? that.getHintUserIdEmail() == null :
                    this.hintUserIdEmail.equals(that.getHintUserIdEmail()))
                    && (this.retryButtonText == null ? that.getRetryButtonText() == null :
                    this.retryButtonText.equals(that.getRetryButtonText()))
                    && (this.goBack == null ? that.getGoBack() == null : this.goBack.equals(that.getGoBack()))
                    && (this.pleaseWait == null ? that.getPleaseWait() == null : this.pleaseWait.equals(that.getPleaseWait()))
                    && (this.hintVerificationCode == null ? that.getHintVerificationCode() == null :
                    this.hintVerificationCode.equals(that.getHintVerificationCode()))
                    && (this.sending == null ? that.getSending() == null : this.sending.equals(that.getSending()))
                    && (this.verify == null ? that.getVerify() == null : this.verify.equals(that.getVerify()))
                    && (this.resendVerificationCode == null ? that.getResendVerificationCode() == null :
                    this.resendVerificationCode.equals(that.getResendVerificationCode()))
                    && (this.unknownErrorRetry == null ? that.getUnknownErrorRetry() == null :
                    this.unknownErrorRetry.equals(that.getUnknownErrorRetry()))
                    && (this.invalidPhoneNumber == null ? that.getInvalidPhoneNumber() == null :
                    this.invalidPhoneNumber.equals(that.getInvalidPhoneNumber()))
                    && (this.invalidVerificationCode == null ? that.getInvalidVerificationCode() == null :
                    this.invalidVerificationCode.equals(that.getInvalidVerificationCode()))
                    && (this.termsAndConditions == null ? that.getTermsAndConditions() == null :
                    this.termsAndConditions.equals(that.getTermsAndConditions()))
                    && (this.accept == null ? that.getAccept() == null : this.accept.equals(that.getAccept()))
                    && (this.pressBackAgainToExit == null ? that.getPressBackAgainConfirm() == null :
                    this.pressBackAgainToExit.equals(that.getPressBackAgainConfirm()))
                    && (this.userIdLayout == null ? that.getUserIdLayout() == null :
                    this.userIdLayout.equals(that.getUserIdLayout()))
                    && (this.checkLayout == null ? that.getCheckLayout() == null :
                    this.checkLayout.equals(that.getCheckLayout()))
                    && (this.otpLayout == null ? that.getOtpLayout() == null :
                    this.otpLayout.equals(that.getOtpLayout()))
                    && (this.styleName == null ? that.getStyleName() == null : this.styleName.equals(that.getStyleName()));
        }
        return false;
    }

    /**
     * Must cover the same fields as equals. A null field contributes 0, so two styles with all
     * fields null hash the same. Each step multiplies by 1000003 and XORs in the next hash, and
     * int overflow wraps. Example: 1 * 1000003 = 1000003, and a typeface hash of 1 gives 1000003 ^
     * 1 = 1000002. Reordering the steps changes every hash value.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (typeface == null) ? 0 : typeface.hashCode();
        h *= 1000003;
        h ^= (sendButtonText == null) ? 0 : sendButtonText.hashCode();
        h *= 1000003;
        h ^= (hintUserId == null) ? 0 : hintUserId.hashCode();
        h *= 1000003;
        h ^= (hintUserIdMsisdn == null) ? 0 : hintUserIdMsisdn.hashCode();
        h *= 1000003;
        h ^= (hintUserIdEmail == null) ? 0 : hintUserIdEmail.hashCode();
        h *= 1000003;
        h ^= (retryButtonText == null) ? 0 : retryButtonText.hashCode();
        h *= 1000003;
        h ^= (goBack == null) ? 0 : goBack.hashCode();
        h *= 1000003;
        h ^= (pleaseWait == null) ? 0 : pleaseWait.hashCode();
        h *= 1000003;
        h ^= (hintVerificationCode == null) ? 0 : hintVerificationCode.hashCode();
        h *= 1000003;
        h ^= (sending == null) ? 0 : sending.hashCode();
        h *= 1000003;
        h ^= (verify == null) ? 0 : verify.hashCode();
        h *= 1000003;
        h ^= (resendVerificationCode == null) ? 0 : resendVerificationCode.hashCode();
        h *= 1000003;
        h ^= (unknownErrorRetry == null) ? 0 : unknownErrorRetry.hashCode();
        h *= 1000003;
        h ^= (invalidPhoneNumber == null) ? 0 : invalidPhoneNumber.hashCode();
        h *= 1000003;
        h ^= (invalidVerificationCode == null) ? 0 : invalidVerificationCode.hashCode();
        h *= 1000003;
        h ^= (termsAndConditions == null) ? 0 : termsAndConditions.hashCode();
        h *= 1000003;
        h ^= (accept == null) ? 0 : accept.hashCode();
        h *= 1000003;
        h ^= (pressBackAgainToExit == null) ? 0 : pressBackAgainToExit.hashCode();
        h *= 1000003;
        h ^= (userIdLayout == null) ? 0 : userIdLayout.hashCode();
        h *= 1000003;
        h ^= (checkLayout == null) ? 0 : checkLayout.hashCode();
        h *= 1000003;
        h ^= (otpLayout == null) ? 0 : otpLayout.hashCode();
        h *= 1000003;
        h ^= (styleName == null) ? 0 : styleName.hashCode();
        return h;
    }

}
