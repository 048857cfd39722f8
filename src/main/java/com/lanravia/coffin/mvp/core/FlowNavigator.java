/*
 * Declares how flow screens are started, opened by name or by flow object, and finished with a
 * result. It also covers back navigation and the pause/resume and defer/flush controls that govern
 * it.
 */
package com.lanravia.coffin.mvp.core;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.lanravia.coffin.model.data.Flow;

import java.util.Map;

public interface FlowNavigator {
    void start(FragmentActivity activity);

    void openFlowByName(FragmentActivity activity, String flowName, int userId, Map<String, String> additionalParams);

    void openFlow(FragmentActivity activity, Flow flow);

    void finishWithResult(Activity activity, int resultCode, String data);

    boolean isPaused();

    void pause();

    void resume();

    void flushPending(FragmentActivity activity);

    void goBack(FragmentActivity activity);

    void defer();
}
