/*
 * Gson adapter for Text. It writes a Text as a JSON object with key "ct" for content and "co" for
 * color, and reads such an object back into an AutoValue_Text.
 */
package com.lanravia.tanzashena.view.text;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Text extends $$AutoValue_Text {

    $AutoValue_Text(
            String content,
            String color) {
        super(content, color);
    }

    public static final class TextTypeAdapter extends TypeAdapter<Text> {
        private final TypeAdapter<String> contentAdapter;
        private final TypeAdapter<String> colorAdapter;

        public TextTypeAdapter(Gson gson) {
            contentAdapter = gson.getAdapter(String.class);
            colorAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter out, Text value) throws IOException {
            // A null Text becomes JSON null.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("ct");
            contentAdapter.write(out, value.getContent());
            out.name("co");
            colorAdapter.write(out, value.getColor());
            out.endObject();
        }

        @Override
        public Text read(JsonReader in) throws IOException {
            String _content = null;
            String _color = null;
            // A JSON null is consumed and yields a null Text instead of an object.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            while (in.hasNext()) {
                String _fieldName = in.nextName();
                // 3185 is the hash code of "ct", 3180 the hash code of "co"
                switch (_fieldName.hashCode()) {
                    case 3185: {
                        // The equals check is still needed because other names can share these
                        // hash codes.
                        if (_fieldName.equals("ct")) {
                            _content = contentAdapter.read(in);
                            continue;
                        }
                        break;
                    }
                    case 3180: {
                        if (_fieldName.equals("co")) {
                            _color = colorAdapter.read(in);
                            continue;
                        }
                        break;
                    }
                }
                // Unknown keys, and names that only match a hash, have their values skipped so the
                // reader moves on to the next name.
                in.skipValue();
            }
            in.endObject();
            // Without a "ct" key, content stays null and the constructor throws; for
            // {"ct":"Hi","x":1} the result has content "Hi" and color null, and x is skipped.
            return new AutoValue_Text(
                    _content,
                    _color);
        }
    }
}
