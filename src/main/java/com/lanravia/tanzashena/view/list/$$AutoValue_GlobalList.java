/*
 * Holds a GlobalList's atom, element list and optional pagination as immutable fields with value
 * semantics. The constructor rejects a null atom or a null element list, so equals and hashCode
 * use those two fields without null checks. Pagination may be null and is compared and hashed in a
 * null-aware way. The accessors carry the JSON keys a, e and pg.
 */
package com.lanravia.tanzashena.view.list;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

import java.util.List;

abstract class $$AutoValue_GlobalList extends GlobalList {

  private final Atom atom;

  private final List<Element> elements;

  private final GlobalList.Pagination pagination;

  $$AutoValue_GlobalList(
      Atom atom,
      List<Element> elements,
      GlobalList.Pagination pagination) {
    // Each check runs before its field is assigned, so a null argument throws before the object is
    // complete.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    if (elements == null) {
      throw new NullPointerException("Null elements");
    }
    // The list reference is kept as given, so later changes the caller makes to that list show
    // through getElements.
    this.elements = elements;
    this.pagination = pagination;
  }

  @SerializedName("a")
  @Override
  public Atom build() {
    return atom;
  }

  @SerializedName("e")
  @Override
  public List<Element> getElements() {
    return elements;
  }

  @SerializedName("pg")
  @Override
  public GlobalList.Pagination getPagination() {
    return pagination;
  }

  @Override
  public String toString() {
    return "GlobalList{"
        + "atom=" + atom + ", "
        + "elements=" + elements + ", "
        + "pagination=" + pagination
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any GlobalList, reading its atom through build(). Two lists are equal when
    // their atoms are equal, their elements are equal in the same order, and their paginations are
    // equal or both null.
    if (o instanceof GlobalList) {
      GlobalList that = (GlobalList) o;
      return (this.atom.equals(that.build()))
          && (this.elements.equals(that.getElements()))
          && ((this.pagination == null) ? (that.getPagination() == null) : this.pagination.equals(that.getPagination()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.atom.hashCode();
    h *= 1000003;
    h ^= this.elements.hashCode();
    h *= 1000003;
    h ^= (pagination == null) ? 0 : this.pagination.hashCode();
    return h;
  }

}
