/*
 * Declares a listener for a bill with id and result, or an error code.
 */
package ir.normebex.mpl.pecpayment.listeners;

import ir.normebex.mpl.pecpayment.data.model.Bill;

public interface BillCallback {
    void onBill(Bill bill, String billId, int resultCode);
    void onCode(int errorCode);
}
