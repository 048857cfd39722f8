/*
 * Adds a Gson TypeAdapter for TaButton that uses the keys a, i, tt and t for atom, image, title
 * and target. Delegate adapters come from the Gson instance once per adapter. writeTaButton writes
 * all four fields. readTaButton gathers them from the JSON in any order, skips unknown keys and
 * hands the four values to the AutoValue_TaButton constructor.
 */
package com.lanravia.tanzashena.model;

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

abstract class $AutoValue_TaButton extends $$AutoValue_TaButton {

    $AutoValue_TaButton(
            Atom atom,
            Image image,
            Text title,
            UrlTarget target) {
        super(atom, image, title, target);
    }

    public static final class TaButtonTypeAdapter extends TypeAdapter<TaButton> {
        private final TypeAdapter<Atom> atomAdapter;
        private final TypeAdapter<Image> imageAdapter;
        private final TypeAdapter<Text> textAdapter;
        private final TypeAdapter<UrlTarget> targetAdapter;

        /**
         * One delegate per field, looked up once and reused for every button.
         */
        public TaButtonTypeAdapter(Gson gson) {
            this.atomAdapter = gson.getAdapter(Atom.class);
            this.imageAdapter = gson.getAdapter(Image.class);
            this.textAdapter = gson.getAdapter(Text.class);
            this.targetAdapter = gson.getAdapter(UrlTarget.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, TaButton object) throws IOException {
            writeTaButton(jsonWriter, object);
        }

        public void writeTaButton(JsonWriter jsonWriter, TaButton object) throws IOException {
            // A null button becomes JSON null, the counterpart of the NULL branch in readTaButton.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are written in the order a, i, tt, t; the reader accepts them in any order.
            jsonWriter.beginObject();
            jsonWriter.name("a");
            atomAdapter.write(jsonWriter, object.getAtom());
            jsonWriter.name("i");
            imageAdapter.write(jsonWriter, object.getImage());
            jsonWriter.name("tt");
            textAdapter.write(jsonWriter, object.getTitle());
            jsonWriter.name("t");
            targetAdapter.write(jsonWriter, object.getTarget());
            jsonWriter.endObject();
        }

        @Override
        public TaButton read(JsonReader jsonReader) throws IOException {
            return readTaButton(jsonReader);
        }

        public TaButton readTaButton(JsonReader jsonReader) throws IOException {
            JsonToken peek = jsonReader.peek();
            if (peek == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // A local stays null when its key is missing, and that null goes to the constructor;
            // $$AutoValue_TaButton rejects null in every one of the four fields.
            Atom __$atom = null;
            Image __$image = null;
            Text __$title = null;
            UrlTarget __$target = null;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // Case labels are key hashes, checked again with equals. As single characters, a
                // is 97, i is 105 and t is 116, while tt is 116 * 31 + 116 = 3712. The one-letter
                // target key and the two-letter title key therefore land in different cases.
                switch (nextName.hashCode()) {
                    case 97:
                        if (nextName.equals("a")) {
                            __$atom = atomAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    case 105:
                        if (nextName.equals("i")) {
                            __$image = imageAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    case 116:
                        if (nextName.equals("t")) {
                            // A later duplicate of a key overwrites the earlier value.
                            __$target = targetAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    case 3712:
                        if (nextName.equals("tt")) {
                            __$title = textAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    default:
                        // An unknown key is skipped with its whole value.
                        jsonReader.skipValue();
                        continue;
                }
            }
            jsonReader.endObject();
            return new AutoValue_TaButton(
                    __$atom,
                    __$image,
                    __$title,
                    __$target);
        }
    }
}
