package com.lanravia.tanzashena.view.profile.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.universe.atom.Atom;

final class AutoValue_SubscriptionView_Model extends $AutoValue_SubscriptionView_Model {

  AutoValue_SubscriptionView_Model(Atom atom, String title, String operator) {
    super(atom, title, operator);
  }

  public static final Parcelable.Creator<AutoValue_SubscriptionView_Model> CREATOR
      = new Parcelable.Creator<AutoValue_SubscriptionView_Model>() {
    @Override
    public AutoValue_SubscriptionView_Model createFromParcel(Parcel in) {
      return new AutoValue_SubscriptionView_Model(
          in.<Atom>readParcelable(Atom.class.getClassLoader()),
          in.readString(),
          in.readString());
    }

    @Override
    public AutoValue_SubscriptionView_Model[] newArray(int size) {
      return new AutoValue_SubscriptionView_Model[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(build(), flags);
    dest.writeString(getTitle());
    dest.writeString(getOperator());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
