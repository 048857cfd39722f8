/*
 * Adds a Gson TypeAdapter for Confirm that writes and reads the object under the short keys a, n,
 * pt and lt. The adapter takes one delegate adapter per field from the Gson instance when it is
 * built. writeConfirm and readConfirm do the work, and write and read forward to them. Reading
 * collects each field into a local, skips unknown keys and builds the result with the
 * AutoValue_Confirm constructor.
 */
package com.lanravia.tanzashena.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

import java.io.IOException;

abstract class $AutoValue_Confirm extends $$AutoValue_Confirm {

    $AutoValue_Confirm(
            Atom atom,
            String number,
            String purchaseToken,
            UrlTarget loginTarget) {
        super(atom, number, purchaseToken, loginTarget);
    }

    /**
     * The delegates are looked up once, when the adapter is built, and reused for every object.
     */
    public static final class ConfirmTypeAdapter extends TypeAdapter<Confirm> {
        private final TypeAdapter<Atom> atomAdapter;
        private final TypeAdapter<String> numberAdapter;
        private final TypeAdapter<String> purchaseTokenAdapter;
        private final TypeAdapter<UrlTarget> loginTargetAdapter;

        public ConfirmTypeAdapter(Gson gson) {
            this.atomAdapter = gson.getAdapter(Atom.class);
            this.numberAdapter = gson.getAdapter(String.class);
            this.purchaseTokenAdapter = gson.getAdapter(String.class);
            this.loginTargetAdapter = gson.getAdapter(UrlTarget.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, Confirm object) throws IOException {
            writeConfirm(jsonWriter, object);
        }

        public void writeConfirm(JsonWriter jsonWriter, Confirm object) throws IOException {
            // A null Confirm becomes JSON null, not an empty object, which matches the null branch
            // in readConfirm.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are written in the order a, n, pt, lt; the reader does not depend on this
            // order.
            jsonWriter.beginObject();
            jsonWriter.name("a");
            atomAdapter.write(jsonWriter, object.getAtom());
            jsonWriter.name("n");
            numberAdapter.write(jsonWriter, object.getNumber());
            jsonWriter.name("pt");
            purchaseTokenAdapter.write(jsonWriter, object.getPurchaseToken());
            jsonWriter.name("lt");
            loginTargetAdapter.write(jsonWriter, object.getLoginTarget());
            jsonWriter.endObject();
        }

        @Override
        public Confirm read(JsonReader jsonReader) throws IOException {
            return readConfirm(jsonReader);
        }

        public Confirm readConfirm(JsonReader jsonReader) throws IOException {
            JsonToken peek = jsonReader.peek();
            // The null token is consumed so the reader moves past it, and the result is a null
            // Confirm.
            if (peek == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts as null, so a key missing from the JSON reaches the constructor as
            // null.
            Atom __$atom = null;
            String __$number = null;
            String __$purchaseToken = null;
            UrlTarget __$loginTarget = null;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // The switch picks a case by the key's hash, and equals then confirms the key. A
                // one-letter key hashes to its character code, so a is 97 and n is 110, while lt
                // is 108 * 31 + 116 = 3464. A different key with the same hash falls through to
                // skipValue.
                switch (nextName.hashCode()) {
                    case 97:
                        if (nextName.equals("a")) {
                            // A repeated key overwrites the earlier value, so the last occurrence
                            // wins.
                            __$atom = atomAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    case 110:
                        if (nextName.equals("n")) {
                            __$number = numberAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    case 3464:
                        if (nextName.equals("lt")) {
                            __$loginTarget = loginTargetAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    case 3588:
                        if (nextName.equals("pt")) {
                            __$purchaseToken = purchaseTokenAdapter.read(jsonReader);
                            continue;
                        }
                        jsonReader.skipValue();
                        continue;
                    default:
                        // An unknown key is skipped together with its whole value, nested objects
                        // included.
                        jsonReader.skipValue();
                        continue;
                }
            }
            jsonReader.endObject();
            return new AutoValue_Confirm(
                    __$atom,
                    __$number, __$purchaseToken, __$loginTarget);
        }
    }
}
