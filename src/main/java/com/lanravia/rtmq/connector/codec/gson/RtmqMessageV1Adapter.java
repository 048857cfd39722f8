/*
 * Converts EventMessage to and from a compact object keyed g, ts, t, c and l, with nt, nm, tg and
 * p as optional extras. Writing always emits the five core keys and adds each extra only when it
 * is neither null nor empty. Reading accepts any key order and skips keys it does not know.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lanravia.rtmq.connector.model.message.EventMessage;

import java.io.IOException;

public class RtmqMessageV1Adapter extends TypeAdapter {

    @Override
    public void write(
            JsonWriter out,
            Object value) throws IOException {
        writeMessageV1(out, (EventMessage) value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return readMessageV1(in);
    }

    /**
     * Returns true when the array is null or any element is null or empty; whitespace is not
     * treated as blank. Example: isBlank("a", "") is true, and isBlank(" ") is false.
     */
    private static boolean isBlank(String... s) {
        if (s == null) return true;
        for (String el : s) {
            if (el == null || el.equals("")) return true;
        }
        return false;
    }

    public void writeMessageV1(
            JsonWriter w,
            EventMessage value) throws IOException {
        // Core fields are written even when null, and JsonWriter emits a JSON null for a null
        // string.
        w.beginObject()
                .name("g")
                .value(value.getGroup())
                .name("ts")
                .value(value.getTimestamp())
                .name("t")
                .value(value.getText())
                .name("c")
                .value(value.getCategory())
                .name("l")
                .value(value.getLevel());

        // An optional field is omitted entirely when blank, so an empty tag produces no "tg" key
        // at all.
        if (!isBlank(value.getNotificationTitle()))
            w.name("nt")
                    .value(value.getNotificationTitle());

        if (!isBlank(value.getName()))
            w.name("nm")
                    .value(value.getName());

        if (!isBlank(value.getTag()))
            w.name("tg").value(value.getTag());

        if (!isBlank(value.getPayload()))
            w.name("p")
                    .value(value.getPayload());

        w.endObject();
    }

    public EventMessage readMessageV1(JsonReader reader) throws IOException {
        // An absent key leaves whatever EventMessage holds after construction.
        EventMessage message = new EventMessage();
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if ("g".equals(nextName)) {
                message.setGroup(reader.nextString());
            } else if ("ts".equals(nextName)) {
                message.setTimestamp(reader.nextLong());
            } else if ("t".equals(nextName)) {
                message.setText(reader.nextString());
            } else if ("c".equals(nextName)) {
                message.setCategory(reader.nextString());
            } else if ("l".equals(nextName)) {
                message.setLevel(reader.nextInt());
            } else if ("nt".equals(nextName)) {
                message.setNotificationTitle(reader.nextString());
            } else if ("nm".equals(nextName)) {
                message.setName(reader.nextString());
            } else if ("tg".equals(nextName)) {
                message.setTag(reader.nextString());
            } else if ("p".equals(nextName)) {
                message.setPayload(reader.nextString());
            } else {
                // Unknown keys are skipped whole, so the reader stays positioned on the next name.
                reader.skipValue();
            }

        }
        reader.endObject();

        return message;
    }

}
