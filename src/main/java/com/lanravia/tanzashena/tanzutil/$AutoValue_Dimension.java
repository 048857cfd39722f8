/*
 * Converts Dimension to and from a JSON object with integer fields w and h, using Gson's streaming
 * API. The nested adapter writes a null Dimension as JSON null. On reading it takes the fields in
 * any order, skips unknown keys and builds the concrete AutoValue_Dimension.
 */
package com.lanravia.tanzashena.tanzutil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Dimension extends $$AutoValue_Dimension {

  $AutoValue_Dimension(
      int width,
      int height) {
    super(width, height);
  }

  public static final class DimensionTypeAdapter extends TypeAdapter<Dimension> {

    private final TypeAdapter<Integer> widthAdapter;
    private final TypeAdapter<Integer> heightAdapter;

    public DimensionTypeAdapter(Gson gson) {
      // Both fields go through Gson's registered Integer adapter rather than raw readInt calls.
      widthAdapter = gson.getAdapter(Integer.class);
      heightAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(
         final JsonWriter jsonWriter,
        final Dimension object
        ) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("w");
      widthAdapter.write(jsonWriter, object.getWidth());
      jsonWriter.name("h");
      heightAdapter.write(jsonWriter, object.getHeight());
      jsonWriter.endObject();
    }

    @SuppressWarnings({"unchecked", "MethodInvocationInLoopCondition"})
    @Override
    public Dimension read(final JsonReader jsonReader) throws IOException {
      Dimension result = null;
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        result = null;
      } else {
        jsonReader.beginObject();
        // A missing key leaves its value at 0, so {"w":5} reads as width 5, height 0.
        int width = 0;
        int height = 0;
        while (jsonReader.hasNext()) {
          String _name = jsonReader.nextName();
          switch (_name) {
            case "w": {
              width = widthAdapter.read(jsonReader);
              break;
            }
            case "h": {
              height = heightAdapter.read(jsonReader);
              break;
            }
            default: {
              // An unknown key is skipped whole, including any nested object or array, so the
              // reader stays aligned on the next name.
              jsonReader.skipValue();
              break;
            }
          }
        }
        // Consumes the closing brace. A repeated key is read again, so the last value wins.
        jsonReader.endObject();
        result = new AutoValue_Dimension(width, height);
      }
      return result;
    }
  }
}
