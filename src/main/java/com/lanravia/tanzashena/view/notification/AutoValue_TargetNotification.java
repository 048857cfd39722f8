/*
 * Final concrete notification type that adds Parcelable support on top of the Gson-aware value
 * class. writeToParcel writes the fields in a fixed order and CREATOR reads them back in the same
 * order, so the two must change together.
 */
package com.lanravia.tanzashena.view.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.smartnotification.smart.hook.Hook;
import com.lanravia.universe.element.Element;

final class AutoValue_TargetNotification extends $AutoValue_TargetNotification {

    /**
     * Java evaluates the constructor arguments left to right, so the reads run in the same order
     * as writeToParcel.
     */
    public static final Parcelable.Creator<AutoValue_TargetNotification> CREATOR = new Parcelable.Creator<AutoValue_TargetNotification>() {
        @Override
        public AutoValue_TargetNotification createFromParcel(Parcel in) {
            return new AutoValue_TargetNotification(
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    (Hook) in.readParcelable(Hook.class.getClassLoader()),
                    (Element) in.readParcelable(Element.class.getClassLoader()),
                    (Element) in.readParcelable(Element.class.getClassLoader()));
        }

        @Override
        public AutoValue_TargetNotification[] newArray(int size) { return new AutoValue_TargetNotification[size]; }
    };
    AutoValue_TargetNotification(
            final String id,
            final String title,
            final String description,
            final Hook hook,
            final Element target,
            final Element dialogTarget) {
        super(id, title, description, hook, target, dialogTarget);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and title are written without a null flag because the constructor guarantees they are
        // non-null.
        dest.writeString(getId());
        dest.writeString(getTitle());
        if (getDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDescription());
        }
        dest.writeParcelable(getHook(), flags);
        dest.writeParcelable(target(), flags);
        dest.writeParcelable(dialogTarget(), flags);
    }
}
