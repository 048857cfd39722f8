/*
 * Fragment action that replaces the container's fragment, or adds over it after replace(), and
 * records the change on the back stack under its tag. If a fragment with the tag already exists
 * and popExisting is set, it pops the back stack down to that entry instead of adding.
 */
package com.lanravia.universe.view.fragment.transaction;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanravia.universe.view.fragment.UniverseComponent;
import com.lanravia.universe.view.fragment.UniverseFragmentActivity;

public class BackStackFragmentAction extends FragmentAction {

    private boolean root, popExisting, skipCommit, replacing;

    public BackStackFragmentAction(UniverseComponent fragment, String tag) {
        super(fragment, tag);
    }

    public BackStackFragmentAction replace() {
        this.replacing = true;
        return this;
    }

    @Override
    protected void addFragment(UniverseFragmentActivity activity) {
        // Root actions use the fixed tag "ROOT" in place of their own.
        String tag = root ? "ROOT" : getTag();
        if (popExisting) {
            FragmentManager manager = activity.getSupportFragmentManager();
            boolean exists = manager.findFragmentByTag(tag) != null;
            if (exists) {
                // Pop the back stack down to the entry carrying this tag
                for (int i = manager.getBackStackEntryCount() - 1; i >= 0 && !tag.equals(manager.getBackStackEntryAt(i).getName()); i--) {
                    manager.popBackStack();
                }
                return;
            }
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // After replace() the fragment is added over the current one; otherwise it replaces it.
        if (replacing) {
            transaction.add(activity.getContainerId(), (Fragment) getFragment(), tag);
        } else {
            transaction.replace(activity.getContainerId(), (Fragment) getFragment(), tag);
        }
        // The entry name equals the fragment tag, which lets the popExisting loop find the entry
        // later.
        if (!skipCommit) transaction.addToBackStack(tag);
        transaction.commit();
    }
}
