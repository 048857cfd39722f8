/*
 * Reads a system message object, taking the event from "ev" and the raw params from "prm" while
 * ignoring other keys. It refuses to write one.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lanravia.rtmq.connector.model.message.RtmqSysMessage;

import java.io.IOException;

public class SysMessageAdapter extends TypeAdapter {

    @Override
    public void write(JsonWriter out, Object value) {
        writeSysMessage(out, (RtmqSysMessage) value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return readSysMessage(in);
    }

    public void writeSysMessage(
            JsonWriter writer,
            RtmqSysMessage value) {
        throw new RuntimeException(
                "RTMQ System Message cannot serialized to JSON");
    }

    public RtmqSysMessage readSysMessage(JsonReader reader) throws IOException {
        RtmqSysMessage message = new RtmqSysMessage();
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if ("ev".equals(nextName))
                message.event(reader.nextString());
            else if ("prm".equals(nextName))
                message.params(reader.nextString());
            else
                reader.skipValue();
        }
        reader.endObject();
        // Called only after the whole object is consumed, so it runs whichever order ev and prm
        // arrived in, and also when prm was absent.
        message.extractParams();
        return message;
    }

}
