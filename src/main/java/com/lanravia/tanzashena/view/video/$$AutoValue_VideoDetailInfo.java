/*
 * Holds immutable video detail information. It has a required atom, a primitive duration and five
 * optional parts: description, title, share URL, video target and communication. Only the atom is
 * null-checked. The optional parts go through null-safe comparisons in equals and contribute 0 to
 * hashCode when absent. The nested Builder collects values through setters, then checks its
 * required properties before creating a concrete instance.
 */
package com.lanravia.tanzashena.view.video;

import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.communication.Communication;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

abstract class $$AutoValue_VideoDetailInfo extends VideoDetailInfo {

  private final Atom atom;

  /**
   * A primitive, so it always holds a value.
   */
  private final long duration;

  private final Text description;

  private final Text title;

  private final String urlShare;

  private final UrlTarget videoUrl;

  private final Communication communication;

  $$AutoValue_VideoDetailInfo(
      Atom atom,
      long duration,
      Text description,
      Text title,
      String urlShare,
      UrlTarget videoUrl,
      Communication communication) {
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    // The remaining parts are stored as given, null included.
    this.duration = duration;
    this.description = description;
    this.title = title;
    this.urlShare = urlShare;
    this.videoUrl = videoUrl;
    this.communication = communication;
  }

  @SerializedName("a")
  @Override
  public Atom build() {
    return atom;
  }

  @SerializedName("du")
  @Override
  public long duration() {
    return duration;
  }

  @SerializedName("d")
  @Override
  public Text description() {
    return description;
  }

  @SerializedName("tt")
  @Override
  public Text title() {
    return title;
  }

  /**
   * The accessor name differs from the field name; this value travels under the key "u_s".
   */
  @SerializedName("u_s")
  @Override
  public String sourceUrl() {
    return urlShare;
  }

  @SerializedName("vu")
  @Override
  public UrlTarget videoTarget() {
    return videoUrl;
  }

  @SerializedName("c")
  @Override
  public Communication communication() {
    return communication;
  }

  @Override
  public String toString() {
    return "VideoDetailInfo{"
        + "atom=" + atom + ", "
        + "duration=" + duration + ", "
        + "description=" + description + ", "
        + "title=" + title + ", "
        + "urlShare=" + urlShare + ", "
        + "videoUrl=" + videoUrl + ", "
        + "communication=" + communication
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoDetailInfo) {
      VideoDetailInfo that = (VideoDetailInfo) o;
      // The atom is compared directly, since it is never null, and the primitive duration is
      // compared by value with ==. Every other part uses a null-safe comparison in which two nulls
      // are equal.
      return (this.atom.equals(that.build()))
           && (this.duration == that.duration())
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.urlShare == null) ? (that.sourceUrl() == null) : this.urlShare.equals(that.sourceUrl()))
           && ((this.videoUrl == null) ? (that.videoTarget() == null) : this.videoUrl.equals(that.videoTarget()))
           && ((this.communication == null) ? (that.communication() == null) : this.communication.equals(that.communication()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= atom.hashCode();
    h *= 1000003;
    // Folds the 64-bit duration into 32 bits by XORing its high half into its low half. For
    // example, 5000000000 (0x12A05F200) gives 0x2A05F201, which is 705032705.
    h ^= (int) ((duration >>> 32) ^ duration);
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= (urlShare == null) ? 0 : urlShare.hashCode();
    h *= 1000003;
    h ^= (videoUrl == null) ? 0 : videoUrl.hashCode();
    h *= 1000003;
    h ^= (communication == null) ? 0 : communication.hashCode();
    return h;
  }

  /**
   * All fields start null. The boxed Long for duration lets build() tell a duration that was never
   * set apart from an explicit 0.
   */
  static final class Builder extends VideoDetailInfo.Builder {
    private Atom atom;
    private Long duration;
    private Text description;
    private Text title;
    private String urlShare;
    private UrlTarget videoUrl;
    private Communication communication;
    /**
     * Delegates to setAtom, so both method names set the same field and return this builder for
     * chaining.
     */
    @Override
    public VideoDetailInfo.Builder withAtom(Atom atom) {
      return setAtom(atom);
    }
    public VideoDetailInfo.Builder setAtom(Atom atom) {
      this.atom = atom;
      return this;
    }
    @Override
    public VideoDetailInfo.Builder setDuration(long duration) {
      this.duration = duration;
      return this;
    }
    @Override
    public VideoDetailInfo.Builder setVideoTarget(UrlTarget videoTarget) {
      this.videoUrl = videoTarget;
      return this;
    }
    @Override
    public VideoDetailInfo build() {
      // Collects the name of every missing required property before failing. With neither atom nor
      // duration set, the message is "Missing required properties: atom duration".
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (duration == null) {
        missing += " duration";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed duration is unboxed into the long constructor parameter here; this cannot throw,
      // because the check above already rejected a null duration.
      return new AutoValue_VideoDetailInfo(
          this.atom,
          this.duration,
          this.description,
          this.title,
          this.urlShare,
          this.videoUrl,
          this.communication);
    }
  }

}
