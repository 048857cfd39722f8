/*
 * Holds whether a video may be opened and the image shown for it, read by Gson from the is_a and i
 * keys; VideoItemView shows that image as its lock icon when the video is unavailable.
 */
package com.lanravia.tanzashena.view.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.universe.element.Element;

public abstract class VideoAvailable implements Element {

    @SerializedName("is_a")
    public abstract Boolean isAvailable();

    @SerializedName("i")
    public abstract Image image();

    public static TypeAdapter<VideoAvailable> typeAdapter(Gson gson) {

        return new $AutoValue_VideoAvailable.VideoAvailableTypeAdapter(gson);
    }

}
