/*
 * Adds a Gson TypeAdapter for Tanz. write emits a JSON object with short keys in a fixed order.
 * read accepts those keys in any order, collects them into locals, and constructs AutoValue_Tanz
 * from them. The constructor only passes its arguments up to the field-holding base.
 */
package com.lanravia.tanzashena.view.abouttanz;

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

abstract class $AutoValue_Tanz extends $$AutoValue_Tanz {

    $AutoValue_Tanz(
            Atom atom,
            Text title,
            Text description,
            Image image,
            int duration,
            UrlTarget videoUrl,
            UrlTarget target) {
        super(atom, title, description, image, duration, videoUrl, target);
    }

    /**
     * Delegates each field to an adapter fetched once from the supplied Gson, so that Gson must be
     * able to produce adapters for Atom, Text, Image and UrlTarget.
     */
    public static final class TanzTypeAdapter extends TypeAdapter<Tanz> {
        private final TypeAdapter<Atom> atomAdapter;
        private final TypeAdapter<Text> titleAdapter;
        private final TypeAdapter<Text> descriptionAdapter;
        private final TypeAdapter<Image> imageAdapter;
        private final TypeAdapter<Integer> durationAdapter;
        private final TypeAdapter<UrlTarget> videoUrlAdapter;
        private final TypeAdapter<UrlTarget> targetAdapter;

        public TanzTypeAdapter(Gson gson) {
            this.atomAdapter = gson.getAdapter(Atom.class);
            this.titleAdapter = gson.getAdapter(Text.class);
            this.descriptionAdapter = gson.getAdapter(Text.class);
            this.imageAdapter = gson.getAdapter(Image.class);
            this.durationAdapter = gson.getAdapter(Integer.class);
            this.videoUrlAdapter = gson.getAdapter(UrlTarget.class);
            this.targetAdapter = gson.getAdapter(UrlTarget.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, Tanz object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("a");
            atomAdapter.write(jsonWriter, object.build());
            jsonWriter.name("tt");
            titleAdapter.write(jsonWriter, object.getTitle());
            jsonWriter.name("d");
            descriptionAdapter.write(jsonWriter, object.getDescription());
            jsonWriter.name("i");
            imageAdapter.write(jsonWriter, object.getImage());
            jsonWriter.name("du");
            // The int duration is autoboxed to match the Integer adapter.
            durationAdapter.write(jsonWriter, object.getDuration());
            jsonWriter.name("vu");
            videoUrlAdapter.write(jsonWriter, object.getVideoTarget());
            jsonWriter.name("t");
            targetAdapter.write(jsonWriter, object.getTarget());
            jsonWriter.endObject();
        }

        @Override
        public Tanz read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Atom atom_a = null;
            Text title_tt = null;
            Text description_d = null;
            Image image_i = null;
            int duration_du = 0;
            UrlTarget videoUrl_vu = null;
            UrlTarget target_t = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // maps the JSON key to a field index, -1 for unknown keys
                int fieldIndex = -1;
                // Uses String.hashCode as a fast first match. A single-character key hashes to its
                // character code, such as 'a' = 97 and 't' = 116. A two-character key hashes to
                // first × 31 + second, for example "du" = 100 × 31 + 117 = 3217 and "vu" = 118 ×
                // 31 + 117 = 3775. The equals check then rejects other strings that share the
                // hash.
                switch (name.hashCode()) {
                    case 97:
                        if (name.equals("a")) {
                            fieldIndex = 0;
                        }
                        break;
                    case 100:
                        if (name.equals("d")) {
                            fieldIndex = 2;
                        }
                        break;
                    case 105:
                        if (name.equals("i")) {
                            fieldIndex = 3;
                        }
                        break;
                    case 116:
                        if (name.equals("t")) {
                            fieldIndex = 6;
                        }
                        break;
                    case 3217:
                        if (name.equals("du")) {
                            fieldIndex = 4;
                        }
                        break;
                    case 3712:
                        if (name.equals("tt")) {
                            fieldIndex = 1;
                        }
                        break;
                    case 3775:
                        if (name.equals("vu")) {
                            fieldIndex = 5;
                        }
                        break;
                    default:
                        break;
                }
                // Each continue moves on to the next key. skipValue consumes an unknown key's
                // value so the reader stays aligned on the following name.
                switch (fieldIndex) {
                    case 0:
                        atom_a = atomAdapter.read(jsonReader);
                        continue;
                    case 1:
                        title_tt = titleAdapter.read(jsonReader);
                        continue;
                    case 2:
                        description_d = descriptionAdapter.read(jsonReader);
                        continue;
                    case 3:
                        image_i = imageAdapter.read(jsonReader);
                        continue;
                    case 4:
                        // The Integer read here is unboxed into the int local.
                        duration_du = durationAdapter.read(jsonReader);
                        continue;
                    case 5:
                        videoUrl_vu = videoUrlAdapter.read(jsonReader);
                        continue;
                    case 6:
                        target_t = targetAdapter.read(jsonReader);
                        continue;
                    default:
                        jsonReader.skipValue();
                }
            }
            // Closes the object opened by beginObject before the instance is built.
            jsonReader.endObject();
            return new AutoValue_Tanz(
                    atom_a,
                    title_tt,
                    description_d,
                    image_i,
                    duration_du,
                    videoUrl_vu,
                    target_t);
        }
    }
}
