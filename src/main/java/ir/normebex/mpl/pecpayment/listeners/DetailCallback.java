/*
 * Declares a listener for fetched bills with company, state and operation details, or a status
 * code.
 */
package ir.normebex.mpl.pecpayment.listeners;

import ir.normebex.mpl.pecpayment.data.model.Bill;
import ir.normebex.mpl.pecpayment.data.model.BillItem;

import java.util.ArrayList;

public interface DetailCallback {
    void onBillsFetched(Bill bill, String companyName, int stateId,
                        ArrayList<BillItem> items, boolean billType, int operationTypeId);
    void onStatus(int statusCode);
}
