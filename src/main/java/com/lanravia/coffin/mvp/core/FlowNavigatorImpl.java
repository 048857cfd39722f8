/*
 * Drives screen navigation for the flows. It picks the first screen from the flow configuration,
 * turns flow objects into fragments through FlowPresenterFactory, and hands every fragment change
 * to a FragmentRouter bound to one container view. The paused flag only blocks goBack, while defer
 * and flushPending let the router hold showFragment and back actions until they are flushed.
 * Results leave through finishWithResult, which ends the activity.
 */
package com.lanravia.coffin.mvp.core;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.model.configuration.ThemeConfiguration;
import com.lanravia.coffin.model.data.Flow;
import com.lanravia.coffin.mvp.flow.check.CheckFragment;
import com.lanravia.coffin.mvp.flow.getuserid.GetUserIdFragment;

import java.util.Collections;
import java.util.Map;

public class FlowNavigatorImpl implements FlowNavigator {
    private final FlowConfiguration flowConfig;
    private final FlowPresenterFactory flowFactory;
    private final FragmentRouter router;
    private boolean paused;

    public FlowNavigatorImpl(FlowConfiguration flowConfig, ThemeConfiguration theme,
                             int containerId) {
        this.flowConfig = flowConfig;
        this.flowFactory = new FlowPresenterFactory();
        this.router = new FragmentRouter(containerId, theme);
    }

    @Override
    public void start(FragmentActivity activity) {
        // startCheckedFlow is reached only when a user id is set, the flow is cancelled and back
        // is not allowed; every other combination shows GetUserIdFragment. For example,
        // userIdSet=true, cancelled=true, allowBack=false goes start, startWithChecks,
        // startWithConsent, startCheckedFlow.
        if (flowConfig.isUserIdSet()) {
            startWithChecks(activity);
        } else {
            startFlow(activity);
        }
    }

    private void startWithChecks(FragmentActivity activity) {
        if (flowConfig.isCancelled()) {
            startWithConsent(activity);
        } else {
            startFlow(activity);
        }
    }

    private void startWithConsent(FragmentActivity activity) {
        if (flowConfig.isAllowBack()) {
            startFlow(activity);
        } else {
            startCheckedFlow(activity);
        }
    }

    private void startFlow(FragmentActivity activity) {
        // A locked configuration forces allowBack on before the first screen. This later makes
        // openFlowByName add fragments rather than replace them.
        if (flowConfig.isLocked() && !flowConfig.isAllowBack()) {
            flowConfig.setAllowBack(true);
        }

        PresenterFragment fragment = GetUserIdFragment.newInstance();
        fragment.setPresenterParams(flowConfig);
        // commitNow adds the first screen synchronously and without a back stack entry, so it is
        // in place when start returns.
        router.addFragmentImmediately(activity.getSupportFragmentManager(), fragment);
    }

    private void startCheckedFlow(FragmentActivity activity) {
        PresenterFragment fragment =
                CheckFragment.newInstance(flowConfig.getUserId(), flowConfig.getLoginType(), Collections.emptyMap());
        fragment.setPresenterParams(flowConfig);
        // Added with a plain commit and no back stack entry. When the back stack is empty,
        // ShowFragmentAction later removes this fragment by its class-name tag.
        router.addFragment(activity.getSupportFragmentManager(), fragment, false);
    }

    @Override
    public void openFlowByName(FragmentActivity activity, String userId, int loginType, Map<String, String> additionalParams) {
        PresenterFragment fragment = CheckFragment.newInstance(userId, loginType, additionalParams);
        fragment.setPresenterParams(flowConfig);
        // With back allowed, the CheckFragment is stacked on top of the current screen; otherwise
        // it replaces it. Both paths record a back stack entry named after CheckFragment, which
        // ShowFragmentAction later pops to.
        if (flowConfig.isAllowBack()) {
            router.addFragment(activity.getSupportFragmentManager(), fragment, true);
        } else {
            router.replaceFragment(activity.getSupportFragmentManager(), fragment, true);
        }
    }

    @Override
    public void openFlow(FragmentActivity activity, Flow flow) {
        router.showFragment(activity, flowFactory.createPresenter(flow));
    }

    @Override
    public void finishWithResult(Activity activity, int result, String response) {
        Intent resultData = new Intent();
        resultData.putExtra("ExtraAppResponse", response);
        activity.setResult(result, resultData);
        activity.finish();
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void flushPending(FragmentActivity activity) {
        router.runPending(activity);
    }

    @Override
    public void defer() {
        router.defer();
    }

    @Override
    public void goBack(FragmentActivity activity) {
        // While paused, a back request is dropped outright rather than queued, unlike the router's
        // deferral.
        if (isPaused()) {
            return;
        }

        router.goBack(activity);
    }
}
