/*
 * Concrete GlobalList that can be written to and read from an Android Parcel. writeToParcel writes
 * the atom, the element list and the pagination in that order. The creator reads them back in the
 * same order, using the class loaders of their types. Changing the order on one side without the
 * other would misread the parcel.
 */
package com.lanravia.tanzashena.view.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

import java.util.List;

final class AutoValue_GlobalList extends $AutoValue_GlobalList {

  AutoValue_GlobalList(
      Atom atom,
      List<Element> elements,
      GlobalList.Pagination pagination) {
    super(atom, elements, pagination);
  }

  public static final Parcelable.Creator<AutoValue_GlobalList> CREATOR = new Parcelable.Creator<AutoValue_GlobalList>() {
    @Override
    public AutoValue_GlobalList createFromParcel(Parcel in) {
      // The list written by writeList is read back with Element's class loader, so the elements'
      // classes can be resolved.
      return new AutoValue_GlobalList(
          (Atom)in.readParcelable(Atom.class.getClassLoader()),
          in.readArrayList(Element.class.getClassLoader()),
          (GlobalList.Pagination)in.readParcelable(GlobalList.Pagination.class.getClassLoader()));
    }

    @Override
    public AutoValue_GlobalList[] newArray(int size) {
      return new AutoValue_GlobalList[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(build(), flags);
    dest.writeList(getElements());
    dest.writeParcelable(getPagination(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
