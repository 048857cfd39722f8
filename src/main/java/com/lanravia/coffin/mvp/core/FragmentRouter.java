package com.lanravia.coffin.mvp.core;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.h;
import android.support.v4.app.l;
import android.support.v4.app.p;

import com.lanravia.coffin.model.configuration.ThemeConfiguration;
import com.lanravia.coffin.mvp.flow.check.CheckFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs transactions in one container with the theme's animations. While deferring, show and back
 * requests are queued and replayed by runPending.
 */
public class FragmentRouter {
    private final int containerId;
    private final ThemeConfiguration theme;
    private final List<PendingAction> pending;
    private boolean deferring;

    FragmentRouter(int containerId, ThemeConfiguration theme) {
        this.containerId = containerId;
        this.theme = theme;
        this.pending = new ArrayList<>();
    }

    /**
     * Stops deferring and posts every queued action to the main thread. The list is reversed
     * first, so the most recently queued action is posted first. None runs before this method
     * returns.
     */
    void runPending(h activity) {
        deferring = false;
        Collections.reverse(pending);
        Handler handler = new Handler(Looper.getMainLooper());
        for (PendingAction pendingAction : pending) {
            pendingAction.attach(activity);
            handler.post(pendingAction);
        }

        // Each posted action keeps its own activity reference, so the queue can be emptied right
        // away.
        pending.clear();
    }

    /**
     * Until runPending is called, showFragment and goBack queue their actions instead of acting.
     */
    void defer() {
        deferring = true;
    }

    public void addFragment(l manager, PresenterFragment fragment,
                            boolean addToBackStack) {
        p fragmentTransaction =
                manager.a().a(theme.getEnterAnimation(), theme.getExitAnimation(), theme.getEnterAnimation(),
                        theme.getExitAnimation()).a(containerId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            fragmentTransaction.a(fragment.getClass().getSimpleName());
        }
        fragmentTransaction.c();
    }

    public void addFragmentImmediately(l manager, PresenterFragment fragment) {
        manager.a().a(theme.getEnterAnimation(), theme.getExitAnimation(), theme.getEnterAnimation(),
                theme.getExitAnimation()).a(containerId, fragment, fragment.getClass().getSimpleName()).e();
    }

    void replaceFragment(l manager, PresenterFragment fragment,
                         boolean addToBackStack) {
        p fragmentTransaction =
                manager.a().a(theme.getEnterAnimation(), theme.getExitAnimation(), theme.getEnterAnimation(),
                        theme.getExitAnimation()).b(containerId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            fragmentTransaction.a(fragment.getClass().getSimpleName());
        }

        fragmentTransaction.c();
    }

    void showFragment(h activity, PresenterFragment fragment) {
        ShowFragmentAction action = new ShowFragmentAction(fragment);
        if (deferring) {
            pending.add(action);
        } else {
            action.attach(activity);
            action.run();
        }
    }

    void goBack(h activity) {
        PendingBack pendingBack = new PendingBack();
        if (deferring) {
            pending.add(pendingBack);
        } else {
            pendingBack.attach(activity);
            pendingBack.run();
        }
    }

    interface PendingAction extends Runnable {
        void attach(h activity);
    }

    /**
     * attach must be called before run; both paths here do so.
     */
    private class PendingBack implements PendingAction {
        private h activity;

        @Override
        public void attach(h activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (isStackEmptyOrSingle(activity.g())) {
                activity.onBackPressed();
            } else {
                activity.g().c();
            }
        }

        private boolean isStackEmptyOrSingle(l manager) {
            return manager.e() == 0 || (manager.f() != null && manager.f().size() == 1);
        }
    }

    private class ShowFragmentAction implements PendingAction {
        private final Fragment fragment;
        private h activity;

        ShowFragmentAction(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void attach(h activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // popped is true whenever the stack had entries, even if no check entry was found and
            // nothing was removed.
            boolean popped = popStackIfNotEmpty();
            p fragmentTransaction =
                    activity.g().a().a(theme.getEnterAnimation(), theme.getExitAnimation(),
                            theme.getEnterAnimation(),
                            theme.getExitAnimation());
            if (popped) {
                fragmentTransaction.a(containerId, fragment, fragment.getClass().getSimpleName())
                        .a(fragment.getClass().getSimpleName());
            } else {
                fragmentTransaction.a(activity.g().a(CheckFragment.class.getSimpleName()));
                fragmentTransaction.a(containerId, fragment, fragment.getClass().getSimpleName());
            }

            fragmentTransaction.c();
        }

        private boolean popStackIfNotEmpty() {
            boolean stackNotEmpty = activity.g().e() > 0;
            if (stackNotEmpty) {
                popUntilCheckFlow();
            }

            return stackNotEmpty;
        }

        private void popUntilCheckFlow() {
            l fm = activity.g();
            // Scans from index 0 and stops at the first entry named after CheckFragment. With no
            // match, nothing is popped.
            for (int i = 0; i < fm.e(); i++) {
                final boolean popped = popCheckFlowAt(fm, i);
                if (popped) {
                    return;
                }
            }
        }

        private boolean popCheckFlowAt(l fm, int i) {
            if (isNotCheckFlowAt(fm, i)) {
                return false;
            }

            // 1 pops the check entry itself as well (inclusive)
            fm.a(CheckFragment.class.getSimpleName(), 1);
            return true;
        }

        private boolean isNotCheckFlowAt(l fm, int i) {
            // Compares against CheckFragment's simple name, the same string the methods here pass
            // alongside each fragment.
            return !CheckFragment.class.getSimpleName().equals(fm.a(i).i());
        }
    }
}
