/*
 * Optional remote styling for the Coffin flow, read by Gson through the AutoValue adapter and
 * carried inside CoffinElement. Every property is nullable and, like the element, accepts a short
 * key or a long alternate. The text fields override strings in CoffinI18n, the layout and style
 * names become resource ids in CoffinConfigurator, and the typeface becomes the theme's font path.
 */
package com.lanravia.tanzashena.view.profile.coffin;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class CoffinStyle implements Parcelable {
    /**
     * Passed to setFontPath only when non-null.
     */
    @SerializedName(value = "tf", alternate = {"typeface"})
    @Nullable
    public abstract String getTypeface();

    /**
     * Each text field, when non-null, wins over both the app string resource of the same long name
     * and the English fallback in CoffinI18n.
     */
    @SerializedName(value = "sbt", alternate = {"send_button_text"})
    @Nullable
    public abstract String getSendButtonText();

    @SerializedName(value = "hui", alternate = {"hint_user_id"})
    @Nullable
    public abstract String getHintUserId();

    @SerializedName(value = "huim", alternate = {"hint_user_id_msisdn"})
    @Nullable
    public abstract String getHintUserIdMsisdn();

    @SerializedName(value = "huie", alternate = {"hint_user_id_email"})
    @Nullable
    public abstract String getHintUserIdEmail();

    @SerializedName(value = "rbt", alternate = {"retry_button_text"})
    @Nullable
    public abstract String getRetryButtonText();

    @SerializedName(value = "b", alternate = {"go_back"})
    @Nullable
    public abstract String getGoBack();

    @SerializedName(value = "pw", alternate = {"please_wait"})
    @Nullable
    public abstract String getPleaseWait();

    @SerializedName(value = "hvc", alternate = {"hint_verification_code"})
    @Nullable
    public abstract String getHintVerificationCode();

    @SerializedName(value = "s", alternate = {"sending"})
    @Nullable
    public abstract String getSending();

    @SerializedName(value = "v", alternate = {"verify"})
    @Nullable
    public abstract String getVerify();

    @SerializedName(value = "rvc", alternate = {"resend_verification_code"})
    @Nullable
    public abstract String getResendVerificationCode();

    @SerializedName(value = "er", alternate = {"unknown_error_retry"})
    @Nullable
    public abstract String getUnknownErrorRetry();

    @SerializedName(value = "iphn", alternate = {"invalid_phone_number"})
    @Nullable
    public abstract String getInvalidPhoneNumber();

    @SerializedName(value = "ivc", alternate = {"invalid_verification_code"})
    @Nullable
    public abstract String getInvalidVerificationCode();

    @SerializedName(value = "tac", alternate = {"terms_and_conditions"})
    @Nullable
    public abstract String getTermsAndConditions();

    @SerializedName(value = "acc", alternate = {"accept"})
    @Nullable
    public abstract String getAccept();

    @SerializedName(value = "pbac", alternate = {"press_back_again_confirm"})
    @Nullable
    public abstract String getPressBackAgainConfirm();

    /**
     * Layout resource names for the user id, check and OTP views. An empty or null name keeps the
     * default layout, and an unknown name resolves to 0.
     */
    @SerializedName(value = "ul", alternate = {"user_id_layout"})
    @Nullable
    public abstract String getUserIdLayout();

    @SerializedName(value = "cl", alternate = {"check_layout"})
    @Nullable
    public abstract String getCheckLayout();

    @SerializedName(value = "ol", alternate = {"otp_layout"})
    @Nullable
    public abstract String getOtpLayout();

    /**
     * Name of a style resource in the app package, whose id is set as the theme's color resource;
     * null leaves that setting alone.
     */
    @SerializedName(value = "sn", alternate = {"style_name"})
    @Nullable
    public abstract String getStyleName();

    /**
     * Factory through which Gson obtains the generated adapter.
     */
    public static TypeAdapter<CoffinStyle> typeAdapter(Gson gson) {
        return new $AutoValue_CoffinStyle.CoffinStyleTypeAdapter(gson);
    }
}
