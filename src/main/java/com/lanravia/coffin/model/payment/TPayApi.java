/*
 * Declares three asynchronous TPay calls on a TPayFlow: fetch the payment, verify it, and submit
 * an OTP to a given URL. Each listener receives a message string on success or an exception on
 * error.
 */
package com.lanravia.coffin.model.payment;

import com.lanravia.coffin.model.data.tpay.TPayFlow;

public interface TPayApi {

    void fetchPayment(TPayFlow tPayFlow, TPayPaymentListener listener);

    void verifyPayment(TPayFlow tPayFlow, TPayResultListener listener);

    void submitOtp(TPayFlow tPayFlow, String url, String otp, TPayOtpListener listener);

    interface TPayOtpListener {

        void onError(Exception e);

        void onSuccess(String message);
    }

    interface TPayResultListener {

        void onError(Exception e);

        void onSuccess(String message);
    }

    interface TPayPaymentListener {

        void onError(Exception e);

        void onSuccess(String message);
    }

}
