/*
 * Holds an immutable video entry made of five required parts: an atom, a title text, an image, a
 * URL target and an availability record. It gives value semantics over those parts. The
 * constructor rejects a null for any part, so every accessor returns non-null. That is why equals,
 * hashCode and toString can dereference each field without checks. Subclasses in this package add
 * JSON and parcel handling on top of these fields.
 */
package com.lanravia.tanzashena.view.video;

import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

abstract class $$AutoValue_Video extends Video {

  private final Atom atom;

  private final Text title;

  private final Image image;

  private final UrlTarget target;

  private final VideoAvailable available;

  $$AutoValue_Video(
      Atom atom,
      Text title,
      Image image,
      UrlTarget target,
      VideoAvailable available) {
    // Checks run in parameter order, so when several arguments are null the message names the
    // first one; a null atom and a null title together report "Null atom".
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
    if (available == null) {
      throw new NullPointerException("Null available");
    }
    this.available = available;
  }

  /**
   * The serialized names on the accessors are the same keys the JSON adapter writes and reads.
   */
  @SerializedName("a")
  @Override
  public Atom build() {
    return atom;
  }

  @SerializedName("tt")
  @Override
  public Text title() {
    return title;
  }

  @SerializedName("i")
  @Override
  public Image image() {
    return image;
  }

  @SerializedName("t")
  @Override
  public UrlTarget target() {
    return target;
  }

  @SerializedName("v_a")
  @Override
  public VideoAvailable availability() {
    return available;
  }

  @Override
  public String toString() {
    return "Video{"
        + "atom=" + atom + ", "
        + "title=" + title + ", "
        + "image=" + image + ", "
        + "target=" + target + ", "
        + "available=" + available
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors rather than its fields, so any Video
    // implementation with equal parts counts as equal, not only this class.
    if (o instanceof Video) {
      Video that = (Video) o;
      return (this.atom.equals(that.build()))
           && (this.title.equals(that.title()))
           && (this.image.equals(that.image()))
           && (this.target.equals(that.target()))
           && (this.available.equals(that.availability()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before each XOR, so the result depends on field order, and int
    // overflow wraps silently. Equal objects give equal hashes as long as each part's hashCode
    // agrees with its equals.
    int h = 1;
    h *= 1000003;
    h ^= atom.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= image.hashCode();
    h *= 1000003;
    h ^= target.hashCode();
    h *= 1000003;
    h ^= available.hashCode();
    return h;
  }

}
