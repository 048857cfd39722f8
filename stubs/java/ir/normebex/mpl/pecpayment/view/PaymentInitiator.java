// Stand-in for the PEC (Parsian) MPL SDK's payment screen, whose activity is not in the tree: it
// takes the flow's extras (Type, Token, TSPEnabled, OrderID) and answers at once. Without a token
// it answers a library error (REGISTER_PAYMENT_LIB_ERROR, 5); otherwise not paid
// (REGISTER_PAYMENT_ERROR, 2) unless a test's own call (setPaid) let the next payment be paid
// (REGISTER_PAYMENT_REQ_OK, 1), whose enData is the token and order id signed as the bank would
// (stubs.PaymentSignature).
package ir.normebex.mpl.pecpayment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import stubs.PaymentSignature;

public class PaymentInitiator extends Activity {
    private static boolean paid;

    /** For tests only: the next payment is paid. */
    public static void setPaid() {
        paid = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = getIntent().getStringExtra("Token");
        int orderId = getIntent().getIntExtra("OrderID", 0);
        Intent data = new Intent();
        if (token == null) {
            data.putExtra("errorType", 1);
            data.putExtra("OrderID", orderId);
            setResult(5, data);
        } else if (paid) {
            paid = false;
            data.putExtra("enData", PaymentSignature.sign(token + ":" + orderId));
            data.putExtra("message", "paid");
            data.putExtra("status", 0);
            setResult(1, data);
        } else {
            data.putExtra("errorType", 1);
            data.putExtra("OrderID", orderId);
            setResult(2, data);
        }
        finish();
    }
}
