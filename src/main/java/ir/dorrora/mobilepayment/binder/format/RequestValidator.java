/*
 * Checks an incoming request Bundle for four required fields and their values, and reports the
 * first problem to the caller through the ResponseHandler. Presence is checked first for all
 * fields, and the values are checked only when all four are present. The && chain stops at the
 * first failure, so each call sends at most one error response and none on success.
 */
package ir.dorrora.mobilepayment.binder.format;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import ir.dorrora.response.ResponseHandler;

public class RequestValidator {

    public static final boolean validate(Bundle request, ResponseHandler responseHandler) {
        String field = null;

        if (!request.containsKey("merchant_id")) {
            field = "merchant_id";
        } else if (! request.containsKey("user_msisdn")) {
            field = "user_msisdn";
        } else if (! request.containsKey("additional_data")) {
            field = "additional_data";
        } else if (! request.containsKey("payment_params")) {
            field = "payment_params";
        }

        if (field != null) {
            sendMissingFieldError(field, responseHandler);
            return false;
        } else {
            // getString returns null when a key maps to a value that is not a String, and the
            // checks below treat that as empty and report the field as invalid.
            return (checkMerchantId(request.getString("merchant_id"), responseHandler) &&
                    checkUserMsisdn(request.getString("user_msisdn"), responseHandler) &&
                    checkAdditionalData(request.getString("additional_data"), responseHandler) &&
                    checkPaymentParams(request.getString("payment_params"), responseHandler));
        }
    }

    /**
     * An empty id, or any non-digit character such as a sign or a space, makes the merchant id
     * invalid.
     */
    private static final boolean checkMerchantId(String merchantId, ResponseHandler responseHandler) {
        if (!TextUtils.isEmpty(merchantId) && TextUtils.isDigitsOnly(merchantId)) {
            return true;
        } else {
            sendInvalidFieldError("merchant_id", responseHandler);
            return false;
        }
    }

    /**
     * Only emptiness is checked here, so any non-empty text is accepted.
     */
    private static final boolean checkAdditionalData(String additionalData, ResponseHandler responseHandler) {
        if (!TextUtils.isEmpty(additionalData)) {
            return true;
        } else {
            sendInvalidFieldError("additional_data", responseHandler);
            return false;
        }
    }

    private static final boolean checkUserMsisdn(String userMsisdn, ResponseHandler responseHandler) {
        if (!TextUtils.isEmpty(userMsisdn) && TextUtils.isDigitsOnly(userMsisdn)) {
            // Accepts exactly 11 digits starting with 09, e.g. 09123456789 passes, while
            // 9123456789 (10 digits) or 00123456789 fails.
            if (userMsisdn.length() == 11 && userMsisdn.startsWith("09")) {
                return true;
            }
        }
        sendInvalidFieldError("user_msisdn", responseHandler);
        return false;
    }

    private static final boolean checkPaymentParams(String paymentParams, ResponseHandler responseHandler) {
        if (!TextUtils.isEmpty(paymentParams)) {
            return true;
        } else {
            sendInvalidFieldError("payment_params", responseHandler);
            return false;
        }
    }

    /**
     * Missing and invalid fields share result code 23001 and differ only in the message text. The
     * reference fields and additional_data are filled with NA.
     */
    private static final void sendMissingFieldError(String field, ResponseHandler responseHandler) {
        try {
            Bundle result = new Bundle();
            result.putString("user_ref_num", "NA");
            result.putString("merchant_ref_num", "NA");
            result.putString("result_code", "23001");
            result.putString("result_message", field + " is missing !");
            result.putString("additional_data", "NA");
            responseHandler.onResponse(result);
        } catch (RemoteException e) {
            // Only RemoteException from the handler is caught here, while sendInvalidFieldError
            // catches every Exception, so other runtime failures here pass out of validate.
            e.printStackTrace();
        }

    }

    private static final void sendInvalidFieldError(String field, ResponseHandler responseHandler) {
        try {
            Bundle result = new Bundle();
            result.putString("user_ref_num", "NA");
            result.putString("merchant_ref_num", "NA");
            result.putString("result_code", "23001");
            result.putString("result_message", field + " has invalid value !");
            result.putString("additional_data", "NA");
            responseHandler.onResponse(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
