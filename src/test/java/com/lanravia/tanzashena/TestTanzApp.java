package com.lanravia.tanzashena;

import com.evernote.android.job.JobManager;
import com.lanravia.nargeel.rtlizer.RtlHelper;
import com.lanravia.rtmq.connector.instance.impl.InstanceRegistry;
import com.lanravia.tanzashena.tanzutil.sword.AccessTokenRequest;
import com.lanravia.universe.view.activity.lifecycle.BaseUniverseActivity;

import ir.quavilin.rtlizer.Rtlizer;
import ir.quavilin.rtmq.android.connector.RtmqConnector2;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import stubs.api.ApiServer;
import stubs.push.PushServer;

/**
 * The app as a test starts it: one API and one push server stand-in per JVM, and the singletons a
 * phone would lose with its process are cleared before each start and after each test (its screens
 * are never destroyed: their views would stay on the default EventBus into later tests).
 */
public class TestTanzApp extends TanzApp implements TestLifecycleApplication {

    public static ApiServer api;
    public static PushServer push;

    @Override
    public void onCreate() {
        try {
            if (api == null) {
                api = ApiServer.start(0);
                push = PushServer.start(0);
            }
            // set on each start: other tests point these at their own servers or clear them
            System.setProperty("tanz.api.url", api.baseUrl());
            System.setProperty("rtmq.host", "127.0.0.1");
            System.setProperty("rtmq.port", String.valueOf(push.getPort()));
            clearProcess();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        super.onCreate();
        try {
            set(AccessTokenRequest.class, "accessToken", null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void clearProcess() throws Exception {
        set(RtmqConnector2.class, "instance", null);
        set(JobManager.class, "instance", null);
        ((Map<?, ?>) get(InstanceRegistry.class, "instances")).clear();
        set(AppPreferences.class, "instance", null);
        // the last test's screen is never paused: no screen of this process is up yet
        set(BaseUniverseActivity.class, "current", null);
        ((List<?>) get(BaseUniverseActivity.class, "attachListeners")).clear();
        set(EventBus.class, "defaultInstance", null);
        set(RtlHelper.class, "initialized", false);
        set(Rtlizer.class, "initialised", false);
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            clearProcess();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Object get(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
