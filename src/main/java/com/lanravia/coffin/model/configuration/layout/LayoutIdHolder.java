/*
 * Snapshots three layout resource ids from any LayoutIds into plain ints so they can cross Android
 * Parcels. The copy constructor reads the source once, and the Parcel constructor and
 * writeToParcel must keep the order user ID, check view, OTP.
 */
package com.lanravia.coffin.model.configuration.layout;

import android.os.Parcel;
import android.os.Parcelable;

public class LayoutIdHolder implements Parcelable, LayoutIds {

    private int userIdLayout;
    private int checkViewLayout;
    private int otpLayout;

    /**
     * Values are copied now, so later changes behind the source object are not seen.
     */
    public LayoutIdHolder(LayoutIds layoutIds) {
        userIdLayout = layoutIds.getUserIdLayout();
        checkViewLayout = layoutIds.getCheckViewLayout();
        otpLayout = layoutIds.getOtpLayout();
    }

    private LayoutIdHolder(Parcel in) {
        userIdLayout = in.readInt();
        checkViewLayout = in.readInt();
        otpLayout = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three ints, in the same order the Parcel constructor reads them.
        dest.writeInt(userIdLayout);
        dest.writeInt(checkViewLayout);
        dest.writeInt(otpLayout);
    }

    @Override
    public int getUserIdLayout() {
        return userIdLayout;
    }

    @Override
    public int getCheckViewLayout() {
        return checkViewLayout;
    }

    @Override
    public int getOtpLayout() {
        return otpLayout;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LayoutIdHolder> CREATOR = new Creator<LayoutIdHolder>() {
        @Override
        public LayoutIdHolder createFromParcel(Parcel in) {
            return new LayoutIdHolder(in);
        }

        @Override
        public LayoutIdHolder[] newArray(int size) {
            return new LayoutIdHolder[size];
        }
    };
}
