/*
 * Writes connection parameters as a flat object with the keys v, api_token, di and w. It is
 * reached when ConnectRequestSerializer serializes the payload of a code 1 request through the
 * context.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.lanravia.rtmq.connector.model.request.RequestPayload;

import java.lang.reflect.Type;

public class ConnectParamsSerializer implements JsonSerializer<RequestPayload> {

    @Override
    public JsonElement serialize(RequestPayload src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject obj = new JsonObject();
        obj.addProperty("v", src.getVersion());
        obj.addProperty("api_token", src.getApiToken());
        obj.addProperty("di", src.getDeviceInfo());
        obj.addProperty("w", src.isWebsocket());
        return obj;
    }

}
