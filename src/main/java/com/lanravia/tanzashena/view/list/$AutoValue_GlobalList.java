/*
 * Reads and writes GlobalLists as JSON objects with the keys a, e and pg through Gson. The atom,
 * the element list and the pagination are each handled by the adapter Gson supplies for their
 * type. A read object becomes a new AutoValue_GlobalList, whose constructor checks the atom and
 * the list.
 */
package com.lanravia.tanzashena.view.list;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

abstract class $AutoValue_GlobalList extends $$AutoValue_GlobalList {
  $AutoValue_GlobalList(Atom atom, List<Element> elements, Pagination pagination) {
    super(atom, elements, pagination);
  }

  public static final class GlobalListTypeAdapter extends TypeAdapter<GlobalList> {
    private final TypeAdapter<Atom> atomAdapter;
    private final TypeAdapter<List<Element>> elementsAdapter;
    private final TypeAdapter<Pagination> paginationAdapter;
    public GlobalListTypeAdapter(Gson gson) {
      this.atomAdapter = gson.getAdapter(Atom.class);
      // The anonymous TypeToken subclass keeps the full type List<Element>, which List.class would
      // lose to erasure.
      this.elementsAdapter = gson.getAdapter(new TypeToken<List<Element>>() {});
      this.paginationAdapter = gson.getAdapter(Pagination.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, GlobalList object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("a");
      // The atom comes from build(), the accessor tied to key a.
      atomAdapter.write(jsonWriter, object.build());
      jsonWriter.name("e");
      elementsAdapter.write(jsonWriter, object.getElements());
      jsonWriter.name("pg");
      paginationAdapter.write(jsonWriter, object.getPagination());
      jsonWriter.endObject();
    }

    @Override
    public GlobalList read(JsonReader jsonReader) throws IOException {
      JsonReader reader = jsonReader;
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      // The atom has no default, so an object without key a reaches the constructor with a null
      // atom and the read fails with a NullPointerException.
      Atom atom = null;
      // Elements default to an empty list, so an object without key e still passes the
      // constructor's null check.
      List<Element> elements = Collections.emptyList();
      Pagination pagination = null;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        switch (_name) {
          case "a":
            atom = atomAdapter.read(reader);
            break;
          case "e":
            elements = elementsAdapter.read(reader);
            break;
          case "pg":
            pagination = paginationAdapter.read(reader);
            break;
          // Unknown keys are skipped with their whole value, so extra fields do not stop the read.
          default:
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return new AutoValue_GlobalList(atom, elements, pagination);
    }
  }
}
