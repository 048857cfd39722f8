/*
 * Holds the three values of a TaAtom, an id string, a wrapped Atom and a model class, as final
 * fields that may not be null. It derives toString, equals and hashCode from all three, so two
 * atoms with the same id, inner atom and model compare equal.
 */
package com.lanravia.tanzashena.universe;

import com.lanravia.universe.atom.Atom;

abstract class $AutoValue_TaAtom extends TaAtom {

  private final String id;
  private final Atom atom;
  private final Class<?> model;

  /**
   * The arguments are checked in order, so a null id throws before atom or model is looked at.
   */
  $AutoValue_TaAtom(
          String id,
          Atom atom,
          Class<?> model) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    if (model == null) {
      throw new NullPointerException("Null model");
    }
    this.model = model;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public Atom getAtom() {
    return atom;
  }

  @Override
  public Class<?> getModel() {
    return model;
  }

  @Override
  public String toString() {
    return "TaAtom{"
        + "id=" + id + ", "
        + "atom=" + atom + ", "
        + "model=" + model
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters of any TaAtom, not only this subclass.
    if (o instanceof TaAtom) {
      TaAtom that = (TaAtom) o;
      return (this.id.equals(that.getId()))
           && (this.atom.equals(that.getAtom()))
           && (this.model.equals(that.getModel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field's hash in turn with the 1000003 multiplier, so the order of the fields
    // changes the result.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.atom.hashCode();
    h *= 1000003;
    h ^= this.model.hashCode();
    return h;
  }

}
