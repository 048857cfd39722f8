/*
 * Public face of the dialog element. It declares the title, image and target accessors with their
 * JSON keys, along with the builder type. It also provides entry points for a new builder, a
 * builder copied from this dialog, and a Gson type adapter, all backed by the $$AutoValue_Dialog
 * and $AutoValue_Dialog classes.
 */
package com.lanravia.tanzashena.view.profile.login;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

public abstract class Dialog implements Element {

    public static DialogBuilder builder() {
        return new $$AutoValue_Dialog.AutoValueDialogBuilder();
    }

    public DialogBuilder toBuilder() {
        return new $$AutoValue_Dialog.AutoValueDialogBuilder(this);
    }

    @SerializedName("t_d")
    public abstract Text title();

    @SerializedName("i")
    public abstract Image image();

    public abstract
    @SerializedName("ta_d")
    UrlTarget target();

    /**
     * Returns a new DialogTypeAdapter on each call, bound to the given Gson.
     */
    public static TypeAdapter<Dialog> typeAdapter(Gson gson) {
        return new $AutoValue_Dialog.DialogTypeAdapter(gson);
    }

    public static abstract class DialogBuilder implements Element.ElementBuilder<DialogBuilder> {

        public abstract DialogBuilder title(Text title);

        public abstract DialogBuilder image(Image image);

        public abstract DialogBuilder target(UrlTarget target);

        public abstract Dialog build();
    }
}
