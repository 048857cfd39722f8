package com.lanravia.rtmq.connector.model.actions;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Kinds of action response. The kind picks the type the response data is read into.
 */
public enum Action {
    /**
     * Any action: its data object is read as a map of its fields.
     */
    GENERIC(Map.class);

    private final Type type;

    Action(Type type) {
        this.type = type;
    }

    public Type type() {
        return type;
    }

    public static Action map(String actionName) {
        for (Action action : values()) {
            if (action.name().equalsIgnoreCase(actionName))
                return action;
        }
        return GENERIC;
    }
}
