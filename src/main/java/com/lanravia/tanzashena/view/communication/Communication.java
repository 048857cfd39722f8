/*
 * Declares the public shape of a Communication: a like count, a liked flag, a view count and a
 * like target, each with its JSON key. It also gives a factory for the Gson adapter that reads and
 * writes these objects, and instances are Parcelable.
 */
package com.lanravia.tanzashena.view.communication;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.target.common.UrlTarget;

public abstract class Communication implements Parcelable{

    public static TypeAdapter<Communication> typeAdapter(Gson gson) {
        return new $AutoValue_Communication.CommunicationTypeAdapter(gson);
    }

    @SerializedName("l_c")
    public abstract int getLikeCount();

    @SerializedName("u_l")
    public abstract boolean isLiked();


    @SerializedName("v_c")
    public abstract int getViewCount();

    @SerializedName("l_u")
    public abstract UrlTarget getLikeUrl();


}
