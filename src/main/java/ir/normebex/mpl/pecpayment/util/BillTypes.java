/*
 * Turns a bill type code string into a localized label through the given initiator's string
 * resources.
 */
package ir.normebex.mpl.pecpayment.util;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

/** Maps a bill type code to its display label. */
public final class BillTypes {

    public static String billTypeLabel(String billTypeId,
                                       final PaymentInitiator initiator) {
        // A null billTypeId throws NullPointerException here, because a string switch calls
        // hashCode. Codes "7" to "9" share the unknown label, and any other code, such as "10" or
        // "", gives an empty string.
        switch (billTypeId) {
            case "1": return initiator.getString(R.string.water_bill);
            case "2": return initiator.getString(R.string.elec_bill);
            case "3": return initiator.getString(R.string.gaz_bill);
            case "4": return initiator.getString(R.string.tel_bill);
            case "5": return initiator.getString(R.string.mobile_bill);
            case "6": return initiator.getString(R.string.shahrdari_bil);
            case "7":
            case "8":
            case "9": return initiator.getString(R.string.unknown_bill);
            default:  return "";
        }
    }
}
