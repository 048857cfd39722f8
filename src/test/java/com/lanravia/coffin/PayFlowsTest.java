package com.lanravia.coffin;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.mvp.core.CoffinActivity;
import com.lanravia.coffin.mvp.flow.charkhoone.CharkhooneClassicActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;
import stubs.coffin.CoffinServer;
import stubs.store.StoreBillingService;
import stubs.store.StoreBuyActivity;

import static com.lanravia.coffin.CoffinTestSupport.answer;
import static com.lanravia.coffin.CoffinTestSupport.await;
import static com.lanravia.coffin.CoffinTestSupport.finished;
import static com.lanravia.coffin.CoffinTestSupport.shown;
import static com.lanravia.coffin.CoffinTestSupport.start;
import static com.lanravia.coffin.CoffinTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coffin's store and bank flows (in-app billing, Charkhoneh, PEC MPL) from Coffin's start, against
 * the Coffin server, store and bank screen stand-ins. The test plays the phone: it binds the store
 * service, runs the screens the flows start and hands their results back.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFlowsTest {

    private static CoffinServer server;
    private IBinder store;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CoffinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The store app is installed on the phone, which binds its billing service for whoever asks. */
    @Before
    public void installStore() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(app, StoreBillingService.class);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("stubs.store.BILLING"));
        store = Robolectric.setupService(StoreBillingService.class).onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(service, store);
    }

    private static CoffinActivity startWithPhone(String kind, String number) {
        CoffinActivity coffin = start(server.checkUrl(kind), new CoffinTestSupport.FlowSetup() {
            public void configure(FlowConfiguration configuration) {
                configuration.setLoginType(1);
            }
        });
        ((EditText) view(coffin, "GetUserIdFragment", AppResources.Id.input)).setText(number);
        view(coffin, "GetUserIdFragment", AppResources.Id.next).performClick();
        return coffin;
    }

    /** Waits for the flow's screen to show a text, and returns it. */
    private static String message(final CoffinActivity coffin, final String tag) {
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                Button next = view(coffin, tag, AppResources.Id.next);
                return next != null && next.getVisibility() == android.view.View.VISIBLE;
            }
        });
        return ((TextView) view(coffin, tag, AppResources.Id.description)).getText().toString();
    }

    /** Waits for the flow to open the store's buy screen, runs it and hands its answer back. */
    private static void buyInStore(final CoffinActivity coffin) {
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                return shadowOf(coffin).getLastIntentSenderRequest() != null;
            }
        });
        Intent buy = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StoreBuyActivity screen = Robolectric.buildActivity(StoreBuyActivity.class, buy).setup().get();
        shadowOf(coffin).callOnActivityResult(shadowOf(coffin).getLastIntentSenderRequest().requestCode,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void inAppBillingBuysPostsAndConsumesAPaidPurchase() throws Exception {
        StoreBillingService.setPaid();
        CoffinActivity coffin = startWithPhone("iab", "9121100001");
        buyInStore(coffin);
        finished(coffin);
        assertEquals(Activity.RESULT_OK, shadowOf(coffin).getResultCode());
        assertTrue(answer(coffin), answer(coffin).contains("\"user_status\":true"));
        assertTrue(IInAppBillingService.Stub.asInterface(store).getPurchases(3, coffin.getPackageName(), "inapp", null)
                .getStringArrayList("INAPP_PURCHASE_ITEM_LIST").isEmpty());
    }

    @Test
    public void inAppBillingCancelledInTheStoreShowsTheFailure() {
        CoffinActivity coffin = startWithPhone("iab", "9121100002");
        buyInStore(coffin);
        assertEquals("Service provider does not support the payment action", message(coffin, "IabFragment"));
        assertTrue(!coffin.isFinishing());
    }

    @Test
    public void inAppBillingFailures() {
        // billing not supported by the store's API version
        CoffinActivity coffin = startWithPhone("iab-old-store", "9121100003");
        assertEquals("Service provider failure", message(coffin, "IabFragment"));

        // a retryable purchase cancelled in the store hands the cancel back to the app
        coffin = startWithPhone("iab-retryable", "9121100004");
        buyInStore(coffin);
        finished(coffin);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(coffin).getResultCode());

        // no store service: a final purchase ends cancelled
        coffin = startWithPhone("iab-no-store", "9121100005");
        finished(coffin);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(coffin).getResultCode());
    }

    /** Waits for Coffin to start the Charkhoneh billing screen and creates it. */
    private static ShadowActivity.IntentForResult charkhooneScreen(final CoffinActivity coffin) {
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                return shadowOf(coffin).peekNextStartedActivityForResult() != null;
            }
        });
        return shadowOf(coffin).getNextStartedActivityForResult();
    }

    /** Runs the Charkhoneh screen's purchase in the store and returns its answer to Coffin. */
    private static void payWithCharkhoone(CoffinActivity coffin) {
        ShadowActivity.IntentForResult page = charkhooneScreen(coffin);
        CharkhooneClassicActivity sdk = Robolectric.buildActivity(CharkhooneClassicActivity.class, page.intent).setup().get();
        ShadowActivity.IntentForResult buy = shadowOf(sdk).getNextStartedActivityForResult();
        StoreBuyActivity screen = Robolectric.buildActivity(StoreBuyActivity.class, buy.intent).setup().get();
        shadowOf(sdk).receiveResult(buy.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(sdk.isFinishing());
        shadowOf(coffin).receiveResult(page.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
    }

    @Test
    public void charkhoonePostsAPaidPurchaseToTheFlowUrl() {
        StoreBillingService.setPaid();
        CoffinActivity coffin = startWithPhone("charkhoone-classic", "9121100011");
        payWithCharkhoone(coffin);
        finished(coffin);
        assertEquals(Activity.RESULT_OK, shadowOf(coffin).getResultCode());
        assertTrue(answer(coffin), answer(coffin).contains("\"user_status\":true"));
    }

    @Test
    public void charkhooneUnpaidEndsCancelled() {
        CoffinActivity coffin = startWithPhone("charkhoone-classic", "9121100012");
        payWithCharkhoone(coffin);
        finished(coffin);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(coffin).getResultCode());
        assertEquals(null, server.posted("989121100012"));
    }

    @Test
    public void charkhooneMockModePostsTheMockPurchase() {
        CoffinActivity coffin = startWithPhone("charkhoone-classic-mock", "9121100013");
        ShadowActivity.IntentForResult page = charkhooneScreen(coffin);
        CharkhooneClassicActivity sdk = Robolectric.buildActivity(CharkhooneClassicActivity.class, page.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(sdk.isFinishing());
        shadowOf(coffin).receiveResult(page.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        finished(coffin);
        assertEquals("mock-1", server.posted("989121100013"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(coffin).getResultCode());
    }

    /** Waits for the MPL flow to open the bank's payment screen, and runs it. */
    private static PaymentInitiator bankScreen(final CoffinActivity coffin, ShadowActivity.IntentForResult[] page) {
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                return shadowOf(coffin).peekNextStartedActivityForResult() != null;
            }
        });
        page[0] = shadowOf(coffin).getNextStartedActivityForResult();
        return Robolectric.buildActivity(PaymentInitiator.class, page[0].intent).setup().get();
    }

    @Test
    public void mplOpensTheBankScreenAndSyncsItsPaidAnswer() {
        PaymentInitiator.setPaid();
        CoffinActivity coffin = startWithPhone("mpl", "9121100021");
        ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
        PaymentInitiator bank = bankScreen(coffin, page);
        assertEquals("1", page[0].intent.getStringExtra("Type"));
        assertEquals(1, page[0].intent.getIntExtra("TSPEnabled", 0));
        assertTrue(page[0].intent.getIntExtra("OrderID", 0) > 0);
        shadowOf(coffin).receiveResult(page[0].intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        finished(coffin);
        assertEquals(Activity.RESULT_OK, shadowOf(coffin).getResultCode());
        assertTrue(answer(coffin), answer(coffin).contains("\"user_status\":true"));
    }

    @Test
    public void mplUnpaidAnswerShowsTheServerErrorWithRetry() {
        CoffinActivity coffin = startWithPhone("mpl", "9121100022");
        ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
        PaymentInitiator bank = bankScreen(coffin, page);
        shadowOf(coffin).receiveResult(page[0].intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertEquals("payment failed (2)", message(coffin, "MplFragment"));
        assertEquals("Retry", ((Button) view(coffin, "MplFragment", AppResources.Id.next)).getText().toString());
    }
}
