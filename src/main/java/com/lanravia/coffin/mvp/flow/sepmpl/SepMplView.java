/*
 * Screen calls the SEP MPL presenter makes to show progress, retry, failure or result.
 */
package com.lanravia.coffin.mvp.flow.sepmpl;

public interface SepMplView {
    void showRetry(String message);

    void showFailure(String message, int result);

    void showLoading();

    void openPaymentPage(String result);
}
