/*
 * Converts a Content to and from a JSON object with key "a" for the atom and key "d" for the text.
 * Each value is handed to the Gson adapter for its type. A JSON null maps to a null Content in
 * both directions. Reading builds an AutoValue_Content, so the atom must be present.
 */
package com.lanravia.tanzashena.view.aboutus;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;

import java.io.IOException;

abstract class $AutoValue_Content extends $$AutoValue_Content {

    $AutoValue_Content(Atom atom, Text text) {
        super(atom, text);
    }

    public static final class ContentTypeAdapter extends TypeAdapter<Content> {

        private final TypeAdapter<Atom> atomAdapter;
        private final TypeAdapter<Text> textAdapter;

        /**
         * The adapters are looked up once for each ContentTypeAdapter and reused for every read
         * and write.
         */
        public ContentTypeAdapter(Gson gson) {
            atomAdapter = gson.getAdapter(Atom.class);
            textAdapter = gson.getAdapter(Text.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, Content object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Keys are written in the fixed order "a" then "d". The text goes to its adapter even
            // when it is null.
            jsonWriter.name("a");
            atomAdapter.write(jsonWriter, object.build());
            jsonWriter.name("d");
            textAdapter.write(jsonWriter, object.getText());
            jsonWriter.endObject();
        }

        @Override
        public Content read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Atom atom = null;
            Text text = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // The first switch finds the slot for a key by its hashCode, then confirms it with
                // equals, because different strings can share a hash. For example, "d" has hash
                // 100 and becomes "1", while an unknown key such as "x" (hash 120) becomes "-1".
                switch (_name.hashCode()) {
                    case 97: {
                        if (_name.equals("a")) {
                            _name = "0";
                        } else {
                            _name = "-1";
                        }
                        break;
                    }
                    case 100: {
                        if (_name.equals("d")) {
                            _name = "1";
                        } else {
                            _name = "-1";
                        }
                        break;
                    }
                    default: {
                        _name = "-1";
                        break;
                    }
                }
                switch (_name) {
                    case "0": {
                        atom = atomAdapter.read(jsonReader);
                        break;
                    }
                    case "1": {
                        text = textAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped, so extra fields in the JSON do not break reading.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // If "a" was absent or null, atom is still null here and the constructor throws
            // NullPointerException. A missing "d" just leaves text null.
            return new AutoValue_Content(atom, text);
        }
    }

}
