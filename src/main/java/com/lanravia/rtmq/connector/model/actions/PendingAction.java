package com.lanravia.rtmq.connector.model.actions;

/**
 * An action waiting for its response, or for the connection to fail.
 */
public interface PendingAction {

    void onResponse(ActionResponse<?> response);

    void onError(Exception e);
}
