package com.lanravia.coffin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.mvp.core.CoffinActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.coffin.CoffinServer;

import static com.lanravia.coffin.CoffinTestSupport.await;
import static com.lanravia.coffin.CoffinTestSupport.shown;
import static com.lanravia.coffin.CoffinTestSupport.start;
import static com.lanravia.coffin.CoffinTestSupport.view;
import static org.junit.Assert.assertEquals;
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

    @Before
    public void grantSms() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    private static final CoffinTestSupport.FlowSetup PHONE = new CoffinTestSupport.FlowSetup() {
        @Override
        public void configure(FlowConfiguration configuration) {
            configuration.setLoginType(1);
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
                return server.sms("989121000001") != null && shown(coffin, "OtpFragment");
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
}
