/*
 * Decodes a version 0 message object into a DataMessage. It reads the id, payload, format, level
 * and ttl by their keys and skips anything else, and it refuses to serialize with a
 * RuntimeException.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lanravia.rtmq.connector.model.message.DataMessage;

import java.io.IOException;

public class RtmqMessageV0Adapter extends TypeAdapter {

    @Override
    public void write(JsonWriter out, Object value) {
        writeMessageV0(out, (DataMessage) value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return readMessageV0(in);
    }

    public void writeMessageV0(JsonWriter writer, DataMessage value) {
        throw new RuntimeException(
                "RTMQ message for version 0 cannot be serilized to JSON");
    }

    /**
     * The keys may appear in any order, and an absent key leaves whatever DataMessage holds after
     * construction.
     */
    public DataMessage readMessageV0(JsonReader reader) throws IOException {
        DataMessage message = new DataMessage();
        reader.beginObject();

        while (reader.hasNext()) {
            String nextName = reader.nextName();

            // A JSON null or a value of the wrong kind for any of these keys makes the typed next
            // call throw instead of being skipped.
            if ("mid".equals(nextName))
                message.setMessageId(reader.nextLong());
            else if ("payload".equals(nextName))
                message.setPayload(reader.nextString());
            else if ("format".equals(nextName))
                message.setFormat(reader.nextInt());
            else if ("level".equals(nextName))
                message.setLevel(reader.nextInt());
            else if ("ttl".equals(nextName))
                message.setTtl(reader.nextLong());
            else
                reader.skipValue();
        }

        // Consumes the closing brace so that a surrounding array or object can continue reading.
        reader.endObject();

        return message;
    }

}
