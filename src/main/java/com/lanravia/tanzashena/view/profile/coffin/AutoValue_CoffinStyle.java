package com.lanravia.tanzashena.view.profile.coffin;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_CoffinStyle extends $AutoValue_CoffinStyle {

    public static final Parcelable.Creator<AutoValue_CoffinStyle> CREATOR = new Parcelable.Creator<AutoValue_CoffinStyle>() {
        @Override
        public AutoValue_CoffinStyle createFromParcel(Parcel in) {
            return new AutoValue_CoffinStyle(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString());
        }

        @Override
        public AutoValue_CoffinStyle[] newArray(int size) {
            return new AutoValue_CoffinStyle[size];
        }
    };

    AutoValue_CoffinStyle(String typeface, String sendButtonText, String hintUserId, String hintUserIdMsisdn, String hintUserIdEmail, String retryButtonText, String goBack, String pleaseWait, String hintVerificationCode, String sending, String verify, String resendVerificationCode, String unknownErrorRetry, String invalidPhoneNumber, String invalidVerificationCode, String termsAndConditions, String accept, String pressBackAgainToExit, String userIdLayout, String checkLayout, String otpLayout, String styleName) {
        super(typeface, sendButtonText, hintUserId, hintUserIdMsisdn, hintUserIdEmail, retryButtonText, goBack, pleaseWait, hintVerificationCode, sending, verify, resendVerificationCode, unknownErrorRetry, invalidPhoneNumber, invalidVerificationCode, termsAndConditions, accept, pressBackAgainToExit, userIdLayout, checkLayout, otpLayout, styleName);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTypeface());
        dest.writeString(getSendButtonText());
        dest.writeString(getHintUserId());
        dest.writeString(getHintUserIdMsisdn());
        dest.writeString(getHintUserIdEmail());
        dest.writeString(getRetryButtonText());
        dest.writeString(getGoBack());
        dest.writeString(getPleaseWait());
        dest.writeString(getHintVerificationCode());
        dest.writeString(getSending());
        dest.writeString(getVerify());
        dest.writeString(getResendVerificationCode());
        dest.writeString(getUnknownErrorRetry());
        dest.writeString(getInvalidPhoneNumber());
        dest.writeString(getInvalidVerificationCode());
        dest.writeString(getTermsAndConditions());
        dest.writeString(getAccept());
        dest.writeString(getPressBackAgainConfirm());
        dest.writeString(getUserIdLayout());
        dest.writeString(getCheckLayout());
        dest.writeString(getOtpLayout());
        dest.writeString(getStyleName());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
