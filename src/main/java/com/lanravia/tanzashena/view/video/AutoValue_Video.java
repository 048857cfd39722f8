/*
 * Makes Video an Android Parcelable. writeToParcel writes the five parts in order as nested
 * parcelables, and CREATOR reads them back in the same order into a new instance. The two orders
 * must stay in step, because a parcel carries values by position, not by name.
 */
package com.lanravia.tanzashena.view.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

final class AutoValue_Video extends $AutoValue_Video {

	public static final Parcelable.Creator<AutoValue_Video> CREATOR = new Parcelable.Creator<AutoValue_Video>() {

		@Override
		public AutoValue_Video createFromParcel(Parcel in) {
			// Each part is read with its own class's loader so the parcel can create that part's
			// concrete class. A null read back for any part fails the superclass null checks.
			return new AutoValue_Video(
					(Atom) in.readParcelable(Atom.class.getClassLoader()),
					(Text) in.readParcelable(Text.class.getClassLoader()),
					(Image) in.readParcelable(Image.class.getClassLoader()),
					(UrlTarget) in.readParcelable(UrlTarget.class.getClassLoader()),
					(VideoAvailable) in.readParcelable(VideoAvailable.class.getClassLoader()));
		}

		@Override
		public AutoValue_Video[] newArray(int size) {
			return new AutoValue_Video[size];
		}
	};

	AutoValue_Video(
			Atom build,
			Text title,
			Image image,
			UrlTarget target,
			VideoAvailable availability) {
		super(build, title, image, target, availability);
	}

	/**
	 * Writes the parts in the order build, title, image, target, availability, which
	 * createFromParcel relies on.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(build(), flags);
		dest.writeParcelable(title(), flags);
		dest.writeParcelable(image(), flags);
		dest.writeParcelable(target(), flags);
		dest.writeParcelable(availability(), flags);
	}


	@Override
	public int describeContents() {
		return 0;
	}


}
