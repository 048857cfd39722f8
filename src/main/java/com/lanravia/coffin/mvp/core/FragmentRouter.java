/*
 * Performs fragment transactions in one container view. Every transaction gets the theme's enter
 * and exit animations, and every fragment is tagged with its simple class name. Direct add and
 * replace calls commit at once, while showFragment and goBack build PendingAction objects. These
 * either run immediately or, after defer, wait in a list until runPending posts them to the main
 * thread in order. ShowFragmentAction swaps the screen above the CheckFragment entry for a new
 * flow fragment.
 */
package com.lanravia.coffin.mvp.core;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanravia.coffin.model.configuration.ThemeConfiguration;
import com.lanravia.coffin.mvp.flow.check.CheckFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentRouter {
    private final int containerId;
    private final ThemeConfiguration theme;
    /**
     * Actions queued while deferring. Each gets its activity attached only when it runs or is
     * flushed.
     */
    private final List<PendingAction> pending;
    /**
     * Set by defer and cleared only by runPending. While true, showFragment and goBack queue their
     * action instead of running it.
     */
    private boolean deferring;

    FragmentRouter(int containerId, ThemeConfiguration theme) {
        this.containerId = containerId;
        this.theme = theme;
        this.pending = new ArrayList<>();
    }

    /**
     * Stops deferring and posts every queued action to the main thread, in the order they were
     * queued. None runs before this method returns.
     */
    void runPending(FragmentActivity activity) {
        deferring = false;
        Handler handler = new Handler(Looper.getMainLooper());
        for (PendingAction pendingAction : pending) {
            pendingAction.attach(activity);
            handler.post(pendingAction);
        }

        // The list is cleared after posting because the posted actions are now owned by the
        // handler; keeping them would post them again on the next flush.
        pending.clear();
    }

    void defer() {
        deferring = true;
    }

    public void addFragment(FragmentManager manager, PresenterFragment fragment,
                            boolean addToBackStack) {
        FragmentTransaction fragmentTransaction =
                manager.beginTransaction().setCustomAnimations(theme.getEnterAnimation(), theme.getExitAnimation(), theme.getEnterAnimation(),
                        theme.getExitAnimation()).add(containerId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            // The back stack entry carries the same simple class name as the tag, which lets
            // ShowFragmentAction find a CheckFragment entry by name.
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        fragmentTransaction.commit();
    }

    public void addFragmentImmediately(FragmentManager manager, PresenterFragment fragment) {
        // commitNow runs the transaction synchronously instead of queuing it. It cannot be
        // combined with addToBackStack, so this path never records a back stack entry.
        manager.beginTransaction().setCustomAnimations(theme.getEnterAnimation(), theme.getExitAnimation(), theme.getEnterAnimation(),
                theme.getExitAnimation()).add(containerId, fragment, fragment.getClass().getSimpleName()).commitNow();
    }

    void replaceFragment(FragmentManager manager, PresenterFragment fragment,
                         boolean addToBackStack) {
        FragmentTransaction fragmentTransaction =
                manager.beginTransaction().setCustomAnimations(theme.getEnterAnimation(), theme.getExitAnimation(), theme.getEnterAnimation(),
                        theme.getExitAnimation()).replace(containerId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        }

        fragmentTransaction.commit();
    }

    void showFragment(FragmentActivity activity, PresenterFragment fragment) {
        ShowFragmentAction action = new ShowFragmentAction(fragment);
        if (deferring) {
            pending.add(action);
        } else {
            action.attach(activity);
            action.run();
        }
    }

    void goBack(FragmentActivity activity) {
        PendingBack pendingBack = new PendingBack();
        if (deferring) {
            pending.add(pendingBack);
        } else {
            pendingBack.attach(activity);
            pendingBack.run();
        }
    }

    /**
     * A Runnable whose activity must be set through attach before run is called.
     */
    interface PendingAction extends Runnable {
        void attach(FragmentActivity activity);
    }

    private class PendingBack implements PendingAction {
        private FragmentActivity activity;

        @Override
        public void attach(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // With no back stack entry, or only one fragment present, the press goes to the
            // activity's own onBackPressed; otherwise the top entry is popped. For example, with
            // two entries and three fragments, popBackStack removes the newest entry.
            if (isStackEmptyOrSingle(activity.getSupportFragmentManager())) {
                activity.onBackPressed();
            } else {
                activity.getSupportFragmentManager().popBackStack();
            }
        }

        private boolean isStackEmptyOrSingle(FragmentManager manager) {
            return manager.getBackStackEntryCount() == 0 || (manager.getFragments() != null && manager.getFragments().size() == 1);
        }
    }

    private class ShowFragmentAction implements PendingAction {
        private final Fragment fragment;
        private FragmentActivity activity;

        ShowFragmentAction(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void attach(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // popped is true whenever the back stack had any entry, even if no CheckFragment entry
            // was found to pop.
            boolean popped = popStackIfNotEmpty();
            FragmentTransaction fragmentTransaction =
                    activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(theme.getEnterAnimation(), theme.getExitAnimation(),
                            theme.getEnterAnimation(),
                            theme.getExitAnimation());
            // With a back stack, the new fragment is pushed as its own entry, so back returns to
            // what lay below the popped CheckFragment. With no back stack, the CheckFragment that
            // was added without an entry is removed directly and the new fragment is added in its
            // place.
            if (popped) {
                fragmentTransaction.add(containerId, fragment, fragment.getClass().getSimpleName())
                        .addToBackStack(fragment.getClass().getSimpleName());
            } else {
                fragmentTransaction.remove(activity.getSupportFragmentManager().findFragmentByTag(CheckFragment.class.getSimpleName()));
                fragmentTransaction.add(containerId, fragment, fragment.getClass().getSimpleName());
            }

            fragmentTransaction.commit();
        }

        private boolean popStackIfNotEmpty() {
            boolean stackNotEmpty = activity.getSupportFragmentManager().getBackStackEntryCount() > 0;
            if (stackNotEmpty) {
                popUntilCheckFlow();
            }

            return stackNotEmpty;
        }

        private void popUntilCheckFlow() {
            FragmentManager fm = activity.getSupportFragmentManager();
            // Scans from the oldest entry at index 0 upward and stops at the first entry named
            // after CheckFragment.
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                final boolean popped = popCheckFlowAt(fm, i);
                if (popped) {
                    return;
                }
            }
        }

        private boolean popCheckFlowAt(FragmentManager fm, int i) {
            if (isNotCheckFlowAt(fm, i)) {
                return false;
            }

            // 1 pops the check entry itself as well (inclusive)
            fm.popBackStack(CheckFragment.class.getSimpleName(), 1);
            return true;
        }

        private boolean isNotCheckFlowAt(FragmentManager fm, int i) {
            // Compares the entry's name, set by addToBackStack, with CheckFragment's simple class
            // name; an entry without a name never matches.
            return !CheckFragment.class.getSimpleName().equals(fm.getBackStackEntryAt(i).getName());
        }
    }
}
