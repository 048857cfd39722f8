/*
 * Activity base that tracks the one currently resumed instance in a static field. Listeners that
 * register through whenReady while no activity is resumed are queued and run on the next onResume.
 * It also reports configuration changes on old API levels. Back presses are swallowed while a
 * visible fragment that is a Condition reports itself enabled.
 */
package com.lanravia.universe.view.activity.lifecycle;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lanravia.universe.condition.Condition;
import com.lanravia.universe.view.fragment.UniverseComponent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseUniverseActivity extends FragmentActivity
        implements UniverseComponent {

    /**
     * Set in onResume and cleared in onPause, so it is non-null only between those two calls.
     */
    private static BaseUniverseActivity current;
    private static List<ActivityReadyListener> attachListeners = new ArrayList<>();
    private static List<ActivityReadyListener> detachListeners = new ArrayList<>();

    /**
     * Either runs the listener immediately or queues it, so each listener runs onReady exactly
     * once.
     */
    public static void whenReady(ActivityReadyListener listener) {
        if (current == null) {
            attachListeners.add(listener);
        } else {
            listener.onReady(current);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
        for (ActivityReadyListener listener : attachListeners) {
            listener.onReady(current);
        }
        // Cleared after the loop, so each queued listener fires only on the first resume that
        // follows its registration.
        attachListeners.clear();

        for (ActivityReadyListener listener : detachListeners) {
            listener.onResumed(current);
        }
        detachListeners.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        current = null;
    }

    // Stands in for isChangingConfigurations() on API levels that lack it
    private boolean configChanging;

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Set when the framework asks for the retained instance, which happens only when the
        // activity is being recreated for a configuration change.
        configChanging = true;
        return super.onRetainCustomNonConfigurationInstance();
    }

    @Override
    public boolean isChangingConfigurations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return super.isChangingConfigurations();
        } else {
            return configChanging;
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment manager's list can be null when no fragments were ever added, hence the
        // null check.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof Condition) {
                    // Only a visible fragment counts, so hidden fragments in the back stack cannot
                    // block back.
                    if (fragment.isVisible() && ((Condition) fragment).isEnabled()) {
                        return;
                    }
                }
            }
        }
        super.onBackPressed();
    }
}
