/*
 * Defines the atom contract, an id plus named creators, and the Gson adapters for it. The
 * serializer writes an atom as its bare id string, and the deserializer reads that string back by
 * resolving it through the Universe registry, so the JSON carries only the id.
 */
package com.lanravia.universe.atom;

import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.lanravia.universe.Universe;
import com.lanravia.universe.creator.UniverseCreator;

import java.lang.reflect.Type;

public interface Atom extends Parcelable {

    String getId();

    <T extends UniverseCreator> T getCreator(String name);

    class AtomDeserializer implements JsonDeserializer {

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return readAtom(json, typeOfT, context);
        }

        public Atom readAtom(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // getAsString expects a JSON primitive, and Gson throws on an object or array. For
            // example, "home" written by AtomSerializer resolves to whatever atom the registry
            // holds under "home".
            return Universe.getInstance().getAtomByName(json.getAsString());
        }

    }

    class AtomSerializer implements JsonSerializer<Atom> {
        @Override
        public JsonElement serialize(Atom src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getId());
        }
    }

    interface AtomIdBuilder<T extends AtomIdBuilder> {

        T withId(String id);

    }

}
