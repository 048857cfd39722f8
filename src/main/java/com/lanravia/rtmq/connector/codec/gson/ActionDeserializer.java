/*
 * Turns an action reply object into an ActionResponse. "a" (the action name) and "i" (the id) are
 * required and raise JsonParseException when they are absent or not primitive, while "s", "m" and
 * "d" fall back to false, an empty string and null. The nested "d" object goes back to Gson's
 * context with a type looked up from the action name, so whatever adapter is registered for that
 * type decodes it.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lanravia.rtmq.connector.model.actions.Action;
import com.lanravia.rtmq.connector.model.actions.ActionResponse;

import java.lang.reflect.Type;

public class ActionDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return buildAction(json, typeOfT, context);
    }

    public ActionResponse buildAction(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context) {
        JsonObject o = json.getAsJsonObject();
        String actionName = getActionName(o);
        int id = getId(o);
        boolean isSuccess = isSuccess(o);
        String message = getMessage(o);
        // Runs after the action name is known, because the name selects the target type for the
        // data.
        Object data = parseData(context, actionName, o);
        return new ActionResponse<>(
                isSuccess,
                actionName,
                id,
                message,
                data);
    }

    private String getActionName(JsonObject o) {
        JsonElement action = o.get("a");
        if (action == null || action.isJsonNull() || !action.isJsonPrimitive())
            throw new JsonParseException("action field is not set, or is not JSON string");
        return action.getAsString();
    }

    private int getId(JsonObject o) {
        JsonElement id = o.get("i");
        if (id == null || id.isJsonNull() || !id.isJsonPrimitive())
            throw new JsonParseException("id field is not set or is not a primitive int JSON element");
        // A primitive that is not numeric, such as the string "x", makes getAsInt throw
        // NumberFormatException rather than JsonParseException.
        return id.getAsInt();
    }

    /**
     * Missing, null or non-primitive "s" all count as failure; only a primitive that reads as true
     * gives success.
     */
    private boolean isSuccess(JsonObject o) {
        JsonElement success = o.get("s");
        return success != null &&
                !success.isJsonNull() &&
                success.isJsonPrimitive() &&
                success.getAsBoolean();
    }

    /**
     * An empty string is the default, so callers get a non-null message even when "m" is absent.
     */
    private String getMessage(JsonObject o) {
        JsonElement message = o.get("m");
        return message != null &&
                !message.isJsonNull() &&
                message.isJsonPrimitive() ?
                message.getAsString() :
                "";
    }

    private Object parseData(JsonDeserializationContext context, String actionName, JsonObject o) {
        JsonElement data = o.get("d");
        // A "d" that is an array or a primitive is ignored and yields null data, just as a missing
        // one does.
        return data != null && data.isJsonObject() ?
                context.deserialize(data.getAsJsonObject(), Action.map(actionName).type()) :
                null;
    }

}
