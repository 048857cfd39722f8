/*
 * Adds Gson JSON conversion for NewsDetailInfo on top of the value holder.
 * NewsDetailInfoTypeAdapter writes the item as an object with the short keys a, d, tt, i and c,
 * handing each value to the adapter Gson supplies for its type. It reads those keys back into a
 * new AutoValue_NewsDetailInfo. The abstract class only forwards its constructor so the concrete
 * subclass can pass the same five arguments.
 */
package com.lanravia.tanzashena.view.news;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.tanzashena.view.communication.Communication;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;

import java.io.IOException;

abstract class $AutoValue_NewsDetailInfo extends $$AutoValue_NewsDetailInfo {

    $AutoValue_NewsDetailInfo(
            final Atom atom,
            final Text description,
            final Text title,
            final Image image,
            final Communication communication) {
        super(atom, description, title, image, communication);
    }

    /**
     * Adapters are fetched from Gson once per adapter instance and reused for every call.
     * Description and title both use the Text adapter type but are held in separate fields.
     */
    public static final class NewsDetailInfoTypeAdapter extends TypeAdapter<NewsDetailInfo> {
        private final TypeAdapter<Atom> atomAdapter;
        private final TypeAdapter<Text> descriptionAdapter;
        private final TypeAdapter<Text> titleAdapter;
        private final TypeAdapter<Image> imageAdapter;
        private final TypeAdapter<Communication> communicationAdapter;

        public NewsDetailInfoTypeAdapter(Gson gson) {
            this.atomAdapter = gson.getAdapter(Atom.class);
            this.descriptionAdapter = gson.getAdapter(Text.class);
            this.titleAdapter = gson.getAdapter(Text.class);
            this.imageAdapter = gson.getAdapter(Image.class);
            this.communicationAdapter = gson.getAdapter(Communication.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, NewsDetailInfo object) throws IOException {
            // A null item becomes JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Writes keys a, d, tt, i, c in that order. d and tt carry the same Text type, so only
            // the key tells them apart.
            jsonWriter.beginObject();
            jsonWriter.name("a");
            this.atomAdapter.write(jsonWriter, object.build());
            jsonWriter.name("d");
            this.descriptionAdapter.write(jsonWriter, object.getDescription());
            jsonWriter.name("tt");
            this.titleAdapter.write(jsonWriter, object.getTitle());
            jsonWriter.name("i");
            this.imageAdapter.write(jsonWriter, object.getImage());
            jsonWriter.name("c");
            this.communicationAdapter.write(jsonWriter, object.getCommunication());
            jsonWriter.endObject();
        }

        @Override
        public NewsDetailInfo read(JsonReader jsonReader) throws IOException {
            // Consumes a JSON null and returns null before expecting an object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Atom atom = null;
            Text description = null;
            Text title = null;
            Image image = null;
            Communication communication = null;
            // Accepts keys in any order and keeps the last value of a repeated key. It skips
            // unknown keys, so extra fields in the payload do not break parsing.
            while (jsonReader.hasNext()) {
                final String _name = jsonReader.nextName();

                switch (_name) {
                    case "a":
                        atom = this.atomAdapter.read(jsonReader);
                        break;
                    case "d":
                        description = this.descriptionAdapter.read(jsonReader);
                        break;
                    case "tt":
                        title = this.titleAdapter.read(jsonReader);
                        break;
                    case "i":
                        image = this.imageAdapter.read(jsonReader);
                        break;
                    case "c":
                        communication = this.communicationAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Missing or null values reach the constructor as null and make it throw
            // NullPointerException for the first one in the order atom, description, title, image,
            // communication. The Builder's collected-message check is not used on this path.
            return new AutoValue_NewsDetailInfo(atom, description, title, image, communication);
        }

    }

}
