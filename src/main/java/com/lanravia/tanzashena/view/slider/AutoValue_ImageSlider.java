/*
 * A concrete image slide that can also be written to and rebuilt from an Android Parcel. Its four
 * fields are stored as parcelables in the order atom, image, target, text, and CREATOR reads them
 * back in that same order.
 */
package com.lanravia.tanzashena.view.slider;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

final class AutoValue_ImageSlider extends $AutoValue_ImageSlider {

  AutoValue_ImageSlider(
      Atom atom,
      Image image,
      UrlTarget target,
      Text text) {
    super(atom, image, target, text);
  }

  public static final Parcelable.Creator<AutoValue_ImageSlider> CREATOR
      = new Parcelable.Creator<AutoValue_ImageSlider>() {
    @Override
    public AutoValue_ImageSlider createFromParcel(Parcel in) {
      // A parcel that holds a null atom or image makes the constructor throw NullPointerException.
      return new AutoValue_ImageSlider(
          (Atom) in.readParcelable(Atom.class.getClassLoader()),
          (Image) in.readParcelable(Image.class.getClassLoader()),
          (UrlTarget) in.readParcelable(UrlTarget.class.getClassLoader()),
          (Text) in.readParcelable(Text.class.getClassLoader()));
    }

    @Override
    public AutoValue_ImageSlider[] newArray(int size) {
      return new AutoValue_ImageSlider[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match createFromParcel. A null target or text is written as a null
    // marker and comes back as null.
    dest.writeParcelable(build(), flags);
    dest.writeParcelable(getImage(), flags);
    dest.writeParcelable(getTarget(), flags);
    dest.writeParcelable(getText(), flags);
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no special objects such as file descriptors.
    return 0;
  }

}
