package ir.pellalia.monolyticsdk.lifecycle;

import android.app.Application;

public class LifecycleRegistry {

    public static void register(Application application, ActivityLifecycleListener listener) {
        application.registerActivityLifecycleCallbacks(listener);
    }
}
