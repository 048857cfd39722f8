/*
 * Holds the three values of an Image (url, background color and dimension) as immutable fields and
 * gives them value semantics. The accessors carry the short JSON keys i_u, i_bc and i_d, toString
 * prints all three, and equals and hashCode work field by field and accept null in every field.
 * New Images come from the nested builder, whose build step passes its collected values to the
 * AutoValue_Image constructor.
 */
package com.lanravia.tanzashena.view.image;

import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.tanzutil.Dimension;

abstract class $$AutoValue_Image extends Image {

  private final String url;

  private final String backColor;

  private final Dimension dimension;

  /**
   * Stores the arguments as given with no null checks, so any of the three fields may be null.
   */
  $$AutoValue_Image(
      String url,
      String backColor,
      Dimension dimension) {
    this.url = url;
    this.backColor = backColor;
    this.dimension = dimension;
  }

  @SerializedName("i_u")
  @Override
  public String getUrl() {
    return url;
  }

  @SerializedName("i_bc")
  @Override
  public String getBackColor() {
    return backColor;
  }

  @SerializedName("i_d")
  @Override
  public Dimension getDimension() {
    return dimension;
  }

  @Override
  public String toString() {
    return "Image{"
        + "url=" + url + ", "
        + "backColor=" + backColor + ", "
        + "dimension=" + dimension
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters of any Image, not only this class, so two Images with equal
    // url, backColor and dimension are equal whatever their concrete class.
    if (o instanceof Image) {
      Image that = (Image) o;
      return ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()))
          && ((this.backColor == null) ? (that.getBackColor() == null) : this.backColor.equals(that.getBackColor()))
          && ((this.dimension == null) ? (that.getDimension() == null) : this.dimension.equals(that.getDimension()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by the prime 1000003 before mixing in each field, so swapping two field values
    // changes the result; a null field mixes in 0.
    int h = 1;
    h *= 1000003;
    h ^= (url == null) ? 0 : this.url.hashCode();
    h *= 1000003;
    h ^= (backColor == null) ? 0 : this.backColor.hashCode();
    h *= 1000003;
    h ^= (dimension == null) ? 0 : this.dimension.hashCode();
    return h;
  }

  /**
   * Collects values for a new Image; any field left unset reaches the constructor as null.
   */
  static final class AutoValueImageBuilder extends ImageBuilder {
    private String url;
    private String backColor;
    private Dimension dimension;

    @Override
    public ImageBuilder setUrl(String url) {
      this.url = url;
      return this;
    }

    @Override
    public ImageBuilder setBackColor(String backColor) {
      this.backColor = backColor;
      return this;
    }

    @Override
    public Image build() {
      return new AutoValue_Image(
          this.url,
          this.backColor,
          this.dimension);
    }
  }

}
