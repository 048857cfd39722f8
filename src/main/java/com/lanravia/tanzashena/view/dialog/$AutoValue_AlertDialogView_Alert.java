/*
 * Gson serialization for Alert: the nested adapter writes the four properties as a JSON object and
 * reads them back into the concrete value class. The class itself only forwards its constructor to
 * the value holder. Each property has its own adapter, fetched once from the Gson instance. read
 * and write use the same four key names.
 */
package com.lanravia.tanzashena.view.dialog;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.tanzashena.view.text.Text;

import java.io.IOException;

abstract class $AutoValue_AlertDialogView_Alert extends $$AutoValue_AlertDialogView_Alert {

    $AutoValue_AlertDialogView_Alert(
            Text title,
            Text description,
            boolean hasCancelButton,
            Boolean hasConfirmControl) {
        super(title, description, hasCancelButton, hasConfirmControl);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<AlertDialogView.Alert> {

        private final TypeAdapter<Text> titleAdapter;
        private final TypeAdapter<Text> descriptionAdapter;
        private final TypeAdapter<Boolean> hasCancelButtonAdapter;
        private final TypeAdapter<Boolean> hasConfirmControlAdapter;

        /**
         * Adapters are resolved once per adapter instance; Text uses whatever adapter this Gson
         * instance has registered for that type.
         */
        public GsonTypeAdapter(Gson gson) {
            this.titleAdapter = gson.getAdapter(Text.class);
            this.descriptionAdapter = gson.getAdapter(Text.class);
            this.hasCancelButtonAdapter = gson.getAdapter(Boolean.class);
            this.hasConfirmControlAdapter = gson.getAdapter(Boolean.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, AlertDialogView.Alert object) throws IOException {
            // A null alert becomes JSON null, matching read, which returns null for a JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("title");
            // A null title is passed to the Text adapter unchanged, so how it appears depends on
            // that adapter and the writer's null handling.
            this.titleAdapter.write(jsonWriter, object.getTitle());
            jsonWriter.name("description");
            this.descriptionAdapter.write(jsonWriter, object.getDescription());
            jsonWriter.name("hasCancelButton");
            this.hasCancelButtonAdapter.write(jsonWriter, object.getHasCancelButton());
            jsonWriter.name("hasConfirmControl");
            this.hasConfirmControlAdapter.write(jsonWriter, object.getHasConfirmControl());
            jsonWriter.endObject();
        }

        @Override
        public AlertDialogView.Alert read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Text title = null;
            Text description = null;
            // Defaults apply when a key is absent: title and hasConfirmControl stay null and
            // hasCancelButton becomes false. A missing description stays null and makes the
            // constructor throw NullPointerException.
            boolean hasCancelButton = false;
            Boolean hasConfirmControl = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Map known keys to themselves and everything else to "NA"
                switch (_name.hashCode()) {
                    // The case is chosen by the name's hash and then confirmed with equals. If a
                    // different name shares the hash, it is set to "NA" and falls through the
                    // later cases to default, which also yields "NA".
                    case 110371416:
                            if (_name.equals("title")) { _name = "title"; break; } _name = "NA";
                    case -1724546052:
                            if (_name.equals("description")) { _name = "description"; break; } _name = "NA";
                    case -1150104058:
                            if (_name.equals("hasCancelButton")) { _name = "hasCancelButton"; break; } _name = "NA";
                    case -745486409:
                            if (_name.equals("hasConfirmControl")) { _name = "hasConfirmControl"; break; } _name = "NA";
                    default: _name = "NA";
                }
                // Unknown keys reach default, and their values are skipped, so extra JSON fields
                // are ignored rather than rejected.
                switch (_name) {
                    case "title":
                        title = this.titleAdapter.read(jsonReader);
                        break;
                    case "description":
                        description = this.descriptionAdapter.read(jsonReader);
                        break;
                    case "hasCancelButton":
                        // Gson's Boolean adapter returns null for a JSON null, and unboxing that
                        // into the primitive here throws NullPointerException.
                        hasCancelButton = this.hasCancelButtonAdapter.read(jsonReader);
                        break;
                    case "hasConfirmControl":
                        hasConfirmControl = this.hasConfirmControlAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            // Closing the object after the loop leaves the reader positioned after this alert for
            // whatever reads next.
            jsonReader.endObject();
            // The loop accepts duplicate keys, and the last value read for a key is the one used.
            return new AutoValue_AlertDialogView_Alert(
                    title,
                    description,
                    hasCancelButton,
                    hasConfirmControl);
        }
    }

}
