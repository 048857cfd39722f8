/*
 * Adds Gson JSON conversion for sliders. It writes the keys "a", "sd", "sdm" and "e" and reads
 * them back, in any order, into a new AutoValue_Slider. The elements go through an adapter for
 * List<Element>, so how each element is converted depends on the adapter Gson has for Element.
 * Defaults set before reading let input without a duration or an element list still produce a
 * slider.
 */
package com.lanravia.tanzashena.view.slider;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.tanzashena.tanzutil.Dimension;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

abstract class $AutoValue_Slider extends $$AutoValue_Slider {

  $AutoValue_Slider(
      Atom atom,
      long swipeDuration,
      Dimension dimension,
      List<Element> elements) {
    super(atom, swipeDuration, dimension, elements);
  }

  public static final class SliderTypeAdapter extends TypeAdapter<Slider> {
    private final TypeAdapter<Atom> atomAdapter;
    private final TypeAdapter<Long> longAdapter;
    private final TypeAdapter<Dimension> dimensionAdapter;
    private final TypeAdapter<List<Element>> elementsAdapter;

    public SliderTypeAdapter(Gson gson) {
      this.atomAdapter = gson.getAdapter(Atom.class);
      this.longAdapter = gson.getAdapter(Long.class);
      this.dimensionAdapter = gson.getAdapter(Dimension.class);
      // The anonymous TypeToken subclass keeps the List<Element> type argument at runtime, which a
      // plain class literal cannot express.
      this.elementsAdapter = gson.getAdapter(new TypeToken<List<Element>>() { });
    }

    @Override
    public void write(JsonWriter jsonWriter, Slider object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("a");
      atomAdapter.write(jsonWriter, object.build());
      jsonWriter.name("sd");
      // The primitive duration is boxed to Long for the delegate adapter.
      longAdapter.write(jsonWriter, object.getSwipeDuration());
      jsonWriter.name("sdm");
      dimensionAdapter.write(jsonWriter, object.getDimension());
      jsonWriter.name("e");
      elementsAdapter.write(jsonWriter, object.getElements());
      jsonWriter.endObject();
    }

    @Override
    public Slider read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Atom atom = null;
      // A missing "sd" leaves 0, which startAutoSwipe ignores because it is below 1000. A missing
      // "e" leaves an empty list, so the constructor's non-null check still passes.
      long swipeDuration = 0;
      Dimension dimension = null;
      List<Element> elements = Collections.emptyList();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "a":
            atom = atomAdapter.read(jsonReader);
            break;
          case "sd":
            swipeDuration = longAdapter.read(jsonReader);
            break;
          case "sdm":
            dimension = dimensionAdapter.read(jsonReader);
            break;
          case "e":
            elements = elementsAdapter.read(jsonReader);
            break;
          default:
            // Unknown keys are skipped together with their values.
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // A missing "a" still makes the constructor throw NullPointerException.
      return new AutoValue_Slider(
          atom,
          swipeDuration,
          dimension,
          elements
          );
    }
  }
}
