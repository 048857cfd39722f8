/*
 * Immutable text value with required content and optional color. equals, hashCode and toString
 * cover both fields, and a builder checks the required field before creating the concrete
 * AutoValue_Text.
 */
package com.lanravia.tanzashena.view.text;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_Text extends Text {

  private final String content;
  private final String color;

  $$AutoValue_Text(
      String content,
      String color) {
    // Content must not be null; color may be null, which equals and hashCode handle.
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
    this.color = color;
  }

  /**
   * These Gson names match the keys the type adapter reads and writes.
   */
  @SerializedName("ct")
  @Override
  public String getContent() {
    return content;
  }

  @SerializedName("co")
  @Override
  public String getColor() {
    return color;
  }

  @Override
  public String toString() {
    return "Text{"
        + "content=" + content
        + ", color=" + color
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Text) {
      Text that = (Text) o;
      // Content is compared directly because the constructor rules out null; color needs the
      // null-safe check.
      return (this.content.equals(that.getContent()))
           && ((this.color == null) ? (that.getColor() == null) : this.color.equals(that.getColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash; a null color
    // adds 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= content.hashCode();
    h$ *= 1000003;
    h$ ^= (color == null) ? 0 : color.hashCode();
    return h$;
  }

  static final class TextBuilder extends Text.TextBuilder {
    private String content;
    private String color;
    TextBuilder() {
    }
    @Override
    public Text.TextBuilder setContent(String content) {
      this.content = content;
      return this;
    }
    @Override
    public Text.TextBuilder setColor(String color) {
      this.color = color;
      return this;
    }
    @Override
    public Text build() {
      // Only content is required, so an unset content gives "Missing required properties:
      // content".
      String missing = "";
      if (this.content == null) {
        missing += " content";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Text(
          this.content,
          this.color);
    }
  }

}
