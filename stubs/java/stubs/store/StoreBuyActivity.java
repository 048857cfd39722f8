/*
 * Stand-in for an app store's buy screen (see StoreBillingService): it answers at once, paid with
 * the purchase data when a test's own call set the next buy paid, else cancelled by the user.
 */
package stubs.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import stubs.PaymentSignature;

public class StoreBuyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String data = StoreBillingService.buy(in.getStringExtra("package"), in.getStringExtra("type"),
                in.getStringExtra("sku"), in.getStringExtra("payload"), in.getStringExtra("msisdn"),
                in.getBooleanExtra("own", false));
        Intent result = new Intent();
        if (data == null) {
            result.putExtra("RESPONSE_CODE", StoreBillingService.RESULT_USER_CANCELED);
            setResult(RESULT_CANCELED, result);
        } else {
            result.putExtra("RESPONSE_CODE", StoreBillingService.RESULT_OK);
            result.putExtra("INAPP_PURCHASE_DATA", data);
            result.putExtra("INAPP_DATA_SIGNATURE", PaymentSignature.sign(data));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
