/*
 * Describes one video tile as read from JSON: its availability, image, navigation target and
 * title, under the short keys given in SerializedName. typeAdapter supplies the Gson adapter that
 * reads and writes it.
 */
package com.lanravia.tanzashena.view.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

public abstract class Video implements Element {

    @SerializedName("v_a")
    public abstract VideoAvailable availability();

    @SerializedName("i")
    public abstract Image image();

    @SerializedName("t")
    public abstract UrlTarget target();

    @SerializedName("tt")
    public abstract Text title();


    public static TypeAdapter<Video> typeAdapter(Gson gson) {

        return new $AutoValue_Video.VideoTypeAdapter(gson);
    }

}
