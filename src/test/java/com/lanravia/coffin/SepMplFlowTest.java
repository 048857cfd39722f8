package com.lanravia.coffin;

import static com.lanravia.coffin.CoffinTestSupport.answer;
import static com.lanravia.coffin.CoffinTestSupport.await;
import static com.lanravia.coffin.CoffinTestSupport.finished;
import static com.lanravia.coffin.CoffinTestSupport.start;
import static com.lanravia.coffin.CoffinTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.mvp.core.CoffinActivity;

import ir.dorrora.mobilepayment.R;
import ir.dorrora.mobilepayment.binder.SepPaymentService;
import ir.dorrora.mobilepayment.binder.activity.PurchaseActivity;
import ir.dorrora.mobilepayment.binder.dialogs.TransactionResultDialogFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.coffin.CoffinServer;
import stubs.sep.SepPaymentServer;

/**
 * Coffin's SEP MPL flow: it binds the SEP payment service, which opens the purchase screen; the
 * result comes back through the ResponseHandler, and a successful one is submitted to the flow's
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class SepMplFlowTest {
    private CoffinServer coffinServer;
    private SepPaymentServer sepServer;

    @Before
    public void setUp() throws Exception {
        coffinServer = CoffinServer.start();
        sepServer = new SepPaymentServer(0);
        System.setProperty("sep.server", "http://127.0.0.1:" + sepServer.getPort() + "/");
        // The phone binds the service declared in the manifest: here its binder is handed over.
        Application app = RuntimeEnvironment.getApplication();
        SepPaymentService service = Robolectric.buildService(SepPaymentService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SepPaymentService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        coffinServer.stop();
        sepServer.stop();
    }

    @Test
    public void paidCardPaymentIsSubmittedAndFinishesTheFlow() {
        sepServer.setPaid(true);
        CoffinActivity coffin = pay("9121000020");
        finished(coffin);
        assertEquals(Activity.RESULT_OK, shadowOf(coffin).getResultCode());
        assertTrue(answer(coffin), answer(coffin).contains("\"user_status\":true"));
    }

    @Test
    public void declinedPaymentShowsTheFailure() {
        CoffinActivity coffin = pay("9121000021");
        await(() -> "payment declined".equals(description(coffin)));
        assertFalse(coffin.isFinishing());
    }

    private static String description(CoffinActivity coffin) {
        TextView v = view(coffin, "SepMplFragment", AppResources.Id.description);
        return v == null ? null : v.getText().toString();
    }

    // Signs in with a phone number, then pays 10100's amount with a typed card on the SEP screen.
    private CoffinActivity pay(String phone) {
        CoffinActivity coffin = start(coffinServer.checkUrl("sepmpl"), (FlowConfiguration c) -> c.setLoginType(1));
        ((TextView) view(coffin, "GetUserIdFragment", AppResources.Id.input)).setText(phone);
        view(coffin, "GetUserIdFragment", AppResources.Id.next).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = purchaseIntent()) != null);
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, next[0]).setup().get();
        // The card form appears 0.5 s after the token arrives.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return purchase.findViewById(R.id.linearPaymentPage).getVisibility() == View.VISIBLE;
        });
        ((TextView) purchase.findViewById(R.id.card_number_field)).setText("6037991234567890");
        ((TextView) purchase.findViewById(R.id.password_field)).setText("12345");
        purchase.findViewById(R.id.send_card_data_button).performClick();
        await(() -> purchase.getSupportFragmentManager().findFragmentByTag(TransactionResultDialogFragment.class.getCanonicalName()) != null);
        ((TransactionResultDialogFragment) purchase.getSupportFragmentManager()
                .findFragmentByTag(TransactionResultDialogFragment.class.getCanonicalName()))
                .getView().findViewById(R.id.dialog_return_merchat_app_button).performClick();
        return coffin;
    }

    private static Intent purchaseIntent() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(PurchaseActivity.class.getName())) {
                return intent;
            }
        }
        return null;
    }
}
