/*
 * Adds Gson JSON conversion for News on top of the value holder. NewsTypeAdapter writes a News as
 * an object with the short keys a, tt, i, d and t, handing each value to the adapter Gson supplies
 * for its type. It reads the same keys back into a new AutoValue_News. The abstract class itself
 * only forwards its constructor, so the subclass AutoValue_News is built with the same five
 * arguments.
 */
package com.lanravia.tanzashena.view.news;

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

abstract class $AutoValue_News extends $$AutoValue_News {

    $AutoValue_News(
            final Atom atom,
            final Text title,
            final Image image,
            final Text description,
            final UrlTarget target) {
        super(atom, title, image, description, target);
    }

    /**
     * Field adapters are looked up once in the constructor and reused for every read and write.
     * Title and description share the Text type but keep separate adapter fields.
     */
    public static final class NewsTypeAdapter extends TypeAdapter<News> {
        private final TypeAdapter<Atom> atomAdapter;
        private final TypeAdapter<Text> titleAdapter;
        private final TypeAdapter<Image> imageAdapter;
        private final TypeAdapter<Text> descriptionAdapter;
        private final TypeAdapter<UrlTarget> targetAdapter;

        public NewsTypeAdapter(Gson gson) {
            this.atomAdapter = gson.getAdapter(Atom.class);
            this.titleAdapter = gson.getAdapter(Text.class);
            this.imageAdapter = gson.getAdapter(Image.class);
            this.descriptionAdapter = gson.getAdapter(Text.class);
            this.targetAdapter = gson.getAdapter(UrlTarget.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, News object) throws IOException {
            // A null News is written as JSON null, mirroring read, which returns null for a JSON
            // null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are written in the fixed order a, tt, i, d, t; read does not depend on this
            // order.
            jsonWriter.beginObject();
            jsonWriter.name("a");
            this.atomAdapter.write(jsonWriter, object.build());
            jsonWriter.name("tt");
            this.titleAdapter.write(jsonWriter, object.getTitle());
            jsonWriter.name("i");
            this.imageAdapter.write(jsonWriter, object.getImage());
            jsonWriter.name("d");
            this.descriptionAdapter.write(jsonWriter, object.getDescription());
            jsonWriter.name("t");
            this.targetAdapter.write(jsonWriter, object.getTarget());
            jsonWriter.endObject();
        }

        @Override
        public News read(JsonReader jsonReader) throws IOException {
            // A JSON null yields null without entering an object, and consuming the token keeps
            // the reader correctly positioned for whatever follows.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Atom atom = null;
            Text title = null;
            Image image = null;
            Text description = null;
            UrlTarget target = null;
            // Keys may arrive in any order, and a repeated key keeps its last value. Unknown keys
            // are skipped, so an object such as {"tt":…,"x":1,…} parses with x ignored.
            while (jsonReader.hasNext()) {
                final String _name = jsonReader.nextName();

                switch (_name) {
                    case "a":
                        atom = this.atomAdapter.read(jsonReader);
                        break;
                    case "tt":
                        title = this.titleAdapter.read(jsonReader);
                        break;
                    case "i":
                        image = this.imageAdapter.read(jsonReader);
                        break;
                    case "d":
                        description = this.descriptionAdapter.read(jsonReader);
                        break;
                    case "t":
                        target = this.targetAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // A key that is missing or holds null leaves its local null, and the constructor then
            // throws NullPointerException naming the first such field in argument order.
            return new AutoValue_News(atom, title, image, description, target);
        }

    }

}
