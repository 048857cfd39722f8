/*
 * Makes a TaAtom an Android Parcelable. writeToParcel writes id, atom and model in that order, and
 * CREATOR reads them back in the same order and passes them through the null-checking constructor.
 */
package com.lanravia.tanzashena.universe;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.universe.atom.Atom;

final class AutoValue_TaAtom extends $AutoValue_TaAtom {
  AutoValue_TaAtom(
      String id,
      Atom atom,
      Class<?> model) {
    super(id, atom, model);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getId());
    // The write order must match the reads in createFromParcel: the atom goes in as a Parcelable
    // and the model class as a Serializable.
    dest.writeParcelable(getAtom(), flags);
    dest.writeSerializable(getModel());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_TaAtom> CREATOR = new Parcelable.Creator<AutoValue_TaAtom>() {
	@Override
    public AutoValue_TaAtom createFromParcel(Parcel in) {
      return new AutoValue_TaAtom(
        in.readString(),
        (Atom) in.readParcelable(Atom.class.getClassLoader()),
        (Class<?>) in.readSerializable());
    }

	@Override
    public AutoValue_TaAtom[] newArray(int size) {
      return new AutoValue_TaAtom[size];
    }
  };

}
