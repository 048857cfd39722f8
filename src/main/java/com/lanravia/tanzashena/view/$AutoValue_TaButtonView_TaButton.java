/*
 * Holds the five field values of a TaButton and gives it value behaviour: null checks at
 * construction, accessors, toString, and equals and hashCode over every field. The nested builder
 * collects settings one by one. Its build step rejects an incomplete set and passes the values to
 * AutoValue_TaButtonView_TaButton, the concrete subclass that adds Parcelable support. The atom,
 * title and textColor must be non-null, target may be null, and image is a primitive int. The atom
 * is exposed through build(), which also carries the serialized name "a".
 */
package com.lanravia.tanzashena.view;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

abstract class $AutoValue_TaButtonView_TaButton extends TaButtonView.TaButton {

    private final Atom atom;
    private final String title;
    private final String textColor;
    private final int image;
    private final UrlTarget target;

    /**
     * The checks run in declaration order, so the NullPointerException names the first null among
     * atom, title and textColor. Target is stored as given, so null is allowed.
     */
    $AutoValue_TaButtonView_TaButton(
            Atom atom,
            String title,
            String textColor,
            int image,
            UrlTarget target) {
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (textColor == null) {
            throw new NullPointerException("Null textColor");
        }
        this.textColor = textColor;
        this.image = image;
        this.target = target;
    }

    /**
     * The atom's accessor is named build(), and equals calls it on the other object to compare
     * atoms.
     */
    @Override
    @SerializedName("a")
    public Atom build() {
        return atom;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String textColor() {
        return textColor;
    }

    @Override
    public int image() {
        return image;
    }

    @Override
    public UrlTarget target() {
        return target;
    }

    @Override
    public String toString() {
        return "TaButton{"
                + "atom=" + atom + ", "
                + "title=" + title + ", "
                + "textColor=" + textColor + ", "
                + "image=" + image + ", "
                + "target=" + target
                + "}";
    }

    /**
     * Accepts any TaButtonView.TaButton, not only this class, and reads the other side through its
     * accessors. Target is compared null-tolerantly, and image with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TaButtonView.TaButton) {
            TaButtonView.TaButton that = (TaButtonView.TaButton) o;
            return (this.atom.equals(that.build()))
                    && (this.title.equals(that.title()))
                    && (this.textColor.equals(that.textColor()))
                    && (this.image == that.image())
                    && (this.target == null ? that.target() == null : this.target.equals(that.target()));
        }
        return false;
    }

    /**
     * Folds each field in turn: multiply the running value by 1000003, then XOR in the field's
     * hash. A null target contributes 0, which matches equals treating two null targets as equal.
     * Overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.textColor.hashCode();
        h *= 1000003;
        h ^= this.image;
        h *= 1000003;
        h ^= (this.target == null) ? 0 : this.target.hashCode();
        return h;
    }

    /**
     * Holds partial state until build(). Image is a boxed Integer so that "never set" (null) can
     * be told apart from an explicit 0.
     */
    static final class AutoValueTaButtonBuilder extends TaButtonView.TaButton.TaButtonBuilder {
        private Atom atom;
        private String title;
        private String textColor;
        private Integer image;
        private UrlTarget target;

        /**
         * Delegates to setAtom, so both names set the same field and return this builder for
         * chaining.
         */
        @Override
        public TaButtonView.TaButton.TaButtonBuilder withAtom(Atom atom) {
            return setAtom(atom);
        }

        public TaButtonView.TaButton.TaButtonBuilder setAtom(Atom atom) {
            this.atom = atom;
            return this;
        }

        @Override
        public TaButtonView.TaButton.TaButtonBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public TaButtonView.TaButton.TaButtonBuilder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        @Override
        public TaButtonView.TaButton.TaButtonBuilder setImage(int image) {
            this.image = image;
            return this;
        }

        @Override
        public TaButtonView.TaButton.TaButtonBuilder setTarget(UrlTarget target) {
            this.target = target;
            return this;
        }

        /**
         * Gathers the name of every unset required property in order. For example, a builder with
         * only atom and textColor set throws IllegalStateException("Missing required properties:
         * title image"). Target is not checked and may stay null.
         */
        @Override
        public TaButtonView.TaButton build() {
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.title == null) {
                missing += " title";
            }
            if (this.textColor == null) {
                missing += " textColor";
            }
            if (this.image == null) {
                missing += " image";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The Integer image is unboxed here, and the check above ensures it is non-null.
            return new AutoValue_TaButtonView_TaButton(
                    this.atom,
                    this.title,
                    this.textColor,
                    this.image,
                    this.target);
        }
    }

}
