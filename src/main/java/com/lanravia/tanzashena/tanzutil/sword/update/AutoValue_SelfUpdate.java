/*
 * Makes the value Parcelable. writeToParcel writes force as the int 1 or 0, then the version code,
 * then url. CREATOR reads them back in that same order, so both sides must change together.
 */
package com.lanravia.tanzashena.tanzutil.sword.update;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("all")
final class AutoValue_SelfUpdate extends $AutoValue_SelfUpdate {

  public static final Parcelable.Creator<AutoValue_SelfUpdate> CREATOR
      = new Parcelable.Creator<AutoValue_SelfUpdate>() {
    @Override
    public AutoValue_SelfUpdate createFromParcel(Parcel in) {
      return new AutoValue_SelfUpdate(
          in.readInt() == 1,
          in.readInt(),
          in.readString());
    }

    @Override
    public AutoValue_SelfUpdate[] newArray(int size) {
      return new AutoValue_SelfUpdate[size];
    }
  };

  AutoValue_SelfUpdate(
      final boolean force,
      final int versionCode,
      final String url) {
    super(force, versionCode, url);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(isForce() ? 1 : 0);
    dest.writeInt(getVersionCode());
    dest.writeString(getUrl());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
