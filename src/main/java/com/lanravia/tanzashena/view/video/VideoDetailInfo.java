/*
 * Detailed video information read by Gson from short JSON keys: duration, description, title,
 * source URL, playback target and communication data. PlayerView plays from videoTarget, and
 * VideoDetailInfoView shows the texts and the communication part.
 */
package com.lanravia.tanzashena.view.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.communication.Communication;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

public abstract class VideoDetailInfo implements Element {

    @SerializedName("du")
    public abstract long duration();

    @SerializedName("d")
    public abstract Text description();

    @SerializedName("tt")
    public abstract Text title();

    /**
     * May be null; the parcel form writes a marker before it to cover that case.
     */
    @SerializedName("u_s")
    public abstract String sourceUrl();

    @SerializedName("vu")
    public abstract UrlTarget videoTarget();

    @SerializedName("c")
    public abstract Communication communication();

    public static TypeAdapter<VideoDetailInfo> typeAdapter(Gson gson) {

        return new $AutoValue_VideoDetailInfo.VideoDetailInfoTypeAdapter(gson);
    }

    public static Builder builder() {
        return new $$AutoValue_VideoDetailInfo.Builder();
    }

    /**
     * Besides the element fields from ElementBuilder, only duration and video target can be set
     * here before build().
     */
    public abstract static class Builder implements Element.ElementBuilder<Builder> {


        public abstract Builder setDuration(long value);

        public abstract Builder setVideoTarget(UrlTarget value);

        public abstract VideoDetailInfo build();

    }
}
