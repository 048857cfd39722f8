/*
 * Stores the one Atom of a BasicTarget, rejects null at construction, and derives equality, hash
 * and text from it; build returns the stored Atom and does not construct anything.
 */
package com.lanravia.universe.target.common;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.atom.Atom;

abstract class $$AutoValue_BasicTarget extends BasicTarget {

  private final Atom atom;

  $$AutoValue_BasicTarget(
      Atom atom) {
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
  }

  /**
   * The serialized name matches the "a" key that the Gson adapter writes and reads.
   */
  @SerializedName(value = "a")
  @Override
  public Atom build() {
    return atom;
  }

  @Override
  public String toString() {
    return "BasicTarget{"
         + "atom=" + atom
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BasicTarget) {
      BasicTarget that = (BasicTarget) o;
      return (this.atom.equals(that.build()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.atom.hashCode();
    return h;
  }

}
