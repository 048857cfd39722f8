/*
 * Adds a Gson TypeAdapter that writes a SelfUpdate as a JSON object with force, version_code and
 * url keys, and reads such an object back into the concrete immutable class. The boolean, integer
 * and string adapters are fetched once from the Gson passed to the constructor and reused on every
 * read and write.
 */
package com.lanravia.tanzashena.tanzutil.sword.update;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
abstract class $AutoValue_SelfUpdate extends $$AutoValue_SelfUpdate {

  $AutoValue_SelfUpdate(
      final boolean force,
      final int versionCode,
      final String url) {
    super(force, versionCode, url);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static final class SelfUpdateTypeAdapter extends TypeAdapter<SelfUpdate> {

    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Integer> integerAdapter;
    private final TypeAdapter<String> stringAdapter;

    public SelfUpdateTypeAdapter(final Gson gson) {
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.integerAdapter = gson.getAdapter(Integer.class);
      this.stringAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(final JsonWriter out, final SelfUpdate value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("force");
      booleanAdapter.write(out, value.isForce());
      out.name("version_code");
      integerAdapter.write(out, value.getVersionCode());
      out.name("url");
      stringAdapter.write(out, value.getUrl());
      out.endObject();
    }

    @Override
    public SelfUpdate read(final JsonReader in) throws IOException {
      // A JSON null gives a null SelfUpdate rather than an exception.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // A missing key keeps its default here. A missing url stays null, so the final constructor
      // call throws; for example, {"force":true,"version_code":5} fails with "Null url".
      boolean force = false;
      int versionCode = 0;
      String url = null;
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "force":
            force = booleanAdapter.read(in);
            break;
          case "version_code":
            versionCode = integerAdapter.read(in);
            break;
          case "url":
            url = stringAdapter.read(in);
            break;
          default:
            // Unknown keys are skipped, so extra fields in the JSON do not stop parsing.
            in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_SelfUpdate(
          force,
          versionCode,
          url);
    }
  }
}
