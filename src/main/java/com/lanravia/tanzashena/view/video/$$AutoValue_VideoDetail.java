/*
 * Holds an immutable video detail made of a required atom and a required list of elements, with
 * value equality over both.
 */
package com.lanravia.tanzashena.view.video;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

import java.util.List;

abstract class $$AutoValue_VideoDetail extends VideoDetail {

  private final Atom atom;

  private final List<Element> detailList;

  $$AutoValue_VideoDetail(
      Atom atom,
      List<Element> detailList) {
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    if (detailList == null) {
      throw new NullPointerException("Null detailList");
    }
    // Stores the caller's list reference as given, so changes made later through that list show up
    // in elements(), equals and hashCode.
    this.detailList = detailList;
  }

  @SerializedName("a")
  @Override
  public Atom build() {
    return atom;
  }

  @SerializedName("e")
  @Override
  public List<Element> elements() {
    return detailList;
  }

  @Override
  public String toString() {
    return "VideoDetail{"
        + "atom=" + atom + ", "
        + "detailList=" + detailList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoDetail) {
      VideoDetail that = (VideoDetail) o;
      // List equality is element by element in order, so the same elements in another order make
      // two details unequal.
      return (this.atom.equals(that.build()))
           && (this.detailList.equals(that.elements()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= atom.hashCode();
    h *= 1000003;
    h ^= detailList.hashCode();
    return h;
  }

}
