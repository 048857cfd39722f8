/*
 * Holds the two values of a Content, a required atom and an optional text, and defines equality,
 * hashing and toString over both. build() returns the atom.
 */
package com.lanravia.tanzashena.view.aboutus;

import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;

abstract class $$AutoValue_Content extends Content {

    private final Atom atom;
    private final Text text;

    $$AutoValue_Content(
            Atom atom,
            Text text) {
        // Rejecting a null atom here lets equals and hashCode call atom methods without null
        // checks. Only text needs the null branches below.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        this.text = text;
    }

    @SerializedName("a")    @Override
    public Atom build() {
        return atom;
    }

    @SerializedName("d")    @Override
    public Text getText() {
        return text;
    }

    @Override
    public String toString() {
        return "Content{"
                + "atom=" + atom
                + ", "
                + "text=" + text
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Content) {
            Content that = (Content) o;
            return (this.atom.equals(that.build()))
                    && ((this.text == null) ? (that.getText() == null) : this.text.equals(that.getText()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: with a null text, h = ((1 * 1000003) ^ atomHash) * 1000003 ^ 0, so the last
        // step leaves the product unchanged. Equal Contents give equal hashes because both terms
        // come from the fields that equals compares.
        int h = 1;
        h *= 1000003;
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^= (text == null) ? 0 : this.text.hashCode();
        return h;
    }

}
