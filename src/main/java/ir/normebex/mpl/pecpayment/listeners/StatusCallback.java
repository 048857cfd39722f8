/*
 * Declares a listener for a selected bill with status and index, or close.
 */
package ir.normebex.mpl.pecpayment.listeners;

import ir.normebex.mpl.pecpayment.data.model.Bill;

public interface StatusCallback {
    void onBillSelected(Bill bill, String status, int index);
    void onClose(int requestCode);
}
