/*
 * Adds Gson JSON conversion for Video. The nested type adapter maps each part to a short key: "a",
 * "tt", "i", "t" and "v_a". It hands each part's value to the adapter Gson supplies for that type,
 * so nested formats follow the Gson configuration passed in. Writing emits the five keys in a
 * fixed order. Reading accepts them in any order and skips unknown keys. It then passes the
 * collected values to the concrete class's constructor, which requires all five to be non-null.
 */
package com.lanravia.tanzashena.view.video;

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

abstract class $AutoValue_Video extends $$AutoValue_Video {

    /**
     * Only passes the parts through; the null checks happen in the superclass constructor.
     */
    $AutoValue_Video(
            Atom atom,
            Text title,
            Image image,
            UrlTarget target,
            VideoAvailable available) {
        super(atom, title, image, target, available);
    }

    public static final class VideoTypeAdapter extends TypeAdapter<Video> {

        private final TypeAdapter<Atom> atomAdapter;
        private final TypeAdapter<Text> textAdapter;
        private final TypeAdapter<Image> imageAdapter;
        private final TypeAdapter<UrlTarget> targetAdapter;
        private final TypeAdapter<VideoAvailable> availableAdapter;

        /**
         * Looks up each delegate adapter once, when this adapter is built, rather than on every
         * read or write.
         */
        public VideoTypeAdapter(Gson gson) {
            this.atomAdapter = gson.getAdapter(Atom.class);
            this.textAdapter = gson.getAdapter(Text.class);
            this.imageAdapter = gson.getAdapter(Image.class);
            this.targetAdapter = gson.getAdapter(UrlTarget.class);
            this.availableAdapter = gson.getAdapter(VideoAvailable.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, Video object) throws
                                                           IOException {
            writeVideo(jsonWriter, object);
        }

        @Override
        public Video read(JsonReader jsonReader) throws IOException {
            return readVideo(jsonReader);
        }

        public void writeVideo(JsonWriter jsonWriter, Video object)
                throws IOException {
            // A null video becomes a JSON null rather than an empty object, which matches the null
            // check at the start of readVideo.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // This key order only sets the output order; the reader does not depend on it.
            jsonWriter.beginObject();
            jsonWriter.name("a");
            atomAdapter.write(jsonWriter, object.build());
            jsonWriter.name("tt");
            textAdapter.write(jsonWriter, object.title());
            jsonWriter.name("i");
            imageAdapter.write(jsonWriter, object.image());
            jsonWriter.name("t");
            targetAdapter.write(jsonWriter, object.target());
            jsonWriter.name("v_a");
            availableAdapter.write(jsonWriter, object.availability());
            jsonWriter.endObject();
        }

        public Video readVideo(JsonReader jsonReader) throws IOException {
            // A JSON null yields a null Video instead of an error, and the null token is consumed
            // so the reader moves past it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Atom atom = null;
            Text tt = null;
            Image i = null;
            UrlTarget t = null;
            VideoAvailable video_available = null;
            // A later occurrence of a repeated key overwrites the earlier one, so two "tt" entries
            // keep the second title.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "a": {
                        atom = atomAdapter.read(jsonReader);
                        break;
                    }
                    case "tt": {
                        tt = textAdapter.read(jsonReader);
                        break;
                    }
                    case "i": {
                        i = imageAdapter.read(jsonReader);
                        break;
                    }
                    case "t": {
                        t = targetAdapter.read(jsonReader);
                        break;
                    }
                    case "v_a": {
                        video_available = availableAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys have their whole value consumed by skipValue, so the next
                    // nextName call lands on a name rather than on that leftover value.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Any key absent from the input leaves its local variable null. The constructor then
            // throws NullPointerException naming that part, for example "Null image" when "i" is
            // missing.
            return new AutoValue_Video(
                    atom,
                    tt,
                    i,
                    t,
                    video_available
            );
        }
    }

}
