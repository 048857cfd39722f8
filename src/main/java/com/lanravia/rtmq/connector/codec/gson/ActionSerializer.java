/*
 * Writes an ActionRequest as an object with the action name under "a", the id under "i", and a "p"
 * object holding every string parameter as a property.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.lanravia.rtmq.connector.model.actions.ActionRequest;

import java.lang.reflect.Type;
import java.util.Map;

public class ActionSerializer implements JsonSerializer<ActionRequest> {

    @Override
    public JsonElement serialize(ActionRequest src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject message = new JsonObject();
        message.addProperty("a", src.getAction());
        message.addProperty("i", src.getId());

        JsonObject parameters = new JsonObject();
        // An empty parameter map still produces an empty "p" object rather than leaving the key
        // out.
        for (Map.Entry<String, String> entry : src.getParams().entrySet())
            parameters.addProperty(entry.getKey(), entry.getValue());

        message.add("p", parameters);
        return message;
    }

}
