/*
 * Adds Gson JSON support to the Dialog value class. DialogTypeAdapter writes a Dialog as one JSON
 * object with keys "a", "t_d", "i" and "ta_d", and reads such an object back into an
 * AutoValue_Dialog. Each value is handled by the Gson adapter for its type. The constructor only
 * passes the four values up to $$AutoValue_Dialog, which does the null checks.
 */
package com.lanravia.tanzashena.view.profile.login;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

import java.io.IOException;

abstract class $AutoValue_Dialog extends $$AutoValue_Dialog {

    $AutoValue_Dialog(
            Atom atom,
            Text title,
            Image image,
            UrlTarget target) {
        super(atom, title, image, target);
    }

    public static final class DialogTypeAdapter extends TypeAdapter {
        private final TypeAdapter<Atom> atomAdapter;
        private final TypeAdapter<Text> titleAdapter;
        private final TypeAdapter<Image> imageAdapter;
        private final TypeAdapter<UrlTarget> targetAdapter;

        /**
         * The four per-type adapters are looked up once from the given Gson and reused for every
         * read and write.
         */
        public DialogTypeAdapter(Gson gson) {
            atomAdapter = gson.getAdapter(Atom.class);
            titleAdapter = gson.getAdapter(Text.class);
            imageAdapter = gson.getAdapter(Image.class);
            targetAdapter = gson.getAdapter(UrlTarget.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, Object object) throws IOException {
            writeDialog(jsonWriter, (Dialog) object);
        }

        @Override
        public Object read(JsonReader jsonReader) throws IOException {
            return readDialog(jsonReader);
        }

        public void writeDialog(JsonWriter jsonWriter, Dialog object) throws IOException {
            // A null dialog becomes a JSON null, matching readDialog, which returns null for a
            // JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("a");
            atomAdapter.write(jsonWriter, object.build());
            jsonWriter.name("t_d");
            titleAdapter.write(jsonWriter, object.title());
            jsonWriter.name("i");
            imageAdapter.write(jsonWriter, object.image());
            jsonWriter.name("ta_d");
            targetAdapter.write(jsonWriter, object.target());
            jsonWriter.endObject();
        }

        public Dialog readDialog(JsonReader jsonReader) throws IOException {
                // Keys may arrive in any order. Unknown keys are skipped, and a repeated key keeps
                // its last value. A key that never appears leaves its local null, and the
                // constructor then throws NullPointerException, so all four keys are required.
                if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
                jsonReader.beginObject();
                Atom atom = null;
                Text title = null;
                Image image = null;
                UrlTarget target = null;
                while (jsonReader.hasNext()) {
                    String _name = jsonReader.nextName();
                    switch (_name) {
                    case "a":
                        atom = atomAdapter.read(jsonReader);
                        break;
                    case "t_d":
                        title = titleAdapter.read(jsonReader);
                        break;
                    case "i":
                        image = imageAdapter.read(jsonReader);
                        break;
                    case "ta_d":
                        target = targetAdapter.read(jsonReader);
                        break;
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
                jsonReader.endObject();
                return new AutoValue_Dialog(
                atom,
                title,
                image,
                target);
        }
    }
}
