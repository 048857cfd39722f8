/*
 * Static entry point that returns a new model Gson adapter factory.
 */
package com.lanravia.tanzashena.tanzutil;

import com.google.gson.TypeAdapterFactory;

public abstract class BaseTypeAdapterFactory implements TypeAdapterFactory {

	public static TypeAdapterFactory create() {
		return new ModelTypeAdapterFactory();
	}
}
