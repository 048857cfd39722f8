package com.lanravia.rtmq.connector.model.actions;

import java.util.Map;

/**
 * An action sent to the server, answered by an ActionResponse with the same id.
 */
public class ActionRequest {

    private final String action;
    private final int id;
    private final Map<String, String> params;

    public ActionRequest(String action, int id, Map<String, String> params) {
        this.action = action;
        this.id = id;
        this.params = params;
    }

    public String getAction() {
        return action;
    }

    public int getId() {
        return id;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
