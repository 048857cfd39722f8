/*
 * Holds the seven immutable fields of a Tanz item. Atom, title, description and image are required
 * non-null, duration is a plain int, and the video and page targets are optional. The accessors
 * carry Gson serialized names (a, tt, d, i, du, vu, t) that match the keys used by the type
 * adapter in $AutoValue_Tanz. toString, equals and hashCode cover every field.
 */
package com.lanravia.tanzashena.view.abouttanz;

import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

abstract class $$AutoValue_Tanz extends Tanz {

    private final Atom atom;
    private final Text title;
    private final Text description;
    private final Image image;
    private final int duration;
    /**
     * Backs getVideoTarget. toString labels it "videoUrl", not by the accessor name.
     */
    private final UrlTarget videoUrl;
    private final UrlTarget target;

    /**
     * Checks run in declaration order, so the NullPointerException names the first null among
     * atom, title, description and image. Both targets are stored as given.
     */
    $$AutoValue_Tanz(
            Atom atom,
            Text title,
            Text description,
            Image image,
            int duration,
            UrlTarget videoUrl,
            UrlTarget target) {
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
        this.duration = duration;
        this.videoUrl = videoUrl;
        this.target = target;
    }

    /**
     * The atom's accessor is build(), serialized as "a"; equals reads the other object's atom
     * through it.
     */
    @Override
    @SerializedName("a")
    public Atom build() {
        return atom;
    }

    @Override
    @SerializedName("tt")
    public Text getTitle() {
        return title;
    }

    @Override
    @SerializedName("d")
    public Text getDescription() {
        return description;
    }

    @Override
    @SerializedName("i")
    public Image getImage() {
        return image;
    }

    @Override
    @SerializedName("du")
    public int getDuration() {
        return duration;
    }

    @Override
    @SerializedName("vu")
    public UrlTarget getVideoTarget() {
        return videoUrl;
    }

    @Override
    @SerializedName("t")
    public UrlTarget getTarget() {
        return target;
    }

    @Override
    public String toString() {
        return "Tanz{"
                + "atom=" + atom + ", "
                + "title=" + title + ", "
                + "description=" + description + ", "
                + "image=" + image + ", "
                + "duration=" + duration + ", "
                + "videoUrl=" + videoUrl + ", "
                + "target=" + target
                + "}";
    }

    /**
     * Accepts any Tanz and compares through the other object's accessors. Both targets are
     * compared null-tolerantly, and duration with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Tanz) {
            Tanz that = (Tanz) o;
            return (this.atom.equals(that.build()))
                    && (this.title.equals(that.getTitle()))
                    && (this.description.equals(that.getDescription()))
                    && (this.image.equals(that.getImage()))
                    && (this.duration == that.getDuration())
                    && (this.videoUrl == null ? that.getVideoTarget() == null : this.videoUrl.equals(that.getVideoTarget()))
                    && (this.target == null ? that.getTarget() == null : this.target.equals(that.getTarget()));
        }
        return false;
    }

    /**
     * Same multiply-then-XOR fold over all seven fields. Null targets add 0, keeping the hash
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.description.hashCode();
        h *= 1000003;
        h ^= this.image.hashCode();
        h *= 1000003;
        h ^= this.duration;
        h *= 1000003;
        h ^= (this.videoUrl == null) ? 0 : this.videoUrl.hashCode();
        h *= 1000003;
        h ^= (target != null) ? target.hashCode() : 0;
        return h;
    }

}
