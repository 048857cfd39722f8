/*
 * Converts a Pagination to and from a JSON object with the single key npu, and hands the string to
 * Gson's String adapter. Writing a null Pagination gives JSON null, reading JSON null gives null,
 * and reading an object gives a new AutoValue_GlobalList_Pagination.
 */
package com.lanravia.tanzashena.view.list;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_GlobalList_Pagination extends $$AutoValue_GlobalList_Pagination {
  $AutoValue_GlobalList_Pagination(String next) {
    super(next);
  }

  public static final class PaginationTypeAdapter extends TypeAdapter<GlobalList.Pagination> {
    private final TypeAdapter<String> nextAdapter;
    /**
     * The String adapter is fetched once per adapter instance and reused for every value.
     */
    public PaginationTypeAdapter(Gson gson) {
      this.nextAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, GlobalList.Pagination object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("npu");
      nextAdapter.write(jsonWriter, object.getNext());
      jsonWriter.endObject();
    }

    @Override
    public GlobalList.Pagination read(JsonReader jsonReader) throws IOException {
      JsonReader reader = jsonReader;
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      // A missing npu key leaves next null, the same result as an explicit null, so both read as
      // no next value.
      String next = null;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        switch (_name) {
          case "npu":
            next = nextAdapter.read(reader);
            break;
          // Any other key is skipped with its value, so added fields do not stop the read.
          default:
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return new AutoValue_GlobalList_Pagination(next);
    }
  }
}
