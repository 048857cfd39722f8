/*
 * Immutable server payload that configures one Coffin flow, read by Gson through the AutoValue
 * adapter from typeAdapter. Each property accepts a short JSON key or a long alternate name.
 */
package com.lanravia.tanzashena.view.profile.coffin;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.element.Element;

import java.util.Map;

@AutoValue
public abstract class CoffinElement implements Element {
    @SerializedName(value = "u", alternate = {"url"})
    public abstract String getUrl();

    /**
     * CoffinConfigurator keeps only 1 and 2; anything else, including null, becomes login type -1.
     */
    @SerializedName(value = "ut", alternate = {"user_type"})
    public abstract Integer getUserType();

    @SerializedName(value = "ui", alternate = {"user_id"})
    public abstract String getUserId();

    @SerializedName(value = "in", alternate = {"intro"})
    public abstract String getIntro();

    @SerializedName(value = "an", alternate = {"auto_next"})
    public abstract Boolean getAutoNext();

    @SerializedName(value = "ed", alternate = {"editable"})
    public abstract Boolean getEditable();

    @SerializedName(value = "rh", alternate = {"read_header"})
    public abstract Boolean getReadHeader();

    /**
     * Three keys are read into this map: the short one and two long spellings.
     */
    @SerializedName(value = "ep", alternate = {"exrta_params", "extra_params"})
    @Nullable
    public abstract Map<String, String> getExtraParams();

    @SerializedName(value = "eh", alternate = {"extra_headers"})
    @Nullable
    public abstract Map<String, String> getExtraHeaders();

    /**
     * Its strings and layout names feed CoffinI18n and configureTheme.
     */
    @SerializedName(value = "cs", alternate = {"coffin_style"})
    @Nullable
    public abstract CoffinStyle getCoffinStyle();

    /**
     * Gson reaches the generated adapter through this factory.
     */
    public static TypeAdapter<CoffinElement> typeAdapter(Gson gson) {
        return new $AutoValue_CoffinElement.CoffinElementTypeAdapter(gson);
    }
}
