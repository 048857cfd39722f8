/*
 * Contract for turning objects into JSON and turning JSON text back into connect responses, system
 * messages, payload messages and action responses. readMessage takes one message from a JsonReader
 * that is already positioned on it, so it can be used inside a larger document.
 */
package com.lanravia.rtmq.connector.codec;

import com.google.gson.stream.JsonReader;
import com.lanravia.rtmq.connector.model.actions.ActionResponse;
import com.lanravia.rtmq.connector.model.request.ConnectOptions;
import com.lanravia.rtmq.connector.model.message.AbstractMessage;
import com.lanravia.rtmq.connector.model.message.RtmqSysMessage;

import java.io.IOException;

public interface ProtocolCodec {

    String toJson(Object obj);

    ConnectOptions parseConnectResponse(String json);

    RtmqSysMessage parseSysMessage(String json);

    AbstractMessage parseMessage(String json);

    AbstractMessage readMessage(JsonReader jsonReader) throws IOException;

    <T> ActionResponse<T> parseAction(String json);
}
