/*
 * Gson adapter factory that hands back the type adapters provided by BasicElement, BasicTarget and
 * UrlTarget for those classes and their subclasses.
 */
package com.lanravia.universe.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.lanravia.universe.element.BasicElement;
import com.lanravia.universe.target.common.BasicTarget;
import com.lanravia.universe.target.common.UrlTarget;

public final class ElementTypeAdapterFactory extends UniverseTypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The checks run in order, so a type assignable to more than one of the three classes gets
        // the first matching adapter.
        Class<? super T> rawType = type.getRawType();
        if (BasicElement.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) BasicElement.typeAdapter(gson);
        } else if (BasicTarget.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) BasicTarget.typeAdapter(gson);
        } else if (UrlTarget.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) UrlTarget.typeAdapter(gson);
        }
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
        // other factories.
        return null;
    }
}
