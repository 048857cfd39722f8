/*
 * Public BasicTarget type, a Target whose Gson support comes from typeAdapter, which returns a new
 * adapter bound to the given Gson on each call.
 */
package com.lanravia.universe.target.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lanravia.universe.target.Target;

public abstract class BasicTarget extends Target {
    public static TypeAdapter<BasicTarget> typeAdapter(Gson gson) {
        return new $AutoValue_BasicTarget.GsonTypeAdapter(gson);
    }
}
