/*
 * Listener that runs a fragment transaction on the resumed activity: onReady adds the fragment to
 * the container under its tag, and onResumed removes the fragment found by that tag. Subclasses
 * change how the fragment is added by overriding addFragment.
 */
package com.lanravia.universe.view.fragment.transaction;

import android.support.v4.app.Fragment;

import com.lanravia.universe.view.activity.lifecycle.ActivityReadyListener;
import com.lanravia.universe.view.activity.lifecycle.BaseUniverseActivity;
import com.lanravia.universe.view.fragment.UniverseComponent;
import com.lanravia.universe.view.fragment.UniverseFragmentActivity;

public class FragmentAction extends ActivityReadyListener {

    private UniverseComponent fragment;
    private String tag;

    public FragmentAction(UniverseComponent fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public UniverseComponent getFragment() {
        return fragment;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public final void onReady(BaseUniverseActivity activity) {
        // The activity must be a UniverseFragmentActivity, and the component must be a Fragment,
        // or the casts throw.
        addFragment((UniverseFragmentActivity) activity);
    }

    @Override
    public final void onResumed(BaseUniverseActivity activity) {
        removeFragment((UniverseFragmentActivity) activity);
    }

    /**
     * Plain add with no back stack entry, so back does not undo it.
     */
    protected void addFragment(UniverseFragmentActivity activity) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(activity.getContainerId(), (Fragment) getFragment(), getTag())
                .commit();
    }

    protected void removeFragment(UniverseFragmentActivity activity) {
        // Looks the fragment up by tag and does nothing if none is found.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commit();
        }
    }
}
