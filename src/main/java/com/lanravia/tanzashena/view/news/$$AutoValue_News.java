/*
 * Holds the five values of a News item immutably and gives it value semantics. The constructor
 * rejects any null. The accessors return the stored references. equals, hashCode and toString are
 * all built from the same five fields. Each accessor carries the same JSON key that the abstract
 * News methods declare, so field naming for Gson stays consistent across the hierarchy. The class
 * is abstract, so instances come only from subclasses.
 */
package com.lanravia.tanzashena.view.news;

import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

abstract class $$AutoValue_News extends News {

  private final Atom atom;
  private final Text title;
  private final Image image;
  private final Text description;
  private final UrlTarget target;

  /**
   * Checks run in parameter order, so when several arguments are null the exception names the
   * first one; for example, a null title plus a null image gives "Null title".
   */
  $$AutoValue_News(
      Atom atom,
      Text title,
      Image image,
      Text description,
      UrlTarget target) {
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
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (target == null) {
      throw new NullPointerException("Null target");
    }
    this.target = target;
  }

  @SerializedName("a")
  @Override
  public Atom build() {
    return atom;
  }

  @SerializedName("tt")
  @Override
  public Text getTitle() {
    return title;
  }

  @SerializedName("i")
  @Override
  public Image getImage() {
    return image;
  }

  @SerializedName("d")
  @Override
  public Text getDescription() {
    return description;
  }

  @SerializedName("t")
  @Override
  public UrlTarget getTarget() {
    return target;
  }

  @Override
  public String toString() {
    return "News{"
        + "atom=" + atom + ", "
        + "title=" + title + ", "
        + "image=" + image + ", "
        + "description=" + description + ", "
        + "target=" + target
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any News, not just this class, and compares through the other object's accessors, so
    // instances of different News subclasses are equal when all five values are equal.
    if (o instanceof News) {
      News that = (News) o;
      return this.atom.equals(that.build())
          && this.title.equals(that.getTitle())
          && this.image.equals(that.getImage())
          && this.description.equals(that.getDescription())
          && this.target.equals(that.getTarget());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 before XOR-ing in the next field's hash, so a field's
    // position affects the result. Swapping title and description (both Text) usually changes the
    // hash, and int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= atom.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= image.hashCode();
    h *= 1000003;
    h ^= description.hashCode();
    h *= 1000003;
    h ^= target.hashCode();
    return h;
  }

}
