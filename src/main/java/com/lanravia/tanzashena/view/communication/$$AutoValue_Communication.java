/*
 * Holds the four values of a Communication in final fields, returns them through the getters, and
 * derives the text form, equality and hash code from those same four fields. The subclasses build
 * on this to add JSON and Parcel handling.
 */
package com.lanravia.tanzashena.view.communication;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.target.common.UrlTarget;

abstract class $$AutoValue_Communication extends Communication {

  private final int likeCount;

  private final boolean liked;

  private final int viewCount;

  private final UrlTarget likeUrl;

  $$AutoValue_Communication(
          int likeCount,
          boolean liked,
          int viewCount,
          UrlTarget likeUrl) {
    this.likeCount = likeCount;
    this.liked = liked;
    this.viewCount = viewCount;
    this.likeUrl = likeUrl;
  }

  @SerializedName("l_c")
  @Override
  public int getLikeCount() {
    return likeCount;
  }

  @SerializedName("u_l")
  @Override
  public boolean isLiked() {
    return liked;
  }

  @SerializedName("v_c")
  @Override
  public int getViewCount() {
    return viewCount;
  }

  @SerializedName("l_u")
  @Override
  public UrlTarget getLikeUrl() {
    return likeUrl;
  }

  @Override
  public String toString() {
    return "Communication{"
         + "likeCount=" + likeCount + ", "
         + "isLiked=" + liked + ", "
         + "viewCount=" + viewCount + ", "
         + "likeUrl=" + likeUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Communication, not only this class, and compares it through its getters. A null
    // likeUrl matches only a null likeUrl.
    if (o instanceof Communication) {
      Communication that = (Communication) o;
      return this.likeCount == that.getLikeCount()
          && this.liked == that.isLiked()
          && this.viewCount == that.getViewCount()
          && (this.likeUrl == null ? that.getLikeUrl() == null : this.likeUrl.equals(that.getLikeUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing. The boolean maps to 1231
    // or 1237, as Boolean.hashCode does, and a null likeUrl adds 0. Objects that equals treats as
    // equal therefore get the same hash.
    int h = 1;
    h *= 1000003;
    h ^= this.likeCount;
    h *= 1000003;
    h ^= this.liked ? 1231 : 1237;
    h *= 1000003;
    h ^= this.viewCount;
    h *= 1000003;
    h ^= (likeUrl == null) ? 0 : this.likeUrl.hashCode();
    return h;
  }

}
