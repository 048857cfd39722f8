/*
 * Adds a Gson TypeAdapter for SwordError that maps it to a JSON object with a single message key.
 * writeSwordError writes null for a null error, or an object holding the message. readSwordError
 * accepts null, skips every other key and builds an AutoValue_SwordError from the message.
 */
package com.lanravia.tanzashena.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_SwordError extends $$AutoValue_SwordError {

    $AutoValue_SwordError(
            String message) {
        super(message);
    }

    public static final class SwordErrorTypeAdapter extends TypeAdapter<SwordError> {
        private final TypeAdapter<String> messageAdapter;

        public SwordErrorTypeAdapter(Gson gson) {
            this.messageAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, SwordError object) throws IOException {
            writeSwordError(jsonWriter, object);
        }

        public void writeSwordError(JsonWriter jsonWriter, SwordError object) throws IOException {
            // A null error is written as JSON null, which readSwordError turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("message");
            messageAdapter.write(jsonWriter, object.getMessage());
            jsonWriter.endObject();
        }

        @Override
        public SwordError read(JsonReader jsonReader) throws IOException {
            return readSwordError(jsonReader);
        }

        public SwordError readSwordError(JsonReader jsonReader) throws IOException {
            JsonToken peek = jsonReader.peek();
            if (peek == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // If message is absent this local stays null; the constructor chain ends in
            // $$AutoValue_SwordError, which then throws NullPointerException.
            String __$message = null;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName.hashCode()) {
                    // The hash only narrows the case and equals confirms the key, so another name
                    // with the same hash is skipped.
                    case 954925063:
                        if (nextName.equals("message")) {
                            __$message = messageAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    default:
                        jsonReader.skipValue();
                        continue;
                }
            }
            jsonReader.endObject();
            return new AutoValue_SwordError(
                    __$message);
        }
    }
}
