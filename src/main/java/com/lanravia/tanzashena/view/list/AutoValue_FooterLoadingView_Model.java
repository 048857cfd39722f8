/*
 * Makes the footer model parcelable by writing nothing and creating a fresh model when read. As a
 * result the loading, failed, message and retry listener values are not carried through a parcel,
 * and a restored model starts out not loading and not failed.
 */
package com.lanravia.tanzashena.view.list;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_FooterLoadingView_Model extends $AutoValue_FooterLoadingView_Model {

  public static final Parcelable.Creator<AutoValue_FooterLoadingView_Model> CREATOR = new Parcelable.Creator<AutoValue_FooterLoadingView_Model>() {
    @Override
    public AutoValue_FooterLoadingView_Model createFromParcel(Parcel in) {
      return new AutoValue_FooterLoadingView_Model();
    }

    @Override
    public AutoValue_FooterLoadingView_Model[] newArray(int size) {
      return new AutoValue_FooterLoadingView_Model[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

}
