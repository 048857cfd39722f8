/*
 * Holds the four Dialog values (atom, title, image, target) as an immutable object and supplies
 * the builder that creates it. The constructor rejects null for each value, so every instance has
 * all four, and equals, hashCode and toString read the fields directly. The nested builder
 * collects values through setters and can be seeded from an existing Dialog for toBuilder. Its
 * build() checks that all four are set before it constructs the concrete AutoValue_Dialog
 * subclass.
 */
package com.lanravia.tanzashena.view.profile.login;

import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

abstract class $$AutoValue_Dialog extends Dialog {

    private final Atom atom;
    private final Text title;
    private final Image image;
    private final UrlTarget target;

    $$AutoValue_Dialog(
            Atom atom,
            Text title,
            Image image,
            UrlTarget target) {
        // Each check throws before its field is assigned, naming the first null argument in the
        // order atom, title, image, target.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
        if (target == null) {
            throw new NullPointerException("Null target");
        }
        this.target = target;
    }

    /**
     * The atom is returned by build() and uses the same JSON key "a" that DialogTypeAdapter writes
     * and reads.
     */
    @com.google.gson.annotations.SerializedName("a")
    @Override
    public Atom build() {
        return atom;
    }

    @com.google.gson.annotations.SerializedName("t_d")
    @Override
    public Text title() {
        return title;
    }

    @com.google.gson.annotations.SerializedName("i")
    @Override
    public Image image() {
        return image;
    }

    @com.google.gson.annotations.SerializedName("ta_d")
    @Override
    public UrlTarget target() {
        return target;
    }

    @Override
    public String toString() {
        return "Dialog{"
                + "atom=" + atom + ", "
                + "title=" + title + ", "
                + "image=" + image + ", "
                + "target=" + target
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Dialog is compared through its accessors, not only this class, so another
        // implementation with equal values is equal. The fields are never null, so equals is
        // called on them without checks.
        if (o instanceof Dialog) {
            Dialog that = (Dialog) o;
            return (this.atom.equals(that.build()))
                    && (this.title.equals(that.title()))
                    && (this.image.equals(that.image()))
                    && (this.target.equals(that.target()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each step multiplies by 1000003 with int wraparound and then XORs in
        // the next field's hash, so field order affects the result. For example, an atom hash of 5
        // turns 1000003 into 1000006 in the first step.
        int h = 1;
        h *= 1000003;
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.image.hashCode();
        h *= 1000003;
        h ^= this.target.hashCode();
        return h;
    }

    /**
     * Mutable and unchecked until build(). Setters store null as given, and each returns this for
     * chaining.
     */
    static final class AutoValueDialogBuilder extends DialogBuilder {
        private Atom atom;
        private Text title;
        private Image image;
        private UrlTarget target;

        // The element builder's atom setter delegates to the typed one
        @Override
        public Dialog.DialogBuilder withAtom(Atom atom) {
            return atom(atom);
        }

        AutoValueDialogBuilder() {
        }

        /**
         * Copies the four values from source, which is how toBuilder starts from an existing
         * dialog.
         */
        AutoValueDialogBuilder(Dialog source) {
            this.atom = source.build();
            this.title = source.title();
            this.image = source.image();
            this.target = source.target();
        }

        public Dialog.DialogBuilder atom(Atom atom) {
            this.atom = atom;
            return this;
        }

        @Override
        public Dialog.DialogBuilder title(Text title) {
            this.title = title;
            return this;
        }

        @Override
        public Dialog.DialogBuilder image(Image image) {
            this.image = image;
            return this;
        }

        @Override
        public DialogBuilder target(UrlTarget target) {
            this.target = target;
            return this;
        }

        @Override
        public Dialog build() {
            // Names of unset values are appended with a leading space. With title and target
            // unset, the message reads "Missing required properties: title target".
            String missing = "";
            if (atom == null) {
                missing += " atom";
            }
            if (title == null) {
                missing += " title";
            }
            if (image == null) {
                missing += " image";
            }
            if (target == null) {
                missing += " target";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Dialog(
                    this.atom,
                    this.title,
                    this.image,
                    this.target);
        }
    }

}
