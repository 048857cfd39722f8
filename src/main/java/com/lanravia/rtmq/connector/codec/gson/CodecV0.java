/*
 * Version 0 codec: both message text and streamed inbox entries are decoded as DataMessage,
 * through the adapter registered for that type in the shared Gson.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.stream.JsonReader;
import com.lanravia.rtmq.connector.model.message.AbstractMessage;
import com.lanravia.rtmq.connector.model.message.DataMessage;

import java.io.IOException;

public class CodecV0 extends BaseCodec {

    @Override
    public AbstractMessage parseMessage(String json) {
        return getGson().fromJson(json, DataMessage.class);
    }

    @Override
    public AbstractMessage readMessage(JsonReader jsonReader) throws IOException {
        // Reads exactly one object from the current stream position.
        return getGson().getAdapter(DataMessage.class).read(jsonReader);
    }

}
