package com.lanravia.coffin.mvp.core;

import android.app.Activity;
import android.support.v4.app.h;

import com.lanravia.coffin.model.data.Flow;

import java.util.Map;

public interface FlowNavigator {
    void start(h activity);

    /**
     * FlowNavigatorImpl passes the String to CheckFragment as the user id and the int as the login
     * type.
     */
    void openFlowByName(h activity, String flowName, int userId, Map<String, String> additionalParams);

    void openFlow(h activity, Flow flow);

    void finishWithResult(Activity activity, int resultCode, String data);

    boolean isPaused();

    void pause();

    void resume();

    void flushPending(h activity);

    void goBack(h activity);

    void defer();
}
