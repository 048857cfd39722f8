/*
 * requestOtp fetches an OtpFlowInfo from a URL, and sendOtp submits a code against that flow info
 * with header and post parameters. Both report asynchronously through listeners.
 */
package com.lanravia.coffin.model.payment;

import com.lanravia.coffin.model.data.otp.OtpFlowInfo;

import java.util.Map;

public interface OtpApi {

    void sendOtp(String otp, OtpFlowInfo otpFlowInfo, Map<String, String> headerParams, Map<String, String> postParams,
                 OtpApi.OtpListener listener);

    void requestOtp(String url, Map<String, String> headerParams, Map<String, String> postParams, OtpFlowInfoListener listener);

    interface OtpListener {

        void onSuccess(String message);

        void onError(Exception e);

        /**
         * Besides success and error, OtpListener carries completion and intermediate-message
         * events.
         */
        void onComplete();

        void onMessage(String message);

    }

    interface OtpFlowInfoListener {

        void onSuccess(OtpFlowInfo otpFlowInfo);

        void onError(Exception e);
    }

}
