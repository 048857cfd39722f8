/*
 * requestMpl fetches MplInfo from a URL with the given headers and parameters. submitMpl sends
 * that info together with an MplResponse and answers with a text message. Both are asynchronous
 * and report through their listener's onSuccess or onError.
 */
package com.lanravia.coffin.model.payment;

import com.lanravia.coffin.model.data.mpl.MplInfo;
import com.lanravia.coffin.mvp.flow.mpl.MplResponse;

import java.util.Map;

public interface MplApi {

    void submitMpl(MplInfo mplInfo,
                   MplResponse response,
                   Map<String, String> headers,
                   Map<String, String> params,
                   MplTextListener listener);

    void requestMpl(String requestUrl,
                    Map<String, String> headers,
                    Map<String, String> params,
                    MplInfoListener listener);

    interface MplTextListener {

        void onSuccess(String message);

        void onError(Exception e);
    }

    interface MplInfoListener {

        void onSuccess(MplInfo info);

        void onError(Exception e);
    }
}
