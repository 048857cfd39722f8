/*
 * Holds an immutable width and height with value semantics: equality and hashing use both ints,
 * and the getters carry the short JSON names w and h.
 */
package com.lanravia.tanzashena.tanzutil;

abstract class $$AutoValue_Dimension extends Dimension {

  private final int width;
  private final int height;

  $$AutoValue_Dimension(
      int width,
      int height) {
    this.width = width;
    this.height = height;
  }

  @com.google.gson.annotations.SerializedName("w")
  @Override
  public int getWidth() {
    return width;
  }

  @com.google.gson.annotations.SerializedName("h")
  @Override
  public int getHeight() {
    return height;
  }

  @Override
  public String toString() {
    return "Dimension{"
        + "width=" + width + ", "
        + "height=" + height
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Dimension counts, not only this class, so the comparison reads the other object through
    // its getters.
    if (o instanceof Dimension) {
      Dimension that = (Dimension) o;
      return (this.width == that.getWidth())
           && (this.height == that.getHeight());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.width;
    h *= 1000003;
    h ^= this.height;
    return h;
  }

}
