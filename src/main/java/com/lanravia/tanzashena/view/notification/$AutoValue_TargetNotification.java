/*
 * Adds a Gson TypeAdapter that converts between JSON and TargetNotification. write emits an object
 * with the keys id, title, description, hook, target and dt in that order, passing each value to
 * an adapter taken from Gson. read accepts either full or short keys, skips unknown keys and
 * builds an AutoValue_TargetNotification. The constructor only passes the fields up to
 * $$AutoValue_TargetNotification.
 */
package com.lanravia.tanzashena.view.notification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.nargeel.smartnotification.smart.hook.Hook;
import com.lanravia.universe.element.Element;

import java.io.IOException;

abstract class $AutoValue_TargetNotification extends $$AutoValue_TargetNotification {
    $AutoValue_TargetNotification(
            final String id,
            final String title,
            final String description,
            final Hook hook,
            final Element target,
            final Element dialogTarget) {
        super(id, title, description, hook, target, dialogTarget);
    }

    /**
     * The delegate adapters are fetched once in the constructor and reused for every read and
     * write.
     */
    public static final class TargetNotificationTypeAdapter extends TypeAdapter<TargetNotification> {
        private final TypeAdapter<String> stringAdapter;
        /**
         * Each field keeps its own adapter reference, even where three of them share the String
         * type.
         */
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> descriptionAdapter;
        private final TypeAdapter<Hook> hookAdapter;
        private final TypeAdapter<Element> targetAdapter;
        private final TypeAdapter<Element> dialogTargetAdapter;

        public TargetNotificationTypeAdapter(Gson gson) {
            this.stringAdapter = gson.getAdapter(String.class);
            this.titleAdapter = gson.getAdapter(String.class);
            this.descriptionAdapter = gson.getAdapter(String.class);
            this.hookAdapter = gson.getAdapter(Hook.class);
            this.targetAdapter = gson.getAdapter(Element.class);
            this.dialogTargetAdapter = gson.getAdapter(Element.class);
        }

        @Override
        public void write(final JsonWriter jsonWriter, final TargetNotification object) throws IOException {
            // A null notification is written as JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // write always uses the full names, and dt for the dialog target; the short alternates
            // are only accepted on read.
            jsonWriter.name("id");
            stringAdapter.write(jsonWriter, object.getId());
            jsonWriter.name("title");
            titleAdapter.write(jsonWriter, object.getTitle());
            jsonWriter.name("description");
            descriptionAdapter.write(jsonWriter, object.getDescription());
            jsonWriter.name("hook");
            hookAdapter.write(jsonWriter, object.getHook());
            jsonWriter.name("target");
            targetAdapter.write(jsonWriter, object.target());
            jsonWriter.name("dt");
            dialogTargetAdapter.write(jsonWriter, object.dialogTarget());
            jsonWriter.endObject();
        }

        @Override
        public TargetNotification read(final JsonReader jsonReader) throws IOException {
            // The null token has to be consumed so that the reader moves past it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String id = null;
            String title = null;
            String description = null;
            Hook hook = null;
            Element target = null;
            Element dialogTarget = null;
            // Keys may arrive in any order, and for a repeated field the last value wins:
            // {"i":"a","id":"b"} yields id b.
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "i":
                    case "id":
                        id = stringAdapter.read(jsonReader);
                        continue;
                    case "t":
                    case "title":
                        title = titleAdapter.read(jsonReader);
                        continue;
                    case "d":
                    case "description":
                        description = descriptionAdapter.read(jsonReader);
                        continue;
                    case "h":
                    case "hook":
                        hook = hookAdapter.read(jsonReader);
                        continue;
                    case "target":
                        target = targetAdapter.read(jsonReader);
                        continue;
                    case "dt":
                        dialogTarget = dialogTargetAdapter.read(jsonReader);
                        continue;
                    default:
                        // Unknown keys are skipped, so extra fields in the JSON do not break
                        // parsing.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Missing required keys stay null and make the constructor throw;
            // {"t":"x","target":{}} fails with Null id.
            return new AutoValue_TargetNotification(id, title, description, hook, target, dialogTarget);
        }
    }
}
