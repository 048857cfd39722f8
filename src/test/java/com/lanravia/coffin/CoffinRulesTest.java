package com.lanravia.coffin;

import android.os.Parcel;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.model.configuration.ThemeConfiguration;
import com.lanravia.coffin.model.configuration.WebServiceConfiguration;
import com.lanravia.coffin.model.configuration.i18n.HardCodeEnglishI18n;
import com.lanravia.coffin.model.data.Flow;
import com.lanravia.coffin.model.data.FlowTypeAdapter;
import com.lanravia.coffin.model.data.NoOperationFlow;
import com.lanravia.coffin.model.data.charkhoone.CharkhooneClassicFlow;
import com.lanravia.coffin.model.data.check.CheckResponse;
import com.lanravia.coffin.model.data.consent.ConsentFlow;
import com.lanravia.coffin.model.data.iab.IabFlow;
import com.lanravia.coffin.model.data.mpl.MplFlow;
import com.lanravia.coffin.model.data.otp.OtpFlow;
import com.lanravia.coffin.model.data.otp.charkhoone.CharkhooneFlow;
import com.lanravia.coffin.model.data.sepmpl.SepMplFlow;
import com.lanravia.coffin.model.data.tpay.TPayFlow;
import com.lanravia.coffin.mvp.core.CoffinActivity;
import com.lanravia.coffin.mvp.core.FlowNavigator;
import com.lanravia.coffin.mvp.core.PresenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.lanravia.coffin.CoffinTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules Coffin's jobs rest on: choosing a flow's class, parcelling configurations and flows,
 * and which request part the configured maps travel in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoffinRulesTest {

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Flow.class, new FlowTypeAdapter()).create();

    @Test
    public void flowTypeAdapterPicksTheClassByType() {
        CheckResponse response = gson.fromJson("{\"success\":true,\"flows\":[{\"type\":0,\"message\":\"done\"},"
                + "{\"type\":1},{\"type\":2},{\"type\":3},{\"type\":4},{\"type\":5},{\"type\":6},{\"type\":7},"
                + "{\"type\":8,\"default\":true}]}", CheckResponse.class);
        List<Class<?>> expected = Arrays.<Class<?>>asList(NoOperationFlow.class, OtpFlow.class, MplFlow.class,
                ConsentFlow.class, CharkhooneFlow.class, TPayFlow.class, SepMplFlow.class, IabFlow.class,
                CharkhooneClassicFlow.class);
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), response.getFlows().get(i).getClass());
        }
        assertEquals("done", response.getFlows().get(0).getMessage());
        assertTrue(response.getFlows().get(8).isDefaultFlow());
        // a flow read without maps still takes the configured ones
        response.getFlows().get(1).getPostHeaders().put("a", "b");
        try {
            gson.fromJson("{\"flows\":[{\"type\":9}]}", CheckResponse.class);
            throw new AssertionError("unknown type accepted");
        } catch (JsonParseException expectedFailure) {
            // an unknown flow is a parsing error, which the check shows as its error screen
        }
    }

    @Test
    public void parcelledConfigurationsAndFlowsKeepTheirValues() throws Exception {
        ThemeConfiguration theme = new ThemeConfiguration();
        theme.setI18n(new HardCodeEnglishI18n() {
            @Override
            public String getSend() {
                return "Go";
            }
        });
        theme.setFontPath("fonts/x.ttf");
        ThemeConfiguration copy = roundTrip(theme, ThemeConfiguration.CREATOR);
        assertEquals("Go", copy.getI18n().getSend());
        assertEquals(theme.getColorRes(), copy.getColorRes());
        assertTrue(copy.hasCustomColor());

        // a locked colour stays locked after the parcel
        Field locked = ThemeConfiguration.class.getDeclaredField("colorLocked");
        locked.setAccessible(true);
        locked.setBoolean(theme, true);
        assertFalse(roundTrip(theme, ThemeConfiguration.CREATOR).hasCustomColor());

        OtpFlow flow = gson.fromJson("{\"type\":1,\"message\":\"m\",\"post_headers\":{\"h\":\"1\"},"
                + "\"u_i\":\"http://x/i\",\"o_i\":{\"c_s\":\"3000\",\"n_i\":1}}", OtpFlow.class);
        flow.getPostParameters().put("p", "2");
        OtpFlow flowCopy = roundTrip(flow, OtpFlow.CREATOR);
        assertEquals("m", flowCopy.getMessage());
        assertEquals("1", flowCopy.getPostHeaders().get("h"));
        assertEquals("2", flowCopy.getPostParameters().get("p"));
        assertEquals("http://x/i", flowCopy.getInitiateUrl());
        assertEquals("3000", flowCopy.getOtpFlowInfo().getShortCode());
    }

    private static <T extends android.os.Parcelable> T roundTrip(T value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    @Config(qualifiers = "fa")
    public void coffinStartedWithoutALanguageKeepsTheDevices() {
        CoffinActivity coffin = CoffinTestSupport.start("http://127.0.0.1:9/check", new CoffinTestSupport.FlowSetup() {
            public void configure(FlowConfiguration configuration) {
            }
        });
        assertEquals("fa", coffin.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Signs a phone user in against the server and answers the check with one OTP flow. */
    private static CoffinActivity reachFlow(MockWebServer web) throws Exception {
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        String base = "http://127.0.0.1:" + web.getPort();
        web.enqueue(new MockResponse().setBody("{\"success\":true,\"flows\":[{\"type\":1,\"u_i\":\""
                + base + "/initiate\"}]}"));
        web.enqueue(new MockResponse().setBody("{\"description\":\"later\"}"));
        CoffinActivity coffin = CoffinTestSupport.start(base + "/check",
                new CoffinTestSupport.FlowSetup() {
                    public void configure(FlowConfiguration configuration) {
                        configuration.setLoginType(1);
                    }
                }, new WebServiceSetup());
        ((EditText) view(coffin, "GetUserIdFragment", AppResources.Id.input)).setText("9121000010");
        ((Button) view(coffin, "GetUserIdFragment", AppResources.Id.next)).performClick();
        return coffin;
    }

    @Test
    public void theCheckAndItsFlowsSendParamsAsHeadersAndHeadersAsFormFields() throws Exception {
        final MockWebServer web = new MockWebServer();
        try {
            reachFlow(web);
            for (RecordedRequest request : new RecordedRequest[]{take(web), take(web)}) {
                assertEquals("2", request.getHeader("p"));
                assertEquals("1.4.7", request.getHeader("X-Coffin-Version"));
                assertNull(request.getHeader("h"));
                assertTrue(request.getBody().readUtf8().contains("h=1"));
            }
        } finally {
            web.shutdown();
        }
    }

    @Test
    public void screensAskedForWhileDeferredOpenInTheOrderAsked() throws Exception {
        final MockWebServer web = new MockWebServer();
        try {
            CoffinActivity coffin = reachFlow(web);
            take(web);
            take(web);
            CoffinTestSupport.idle();
            PresenterFragment<?> first = (PresenterFragment<?>) coffin.getSupportFragmentManager().findFragmentByTag("OtpFragment");
            FlowNavigator navigator = first.getCoffinComponent().getNavigator();
            navigator.defer();
            navigator.openFlow(coffin, gson.fromJson("{\"type\":1,\"u_i\":\"http://127.0.0.1:"
                    + web.getPort() + "/initiate\"}", Flow.class));
            navigator.goBack(coffin);
            navigator.flushPending(coffin);
            CoffinTestSupport.idle();
            // shown, then closed by the back that followed it: the first OTP screen is on top again
            assertEquals(1, coffin.getSupportFragmentManager().getBackStackEntryCount());
            assertSame(first, coffin.getSupportFragmentManager().findFragmentByTag("OtpFragment"));
            assertTrue(first.isResumed());
        } finally {
            web.shutdown();
        }
    }

    private static RecordedRequest take(MockWebServer web) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            CoffinTestSupport.idle();
            RecordedRequest request = web.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null) return request;
        }
        throw new AssertionError("no request");
    }

    private static class WebServiceSetup implements CoffinTestSupport.WebSetup {
        @Override
        public void configure(WebServiceConfiguration configuration) {
            configuration.addHeader("h", "1");
            configuration.addParam("p", "2");
        }
    }
}
