/*
 * Abstract image-slide element whose JSON keys are "i", "t" and "tt". typeAdapter gives Gson the
 * nested adapter that reads and writes these keys along with "a".
 */
package com.lanravia.tanzashena.view.slider;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

public abstract class ImageSlider implements Element {


    public static TypeAdapter<ImageSlider> typeAdapter(Gson gson) {
        return new $AutoValue_ImageSlider.ImageSliderTypeAdapter(gson);
    }

    @SerializedName("i")
    public abstract Image getImage();

    @SerializedName("t")
    public abstract UrlTarget getTarget();

    @SerializedName("tt")
    public abstract Text getText();

}
