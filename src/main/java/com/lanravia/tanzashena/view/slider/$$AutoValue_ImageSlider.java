/*
 * Immutable value holder for an image slide: an atom and an image that are required, plus an
 * optional URL target and text. The constructor rejects a null atom or image, so the other methods
 * use those two without checks. equals, hashCode and toString treat only the target and text as
 * nullable.
 */
package com.lanravia.tanzashena.view.slider;

import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

abstract class $$AutoValue_ImageSlider extends ImageSlider {

  private final Atom atom;
  private final Image image;
  private final UrlTarget target;
  private final Text text;

  $$AutoValue_ImageSlider(
      Atom atom,
      Image image,
      UrlTarget target,
      Text text) {
    // A null atom or image fails at once with NullPointerException, while target and text may stay
    // null.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    this.target = target;
    this.text = text;
  }

  @SerializedName("a")
  @Override
  public Atom build() {
    return atom;
  }

  @SerializedName("i")
  @Override
  public Image getImage() {
    return image;
  }

  @SerializedName("t")
  @Override
  public UrlTarget getTarget() {
    return target;
  }

  @SerializedName("tt")
  @Override
  public Text getText() {
    return text;
  }

  @Override
  public String toString() {
    return "ImageSlider{"
        + "atom=" + atom + ", "
        + "image=" + image + ", "
        + "target=" + target + ", "
        + "text=" + text
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ImageSlider is compared through its getters, not only this class, so another subclass
    // with equal field values counts as equal.
    if (o instanceof ImageSlider) {
      ImageSlider that = (ImageSlider) o;
      return (this.atom.equals(that.build()))
           && (this.image.equals(that.getImage()))
           && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
           && ((this.text == null) ? (that.getText() == null) : this.text.equals(that.getText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is mixed in by multiplying the running value by 1000003 and then XOR-ing the
    // field hash, so field order changes the result. A null target or text contributes 0.
    h *= 1000003;
    h ^= atom.hashCode();
    h *= 1000003;
    h ^= image.hashCode();
    h *= 1000003;
    h ^= (target == null) ? 0 : target.hashCode();
    h *= 1000003;
    h ^= (text == null) ? 0 : text.hashCode();
    return h;
  }

}
