/*
 * Turns the payment screen's activity result into a value object. The result code selects which
 * extras are read from the returned intent.
 */
package com.lanravia.coffin.mvp.flow.mpl;

import android.content.Intent;

public class MplResponse {

    /**
     * resultCode is always set. The other fields keep 0 or null unless the matching case below
     * fills them.
     */
    private int resultCode;
    private String message;
    private int status;
    private int errorType;
    private String encryptedData;

    private int orderId;

    public static MplResponse fromResult(final int resultCode, final Intent data) {
        MplResponse response = new MplResponse();
        response.resultCode = resultCode;
        // With no intent there are no extras to read, so only the result code is kept.
        if (data == null) {
            return response;
        }

        // map throws IllegalArgumentException for codes outside 1–9, so for example a result code
        // of 0 with non-null data makes fromResult throw.
        PaymentResponseResultCode code = PaymentResponseResultCode.map(resultCode);
        // The charge codes 7–9 have no case, so for them the response carries only the result
        // code.
        switch (code) {
            case REGISTER_PAYMENT_REQ_OK:
            case REGISTER_UTILITY_OK:
                response.encryptedData = data.getStringExtra("enData");
                response.message = data.getStringExtra("message");
                // A missing status extra gives 0.
                response.status = data.getIntExtra("status", 0);
                break;
            case REGISTER_PAYMENT_ERROR:
            case REGISTER_PAYMENT_LIB_ERROR:
                response.errorType = data.getIntExtra("errorType", 0);
                response.orderId = data.getIntExtra("OrderID", 0);
                break;
            case REGISTER_UTILITY_ERROR:
                response.errorType = data.getIntExtra("errorType", 0);
                break;
            case REGISTER_UTILITY_LIB_ERROR:
                response.errorType = data.getIntExtra("errorType", 0);
                break;
        }

        return response;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    /**
     * The declaration order differs from the numeric values. map compares values explicitly, so
     * reordering the constants does not change the mapping.
     */
    enum PaymentResponseResultCode {
        REGISTER_PAYMENT_REQ_OK(1),
        REGISTER_PAYMENT_ERROR(2),
        REGISTER_PAYMENT_LIB_ERROR(5),
        REGISTER_UTILITY_OK(3),
        REGISTER_UTILITY_ERROR(4),
        REGISTER_UTILITY_LIB_ERROR(6),
        REGISTER_CHARGE_OK(7),
        REGISTER_CHARGE_ERROR(8),
        REGISTER_CHARGE_LIB_ERROR(9);


        private final int value;

        PaymentResponseResultCode(final int newValue) {
            value = newValue;
        }

        /**
         * Example: 5 maps to REGISTER_PAYMENT_LIB_ERROR, and 10 throws.
         */
        public static PaymentResponseResultCode map(final int value) {
            if (value == 1) {
                return REGISTER_PAYMENT_REQ_OK;
            } else if (value == 2) {
                return REGISTER_PAYMENT_ERROR;
            } else if (value == 5) {
                return REGISTER_PAYMENT_LIB_ERROR;
            } else if (value == 3) {
                return REGISTER_UTILITY_OK;
            } else if (value == 4) {
                return REGISTER_UTILITY_ERROR;
            } else if (value == 6) {
                return REGISTER_UTILITY_LIB_ERROR;
            } else if (value == 7) {
                return REGISTER_CHARGE_OK;
            } else if (value == 8) {
                return REGISTER_CHARGE_ERROR;
            } else if (value == 9) {
                return REGISTER_CHARGE_LIB_ERROR;
            } else {
                throw new IllegalArgumentException("unknown result code " + value);
            }
        }

        public int code() {
            return value;
        }
    }
}
