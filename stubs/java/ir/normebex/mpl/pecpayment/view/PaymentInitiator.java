// Stand-in for the PEC (Parsian) MPL SDK's payment screen, whose activity is not in the tree: it
// takes the flow's extras and answers not paid (REGISTER_PAYMENT_ERROR, 2) unless a test's own
// call has set a paid answer with setPaid.
package ir.normebex.mpl.pecpayment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentInitiator extends Activity {
    private static String paidData;

    /** For tests only: the next payment answers paid (1) with this encrypted data. */
    public static void setPaid(String encryptedData) {
        paidData = encryptedData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("OrderID", getIntent().getIntExtra("OrderID", 0));
        if (paidData != null && getIntent().getStringExtra("Token") != null) {
            data.putExtra("enData", paidData);
            data.putExtra("message", "paid");
            data.putExtra("status", 0);
            paidData = null;
            setResult(1, data);
        } else {
            data.putExtra("errorType", 1);
            setResult(2, data);
        }
        finish();
    }
}
