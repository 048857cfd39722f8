/*
 * Holds the Atom, title and url of a UrlTarget, each required to be non-null, with value equality
 * over all three fields. The nested Builder collects the same three fields through its setters in
 * any order, optionally seeded from an existing target. Only the Builder's build call checks the
 * fields and produces the concrete parcelable instance.
 */
package com.lanravia.universe.target.common;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.atom.Atom;

abstract class $$AutoValue_UrlTarget extends UrlTarget {

  private final Atom atom;
  private final String title;
  private final String url;

  $$AutoValue_UrlTarget(
      Atom atom,
      String title,
      String url) {
    // Null checks run in field order, so when several are null the exception names the first one:
    // atom, then title, then url.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
  }

  @SerializedName(value = "a")
  @Override
  public Atom build() {
    return atom;
  }

  @SerializedName(value = "t")
  @Override
  public String getTitle() {
    return title;
  }

  @SerializedName(value = "u")
  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return "UrlTarget{"
         + "atom=" + atom + ", "
         + "title=" + title + ", "
         + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UrlTarget) {
      UrlTarget that = (UrlTarget) o;
      return (this.atom.equals(that.build()))
           && (this.title.equals(that.getTitle()))
           && (this.url.equals(that.getUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.atom.hashCode();
    // Multiplying before each XOR makes the result depend on field order, not just on the set of
    // field hashes.
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.url.hashCode();
    return h;
  }

  static final class Builder extends UrlTarget.Builder {
    private Atom atom;
    private String title;
    private String url;

    Builder() {
    }

    /**
     * Copies all three fields, so toBuilder can change one and rebuild without resetting the
     * others.
     */
    Builder(UrlTarget source) {
      this.atom = source.build();
      this.title = source.getTitle();
      this.url = source.getUrl();
    }

    @Override
    public UrlTarget.Builder withAtom(Atom atom) {
      this.atom = atom;
      return this;
    }

    @Override
    public UrlTarget.Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    @Override
    public UrlTarget.Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    @Override
    public UrlTarget build() {
      // Collects every missing field before failing; with atom and url unset the message reads
      // "Missing required properties: atom url".
      String missing = "";
      if (this.atom == null) {
        missing += " atom";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.url == null) {
        missing += " url";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UrlTarget(
          this.atom,
          this.title,
          this.url);
    }
  }

}
