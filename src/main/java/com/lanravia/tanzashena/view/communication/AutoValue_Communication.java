/*
 * Makes a Communication that can travel in a Parcel. writeToParcel writes the like count, the
 * liked flag as the int 1 or 0, the view count and then likeUrl as a Parcelable, and
 * readFromParcel reads them back in that same order. CREATOR is the entry point Android uses to
 * rebuild instances.
 */
package com.lanravia.tanzashena.view.communication;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.universe.target.common.UrlTarget;

final class AutoValue_Communication extends $AutoValue_Communication {

  AutoValue_Communication(
      final int likeCount,
      final boolean liked,
      final int viewCount,
      final UrlTarget likeUrl) {
    super(
        likeCount,
        liked,
        viewCount,
        likeUrl
    );
  }

  public static final Parcelable.Creator<AutoValue_Communication> CREATOR = new Parcelable.Creator<AutoValue_Communication>() {
    @Override
    public AutoValue_Communication createFromParcel(Parcel parcel) {
      return AutoValue_Communication.readFromParcel(parcel);
    }

    @Override
    public AutoValue_Communication[] newArray(int i) {
      return AutoValue_Communication.createArray(i);
    }
  };

  /**
   * The reads must follow the write order in writeToParcel. The liked flag comes back true only
   * when the stored int is exactly 1.
   */
  static AutoValue_Communication readFromParcel(Parcel in) {
    return new AutoValue_Communication(
      in.readInt(),
      in.readInt() == 1,
      in.readInt(),
      (UrlTarget) in.readParcelable(UrlTarget.class.getClassLoader())
    );
  }

  static AutoValue_Communication[] createArray(int size) {
    return new AutoValue_Communication[size];
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getLikeCount());
    dest.writeInt(isLiked() ? 1 : 0);
    dest.writeInt(getViewCount());
    dest.writeParcelable(getLikeUrl(), flags);
  }

  @Override
  public int describeContents() {
    // Returns 0, so no special contents such as file descriptors are flagged.
    return 0;
  }
}
