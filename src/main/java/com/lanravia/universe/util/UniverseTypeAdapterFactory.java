/*
 * Base for Gson adapter factories whose default instance is an ElementTypeAdapterFactory.
 */
package com.lanravia.universe.util;

import com.google.gson.TypeAdapterFactory;

public abstract class UniverseTypeAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory createDefault() {
        return new ElementTypeAdapterFactory();
    }
}
