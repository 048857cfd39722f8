/*
 * Shared base of both protocol codecs. It holds one Gson instance and hands generic serialization
 * and the connect, system and action parsing to it, while subclasses supply message parsing.
 * setGson must run before any other method, because gson starts as null.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.Gson;
import com.lanravia.rtmq.connector.codec.ProtocolCodec;
import com.lanravia.rtmq.connector.model.actions.ActionResponse;
import com.lanravia.rtmq.connector.model.request.ConnectOptions;
import com.lanravia.rtmq.connector.model.message.RtmqSysMessage;

public abstract class BaseCodec implements ProtocolCodec {

    private Gson gson;

    /**
     * Package-private, so only code in this package, such as the factory, can inject the
     * configured instance.
     */
    void setGson(Gson gson) {
        this.gson = gson;
    }

    protected Gson getGson() {
        return gson;
    }

    @Override
    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

    @Override
    public ConnectOptions parseConnectResponse(String json) {
        return gson.fromJson(json, ConnectOptions.class);
    }

    @Override
    public RtmqSysMessage parseSysMessage(String json) {
        return gson.fromJson(json, RtmqSysMessage.class);
    }

    @Override
    public <T> ActionResponse<T> parseAction(String json) {
        // Uses the raw ActionResponse.class, so T is unchecked here; the registered
        // ActionDeserializer picks the data's real type.
        return gson.fromJson(json, ActionResponse.class);
    }

}
