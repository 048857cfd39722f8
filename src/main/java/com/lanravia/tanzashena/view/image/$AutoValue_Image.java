/*
 * Converts Images to and from JSON objects with Gson, using the keys i_u, i_bc and i_d. Each value
 * is encoded and decoded by the Gson adapter for its own type, and a read object becomes a new
 * AutoValue_Image. The abstract class only passes its constructor arguments up to the class that
 * stores them.
 */
package com.lanravia.tanzashena.view.image;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.tanzashena.tanzutil.Dimension;

import java.io.IOException;

abstract class $AutoValue_Image extends $$AutoValue_Image {
  $AutoValue_Image(String url, String backColor, Dimension dimension) {
    super(url, backColor, dimension);
  }

  public static final class ImageTypeAdapter extends TypeAdapter<Image> {
    private final TypeAdapter<String> urlAdapter;
    private final TypeAdapter<String> backColorAdapter;
    private final TypeAdapter<Dimension> dimensionAdapter;
    /**
     * Looks up the delegate adapters once from the given Gson instance, so every read and write
     * reuses them.
     */
    public ImageTypeAdapter(Gson gson) {
      this.urlAdapter = gson.getAdapter(String.class);
      this.backColorAdapter = gson.getAdapter(String.class);
      this.dimensionAdapter = gson.getAdapter(Dimension.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Image object) throws IOException {
      // A null Image becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in the fixed order i_u, i_bc, i_d.
      jsonWriter.beginObject();
      jsonWriter.name("i_u");
      urlAdapter.write(jsonWriter, object.getUrl());
      jsonWriter.name("i_bc");
      backColorAdapter.write(jsonWriter, object.getBackColor());
      jsonWriter.name("i_d");
      dimensionAdapter.write(jsonWriter, object.getDimension());
      jsonWriter.endObject();
    }

    @Override
    public Image read(JsonReader jsonReader) throws IOException {
      JsonReader reader = jsonReader;
      // A JSON null yields a null Image; nextNull consumes the token so the reader stays in step
      // for the caller.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      // Keys may arrive in any order. A missing key leaves its value null, and for a repeated key
      // the last value wins.
      String url = null;
      String backColor = null;
      Dimension dimension = null;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        switch (_name) {
          case "i_u":
            url = urlAdapter.read(reader);
            break;
          case "i_bc":
            backColor = backColorAdapter.read(reader);
            break;
          case "i_d":
            dimension = dimensionAdapter.read(reader);
            break;
          // Unknown keys are skipped along with their whole value, nested objects included, so
          // extra fields do not stop the read.
          default:
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return new AutoValue_Image(url, backColor, dimension);
    }
  }
}
