/*
 * Writes a connect request with its type under "request" and its code under "version", then adds
 * parameters in a form chosen by the code.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.lanravia.rtmq.connector.model.request.BaseRequest;

import java.lang.reflect.Type;

public class ConnectRequestSerializer implements JsonSerializer<BaseRequest> {

    @Override
    public JsonElement serialize(BaseRequest src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject obj = new JsonObject();
        obj.addProperty("request", src.getType());
        obj.addProperty("version", src.getCode());


        // Code 0 sends only the device id under "params", code 1 nests the serialized payload
        // under "parameters", and any other code sends neither.
        if (src.getCode() == 0) {
            obj.addProperty("params", src.getDeviceId());
        } else if (src.getCode() == 1) {
            obj.add("parameters", context.serialize(src.getPayload()));
        }
        return obj;
    }

}
