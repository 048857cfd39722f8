package com.lanravia.coffin.model.configuration.i18n;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Copies the texts of an I18n when constructed so they can be written to a Parcel.
 */
public class I18nHolder implements I18n, Parcelable {

    private final boolean rightToLeft;
    private final String[] texts;

    public I18nHolder(I18n i18n) {
        rightToLeft = i18n.isRightToLeft();
        texts = new String[]{
                i18n.getSend(),
                i18n.getUserId(),
                i18n.getPhoneNumber(),
                i18n.getEmail(),
                i18n.getRetry(),
                i18n.getGoBack(),
                i18n.getPleaseWait(),
                i18n.getVerificationCode(),
                i18n.getSending(),
                i18n.getVerify(),
                i18n.getResendVerificationCode(),
                i18n.getUnknownError(),
                i18n.getInvalidPhoneNumber(),
                i18n.getInvalidVerificationCode(),
                i18n.getTermsAndConditions(),
                i18n.getAccept(),
                i18n.getPressBackToExit(),
                i18n.getSelectCountry(),
                i18n.getSelectOperator(),
                i18n.getSearch(),
                i18n.getServiceProviderFailure(),
                i18n.getPaymentNotSupported(),
                i18n.getPaymentFailed()
        };
    }

    private I18nHolder(Parcel in) {
        rightToLeft = in.readInt() == 1;
        texts = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rightToLeft ? 1 : 0);
        dest.writeStringArray(texts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isRightToLeft() {
        return rightToLeft;
    }

    @Override
    public String getSend() {
        return texts[0];
    }

    @Override
    public String getUserId() {
        return texts[1];
    }

    @Override
    public String getPhoneNumber() {
        return texts[2];
    }

    @Override
    public String getEmail() {
        return texts[3];
    }

    @Override
    public String getRetry() {
        return texts[4];
    }

    @Override
    public String getGoBack() {
        return texts[5];
    }

    @Override
    public String getPleaseWait() {
        return texts[6];
    }

    @Override
    public String getVerificationCode() {
        return texts[7];
    }

    @Override
    public String getSending() {
        return texts[8];
    }

    @Override
    public String getVerify() {
        return texts[9];
    }

    @Override
    public String getResendVerificationCode() {
        return texts[10];
    }

    @Override
    public String getUnknownError() {
        return texts[11];
    }

    @Override
    public String getInvalidPhoneNumber() {
        return texts[12];
    }

    @Override
    public String getInvalidVerificationCode() {
        return texts[13];
    }

    @Override
    public String getTermsAndConditions() {
        return texts[14];
    }

    @Override
    public String getAccept() {
        return texts[15];
    }

    @Override
    public String getPressBackToExit() {
        return texts[16];
    }

    @Override
    public String getSelectCountry() {
        return texts[17];
    }

    @Override
    public String getSelectOperator() {
        return texts[18];
    }

    @Override
    public String getSearch() {
        return texts[19];
    }

    @Override
    public String getServiceProviderFailure() {
        return texts[20];
    }

    @Override
    public String getPaymentNotSupported() {
        return texts[21];
    }

    @Override
    public String getPaymentFailed() {
        return texts[22];
    }

    public static final Creator<I18nHolder> CREATOR = new Creator<I18nHolder>() {
        @Override
        public I18nHolder createFromParcel(Parcel in) {
            return new I18nHolder(in);
        }

        @Override
        public I18nHolder[] newArray(int size) {
            return new I18nHolder[size];
        }
    };
}
