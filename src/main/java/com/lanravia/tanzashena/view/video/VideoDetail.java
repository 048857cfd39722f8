/*
 * A video detail element that carries only a list of child elements under the e key, with a Gson
 * adapter exposed through typeAdapter.
 */
package com.lanravia.tanzashena.view.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.element.Element;

import java.util.List;

public abstract class VideoDetail implements Element {

    @SerializedName("e")
    public abstract List<Element> elements();

    public static TypeAdapter<VideoDetail> typeAdapter(Gson gson) {

        return new $AutoValue_VideoDetail.VideoDetailTypeAdapter(gson);
    }

}
