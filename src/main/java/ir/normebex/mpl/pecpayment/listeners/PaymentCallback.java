/*
 * Declares a listener for step changes and a result with mobile number and amount.
 */
package ir.normebex.mpl.pecpayment.listeners;

public interface PaymentCallback {
    void onStep(int step);
    void onResult(String mobileNumber, String amount, int statusCode);
}
