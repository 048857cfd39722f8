/*
 * Immutable button value holding an atom, an image, a title text and a URL target, all of them
 * required. It has value-based equals and hashCode, and each getter names its short JSON key: a,
 * i, tt and t. The constructor checks the fields in the order atom, image, title, target, and
 * throws NullPointerException naming the first null one it meets.
 */
package com.lanravia.tanzashena.model;

import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

abstract class $$AutoValue_TaButton extends TaButton {

    private final Atom atom;
    private final Image image;
    private final Text title;
    private final UrlTarget target;

    $$AutoValue_TaButton(
            Atom atom,
            Image image,
            Text title,
            UrlTarget target) {
        // Because every field is checked here, equals and hashCode can use all four without null
        // checks.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (target == null) {
            throw new NullPointerException("Null target");
        }
        this.target = target;
    }

    @SerializedName(value = "a")
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(value = "i")
    @Override
    public Image getImage() {
        return image;
    }

    @SerializedName(value = "tt")
    @Override
    public Text getTitle() {
        return title;
    }

    @SerializedName(value = "t")
    @Override
    public UrlTarget getTarget() {
        return target;
    }

    @Override
    public String toString() {
        return "TaButton{"
                + "atom=" + atom + ", "
                + "image=" + image + ", "
                + "title=" + title + ", "
                + "target=" + target
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TaButton) {
            TaButton that = (TaButton) o;
            // Any TaButton, whatever its subclass, is equal when its four getters return equal
            // values; the && chain stops at the first mismatch.
            return (this.atom.equals(that.getAtom()))
                    && (this.image.equals(that.getImage()))
                    && (this.title.equals(that.getTitle()))
                    && (this.target.equals(that.getTarget()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same mixing as the other value types: multiply by 1000003, then XOR in the next field's
        // hash, for atom, image, title and target in turn.
        int h = 1;
        h *= 1000003;
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^= this.image.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.target.hashCode();
        return h;
    }

}
