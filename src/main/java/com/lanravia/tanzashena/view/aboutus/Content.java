/*
 * Declares a Content element whose text maps to JSON key "d". typeAdapter supplies Gson with
 * $AutoValue_Content.ContentTypeAdapter for reading and writing it.
 */
package com.lanravia.tanzashena.view.aboutus;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.element.Element;

public abstract class Content implements Element {

    @SerializedName("d")
    public abstract Text getText();


    public static TypeAdapter<Content> typeAdapter(final Gson gson) {
        return new $AutoValue_Content.ContentTypeAdapter(gson);
    }
}
