/*
 * Concrete Alert that can travel in an Android Parcel: writeToParcel and CREATOR write and read
 * the same fields in the same order. That order is title, description, cancel flag, then the
 * confirm flag behind a null marker.
 */
package com.lanravia.tanzashena.view.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.tanzashena.view.text.Text;

final class AutoValue_AlertDialogView_Alert extends $AutoValue_AlertDialogView_Alert {

    AutoValue_AlertDialogView_Alert(
            Text title,
            Text description,
            boolean hasCancelButton,
            Boolean hasConfirmControl) {
        super(title, description, hasCancelButton, hasConfirmControl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title and description go through the Parcelable interface, so a Text must be Parcelable
        // for these casts; writeParcelable accepts a null title.
        dest.writeParcelable((Text) getTitle(), flags);
        dest.writeParcelable((Text) getDescription(), flags);
        // Booleans travel as ints, 1 for true and 0 for false.
        dest.writeInt(getHasCancelButton() ? 1 : 0);
        // 1 marks a null hasConfirmControl, 0 is followed by its value
        if (getHasConfirmControl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getHasConfirmControl() ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_AlertDialogView_Alert> CREATOR = new Parcelable.Creator<AutoValue_AlertDialogView_Alert>() {
        @Override
        public AutoValue_AlertDialogView_Alert createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public AutoValue_AlertDialogView_Alert[] newArray(int size) {
            return createArray(size);
        }

        public AutoValue_AlertDialogView_Alert readFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so the reads follow write order. For
            // the confirm flag, a 0 marker triggers one more readInt: ints 0 then 1 give TRUE, and
            // a single 1 gives null.
            return new AutoValue_AlertDialogView_Alert(
                    (Text) in.readParcelable(Text.class.getClassLoader()),
                    (Text) in.readParcelable(Text.class.getClassLoader()),
                    in.readInt() == 1,
                    in.readInt() == 0 ? (in.readInt() == 1) : null);
        }

        public AutoValue_AlertDialogView_Alert[] createArray(int size) {
            return new AutoValue_AlertDialogView_Alert[size];
        }
    };
}
