/*
 * Adds Gson JSON conversion for VideoAvailable using the keys "a", "i" and "is_a". Each value is
 * handed to the Gson adapter for its type. Reading accepts any key order and skips unknown keys,
 * then builds the concrete class. Its constructor requires the atom and the flag but accepts a
 * missing image.
 */
package com.lanravia.tanzashena.view.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.universe.atom.Atom;

import java.io.IOException;

abstract class $AutoValue_VideoAvailable extends $$AutoValue_VideoAvailable {

    $AutoValue_VideoAvailable(
            Atom atom,
            Image image,
            Boolean isAvailable) {
        super(atom, image, isAvailable);
    }

    public static final class VideoAvailableTypeAdapter extends TypeAdapter<VideoAvailable> {

        private final TypeAdapter<Atom> atomAdapter;
        private final TypeAdapter<Image> imageAdapter;
        private final TypeAdapter<Boolean> booleanAdapter;

        /**
         * Boolean.class gives Gson's adapter for the boxed type, matching the Boolean field that
         * the constructor requires to be non-null.
         */
        public VideoAvailableTypeAdapter(Gson gson) {
            this.atomAdapter = gson.getAdapter(Atom.class);
            this.imageAdapter = gson.getAdapter(Image.class);
            this.booleanAdapter = gson.getAdapter(Boolean.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, VideoAvailable object) throws
                                                                    IOException {
            writeVideoAvailable(jsonWriter, object);
        }

        @Override
        public VideoAvailable read(JsonReader jsonReader) throws IOException {
            return readVideoAvailable(jsonReader);
        }

        public void writeVideoAvailable(JsonWriter jsonWriter, VideoAvailable object)
                throws IOException {
            // A null record is written as JSON null, which readVideoAvailable turns back into
            // null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("a");
            atomAdapter.write(jsonWriter, object.build());
            jsonWriter.name("i");
            // The image is passed to its adapter even when it is null.
            imageAdapter.write(jsonWriter, object.image());
            jsonWriter.name("is_a");
            booleanAdapter.write(jsonWriter, object.isAvailable());
            jsonWriter.endObject();
        }

        public VideoAvailable readVideoAvailable(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Atom atom = null;
            Image i = null;
            Boolean is_a = null;
            // Keys may arrive in any order, and a repeated key keeps its last value.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "a": {
                        atom = atomAdapter.read(jsonReader);
                        break;
                    }
                    case "i": {
                        i = imageAdapter.read(jsonReader);
                        break;
                    }
                    case "is_a": {
                        is_a = booleanAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Skipping consumes the whole value of an unknown key, nested objects
                        // included, so the loop continues at the next name.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // A missing "i" leaves the image null, which the constructor accepts. A missing "a" or
            // "is_a" makes it throw NullPointerException, for example "Null isAvailable".
            return new AutoValue_VideoAvailable(
                    atom,
                    i,
                    is_a
            );
        }
    }

}
