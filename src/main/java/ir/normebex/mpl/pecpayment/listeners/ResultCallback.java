/*
 * Declares a listener for a ready list of bill items with paging details, or a retry request code.
 */
package ir.normebex.mpl.pecpayment.listeners;

import ir.normebex.mpl.pecpayment.data.model.BillItem;

import java.util.ArrayList;

public interface ResultCallback {
    void onBillsReady(String status, String message, int count,
                      ArrayList<BillItem> items, boolean hasMore, int nextPage);
    void onRetry(int requestCode);
}
