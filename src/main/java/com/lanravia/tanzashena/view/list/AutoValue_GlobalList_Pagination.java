/*
 * Makes a Pagination parcelable by writing a marker int before its next value and reading the same
 * layout back.
 */
package com.lanravia.tanzashena.view.list;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_GlobalList_Pagination extends $AutoValue_GlobalList_Pagination {

  AutoValue_GlobalList_Pagination(
      String next) {
    super(next);
  }

  public static final Parcelable.Creator<AutoValue_GlobalList_Pagination> CREATOR = new Parcelable.Creator<AutoValue_GlobalList_Pagination>() {
    @Override
    public AutoValue_GlobalList_Pagination createFromParcel(Parcel in) {
      // A leading 0 means a string follows. Any other int, which writeToParcel writes as 1, means
      // next was null, and nothing more is read.
      return new AutoValue_GlobalList_Pagination(
          in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_GlobalList_Pagination[] newArray(int size) {
      return new AutoValue_GlobalList_Pagination[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // 1 marks a null value, 0 is followed by the string
    if (getNext() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getNext());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
