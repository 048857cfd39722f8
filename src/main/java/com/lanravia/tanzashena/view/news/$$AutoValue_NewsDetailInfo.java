/*
 * Immutable value holder for NewsDetailInfo, with a mutable Builder for assembling one step by
 * step. The constructor and the Builder guard the same five required fields in different ways. The
 * constructor fails on the first null with NullPointerException. Builder.build collects every
 * missing name before failing with IllegalStateException. Equality, hashing and text form use all
 * five fields in the order atom, description, title, image, communication, which is also the
 * constructor's parameter order.
 */
package com.lanravia.tanzashena.view.news;

import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.communication.Communication;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

abstract class $$AutoValue_NewsDetailInfo extends NewsDetailInfo {

  private final Atom atom;
  private final Text description;
  private final Text title;
  private final Image image;
  private final Communication communication;

  /**
   * Argument order is atom, description, title, image, communication, unlike News, where title
   * precedes image and description; callers passing the two Text values must keep description
   * first.
   */
  $$AutoValue_NewsDetailInfo(
      Atom atom,
      Text description,
      Text title,
      Image image,
      Communication communication) {
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    if (communication == null) {
      throw new NullPointerException("Null communication");
    }
    this.communication = communication;
  }

  @SerializedName("a")
  @Override
  public Atom build() {
    return atom;
  }

  @SerializedName("d")
  @Override
  public Text getDescription() {
    return description;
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

  @SerializedName("c")
  @Override
  public Communication getCommunication() {
    return communication;
  }

  @Override
  public String toString() {
    return "NewsDetailInfo{"
        + "atom=" + atom + ", "
        + "description=" + description + ", "
        + "title=" + title + ", "
        + "image=" + image + ", "
        + "communication=" + communication
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any NewsDetailInfo through its accessors, so mixing up description and
    // title (both Text) makes otherwise identical objects unequal.
    if (o instanceof NewsDetailInfo) {
      NewsDetailInfo that = (NewsDetailInfo) o;
      return this.atom.equals(that.build())
          && this.description.equals(that.getDescription())
          && this.title.equals(that.getTitle())
          && this.image.equals(that.getImage())
          && this.communication.equals(that.getCommunication());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR over the fields in declaration order. The multiply by 1000003 before each
    // field makes position matter, and int overflow wraps silently.
    int h = 1;
    h *= 1000003;
    h ^= atom.hashCode();
    h *= 1000003;
    h ^= description.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= image.hashCode();
    h *= 1000003;
    h ^= communication.hashCode();
    return h;
  }

  /**
   * Mutable builder whose setters store values without checking, so nulls are caught only in
   * build. Each setter returns this for chaining. A builder can be reused, and later calls
   * overwrite earlier values.
   */
  static final class Builder extends NewsDetailInfo.Builder {
    private Atom atom;
    private Text description;
    private Text title;
    private Image image;
    private Communication communication;
    /**
     * Implements the atom setter inherited through Element.ElementBuilder by delegating to
     * setAtom, so both names set the same field.
     */
    @Override
    public NewsDetailInfo.Builder withAtom(Atom atom) {
      return setAtom(atom);
    }
    public NewsDetailInfo.Builder setAtom(Atom atom) {
      this.atom = atom;
      return this;
    }
    @Override
    public NewsDetailInfo.Builder setDescription(Text description) {
      this.description = description;
      return this;
    }
    @Override
    public NewsDetailInfo.Builder setTitle(Text title) {
      this.title = title;
      return this;
    }
    @Override
    public NewsDetailInfo.Builder setImage(Image image) {
      this.image = image;
      return this;
    }
    @Override
    public NewsDetailInfo.Builder setCommunication(Communication communication) {
      this.communication = communication;
      return this;
    }
    @Override
    public NewsDetailInfo build() {
      // Each missing field appends a space and its name, so the message lists every gap at once in
      // field order. For example, with only title and image set it reads "Missing required
      // properties: atom description communication".
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (description == null) {
        missing += " description";
      }
      if (title == null) {
        missing += " title";
      }
      if (image == null) {
        missing += " image";
      }
      if (communication == null) {
        missing += " communication";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // All five values are non-null by this point, so the constructor's own null checks cannot
      // fire.
      return new AutoValue_NewsDetailInfo(
          this.atom,
          this.description,
          this.title,
          this.image,
          this.communication);
    }
  }

}
