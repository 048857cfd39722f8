/*
 * Gson JSON conversion for UrlTarget: write emits an object with the keys "a", "t" and "u" for the
 * Atom, title and url, and read accepts those keys in any order. Each name is first mapped to an
 * index by hash and exact match, and the index then picks the adapter; unknown keys are skipped.
 * Reading fails at construction if any of the three keys is absent.
 */
package com.lanravia.universe.target.common;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.universe.atom.Atom;

import java.io.IOException;

abstract class $AutoValue_UrlTarget extends $$AutoValue_UrlTarget {

    $AutoValue_UrlTarget(
        Atom atom,
        String title,
        String url) {
        super(atom, title, url);
    }


    static public final class GsonTypeAdapter extends com.google.gson.TypeAdapter<UrlTarget>
    {
        private final com.google.gson.TypeAdapter<Atom> atomAdapter;
        private final com.google.gson.TypeAdapter<String> titleAdapter;
        private final com.google.gson.TypeAdapter<String> urlAdapter;

        public GsonTypeAdapter(Gson gson)
        {
            this.atomAdapter = gson.getAdapter(Atom.class);
            // Both lookups ask for the String adapter, so title and url are encoded the same way.
            this.titleAdapter = gson.getAdapter(String.class);
            this.urlAdapter = gson.getAdapter(String.class);
        }

        @Override public void write(JsonWriter writer, UrlTarget object) throws IOException
        {
            if(object == null)
            {
                writer.nullValue();
                return;
            }
            // Keys are always written in the order a, t, u, but read does not depend on that
            // order.
            writer.beginObject();
            writer.name("a");
            atomAdapter.write(writer, object.build());
            writer.name("t");
            titleAdapter.write(writer, object.getTitle());
            writer.name("u");
            urlAdapter.write(writer, object.getUrl());

            writer.endObject();
        }

        @Override public UrlTarget read(JsonReader reader) throws IOException
        {
            if(reader.peek() == JsonToken.NULL)
            {
                reader.nextNull();
                return null;
            }
            reader.beginObject();

            Atom atom = null;
            String title = null;
            String url = null;

            while(reader.hasNext())
            {
                String s = reader.nextName();
                // map the JSON name to a field index, -1 for unknown names
                switch(s.hashCode()) {
                    // The case labels are the String hashes of "a", "t" and "u" (97, 116, 117);
                    // equals confirms the exact name, and any mismatch falls back to -1.
                    case 97: {
                        if(s.equals("a")) {
                            s = "0";
                            break;
                        }
                        s = "-1";
                        break;
                    }
                    case 116: {
                        if(s.equals("t")) {
                            s = "1";
                            break;
                        }
                        s = "-1";
                        break;
                    }
                    case 117: {
                        if(s.equals("u")) {
                            s = "2";
                            break;
                        }
                        s = "-1";
                        break;
                    }
                    default: {
                        s = "-1";
                    }
                }
                // Each recognized key overwrites its local, so if a key repeats in the JSON, the
                // last value wins.
                switch(Integer.parseInt(s)) {
                    case 0: {
                        atom = atomAdapter.read(reader);
                        break;
                    }
                    case 1: {
                        title = titleAdapter.read(reader);
                        break;
                    }
                    case 2: {
                        url = urlAdapter.read(reader);
                        break;
                    }
                    default: {
                        // skipValue consumes the whole value, including nested objects or arrays,
                        // and leaves the reader on the next name.
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();

            // A missing key leaves its local null, and the constructor rejects it with a
            // NullPointerException naming the first null field in atom, title, url order.
            return new AutoValue_UrlTarget(
                atom, title, url);
        }
    }

}
