package com.lanravia.coffin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.model.configuration.WebServiceConfiguration;
import com.lanravia.coffin.mvp.core.CoffinActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts Coffin from a host activity as the app does, and waits for its server answers.
 */
public final class CoffinTestSupport {

    interface Condition {
        boolean met();
    }

    interface FlowSetup {
        void configure(FlowConfiguration configuration);
    }

    interface WebSetup {
        void configure(WebServiceConfiguration configuration);
    }

    static Activity host;

    static CoffinActivity start(String url, FlowSetup setup) {
        return start(url, setup, null);
    }

    static CoffinActivity start(final String url, final FlowSetup setup, final WebSetup web) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        new Coffin.Builder().setActivity(host).setConfigurator(new NoOpConfigurator() {
            @Override
            public void configureFlow(FlowConfiguration configuration) {
                setup.configure(configuration);
            }

            @Override
            public void configureWebService(WebServiceConfiguration configuration) {
                configuration.setUrl(url);
                if (web != null) web.configure(configuration);
            }
        }).build().start();
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        CoffinActivity activity = Robolectric.buildActivity(CoffinActivity.class, next.intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.met()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** No loading dialog is up: the screen has handled the answer to its request (the SMS comes first). */
    static boolean answered() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == null || !latest.isShowing();
    }

    /** The view with this id inside the fragment added under this tag, or null. */
    @SuppressWarnings("unchecked")
    static <V extends View> V view(CoffinActivity activity, String tag, int id) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (f == null || f.getView() == null) return null;
        return (V) f.getView().findViewById(id);
    }

    static boolean shown(CoffinActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isResumed() && f.getView() != null;
    }

    /** Waits until the activity finishes. */
    static void finished(final Activity activity) {
        await(new Condition() {
            public boolean met() {
                return activity.isFinishing();
            }
        });
    }

    /** The answer Coffin handed back to its caller. */
    static String answer(CoffinActivity coffin) {
        return shadowOf(coffin).getResultIntent().getStringExtra("ExtraAppResponse");
    }

    /** An SMS_RECEIVED broadcast as the phone sends it: one GSM deliver PDU in UCS-2. */
    public static Intent sms(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String number = from.replace("+", "");
        pdu.write(0x00);                      // no SMSC
        pdu.write(0x04);                      // SMS-DELIVER
        pdu.write(number.length());
        pdu.write(from.startsWith("+") ? 0x91 : 0x81);   // international or unknown number
        String digits = number.length() % 2 == 0 ? number : number + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);                      // protocol id
        pdu.write(0x08);                      // UCS-2
        for (int i = 0; i < 7; i++) pdu.write(0x11);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        return intent;
    }

    private CoffinTestSupport() {
    }
}
