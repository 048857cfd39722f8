package ir.pellalia.monolyticsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;

import ir.pellalia.monolyticsdk.Utils.DeviceInfo2;
import ir.pellalia.monolyticsdk.model.ComponentInfo;
import ir.pellalia.monolyticsdk.model.LogEntry;
import ir.pellalia.monolyticsdk.storage.LogDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.monolytic.MonolyticServer;

// The SDK's own tests run under a plain Application, not the app's TanzApp.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonolyticTest {
    private Application app;
    private MonolyticServer server;
    private Thread.UncaughtExceptionHandler jvmHandler;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new MonolyticServer(0, "app-1");
        System.setProperty("monolytic.server", server.url());
        CrashReporter.instance = null;
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        server.stop();
    }

    // Job: start with an app id and token registers once, logs the start and activity resume/pause.
    @Test
    public void startRegistersOnceAndRecordsActivities() throws Exception {
        SdkLogger.log(app, "", "");
        SdkLogger.log(app, "app-1", "42");
        await(() -> DeviceInfo2.getRegistrationCount(app) == 1);
        SdkLogger.log(app, "app-1", "42");
        Robolectric.buildActivity(Activity.class).setup().pause();

        assertEquals(1, server.registrations());
        String stored = json(stored()).toString();
        for (String part : new String[]{"\"Type\":5060", "\"Type\":5065", "\"Type\":5066",
                "\"MonoAnalyticId\":\"app-1\"", "\"MonoTokenId\":42", "\"MonoAnalyticType\":\"172\""}) {
            assertTrue(part, stored.contains(part));
        }
    }

    // Job: a crash and an activity record are stored, then uploaded in one batch and removed.
    @Test
    public void crashAndActivityRecordsUploadedAndRemoved() throws Exception {
        registered();
        AppInitializer.init(app);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        CrashReporter.getInstance(app).reportActivity(ComponentInfo.create("Main", 5065));
        assertEquals(2, stored().size());

        runSender();

        await(() -> stored().isEmpty());
        List<JsonObject> records = server.records();
        assertEquals(2, records.size());
        assertEquals("170", records.get(0).get("MonoAnalyticType").getAsString());
        assertTrue(records.get(0).get("StackTrace").getAsString().contains("boom"));
        assertEquals("172", records.get(1).get("MonoAnalyticType").getAsString());
    }

    @Test
    public void crashReporterOffWhenAppDisablesIt() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("MonoCrash.enable", false).apply();
        AppInitializer.init(app);
        assertNull(Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void refusedRegistrationDropsRecords() throws Exception {
        SdkLogger.log(app, "unknown", "42");
        await(() -> server.registrations() == 1);
        Robolectric.buildActivity(Activity.class).setup().pause();

        assertEquals(0, DeviceInfo2.getRegistrationCount(app));
        assertTrue(stored().isEmpty());
    }

    @Test
    public void uploadWaitsWhileOffline() {
        registered();
        CrashReporter.getInstance(app).reportActivity(ComponentInfo.create("Main", 5065));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        runSender();

        assertEquals(2, stored().get(0).getStatus());
        assertTrue(server.records().isEmpty());
    }

    @Test
    public void failedUploadKeepsRowsForNextTry() throws Exception {
        registered();
        CrashReporter.getInstance(app).reportActivity(ComponentInfo.create("Main", 5065));
        server.stop();

        runSender();

        await(() -> stored().get(0).getStatus() == 1);
        assertEquals(1, stored().size());
    }

    private void registered() {
        DeviceInfo2.saveToken(app, "42");
        DeviceInfo2.saveAppId(app, "app-1");
        DeviceInfo2.saveElapsedTime(app, 0L);
    }

    private void runSender() {
        Robolectric.buildIntentService(SenderService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
    }

    private List<LogEntry> stored() {
        return new LogDao(app).getAllLogs();
    }

    private static List<String> json(List<LogEntry> entries) {
        List<String> list = new ArrayList<>();
        for (LogEntry entry : entries) list.add(entry.getJson());
        return list;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) Thread.sleep(50);
        assertTrue(condition.call());
    }
}
