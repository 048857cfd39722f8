package ir.pellalia.monolyticsdk.lifecycle;

import android.app.Application;

/**
 * The activity callbacks the SDK listens to.
 */
public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
}
