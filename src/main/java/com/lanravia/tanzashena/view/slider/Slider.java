/*
 * Abstract slider element whose JSON keys are "sd" for the swipe duration, "sdm" for the dimension
 * and "e" for the nested elements. typeAdapter gives Gson the adapter that handles them along with
 * "a".
 */
package com.lanravia.tanzashena.view.slider;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.tanzutil.Dimension;
import com.lanravia.universe.element.Element;

import java.util.List;

public abstract class Slider implements Element {

    public static TypeAdapter<Slider> typeAdapter(Gson gson) {
        return new $AutoValue_Slider.SliderTypeAdapter(gson);
    }

    @SerializedName("sd")
    public abstract long getSwipeDuration();

    @SerializedName("sdm")
    public abstract Dimension getDimension();

    @SerializedName("e")
    public abstract List<Element> getElements();

}
