/*
 * Adds Gson JSON conversion for VideoDetailInfo with one key per part: "a", "du", "d", "tt",
 * "u_s", "vu" and "c". Each value goes through the Gson adapter for its type. Description and
 * title both use the Text adapter but keep separate fields and keys. Writing emits all seven keys
 * in a fixed order, while reading accepts any order, skips unknown keys and leaves absent parts at
 * their defaults. The constructor requires only the atom, so an object holding just "a" reads with
 * a zero duration and every other part null.
 */
package com.lanravia.tanzashena.view.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.tanzashena.view.communication.Communication;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

import java.io.IOException;

abstract class $AutoValue_VideoDetailInfo extends $$AutoValue_VideoDetailInfo {

    $AutoValue_VideoDetailInfo(
            Atom atom,
            long duration,
            Text description,
            Text title,
            String urlShare,
            UrlTarget videoUrl,
            Communication communication) {
        super(atom, duration, description, title, urlShare, videoUrl, communication);
    }

    public static final class VideoDetailInfoTypeAdapter
            extends TypeAdapter<VideoDetailInfo> {

        private final TypeAdapter<Atom> atomAdapter;
        private final TypeAdapter<Long> durationAdapter;
        private final TypeAdapter<Text> descriptionAdapter;
        private final TypeAdapter<Text> titleAdapter;
        private final TypeAdapter<String> urlShareAdapter;
        private final TypeAdapter<UrlTarget> videoUrlAdapter;
        private final TypeAdapter<Communication> communicationAdapter;

        /**
         * Each delegate adapter is looked up once per adapter instance, not on every call.
         */
        public VideoDetailInfoTypeAdapter(Gson gson) {
            this.atomAdapter = gson.getAdapter(Atom.class);
            // The duration uses the boxed Long adapter, because Gson type adapters work on
            // reference types.
            this.durationAdapter = gson.getAdapter(Long.class);
            this.descriptionAdapter = gson.getAdapter(Text.class);
            this.titleAdapter = gson.getAdapter(Text.class);
            this.urlShareAdapter = gson.getAdapter(String.class);
            this.videoUrlAdapter = gson.getAdapter(UrlTarget.class);
            this.communicationAdapter = gson.getAdapter(Communication.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, VideoDetailInfo object) throws
                                                                      IOException {
            writeVideoDetailInfo(jsonWriter, object);
        }

        @Override
        public VideoDetailInfo read(JsonReader jsonReader) throws IOException {
            return readVideoDetailInfo(jsonReader);
        }

        public void writeVideoDetailInfo(JsonWriter jsonWriter, VideoDetailInfo object)
                throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("a");
            atomAdapter.write(jsonWriter, object.build());
            jsonWriter.name("du");
            // The primitive duration is boxed to a Long for this adapter call.
            durationAdapter.write(jsonWriter, object.duration());
            jsonWriter.name("d");
            descriptionAdapter.write(jsonWriter, object.description());
            jsonWriter.name("tt");
            titleAdapter.write(jsonWriter, object.title());
            jsonWriter.name("u_s");
            urlShareAdapter.write(jsonWriter, object.sourceUrl());
            jsonWriter.name("vu");
            videoUrlAdapter.write(jsonWriter, object.videoTarget());
            jsonWriter.name("c");
            communicationAdapter.write(jsonWriter, object.communication());
            jsonWriter.endObject();
        }

        public VideoDetailInfo readVideoDetailInfo(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Atom atom = null;
            // A missing "du" key leaves the duration at 0.
            long duration = 0L;
            Text description = null;
            Text title = null;
            String urlShare = null;
            UrlTarget videoUrl = null;
            Communication communication = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "a": {
                        atom = atomAdapter.read(jsonReader);
                        break;
                    }
                    case "du": {
                        // The Long that the adapter returns is unboxed into the primitive local
                        // variable.
                        duration = durationAdapter.read(jsonReader);
                        break;
                    }
                    case "d": {
                        description = descriptionAdapter.read(jsonReader);
                        break;
                    }
                    case "tt": {
                        title = titleAdapter.read(jsonReader);
                        break;
                    }
                    case "u_s": {
                        urlShare = urlShareAdapter.read(jsonReader);
                        break;
                    }
                    case "vu": {
                        videoUrl = videoUrlAdapter.read(jsonReader);
                        break;
                    }
                    case "c": {
                        communication = communicationAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys are skipped whole, so the next loop pass reads a name.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Parts absent from the input reach the constructor as null, which it accepts for
            // every part except the atom. A missing "a" throws NullPointerException with the
            // message "Null atom".
            return new AutoValue_VideoDetailInfo(
                    atom,
                    duration,
                    description,
                    title,
                    urlShare,
                    videoUrl,
                    communication
            );
        }
    }

}
