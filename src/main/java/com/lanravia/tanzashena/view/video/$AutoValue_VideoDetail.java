/*
 * Adds Gson JSON conversion for VideoDetail, with the key "a" for the atom and "e" for the element
 * list. The list goes through an adapter resolved for the full generic type, so each Element is
 * converted by the adapter Gson has for Element. Reading accepts any key order, skips unknown keys
 * and builds the concrete class, which requires both parts to be non-null.
 */
package com.lanravia.tanzashena.view.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

abstract class $AutoValue_VideoDetail extends $$AutoValue_VideoDetail {

    $AutoValue_VideoDetail(
            Atom atom,
            List<Element> detailList) {
        super(atom, detailList);
    }

    public static final class VideoDetailTypeAdapter extends TypeAdapter<VideoDetail> {

        private final TypeAdapter<Atom> atomAdapter;
        private final TypeAdapter<List<Element>> elementListAdapter;

        public VideoDetailTypeAdapter(Gson gson) {
            this.atomAdapter = gson.getAdapter(Atom.class);
            // The anonymous TypeToken subclass keeps the List<Element> type argument available at
            // runtime. Asking for List.class alone would lose the element type.
            this.elementListAdapter = gson
                    .getAdapter(new TypeToken<List<Element>>() {});
        }

        @Override
        public void write(JsonWriter jsonWriter, VideoDetail object) throws
                                                                  IOException {
            writeVideoDetail(jsonWriter, object);
        }

        @Override
        public VideoDetail read(JsonReader jsonReader) throws IOException {
            return readVideoDetail(jsonReader);
        }

        public void writeVideoDetail(JsonWriter jsonWriter, VideoDetail object)
                throws IOException {
            // A null detail is written as JSON null and read back as null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("a");
            atomAdapter.write(jsonWriter, object.build());
            jsonWriter.name("e");
            elementListAdapter.write(jsonWriter, object.elements());
            jsonWriter.endObject();
        }

        public VideoDetail readVideoDetail(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Atom atom = null;
            // Starts from an empty list so that input without an "e" key still builds a detail
            // with no elements, instead of failing the constructor's null check. This default is
            // the immutable shared empty list, so elements() cannot be added to in that case.
            List<Element> detailList = Collections.emptyList();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "a": {
                        atom = atomAdapter.read(jsonReader);
                        break;
                    }
                    case "e": {
                        detailList = elementListAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Because the list has a default, only a missing "a" key makes this constructor throw,
            // with the message "Null atom".
            return new AutoValue_VideoDetail(
                    atom,
                    detailList
            );
        }
    }

}
