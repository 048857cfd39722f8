/*
 * Immutable value holder for a slider: a required atom, a swipe duration, an optional dimension
 * and a required list of elements. The constructor rejects a null atom or list. equals and
 * hashCode cover all four fields and treat only the dimension as nullable, so two sliders whose
 * element lists are equal compare equal.
 */
package com.lanravia.tanzashena.view.slider;

import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.tanzutil.Dimension;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

import java.util.List;

abstract class $$AutoValue_Slider extends Slider {

  private final Atom atom;

  private final long swipeDuration;

  private final Dimension dimension;

  private final List<Element> elements;

  $$AutoValue_Slider(
      Atom atom,
      long swipeDuration,
      Dimension dimension,
      List<Element> elements) {
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    this.swipeDuration = swipeDuration;
    this.dimension = dimension;
    // A null list is rejected, so a slider with no slides must be given an empty list.
    if (elements == null) {
      throw new NullPointerException("Null elements");
    }
    this.elements = elements;
  }

  @SerializedName("a")
  @Override
  public Atom build() {
    return atom;
  }

  @SerializedName("sd")
  @Override
  public long getSwipeDuration() {
    return swipeDuration;
  }

  @SerializedName("sdm")
  @Override
  public Dimension getDimension() {
    return dimension;
  }

  @SerializedName("e")
  @Override
  public List<Element> getElements() {
    return elements;
  }

  @Override
  public String toString() {
    return "Slider{"
        + "atom=" + atom + ", "
        + "swipeDuration=" + swipeDuration + ", "
        + "dimension=" + dimension + ", "
        + "elements=" + elements
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Slider) {
      Slider that = (Slider) o;
      // The duration is a primitive and is compared by value, while the element lists are compared
      // with List.equals, element by element in order.
      return (this.atom.equals(that.build()))
           && (this.swipeDuration == that.getSwipeDuration())
           && ((this.dimension == null) ? (that.getDimension() == null) : this.dimension.equals(that.getDimension()))
           && (this.elements.equals(that.getElements()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= atom.hashCode();
    h *= 1000003;
    // Folds the 64-bit duration into 32 bits by XOR-ing its high half with its low half. For 3000
    // the high half is 0, so 3000 is mixed in.
    h ^= (int) ((swipeDuration >>> 32) ^ swipeDuration);
    h *= 1000003;
    h ^= (dimension == null) ? 0 : dimension.hashCode();
    h *= 1000003;
    h ^= elements.hashCode();
    return h;
  }

}
