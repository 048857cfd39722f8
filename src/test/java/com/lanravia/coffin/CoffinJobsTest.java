package com.lanravia.coffin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.lanravia.coffin.model.configuration.CoffinOperator;
import com.lanravia.coffin.mvp.core.OperatorHolderView;
import com.lanravia.coffin.mvp.flow.consent.ConsentActivity;
import com.lanravia.coffin.mvp.flow.consent.ConsentJsInterface;

import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.mvp.core.CoffinActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import stubs.coffin.CoffinServer;

import static com.lanravia.coffin.CoffinTestSupport.answered;
import static com.lanravia.coffin.CoffinTestSupport.answer;
import static com.lanravia.coffin.CoffinTestSupport.await;
import static com.lanravia.coffin.CoffinTestSupport.finished;
import static com.lanravia.coffin.CoffinTestSupport.shown;
import static com.lanravia.coffin.CoffinTestSupport.start;
import static com.lanravia.coffin.CoffinTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coffin's jobs, each started as the app starts it, against the Coffin server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoffinJobsTest {

    private static CoffinServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CoffinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static final CoffinTestSupport.FlowSetup PHONE = new CoffinTestSupport.FlowSetup() {
        @Override
        public void configure(FlowConfiguration configuration) {
            configuration.setLoginType(1);
        }
    };

    private static final CoffinTestSupport.FlowSetup TEXT = new CoffinTestSupport.FlowSetup() {
        public void configure(FlowConfiguration configuration) {
        }
    };

    /** Types a phone number on the user-id step and submits it. */
    private static void submitPhone(CoffinActivity coffin, String number) {
        ((EditText) view(coffin, "GetUserIdFragment", AppResources.Id.input)).setText(number);
        ((Button) view(coffin, "GetUserIdFragment", AppResources.Id.next)).performClick();
    }

    @Test
    public void sessionSignsInAndReturnsTheToken() {
        final CoffinActivity coffin = start(server.checkUrl("login"), PHONE);
        submitPhone(coffin, "9121000001");
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                return server.sms("989121000001") != null && shown(coffin, "OtpFragment") && answered();
            }
        });
        String code = server.sms("989121000001").replaceAll("\\D", "");
        ((EditText) view(coffin, "OtpFragment", AppResources.Id.input)).setText(code);
        view(coffin, "OtpFragment", AppResources.Id.next).performClick();
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                return coffin.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(coffin).getResultCode());
        String answer = shadowOf(coffin).getResultIntent().getStringExtra("ExtraAppResponse");
        assertTrue(answer, answer.contains(server.token("989121000001")));
    }

    /** Submits a number and waits for the OTP screen and the SMS with its code. */
    private static void reachOtp(final CoffinActivity coffin, String number, final String user) {
        submitPhone(coffin, number);
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                return server.sms(user) != null && shown(coffin, "OtpFragment")
                        && view(coffin, "OtpFragment", AppResources.Id.next).isEnabled() && answered();
            }
        });
    }

    @Test
    public void backOnTheFirstStepCancels() {
        CoffinActivity coffin = start(server.checkUrl("login"), PHONE);
        coffin.onBackPressed();
        assertTrue(coffin.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(coffin).getResultCode());
    }

    @Test
    public void userIdStepRefusesAnInvalidPhoneNumber() {
        CoffinActivity coffin = start(server.checkUrl("login"), PHONE);
        submitPhone(coffin, "8121000001");
        EditText input = view(coffin, "GetUserIdFragment", AppResources.Id.input);
        assertEquals("Invalid Phone Number", String.valueOf(input.getError()));
        assertNull(coffin.getSupportFragmentManager().findFragmentByTag("CheckFragment"));
    }

    @Test
    public void userIdStepTakesEmailInput() {
        CoffinActivity coffin = start(server.checkUrl("login"), new CoffinTestSupport.FlowSetup() {
            public void configure(FlowConfiguration configuration) {
                configuration.setLoginType(2);
            }
        });
        EditText input = view(coffin, "GetUserIdFragment", AppResources.Id.input);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, input.getInputType());
        assertEquals(View.GONE, view(coffin, "GetUserIdFragment", AppResources.Id.ccp).getVisibility());
    }

    @Test
    public void lockedConfigurationFillsTheNumberFromTheHeaderLookup() {
        System.setProperty("coffin.header.url", server.base() + "/header/coffin.php");
        server.setHeader("mci", "989121000003");
        try {
            final CoffinActivity coffin = start(server.checkUrl("login"), new CoffinTestSupport.FlowSetup() {
                public void configure(FlowConfiguration configuration) {
                    configuration.reset();
                    configuration.setLoginType(1);
                    configuration.reset();
                }
            });
            await(new CoffinTestSupport.Condition() {
                public boolean met() {
                    EditText input = view(coffin, "GetUserIdFragment", AppResources.Id.input);
                    return "9121000003".equals(input.getText().toString());
                }
            });
        } finally {
            server.setHeader(null, null);
            System.clearProperty("coffin.header.url");
        }
    }

    @Test
    public void checkOfAPaidUserFinishesAtOnceWithItsMessage() {
        server.setPaid("989121000004");
        CoffinActivity coffin = start(server.checkUrl("subscribe"), PHONE);
        submitPhone(coffin, "9121000004");
        finished(coffin);
        assertEquals(Activity.RESULT_OK, shadowOf(coffin).getResultCode());
        assertTrue(answer(coffin), answer(coffin).contains("\"user_status\":true"));
    }

    @Test
    public void checkWithSeveralFlowsOpensTheDefault() {
        final CoffinActivity coffin = start(server.checkUrl("subscribe"), PHONE);
        submitPhone(coffin, "9121000005");
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                return shown(coffin, "OtpFragment");
            }
        });
        assertEquals("tpay_subscribe", coffin.getSupportFragmentManager().findFragmentByTag("OtpFragment")
                .getArguments().getString("presenter_name"));
    }

    @Test
    public void checkWithoutFlowsShowsTheErrorAndRetries() {
        final CoffinActivity coffin = start(server.checkUrl("subscribe"), TEXT);
        ((EditText) view(coffin, "GetUserIdFragment", AppResources.Id.input)).setText("alice");
        view(coffin, "GetUserIdFragment", AppResources.Id.next).performClick();
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                View error = view(coffin, "CheckFragment", AppResources.Id.error_section);
                return error != null && error.getVisibility() == View.VISIBLE;
            }
        });
        TextView error = view(coffin, "CheckFragment", AppResources.Id.error);
        assertEquals("no flow for this user", error.getText().toString());
        Button retry = view(coffin, "CheckFragment", AppResources.Id.retry_back);
        assertEquals("Retry", retry.getText().toString());
        retry.performClick();
        assertEquals(View.VISIBLE, view(coffin, "CheckFragment", AppResources.Id.progress).getVisibility());
    }

    @Test
    public void otpReadsTheCodeFromTheSms() {
        final CoffinActivity coffin = start(server.checkUrl("login"), PHONE);
        reachOtp(coffin, "9121000006", "989121000006");
        coffin.sendBroadcast(CoffinTestSupport.sms(CoffinServer.SMS_SENDER, server.sms("989121000006")));
        finished(coffin);
        assertEquals(Activity.RESULT_OK, shadowOf(coffin).getResultCode());
        assertTrue(answer(coffin).contains(server.token("989121000006")));
    }

    @Test
    public void otpRefusesAWrongCodeAndResendsAfterTheCountdown() {
        final CoffinActivity coffin = start(server.checkUrl("login"), PHONE);
        reachOtp(coffin, "9121000007", "989121000007");
        final String first = server.sms("989121000007");
        TextView timer = view(coffin, "OtpFragment", AppResources.Id.timer);
        assertEquals("01:00", timer.getText().toString());
        ((EditText) view(coffin, "OtpFragment", AppResources.Id.input)).setText("00000");
        view(coffin, "OtpFragment", AppResources.Id.next).performClick();
        final EditText input = view(coffin, "OtpFragment", AppResources.Id.input);
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                return input.getError() != null;
            }
        });
        assertEquals("Invalid verification code", input.getError().toString());

        Button resend = view(coffin, "OtpFragment", AppResources.Id.resend);
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isEnabled());
        resend.performClick();
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                return !first.equals(server.sms("989121000007")) && answered();
            }
        });
    }

    @Test
    public void tpaySendsResendsAndVerifiesTheCode() {
        final CoffinActivity coffin = start(server.checkUrl("login"), new CoffinTestSupport.FlowSetup() {
            public void configure(FlowConfiguration configuration) {
                configuration.setLoginType(1);
                configuration.getOperators().putOperators("98", true,
                        new CoffinOperator(Uri.parse("android.resource://com.infinite8.tanzashena/drawable/ic_like"), "mci"),
                        new CoffinOperator(Uri.parse("android.resource://com.infinite8.tanzashena/drawable/ic_liked"), "mtn"));
            }
        });
        CountryCodePicker ccp = view(coffin, "GetUserIdFragment", AppResources.Id.ccp);
        ccp.setCountryForNameCode("ir");
        OperatorHolderView operators = view(coffin, "GetUserIdFragment", AppResources.Id.operators_holder);
        ((ViewGroup) operators.getChildAt(0)).getChildAt(1).performClick();
        reachOtp(coffin, "9121000008", "989121000008");
        final String first = server.sms("989121000008");
        view(coffin, "OtpFragment", AppResources.Id.resend).setEnabled(true);
        view(coffin, "OtpFragment", AppResources.Id.resend).performClick();
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                return !first.equals(server.sms("989121000008")) && answered();
            }
        });
        ((EditText) view(coffin, "OtpFragment", AppResources.Id.input))
                .setText(server.sms("989121000008").replaceAll("\\D", ""));
        view(coffin, "OtpFragment", AppResources.Id.next).performClick();
        finished(coffin);
        assertEquals(Activity.RESULT_OK, shadowOf(coffin).getResultCode());
        assertTrue(answer(coffin), answer(coffin).contains("\"operator\":\"mtn\""));
    }

    /** Signs in a text user whose flow is the consent page, and opens the page. */
    private static ConsentActivity consentPage(final CoffinActivity coffin, String user) {
        ((EditText) view(coffin, "GetUserIdFragment", AppResources.Id.input)).setText(user);
        view(coffin, "GetUserIdFragment", AppResources.Id.next).performClick();
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                return shadowOf(coffin).peekNextStartedActivityForResult() != null;
            }
        });
        Intent page = shadowOf(coffin).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ConsentActivity.class, page).setup().get();
    }

    /** Hands the consent page's result back to Coffin as the phone does. */
    private static void returnFromConsent(CoffinActivity coffin, ConsentActivity consent) {
        assertTrue(consent.isFinishing());
        shadowOf(coffin).receiveResult(shadowOf(coffin).getNextStartedActivityForResult().intent,
                shadowOf(consent).getResultCode(), shadowOf(consent).getResultIntent());
        finished(coffin);
    }

    @Test
    public void consentPageLoadsAndItsBridgeEndsTheFlow() {
        CoffinActivity coffin = start(server.checkUrl("login"), TEXT);
        ConsentActivity consent = consentPage(coffin, "bob");
        ShadowWebView web = shadowOf((WebView) consent.findViewById(AppResources.Id.webView));
        assertEquals(server.base() + "/consent?kind=login&user=bob", web.getLastLoadedUrl());

        ((ConsentJsInterface) web.getJavascriptInterface("ConsentInterface")).onConsentSuccess("{\"token\":\"t\"}");
        returnFromConsent(coffin, consent);
        assertEquals(Activity.RESULT_OK, shadowOf(coffin).getResultCode());
        assertEquals("{\"token\":\"t\"}", answer(coffin));
    }

    @Test
    public void consentRefusedOnThePageCancels() {
        CoffinActivity coffin = start(server.checkUrl("login"), TEXT);
        ConsentActivity consent = consentPage(coffin, "carol");
        ShadowWebView web = shadowOf((WebView) consent.findViewById(AppResources.Id.webView));
        ((ConsentJsInterface) web.getJavascriptInterface("ConsentInterface")).onConsentFailure("declined");
        returnFromConsent(coffin, consent);
        // A link to another origin opens in the browser, away from the page's bridge.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading((WebView) consent.findViewById(AppResources.Id.webView),
                "https://elsewhere.example/terms"));
        assertEquals("https://elsewhere.example/terms", shadowOf(consent).getNextStartedActivity().getDataString());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(coffin).getResultCode());
        assertEquals("declined", answer(coffin));
    }

    /** Runs the Charkhoneh OTP flow up to the code the vendor sent by SMS, typed in. */
    private static CoffinActivity charkhooneOtp(String number, String user) {
        System.setProperty("coffin.charkhoone.host", server.base());
        CoffinActivity coffin = start(server.checkUrl("charkhoone"), PHONE);
        reachOtp(coffin, number, user);
        ((EditText) view(coffin, "OtpFragment", AppResources.Id.input)).setText(server.sms(user).replaceAll("\\D", ""));
        view(coffin, "OtpFragment", AppResources.Id.next).performClick();
        return coffin;
    }

    @Test
    public void charkhooneOtpRunsTheSignedChainAndPostsAPaidPurchase() {
        server.setPaid("989351000011");
        int before = server.vendorCalls().size();
        CoffinActivity coffin = charkhooneOtp("9351000011", "989351000011");
        finished(coffin);
        assertEquals(Activity.RESULT_OK, shadowOf(coffin).getResultCode());
        assertTrue(answer(coffin), answer(coffin).contains(server.token("989351000011")));
        assertEquals("[mtn/regsign, mtn/verifysign, inApp2/query]",
                server.vendorCalls().subList(before, server.vendorCalls().size()).toString());
    }

    @Test
    public void charkhooneOtpUnpaidEndsInTheFailureMessage() {
        int before = server.vendorCalls().size();
        final CoffinActivity coffin = charkhooneOtp("9351000012", "989351000012");
        await(new CoffinTestSupport.Condition() {
            public boolean met() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(AppResources.Id.content) != null;
            }
        });
        TextView message = ShadowDialog.getLatestDialog().findViewById(AppResources.Id.content);
        assertEquals("Unknown error happened. Please try again later", message.getText().toString());
        assertFalse(coffin.isFinishing());
        assertEquals("[mtn/regsign, mtn/verifysign, inApp2/query, factor/make, factor/payByMtn, inApp2/query, "
                        + "factor/make, factor/payByMtn]",
                server.vendorCalls().subList(before, server.vendorCalls().size()).toString());
    }
}
