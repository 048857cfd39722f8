/*
 * Declares a listener for a cancel request code, or a loaded bill with its items, record count,
 * more-pages flag and page.
 */
package ir.normebex.mpl.pecpayment.listeners;

import ir.normebex.mpl.pecpayment.data.model.Bill;
import ir.normebex.mpl.pecpayment.data.model.BillItem;

import java.util.ArrayList;

public interface ConfirmCallback {
    void onCancel(int requestCode);
    void onBillsLoaded(Bill bill, String billId, int recordCount,
                       ArrayList<BillItem> items, boolean hasMore, int page);
}
