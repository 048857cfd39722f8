/*
 * Parcelable form of the toolbar model, writing the atom, the element and the footer int in that
 * order.
 */
package com.lanravia.tanzashena.view.toolbarview;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

final class AutoValue_ToolbarElementView_Model extends $AutoValue_ToolbarElementView_Model {

    AutoValue_ToolbarElementView_Model(
            Atom atom,
            Element element,
            int toolbarFooter) {
        super(atom, element, toolbarFooter);
    }

    public static final Parcelable.Creator<AutoValue_ToolbarElementView_Model> CREATOR
            = new Parcelable.Creator<AutoValue_ToolbarElementView_Model>() {

        @Override
        public AutoValue_ToolbarElementView_Model createFromParcel(Parcel in) {
            // Reads in write order; each parcelable is loaded with the class loader of its
            // declared type, and a null atom or element read back makes the constructor throw
            // NullPointerException.
            return new AutoValue_ToolbarElementView_Model(
                    in.<Atom>readParcelable(Atom.class.getClassLoader()),
                    in.<Element>readParcelable(Element.class.getClassLoader()),
                    in.readInt());
        }

        @Override
        public AutoValue_ToolbarElementView_Model[] newArray(int size) {
            return new AutoValue_ToolbarElementView_Model[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The atom comes from build(), the model's atom accessor.
        dest.writeParcelable(build(), flags);
        dest.writeParcelable(getElement(), flags);
        dest.writeInt(getToolbarFooter());

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
