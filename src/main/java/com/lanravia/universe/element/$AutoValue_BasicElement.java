/*
 * Reads and writes basic elements as JSON objects with the atom under the key "a". The atom itself
 * is handled by the Atom adapter, which is fetched once from the Gson instance. Writing and
 * reading are symmetric, except that reading ignores unknown keys.
 */
package com.lanravia.universe.element;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.universe.atom.Atom;

import java.io.IOException;

abstract class $AutoValue_BasicElement extends $$AutoValue_BasicElement {

    $AutoValue_BasicElement(
            Atom atom) {
        super(atom);
    }

    /**
     * Maps a BasicElement to {"a": ...}, and the atom itself goes through whatever adapter Gson
     * has for Atom.
     */
    public static final class BasicElementTypeAdapter extends TypeAdapter<BasicElement> {

        private final TypeAdapter<Atom> atomAdapter;

        public BasicElementTypeAdapter(Gson gson) {
            this.atomAdapter = gson.getAdapter(Atom.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, BasicElement object) throws IOException {
            // A null element becomes JSON null, matching the null check at the start of read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("a");
            atomAdapter.write(jsonWriter, object.build());
            jsonWriter.endObject();
        }

        @Override
        public BasicElement read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            Atom atom = null;
            // beginObject throws if the value is neither null nor an object, for example a bare
            // string.
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Only "a" is read. For example, {"a":"home","b":1} skips b, and a repeated "a"
                // keeps the last value.
                switch (_name) {
                    case "a": {
                        atom = atomAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // If "a" was absent or null, the constructor throws NullPointerException("Null
            // atom").
            return new AutoValue_BasicElement(atom);
        }

    }

}
