/*
 * Immutable value holding an atom, a number, an optional purchase token and an optional login
 * target. It has value-based equals and hashCode, and each getter names the JSON key it maps to.
 * The constructor rejects a null atom or number, while the token and the target may be null;
 * equality accepts any Confirm by comparing through its getters.
 */
package com.lanravia.tanzashena.model;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

abstract class $$AutoValue_Confirm extends Confirm {

    private final Atom atom;
    private final String number;
    private final String purchaseToken;
    private final UrlTarget loginTarget;

    $$AutoValue_Confirm(
            Atom atom,
            String number,
            String purchaseToken,
            UrlTarget loginTarget) {
        // Because the atom and the number are checked here, equals and hashCode can call them
        // without null checks.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        if (number == null) {
            throw new NullPointerException("Null number");
        }
        this.number = number;
        // These two are not checked and may be null; equals, hashCode and toString each treat null
        // explicitly.
        this.purchaseToken = purchaseToken;
        this.loginTarget = loginTarget;
    }

    @SerializedName(value = "a")
    @Override
    public Atom getAtom() {
        return atom;
    }

    @SerializedName(value = "n")
    @Override
    public String getNumber() {
        return number;
    }

    @SerializedName(value = "pt")
    @Override
    public String getPurchaseToken() {
        return purchaseToken;
    }

    @SerializedName(value = "lt")
    @Override
    public UrlTarget getLoginTarget() {
        return loginTarget;
    }

    @Override
    public String toString() {
        return "Confirm{"
                + "atom=" + atom + ", "
                + "number=" + number + ", "
                + "purchaseToken=" + purchaseToken + ", "
                + "loginTarget=" + loginTarget
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Confirm) {
            Confirm that = (Confirm) o;
            // Comparing through the other object's getters lets a Confirm of another subclass
            // equal this one when all four values match.
            return (this.atom.equals(that.getAtom()))
                    && (this.number.equals(that.getNumber()))
                    && ((this.purchaseToken == null) ? (that.getPurchaseToken() == null) : this.purchaseToken.equals(that.getPurchaseToken()))
                    && ((this.loginTarget == null) ? (that.getLoginTarget() == null) : this.loginTarget.equals(that.getLoginTarget()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, in field order.
        // A null optional field adds 0, so a null token and a token whose hash is 0 mix in the
        // same way.
        int h = 1;
        h *= 1000003;
        h ^= this.atom.hashCode();
        h *= 1000003;
        h ^= this.number.hashCode();
        h *= 1000003;
        h ^= (purchaseToken == null) ? 0 : this.purchaseToken.hashCode();
        h *= 1000003;
        h ^= (loginTarget == null) ? 0 : this.loginTarget.hashCode();
        return h;
    }

}
