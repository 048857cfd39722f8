/*
 * requestSepMpl fetches SepMplInfo for a flow, and submitSepMpl sends the flow, that info and a
 * SepMplResult and answers with text. SepMplResult bundles four string outcome fields and flattens
 * them into a map.
 */
package com.lanravia.coffin.model.payment;

import com.lanravia.coffin.model.data.sepmpl.SepMplFlow;
import com.lanravia.coffin.model.data.sepmpl.SepMplInfo;

import java.util.HashMap;
import java.util.Map;

public interface SepMplApi {

    void requestSepMpl(SepMplFlow flow, SepMplInfoListener listener);

    void submitSepMpl(SepMplFlow flow, SepMplInfo info, SepMplResult sepMplResult, SepMplTextListener listener);

    /**
     * Plain holder with package-private fields, built through create; no argument is checked, so
     * any field may be null.
     */
    class SepMplResult {

        String resultCode;
        String message;
        String userRef;
        String merchantRef;

        public static SepMplResult create(String resultCode, String message, String userRef, String merchantRef) {
            SepMplResult sepMplResult = new SepMplResult();
            sepMplResult.resultCode = resultCode;
            sepMplResult.message = message;
            sepMplResult.userRef = userRef;
            sepMplResult.merchantRef = merchantRef;
            return sepMplResult;
        }

        /**
         * Builds a new HashMap on each call under four fixed keys. HashMap accepts null values, so
         * an unset field still appears as a key mapped to null, and callers may change the
         * returned map without affecting this object.
         */
        public Map<String, String> toMap() {
            final Map<String, String> map = new HashMap<>();
            map.put("sepmpl-result-code", resultCode);
            map.put("sepmpl-message", message);
            map.put("sepmpl-user-ref", userRef);
            map.put("sepmpl-merchant-ref", merchantRef);
            return map;
        }

    }

    interface SepMplTextListener {

        void onSuccess(String message);

        void onError(Exception e);

    }

    interface SepMplInfoListener {

        void onSuccess(SepMplInfo sepMplInfo);

        void onError(Exception e);

    }
}
