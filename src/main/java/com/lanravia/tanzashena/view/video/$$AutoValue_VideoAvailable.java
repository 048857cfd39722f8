/*
 * Holds an immutable availability record with a required atom, an optional image and a required
 * Boolean flag. The image is the only part that may be null. So equals and hashCode treat it
 * null-safely, while the other two parts are dereferenced directly.
 */
package com.lanravia.tanzashena.view.video;

import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.universe.atom.Atom;

abstract class $$AutoValue_VideoAvailable extends VideoAvailable {

  private final Atom atom;

  private final Image image;

  private final Boolean isAvailable;

  $$AutoValue_VideoAvailable(
      Atom atom,
      Image image,
      Boolean isAvailable) {
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    // There is no null check here, because a missing image is a valid state; image() then returns
    // null.
    this.image = image;
    if (isAvailable == null) {
      throw new NullPointerException("Null isAvailable");
    }
    this.isAvailable = isAvailable;
  }

  @SerializedName("a")
  @Override
  public Atom build() {
    return atom;
  }

  @SerializedName("i")
  @Override
  public Image image() {
    return image;
  }

  @SerializedName("is_a")
  @Override
  public Boolean isAvailable() {
    return isAvailable;
  }

  @Override
  public String toString() {
    return "VideoAvailable{"
        + "atom=" + atom + ", "
        + "image=" + image + ", "
        + "isAvailable=" + isAvailable
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoAvailable) {
      VideoAvailable that = (VideoAvailable) o;
      // Two records with null images compare equal on that part, while a null image against a
      // non-null one does not.
      return (this.atom.equals(that.build()))
           && ((this.image == null) ? (that.image() == null) : this.image.equals(that.image()))
           && (this.isAvailable.equals(that.isAvailable()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= atom.hashCode();
    h *= 1000003;
    // A null image contributes 0, which keeps hashCode consistent with the null-tolerant equals.
    h ^= (image == null) ? 0 : image.hashCode();
    h *= 1000003;
    h ^= isAvailable.hashCode();
    return h;
  }

}
