/*
 * A concrete slider that can also travel through an Android Parcel. It writes the atom, the
 * duration as a long, the dimension and the element list in one fixed order, and CREATOR reads
 * them back in that order. It rebuilds through the normal constructor, so the non-null rules for
 * the atom and the list apply to data from a parcel too.
 */
package com.lanravia.tanzashena.view.slider;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.tanzashena.tanzutil.Dimension;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

import java.util.List;

final class AutoValue_Slider extends $AutoValue_Slider {

  AutoValue_Slider(
      Atom atom,
      long swipeDuration,
      Dimension dimension,
      List<Element> elements) {
    super(atom, swipeDuration, dimension, elements);
  }

  public static final Parcelable.Creator<AutoValue_Slider> CREATOR
      = new Parcelable.Creator<AutoValue_Slider>() {
    @SuppressWarnings("unchecked")
    @Override
    public AutoValue_Slider createFromParcel(Parcel in) {
      // readArrayList returns a raw list, which the unchecked suppression lets pass as
      // List<Element>.
      return new AutoValue_Slider(
          (Atom) in.readParcelable(Atom.class.getClassLoader()),
          in.readLong(),
          (Dimension) in.readParcelable(Dimension.class.getClassLoader()),
          in.readArrayList(Element.class.getClassLoader()));
    }

    @Override
    public AutoValue_Slider[] newArray(int size) {
      return new AutoValue_Slider[size];
    }
  };

  @SuppressWarnings("unchecked")
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(build(), flags);
    dest.writeLong(getSwipeDuration());
    dest.writeParcelable(getDimension(), flags);
    // writeList writes each element with Parcel's generic value writer, so every element must be a
    // type a Parcel can hold.
    dest.writeList(getElements());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
