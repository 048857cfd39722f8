/*
 * Declares a listener for a paid bill with status, and count progress.
 */
package ir.normebex.mpl.pecpayment.listeners;

import ir.normebex.mpl.pecpayment.data.model.Bill;

public interface CodeCallback {
    void onBillPaid(Bill bill, int statusCode);
    void onCount(int current, Integer total);
}
