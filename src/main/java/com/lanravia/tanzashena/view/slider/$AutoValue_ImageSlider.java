/*
 * Adds Gson JSON conversion for image slides. The nested adapter fetches one delegate adapter per
 * field from the Gson instance when it is built. It writes an object with the keys "a", "i", "t"
 * and "tt" and reads those keys back, in any order, into a new AutoValue_ImageSlider. A JSON null
 * stands for a null slide in both directions.
 */
package com.lanravia.tanzashena.view.slider;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

import java.io.IOException;

abstract class $AutoValue_ImageSlider extends $$AutoValue_ImageSlider {

  $AutoValue_ImageSlider(
      Atom atom,
      Image image,
      UrlTarget target,
      Text text) {
    super(atom, image, target, text);
  }

  public static final class ImageSliderTypeAdapter extends TypeAdapter<ImageSlider> {
    private final TypeAdapter<Atom> atomAdapter;
    private final TypeAdapter<Image> imageAdapter;
    private final TypeAdapter<UrlTarget> targetAdapter;
    private final TypeAdapter<Text> textAdapter;

    /**
     * Delegates are looked up once here and then reused for every read and write.
     */
    public ImageSliderTypeAdapter(Gson gson) {
      this.atomAdapter = gson.getAdapter(Atom.class);
      this.imageAdapter = gson.getAdapter(Image.class);
      this.targetAdapter = gson.getAdapter(UrlTarget.class);
      this.textAdapter = gson.getAdapter(Text.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ImageSlider object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("a");
      atomAdapter.write(jsonWriter, object.build());
      jsonWriter.name("i");
      imageAdapter.write(jsonWriter, object.getImage());
      jsonWriter.name("t");
      targetAdapter.write(jsonWriter, object.getTarget());
      jsonWriter.name("tt");
      textAdapter.write(jsonWriter, object.getText());
      jsonWriter.endObject();
    }

    @Override
    public ImageSlider read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Atom atom = null;
      Image image = null;
      UrlTarget target = null;
      Text text = null;
      // Keys may come in any order. Each recognised key overwrites its local variable, so when a
      // key repeats, the last value wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "a":
            atom = atomAdapter.read(jsonReader);
            break;
          case "i":
            image = imageAdapter.read(jsonReader);
            break;
          case "t":
            target = targetAdapter.read(jsonReader);
            break;
          case "tt":
            text = textAdapter.read(jsonReader);
            break;
          // Unknown keys are skipped together with their values, so extra input fields do not
          // break parsing.
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // If "a" or "i" was absent, the local stays null and the constructor throws
      // NullPointerException. A missing "t" or "tt" just leaves that field null.
      return new AutoValue_ImageSlider(
          atom,
          image,
          target,
          text
          );
    }
  }
}
