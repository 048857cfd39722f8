/*
 * Converts CoffinElement values to and from JSON for Gson. CoffinElementTypeAdapter fetches one
 * adapter per field from the Gson passed to its constructor. It writes an element as an object
 * that uses only the short keys, and it reads an object that may use short or long keys before
 * building an AutoValue_CoffinElement. The outer abstract class only forwards its constructor
 * arguments to $$AutoValue_CoffinElement, where the null checks and value semantics live. In a
 * round trip, an object read with "url" and "coffin_style" is written back under "u" and "cs".
 */
package com.lanravia.tanzashena.view.profile.coffin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.universe.atom.Atom;

import java.io.IOException;
import java.util.Map;

/**
 * Adds no fields; the constructor passes all eleven values, in the same order, straight to
 * $$AutoValue_CoffinElement.
 */
abstract class $AutoValue_CoffinElement extends $$AutoValue_CoffinElement {

    $AutoValue_CoffinElement(
            Atom atom,
            String url,
            Integer userType,
            String userId,
            String intro,
            Boolean autoNext,
            Boolean editable,
            Boolean readHeader,
            Map<String, String> extraParams,
            Map<String, String> extraHeaders,
            CoffinStyle coffinStyle) {
        super(atom, url, userType, userId, intro, autoNext, editable, readHeader, extraParams,
              extraHeaders, coffinStyle);
    }

    /**
     * Extends the raw TypeAdapter, so write accepts any Object and casts it. A value that is
     * neither a CoffinElement nor null fails with ClassCastException, and typed callers can call
     * writeElement and readElement directly.
     */
    public static final class CoffinElementTypeAdapter extends TypeAdapter {

        private final TypeAdapter<Atom> atomAdapter;
        private final TypeAdapter<String> urlAdapter;
        private final TypeAdapter<Integer> userTypeAdapter;
        private final TypeAdapter<String> userIdAdapter;
        private final TypeAdapter<String> introAdapter;
        private final TypeAdapter<Boolean> autoNextAdapter;
        private final TypeAdapter<Boolean> editableAdapter;
        private final TypeAdapter<Boolean> readHeaderAdapter;
        private final TypeAdapter<Map<String, String>> extraParamsAdapter;
        private final TypeAdapter<Map<String, String>> extraHeadersAdapter;
        private final TypeAdapter<CoffinStyle> coffinStyleAdapter;

        /**
         * Every field adapter is looked up once, here, so reads and writes do no lookups later.
         * The given Gson decides how each field is encoded, including Atom and the nested
         * CoffinStyle.
         */
        public CoffinElementTypeAdapter(Gson gson) {
            this.atomAdapter = gson.getAdapter(Atom.class);
            this.urlAdapter = gson.getAdapter(String.class);
            this.userTypeAdapter = gson.getAdapter(Integer.class);
            this.userIdAdapter = gson.getAdapter(String.class);
            this.introAdapter = gson.getAdapter(String.class);
            this.autoNextAdapter = gson.getAdapter(Boolean.class);
            this.editableAdapter = gson.getAdapter(Boolean.class);
            this.readHeaderAdapter = gson.getAdapter(Boolean.class);
            // An anonymous TypeToken subclass keeps the Map<String, String> type arguments, so the
            // adapter is built for string keys and values rather than for a raw Map.
            this.extraParamsAdapter = gson.getAdapter(new TypeToken<Map<String, String>>() {
            });
            this.extraHeadersAdapter = gson.getAdapter(new TypeToken<Map<String, String>>() {
            });
            // The nested "cs" object goes through whatever adapter this Gson holds for
            // CoffinStyle, for example CoffinStyleTypeAdapter if that one is registered.
            this.coffinStyleAdapter = gson.getAdapter(CoffinStyle.class);
        }

        /**
         * Gson's entry points; both delegate to the typed methods below, and a null passes the
         * cast and is written as JSON null.
         */
        @Override
        public void write(JsonWriter jsonWriter, Object o) throws IOException {
            writeElement(jsonWriter, (CoffinElement) (o));
        }

        @Override
        public Object read(JsonReader jsonReader) throws IOException {
            return readElement(jsonReader);
        }

        /**
         * A null element becomes JSON null. Otherwise all eleven names are written in a fixed
         * order, and null field values go to their adapters unchanged.
         */
        public void writeElement(JsonWriter out, CoffinElement element) throws IOException {
            if (element == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("a");
            // build supplies the value stored under "a", the same value that readElement later
            // passes back as atom.
            atomAdapter.write(out, element.build());
            out.name("u");
            urlAdapter.write(out, element.getUrl());
            out.name("ut");
            userTypeAdapter.write(out, element.getUserType());
            out.name("ui");
            userIdAdapter.write(out, element.getUserId());
            out.name("in");
            introAdapter.write(out, element.getIntro());
            out.name("an");
            autoNextAdapter.write(out, element.getAutoNext());
            out.name("ed");
            editableAdapter.write(out, element.getEditable());
            out.name("rh");
            readHeaderAdapter.write(out, element.getReadHeader());
            out.name("ep");
            extraParamsAdapter.write(out, element.getExtraParams());
            out.name("eh");
            extraHeadersAdapter.write(out, element.getExtraHeaders());
            out.name("cs");
            coffinStyleAdapter.write(out, element.getCoffinStyle());
            out.endObject();
        }

        /**
         * A JSON null yields a null element. Otherwise each key that is seen sets its local
         * variable, and a repeated key, short or long, lets the later value win; for example
         * {"u":"x","url":"y"} gives url "y".
         */
        public CoffinElement readElement(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            Atom atom = null;
            String url = null;
            Integer userType = null;
            String userId = null;
            String intro = null;
            Boolean autoNext = null;
            Boolean editable = null;
            Boolean readHeader = null;
            Map<String, String> extraParams = null;
            Map<String, String> extraHeaders = null;
            CoffinStyle coffinStyle = null;
            while (in.hasNext()) {
                // Each case lists the short key first and then the long one, and writeElement
                // emits only the short key. Matching is exact and case-sensitive.
                switch (in.nextName()) {
                    case "a":
                        atom = atomAdapter.read(in);
                        break;
                    case "u":
                    case "url":
                        url = urlAdapter.read(in);
                        break;
                    case "ut":
                    case "user_type":
                        userType = userTypeAdapter.read(in);
                        break;
                    case "ui":
                    case "user_id":
                        userId = userIdAdapter.read(in);
                        break;
                    case "in":
                    case "intro":
                        intro = introAdapter.read(in);
                        break;
                    case "an":
                    case "auto_next":
                        autoNext = autoNextAdapter.read(in);
                        break;
                    case "ed":
                    case "editable":
                        editable = editableAdapter.read(in);
                        break;
                    case "rh":
                    case "read_header":
                        readHeader = readHeaderAdapter.read(in);
                        break;
                    case "ep":
                    // Only these three spellings fill extraParams. Any other key falls through to
                    // the default branch and is skipped.
                    case "exrta_params":
                    case "extra_params":
                        extraParams = extraParamsAdapter.read(in);
                        break;
                    case "eh":
                    case "extra_headers":
                        extraHeaders = extraHeadersAdapter.read(in);
                        break;
                    case "cs":
                    case "coffin_style":
                        coffinStyle = coffinStyleAdapter.read(in);
                        break;
                    // skipValue consumes the whole value of an unknown key, nested objects and
                    // arrays included, so the reader is left at the next name.
                    default:
                        in.skipValue();
                        break;
                }
            }
            // Consumes the closing brace so that a caller reading an enclosing document continues
            // after this object.
            in.endObject();
            // Missing keys are passed on as null without a check here; along the constructor
            // chain, $$AutoValue_CoffinElement rejects a null atom, url or coffinStyle, so input
            // lacking "a", "u" or "cs" ends in NullPointerException.
            return new AutoValue_CoffinElement(atom, url, userType, userId, intro, autoNext,
                                               editable, readHeader, extraParams, extraHeaders, coffinStyle);
        }
    }
}
