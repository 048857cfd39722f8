/*
 * Declares a listener for a payment with id and message, or a failure code.
 */
package ir.normebex.mpl.pecpayment.listeners;

public interface ResponseCallback {
    void onPayment(String billId, String message, int resultCode);
    void onFailure(int errorCode);
}
