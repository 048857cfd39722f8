/*
 * Reads and writes CoffinStyle values as JSON objects for Gson. CoffinStyleTypeAdapter holds one
 * String adapter per style field, taken from the Gson given to its constructor. writeStyle emits
 * all twenty-two fields under short keys in a fixed order, and readStyle accepts each field under
 * its short or long key, in any order, and then builds an AutoValue_CoffinStyle. No field is
 * required: an empty object {} reads back as a style whose twenty-two values are all null, and
 * neither $AutoValue_CoffinStyle nor $$AutoValue_CoffinStyle checks them for null.
 */
package com.lanravia.tanzashena.view.profile.coffin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds no state of its own and carries the nested CoffinStyleTypeAdapter.
 */
abstract class $AutoValue_CoffinStyle extends $$AutoValue_CoffinStyle {

    /**
     * All twenty-two parameters are Strings passed by position, so swapping two here, or at the
     * call in readStyle, still compiles and silently moves text from one field to another.
     */
    $AutoValue_CoffinStyle(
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
        super(typeface, sendButtonText, hintUserId, hintUserIdMsisdn, hintUserIdEmail,
              retryButtonText, goBack, pleaseWait, hintVerificationCode, sending, verify,
              resendVerificationCode, unknownErrorRetry, invalidPhoneNumber, invalidVerificationCode,
              termsAndConditions, accept, pressBackAgainToExit, userIdLayout, checkLayout, otpLayout,
              styleName);
    }


    /**
     * Extends the raw TypeAdapter, so write casts its Object argument: null passes the cast and
     * becomes JSON null, and any object that is not a CoffinStyle throws ClassCastException.
     */
    public static final class CoffinStyleTypeAdapter extends TypeAdapter {

        /**
         * Each style field has its own final adapter field, although all of them are fetched as
         * the String adapter, and none changes after construction.
         */
        private final TypeAdapter<String> typefaceAdapter;
        private final TypeAdapter<String> sendButtonTextAdapter;
        private final TypeAdapter<String> hintUserIdAdapter;
        private final TypeAdapter<String> hintUserIdMsisdnAdapter;
        private final TypeAdapter<String> hintUserIdEmailAdapter;
        private final TypeAdapter<String> retryButtonTextAdapter;
        private final TypeAdapter<String> goBackAdapter;
        private final TypeAdapter<String> pleaseWaitAdapter;
        private final TypeAdapter<String> hintVerificationCodeAdapter;
        private final TypeAdapter<String> sendingAdapter;
        private final TypeAdapter<String> verifyAdapter;
        private final TypeAdapter<String> resendVerificationCodeAdapter;
        private final TypeAdapter<String> unknownErrorRetryAdapter;
        private final TypeAdapter<String> invalidPhoneNumberAdapter;
        private final TypeAdapter<String> invalidVerificationCodeAdapter;
        private final TypeAdapter<String> termsAndConditionsAdapter;
        private final TypeAdapter<String> acceptAdapter;
        private final TypeAdapter<String> pressBackAgainToExitAdapter;
        private final TypeAdapter<String> userIdLayoutAdapter;
        private final TypeAdapter<String> checkLayoutAdapter;
        private final TypeAdapter<String> otpLayoutAdapter;
        private final TypeAdapter<String> styleNameAdapter;

        /**
         * Every lookup happens once, here. Whatever the given Gson returns for String decides how
         * each text value is encoded and decoded, so a Gson with a custom String adapter changes
         * all twenty-two fields at once.
         */
        public CoffinStyleTypeAdapter(Gson gson) {
            this.typefaceAdapter = gson.getAdapter(String.class);
            this.sendButtonTextAdapter = gson.getAdapter(String.class);
            this.hintUserIdAdapter = gson.getAdapter(String.class);
            this.hintUserIdMsisdnAdapter = gson.getAdapter(String.class);
            this.hintUserIdEmailAdapter = gson.getAdapter(String.class);
            this.retryButtonTextAdapter = gson.getAdapter(String.class);
            this.goBackAdapter = gson.getAdapter(String.class);
            this.pleaseWaitAdapter = gson.getAdapter(String.class);
            this.hintVerificationCodeAdapter = gson.getAdapter(String.class);
            this.sendingAdapter = gson.getAdapter(String.class);
            this.verifyAdapter = gson.getAdapter(String.class);
            this.resendVerificationCodeAdapter = gson.getAdapter(String.class);
            this.unknownErrorRetryAdapter = gson.getAdapter(String.class);
            this.invalidPhoneNumberAdapter = gson.getAdapter(String.class);
            this.invalidVerificationCodeAdapter = gson.getAdapter(String.class);
            this.termsAndConditionsAdapter = gson.getAdapter(String.class);
            this.acceptAdapter = gson.getAdapter(String.class);
            this.pressBackAgainToExitAdapter = gson.getAdapter(String.class);
            this.userIdLayoutAdapter = gson.getAdapter(String.class);
            this.checkLayoutAdapter = gson.getAdapter(String.class);
            this.otpLayoutAdapter = gson.getAdapter(String.class);
            this.styleNameAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, Object o) throws IOException {
            writeStyle(jsonWriter, (CoffinStyle) (o));
        }

        /**
         * Returns readStyle's result typed as Object, so callers of read must cast it to
         * CoffinStyle.
         */
        @Override
        public Object read(JsonReader jsonReader) throws IOException {
            return readStyle(jsonReader);
        }

        /**
         * A null style becomes JSON null. Otherwise the object always carries the same twenty-two
         * names in the same order, and each value, null or not, goes straight to its String
         * adapter.
         */
        public void writeStyle(JsonWriter out, CoffinStyle style) throws IOException {
            if (style == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // Each short key written here must match the first case label for the same field in
            // readStyle; if a key were renamed only here, it would be written, then fall to the
            // default branch when read, and the field would come back null.
            out.name("tf");
            typefaceAdapter.write(out, style.getTypeface());
            out.name("sbt");
            sendButtonTextAdapter.write(out, style.getSendButtonText());
            out.name("hui");
            hintUserIdAdapter.write(out, style.getHintUserId());
            out.name("huim");
            hintUserIdMsisdnAdapter.write(out, style.getHintUserIdMsisdn());
            out.name("huie");
            hintUserIdEmailAdapter.write(out, style.getHintUserIdEmail());
            out.name("rbt");
            retryButtonTextAdapter.write(out, style.getRetryButtonText());
            out.name("b");
            goBackAdapter.write(out, style.getGoBack());
            out.name("pw");
            pleaseWaitAdapter.write(out, style.getPleaseWait());
            out.name("hvc");
            hintVerificationCodeAdapter.write(out, style.getHintVerificationCode());
            out.name("s");
            sendingAdapter.write(out, style.getSending());
            out.name("v");
            verifyAdapter.write(out, style.getVerify());
            out.name("rvc");
            resendVerificationCodeAdapter.write(out, style.getResendVerificationCode());
            out.name("er");
            unknownErrorRetryAdapter.write(out, style.getUnknownErrorRetry());
            out.name("iphn");
            invalidPhoneNumberAdapter.write(out, style.getInvalidPhoneNumber());
            out.name("ivc");
            invalidVerificationCodeAdapter.write(out, style.getInvalidVerificationCode());
            out.name("tac");
            termsAndConditionsAdapter.write(out, style.getTermsAndConditions());
            out.name("acc");
            acceptAdapter.write(out, style.getAccept());
            // The value under "pbac" comes from getPressBackAgainConfirm, the getter that returns
            // the pressBackAgainToExit field, and readStyle puts it back into that same field.
            out.name("pbac");
            pressBackAgainToExitAdapter.write(out, style.getPressBackAgainConfirm());
            out.name("ul");
            userIdLayoutAdapter.write(out, style.getUserIdLayout());
            out.name("cl");
            checkLayoutAdapter.write(out, style.getCheckLayout());
            out.name("ol");
            otpLayoutAdapter.write(out, style.getOtpLayout());
            out.name("sn");
            styleNameAdapter.write(out, style.getStyleName());
            out.endObject();
        }

        /**
         * A JSON null yields null. Otherwise every local starts as null and is set only when its
         * key is seen. Input order doesn't matter, and for a repeated key the last value wins; for
         * example {"tf":"A","typeface":"B"} gives typeface "B".
         */
        public CoffinStyle readStyle(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            String typeface = null;
            String sendButtonText = null;
            String hintUserId = null;
            String hintUserIdMsisdn = null;
            String hintUserIdEmail = null;
            String retryButtonText = null;
            String goBack = null;
            String pleaseWait = null;
            String hintVerificationCode = null;
            String sending = null;
            String verify = null;
            String resendVerificationCode = null;
            String unknownErrorRetry = null;
            String invalidPhoneNumber = null;
            String invalidVerificationCode = null;
            String termsAndConditions = null;
            String accept = null;
            String pressBackAgainToExit = null;
            String userIdLayout = null;
            String checkLayout = null;
            String otpLayout = null;
            String styleName = null;
            // hasNext turns false at the closing brace, so for {} the loop never runs and every
            // argument to the constructor is null.
            while (in.hasNext()) {
                // A short key and its long key share one case and lead to the same local. Matching
                // is exact and case-sensitive, so "Typeface" falls to the default branch.
                switch (in.nextName()) {
                    case "tf":
                    case "typeface":
                        typeface = typefaceAdapter.read(in);
                        break;
                    case "sbt":
                    case "send_button_text":
                        sendButtonText = sendButtonTextAdapter.read(in);
                        break;
                    case "hui":
                    case "hint_user_id":
                        hintUserId = hintUserIdAdapter.read(in);
                        break;
                    case "huim":
                    case "hint_user_id_msisdn":
                        hintUserIdMsisdn = hintUserIdMsisdnAdapter.read(in);
                        break;
                    case "huie":
                    case "hint_user_id_email":
                        hintUserIdEmail = hintUserIdEmailAdapter.read(in);
                        break;
                    case "rbt":
                    case "retry_button_text":
                        retryButtonText = retryButtonTextAdapter.read(in);
                        break;
                    case "b":
                    case "go_back":
                        goBack = goBackAdapter.read(in);
                        break;
                    case "pw":
                    case "please_wait":
                        pleaseWait = pleaseWaitAdapter.read(in);
                        break;
                    case "hvc":
                    case "hint_verification_code":
                        hintVerificationCode = hintVerificationCodeAdapter.read(in);
                        break;
                    // With Gson's built-in String adapter a number is also accepted here and
                    // returned as its text, so {"s":1} gives sending "1".
                    case "s":
                    case "sending":
                        sending = sendingAdapter.read(in);
                        break;
                    case "v":
                    case "verify":
                        verify = verifyAdapter.read(in);
                        break;
                    case "rvc":
                    case "resend_verification_code":
                        resendVerificationCode = resendVerificationCodeAdapter.read(in);
                        break;
                    case "er":
                    case "unknown_error_retry":
                        unknownErrorRetry = unknownErrorRetryAdapter.read(in);
                        break;
                    case "iphn":
                    case "invalid_phone_number":
                        invalidPhoneNumber = invalidPhoneNumberAdapter.read(in);
                        break;
                    case "ivc":
                    case "invalid_verification_code":
                        invalidVerificationCode = invalidVerificationCodeAdapter.read(in);
                        break;
                    case "tac":
                    case "terms_and_conditions":
                        termsAndConditions = termsAndConditionsAdapter.read(in);
                        break;
                    case "acc":
                    case "accept":
                        accept = acceptAdapter.read(in);
                        break;
                    // The long key is "press_back_again_confirm", which follows the getter name
                    // rather than the field name pressBackAgainToExit; a
                    // "press_back_again_to_exit" key has no case, so it is skipped and the field
                    // stays null.
                    case "pbac":
                    case "press_back_again_confirm":
                        pressBackAgainToExit = pressBackAgainToExitAdapter.read(in);
                        break;
                    case "ul":
                    case "user_id_layout":
                        userIdLayout = userIdLayoutAdapter.read(in);
                        break;
                    case "cl":
                    case "check_layout":
                        checkLayout = checkLayoutAdapter.read(in);
                        break;
                    case "ol":
                    case "otp_layout":
                        otpLayout = otpLayoutAdapter.read(in);
                        break;
                    // Like every other field, styleName stays null when neither "sn" nor
                    // "style_name" is present, so callers of getStyleName must allow for null.
                    case "sn":
                    case "style_name":
                        styleName = styleNameAdapter.read(in);
                        break;
                    // Keys with no case are skipped together with their whole value, nested arrays
                    // or objects included, so keys this adapter doesn't know don't break reading.
                    default:
                        in.skipValue();
                        break;
                }
            }
            // Consumes the closing brace, which leaves the reader just after this object for any
            // adapter that is reading an enclosing object.
            in.endObject();
            // Arguments follow the constructor's positional order, with pressBackAgainToExit
            // eighteenth, and the new AutoValue_CoffinStyle is returned as a CoffinStyle.
            return new AutoValue_CoffinStyle(typeface, sendButtonText, hintUserId, hintUserIdMsisdn,
                                              hintUserIdEmail, retryButtonText, goBack, pleaseWait, hintVerificationCode, sending, verify,
                                              resendVerificationCode, unknownErrorRetry, invalidPhoneNumber, invalidVerificationCode, termsAndConditions,
                                              accept, pressBackAgainToExit, userIdLayout, checkLayout, otpLayout, styleName);
        }
    }
}
