/*
 * Adds a Gson TypeAdapter that writes a Communication as a JSON object under the short keys l_c,
 * u_l, v_c and l_u, and reads such an object back into an AutoValue_Communication. Each field goes
 * through its own adapter, fetched from the Gson instance when the adapter is built. On read the
 * keys may arrive in any order and unknown keys are skipped.
 */
package com.lanravia.tanzashena.view.communication;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.universe.target.common.UrlTarget;

import java.io.IOException;

abstract class $AutoValue_Communication extends $$AutoValue_Communication {

  $AutoValue_Communication(
      final int likeCount,
      final boolean liked,
      final int viewCount,
      final UrlTarget likeUrl) {
    super(
        likeCount,
        liked,
        viewCount,
        likeUrl
    );
  }

  public static final class CommunicationTypeAdapter extends TypeAdapter<Communication> {
    private final TypeAdapter<Integer> likeCountAdapter;
    private final TypeAdapter<Boolean> likedAdapter;
    private final TypeAdapter<Integer> viewCountAdapter;
    private final TypeAdapter<UrlTarget> likeUrlAdapter;

    /**
     * The field adapters are looked up once here and reused by every write and read. The UrlTarget
     * adapter is whichever one this Gson instance has registered.
     */
    public CommunicationTypeAdapter(final Gson gson) {
      this.likeCountAdapter = gson.getAdapter(Integer.class);
      this.likedAdapter = gson.getAdapter(Boolean.class);
      this.viewCountAdapter = gson.getAdapter(Integer.class);
      this.likeUrlAdapter = gson.getAdapter(UrlTarget.class);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Communication object) throws IOException {
      // A null object is written as JSON null, which is the case the null branch in read turns
      // back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("l_c");
      likeCountAdapter.write(jsonWriter, object.getLikeCount());
      jsonWriter.name("u_l");
      likedAdapter.write(jsonWriter, object.isLiked());
      jsonWriter.name("v_c");
      viewCountAdapter.write(jsonWriter, object.getViewCount());
      jsonWriter.name("l_u");
      likeUrlAdapter.write(jsonWriter, object.getLikeUrl());
      jsonWriter.endObject();
    }

    @Override
    public Communication read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Keys that are absent keep these defaults. For example, {"l_c":5} gives likeCount 5, liked
      // false, viewCount 0 and likeUrl null.
      int likeCount = 0;
      boolean liked = false;
      int viewCount = 0;
      UrlTarget likeUrl = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        switch (_name) {
          case "l_c": {
            likeCount = likeCountAdapter.read(jsonReader);
            continue;
          }
          case "u_l": {
            liked = likedAdapter.read(jsonReader);
            continue;
          }
          case "v_c": {
            viewCount = viewCountAdapter.read(jsonReader);
            continue;
          }
          case "l_u": {
            likeUrl = likeUrlAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Unknown keys have their values skipped so extra server fields do not break parsing.
            // Falling out of the switch here returns to the loop, just like the continue in the
            // other cases.
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace after the loop has used up every name and value pair.
      jsonReader.endObject();
      return new AutoValue_Communication(
          likeCount,
          liked,
          viewCount,
          likeUrl
      );
    }
  }
}
