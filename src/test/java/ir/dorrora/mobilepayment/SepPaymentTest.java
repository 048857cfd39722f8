package ir.dorrora.mobilepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import ir.dorrora.mobilepayment.binder.SepPaymentService;
import ir.dorrora.mobilepayment.binder.activity.PurchaseActivity;
import ir.dorrora.mobilepayment.binder.dialogs.MessageDialogFragment;
import ir.dorrora.mobilepayment.binder.dialogs.TransactionResultDialogFragment;
import ir.dorrora.mobilepayment.binder.dialogs.WalletDialogFragment;
import ir.dorrora.mobilepayment.binder.format.CardBankResolver;
import ir.dorrora.mobilepayment.binder.format.CardUtils;
import ir.dorrora.request.PaymentRequest;
import ir.dorrora.response.ResponseHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.sep.SepPaymentServer;

// The SDK runs under a plain Application, not the app's TanzApp.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SepPaymentTest {
    private SepPaymentServer server;
    private PaymentRequest service;
    private final List<Bundle> results = new ArrayList<>();
    private PurchaseActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new SepPaymentServer(0);
        System.setProperty("sep.server", "http://127.0.0.1:" + server.getPort() + "/");
        SepPaymentService s = Robolectric.buildService(SepPaymentService.class).create().get();
        service = PaymentRequest.Stub.asInterface(s.onBind(new Intent("ir.dorrora.mobilepayment.action.paymentrequest")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Job: an invalid request is answered with 23001 and its message; no screen opens.
    @Test
    public void invalidRequestsAnswered23001WithoutScreen() {
        request("12a", "09121234567", "pp");
        request("10100", "0912123", "pp");
        request("10100", "09121234567", null);
        assertEquals("merchant_id has invalid value !", results.get(0).getString("result_message"));
        assertEquals("user_msisdn has invalid value !", results.get(1).getString("result_message"));
        assertEquals("payment_params is missing !", results.get(2).getString("result_message"));
        for (Bundle b : results) assertEquals("23001", b.getString("result_code"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // Job: token fetched, merchant/amount/saved card shown; a typed card shows its bank and is
    // formatted; the PIN-only payment is sent, declined, and its code returned.
    @Test
    public void pinPaymentDeclinedReturnsItsCode() {
        open("10100");
        assertEquals("فروشگاه نمونه", text(R.id.tvMerchantName));
        assertEquals("150,000 ریال", text(R.id.tvAmount));
        TextView card = activity.findViewById(R.id.card_number_field);
        assertEquals(1, ((android.widget.AutoCompleteTextView) card).getAdapter().getCount());
        card.setText("-");
        assertEquals("", card.getText().toString());
        card.setText("6037991234567890");
        assertEquals("6037-9912-3456-7890", card.getText().toString());
        assertEquals(R.drawable.zz_bank_ic_melli,
                shadowOf(((android.widget.ImageView) activity.findViewById(R.id.card_bank_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.cvv2_container).getVisibility());
        ((TextView) activity.findViewById(R.id.password_field)).setText("12345");
        activity.findViewById(R.id.send_card_data_button).performClick();
        await(() -> dialog(TransactionResultDialogFragment.class) != null);

        assertTrue(server.lastPayload(), server.lastPayload().matches("pp\\|\\d+\\|6037991234567890\\|12345\\|5\\|NA\\|NA\\|M\\d+\\|\\w+"));
        dialog(TransactionResultDialogFragment.class).getView().findViewById(R.id.dialog_return_merchat_app_button).performClick();
        assertEquals("51", results.get(0).getString("result_code"));
        assertTrue(activity.isFinishing());
    }

    // Job: over the PIN-only limit the saved card pays with CVV2 and its expiry (YYMM); a paid
    // payment returns 0 with the reference numbers.
    @Test
    public void cvvPaymentWithSavedCardApproved() {
        server.setPaid(true);
        open("20200");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvv2_container).getVisibility());
        assertEquals("04", text(R.id.expiration_date_year_field));
        assertEquals("08", text(R.id.expiration_date_month_field));
        ((TextView) activity.findViewById(R.id.password_field)).setText("12345");
        ((TextView) activity.findViewById(R.id.cvv2_field)).setText("321");
        activity.findViewById(R.id.send_card_data_button).performClick();
        await(() -> dialog(TransactionResultDialogFragment.class) != null);

        assertTrue(server.lastPayload(), server.lastPayload().contains("|c-7002|12345|59|321|0408|"));
        dialog(TransactionResultDialogFragment.class).getView().findViewById(R.id.dialog_return_merchat_app_button).performClick();
        Bundle result = results.get(0);
        assertEquals("0", result.getString("result_code"));
        assertTrue(result.getString("user_ref_num").matches("\\d+"));
        assertTrue(result.getString("merchant_ref_num").startsWith("M"));
    }

    // Job: when the server offers a wallet, choosing it sends the wallet payment.
    @Test
    public void walletChoiceSendsWalletPayment() {
        launch("30300");
        await(() -> dialog(WalletDialogFragment.class) != null);
        dialog(WalletDialogFragment.class).getView().findViewById(R.id.zz_btn_pay_with_wallet).performClick();
        await(() -> dialog(TransactionResultDialogFragment.class) != null);
        assertTrue(server.lastPayload(), server.lastPayload().matches("pp\\|\\d+\\|NA\\|NA\\|99\\|NA\\|NA\\|M\\d+\\|\\w+"));
    }

    // Job: back cancels with 23003.
    @Test
    public void backCancels() {
        open("10100");
        activity.onBackPressed();
        assertEquals("23003", results.get(0).getString("result_code"));
    }

    // Job: the 10-minute countdown ends the payment with 23005.
    @Test
    public void countdownEndsWith23005() {
        open("10100");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("23005", results.get(0).getString("result_code"));
    }

    // Rule: a card's prefix gives its bank name and icon; a later duplicate prefix shares a label;
    // an unknown prefix gets the default name and no icon.
    @Test
    public void cardNumberResolvesToBank() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("بانک ملی", CardBankResolver.getBankName(app, "6037991234567890"));
        assertEquals("بانک تجارت", CardBankResolver.getBankName(app, "5859831234567890"));
        assertEquals("سایر بانک‌ها", CardBankResolver.getBankName(app, "1234561234567890"));
        assertEquals(R.drawable.zz_bank_ic_pasargad, CardUtils.getBankIcon("5022291234567890"));
        assertEquals(0, CardUtils.getBankIcon("1234561234567890"));
    }

    // Rule: a card whose bank ranges exclude the amount on both paths is refused with a message.
    @Test
    public void cardOutsideItsBankRangesIsRefused() {
        open("10100");
        ((TextView) activity.findViewById(R.id.card_number_field)).setText("6219861234567890");
        await(() -> message() != null);
        assertTrue(((TextView) message().getView().findViewById(R.id.tvDesc)).getText().toString().contains("بانک سامان"));
        assertEquals(View.GONE, activity.findViewById(R.id.cvv2_container).getVisibility());
    }

    // Rule: the token response's gates: rc 243 (insecure device) → 23002 after its message,
    // rc 244 → 23010, sm above the SDK's version → 23004 after its message.
    @Test
    public void tokenResponseGates() {
        launch("40400");
        await(() -> message() != null);
        message().getView().findViewById(R.id.btnAction).performClick();
        launch("40401");
        await(() -> results.size() == 2);
        launch("50500");
        await(() -> message() != null);
        message().getView().findViewById(R.id.btnAction).performClick();
        String[] codes = {"23002", "23010", "23004"};
        for (int i = 0; i < codes.length; i++) assertEquals(codes[i], results.get(i).getString("result_code"));
    }

    private ActivityController<PurchaseActivity> controller;

    private void request(String merchant, String msisdn, String params) {
        Bundle b = new Bundle();
        b.putString("merchant_id", merchant);
        b.putString("user_msisdn", msisdn);
        b.putString("additional_data", "order-1");
        if (params != null) b.putString("payment_params", params);
        service.requestPayment(b, new ResponseHandler.Stub() {
            @Override
            public void onResponse(Bundle bundle) {
                results.add(bundle);
            }
        });
    }

    // Sends a valid request and starts the screen the service asked for.
    void launch(String merchant) {
        request(merchant, "09121234567", "pp");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        controller = Robolectric.buildActivity(PurchaseActivity.class, intent).setup();
        activity = controller.get();
    }

    // Launches and waits until the card form is shown.
    void open(String merchant) {
        launch(merchant);
        await(() -> activity.findViewById(R.id.linearPaymentPage).getVisibility() == View.VISIBLE);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    <T extends DialogFragment> T dialog(Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getCanonicalName()));
    }

    MessageDialogFragment message() {
        return dialog(MessageDialogFragment.class);
    }

    // Runs the main looper (network answers arrive there; the form appears 0.5 s after the token).
    void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
