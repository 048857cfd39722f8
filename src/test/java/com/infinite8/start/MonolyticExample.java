package com.infinite8.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;

import ir.pellalia.monolyticsdk.SdkLogger;
import ir.pellalia.monolyticsdk.SenderService;
import ir.pellalia.monolyticsdk.Utils.DeviceInfo2;
import ir.pellalia.monolyticsdk.storage.LogDao;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.monolytic.MonolyticServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's Monolytic example: a caller of the analytics SDK under a plain Application, run once
 * with an app id the server stand-in knows and once with one it doesn't. main() prints what the
 * stand-in received each time.
 */
@RunWith(MonolyticExample.Install.class)
@Config(application = Application.class)
public class MonolyticExample {

    /** Robolectric with a sandbox of its own for each run, as a fresh install of the caller. */
    public static class Install extends RobolectricTestRunner {
        public Install(Class<?> test) throws InitializationError {
            super(test, defaultInjector().build());
        }
    }

    public static void main(String[] args) throws Exception {
        boolean ok = true;
        for (String appId : new String[]{"demo-app", "unknown-app"}) {
            MonolyticServer server = new MonolyticServer(0, "demo-app");
            System.setProperty("monolytic.server", server.url());
            System.setProperty("monolytic.example.appId", appId);
            Result result = new JUnitCore().run(MonolyticExample.class);
            for (Failure failure : result.getFailures()) failure.getException().printStackTrace();
            ok &= result.wasSuccessful();
            System.out.println("app id " + appId + ", the stand-in (knows demo-app) received:");
            for (String request : server.requests()) System.out.println("  " + request);
            for (JsonObject record : server.records()) {
                if (record.has("StackTrace")) record.addProperty("StackTrace", record.get("StackTrace").getAsString().split("\n")[0] + " ...");
                System.out.println("  record " + record);
            }
            server.stop();
        }
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("MonoCrash.enable", true).apply();
        SdkLogger.log(app, System.getProperty("monolytic.example.appId"), "42");
        for (int i = 0; i < 40 && DeviceInfo2.getRegistrationCount(app) == 0; i++) Thread.sleep(50);
        Robolectric.buildActivity(Activity.class).setup().pause();
        Robolectric.buildActivity(Activity.class).setup();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("example crash"));
        // the phone's part: run the upload service the SDK started, then wait until its batch is sent
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildIntentService(SenderService.class, started).create().handleIntent();
        }
        for (int i = 0; i < 40 && !new LogDao(app).getAllLogs().isEmpty(); i++) Thread.sleep(50);
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }
}
