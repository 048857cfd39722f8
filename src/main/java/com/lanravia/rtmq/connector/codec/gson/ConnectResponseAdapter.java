/*
 * Reads a connect response object field by field into a ConnectOptions builder, skipping unknown
 * keys, and refuses to write one. The inbox array is decoded with whichever codec the provider
 * returns at that moment. Its messages are therefore read as version 0 or version 1 messages
 * depending on the provider's version.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.rtmq.connector.codec.CodecProvider;
import com.lanravia.rtmq.connector.codec.ProtocolCodec;
import com.lanravia.rtmq.connector.model.request.ConnectOptions;
import com.lanravia.rtmq.connector.model.message.Envelope;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConnectResponseAdapter extends TypeAdapter {

    /**
     * A codec is requested at each inbox read rather than at construction, so the provider may
     * still be initializing when this adapter is created.
     */
    private final CodecProvider codecProvider;

    @Override
    public void write(JsonWriter out, Object value) {
        writeConnectResponse(out, (ConnectOptions) value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return readConnectResponse(in);
    }

    ConnectResponseAdapter(CodecProvider codecProvider) {
        this.codecProvider = codecProvider;
    }

    public void writeConnectResponse(JsonWriter writer, ConnectOptions value) {
        // Any attempt to serialize ConnectOptions through the Gson this adapter is registered with
        // fails here.
        throw new RuntimeException("ConnectResponse cannot be converted to JSON");
    }

    public ConnectOptions readConnectResponse(JsonReader reader) throws IOException {
        reader.beginObject();
        ConnectOptions.ConnectOptionsBuilder builder = ConnectOptions.builder();
        // Keys may arrive in any order. Each known key reads its value with the type it expects,
        // and a token of the wrong kind makes JsonReader throw IllegalStateException.
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if ("success_status".equals(nextName)) {
                builder.setSecure(reader.nextBoolean());
            } else if ("version".equals(nextName)) {
                builder.setRetries(reader.nextInt());
            } else if ("operation_description".equals(nextName)) {
                // Example: "operation_description": null or 42 gives an empty host instead of an
                // error.
                if (reader.peek() != JsonToken.STRING) {
                    // consume the non-string value so the next name can be read
                    reader.skipValue();
                    builder.setHost("");
                } else {
                    builder.setHost(reader.nextString());
                }
            } else if ("broker_address".equals(nextName)) {
                builder.setToken(reader.nextString());
            } else if ("username".equals(nextName)) {
                builder.setAccessLevel(reader.nextString());
            } else if ("password".equals(nextName)) {
                builder.setScope(reader.nextString());
            } else if ("lw_message".equals(nextName)) {
                builder.setRegion(reader.nextString());
            } else if ("client_id".equals(nextName)) {
                builder.setName(reader.nextString());
            } else if ("inbox".equals(nextName)) {
                readInbox(builder, reader);
            } else {
                // Skipping the whole value, including any nested object or array, keeps the reader
                // aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return builder.build();
    }

    private void readInbox(ConnectOptions.ConnectOptionsBuilder builder, JsonReader reader) throws IOException {
        ProtocolCodec codec = codecProvider.getCodec();
        // An empty array yields an empty list, not null.
        List<Envelope> messages = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // Each readMessage call must consume exactly one array element, or the hasNext loop
            // loses its place.
            messages.add(codec.readMessage(reader));
        }
        reader.endArray();
        builder.setMessages(messages);
    }
}
