/*
 * Adds Gson JSON conversion for BasicTarget. The adapter writes the Atom under the key "a" using
 * the Atom adapter from the given Gson. It reads the Atom back through a two-step switch that maps
 * each key to a field index. Unknown keys are skipped, so extra JSON fields are tolerated.
 */
package com.lanravia.universe.target.common;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.universe.atom.Atom;

import java.io.IOException;

abstract class $AutoValue_BasicTarget extends $$AutoValue_BasicTarget {

    $AutoValue_BasicTarget(
        Atom atom) {
        super(atom);
    }

    static public final class GsonTypeAdapter extends com.google.gson.TypeAdapter<BasicTarget>
    {
        private final com.google.gson.TypeAdapter<Atom> atomAdapter;

        public GsonTypeAdapter(Gson gson)
        {
            // Looked up once per adapter and reused for every write and read.
            this.atomAdapter = gson.getAdapter(Atom.class);
        }

        @Override public void write(JsonWriter writer, BasicTarget object) throws IOException
        {
            // A null target becomes JSON null, which the null check at the start of read mirrors.
            if(object == null)
            {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("a");
            atomAdapter.write(writer, object.build());

            writer.endObject();
        }

        @Override public BasicTarget read(JsonReader reader) throws IOException
        {
            if(reader.peek() == JsonToken.NULL)
            {
                reader.nextNull();
                return null;
            }
            reader.beginObject();

            Atom atom = null;

            while(reader.hasNext())
            {
                String s = reader.nextName();
                // map the JSON name to a field index, -1 for unknown names
                switch(s.hashCode()) {
                    // 97 is the String hash of the one-character name "a"; the equals check
                    // rejects other names that share that hash.
                    case 97: {
                        if(s.equals("a")) {
                            s = "0";
                            break;
                        }
                        s = "-1";
                        break;
                    }
                    default: {
                        s = "-1";
                    }
                }
                switch(Integer.parseInt(s)) {
                    case 0: {
                        atom = atomAdapter.read(reader);
                        break;
                    }
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();

            // If the object had no "a" key, atom stays null and the constructor throws
            // NullPointerException.
            return new AutoValue_BasicTarget(
                atom);
        }
    }
}
