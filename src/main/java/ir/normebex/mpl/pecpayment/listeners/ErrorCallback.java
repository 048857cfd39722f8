/*
 * Declares a listener for item progress and a final status with code.
 */
package ir.normebex.mpl.pecpayment.listeners;

public interface ErrorCallback {
    void onItem(int current, Integer total);
    void onDone(String status, String code, int statusCode);
}
