/*
 * Fetches account details asynchronously and reports an identifier and username, success, or an
 * error.
 */
package com.lanravia.coffin.model.payment;

public interface AccountApi {

    void fetchAccount(AccountListener listener);

    interface AccountListener {

        void onResult(String identifier, String username);

        void onSuccess();

        void onError(Exception e);
    }
}
