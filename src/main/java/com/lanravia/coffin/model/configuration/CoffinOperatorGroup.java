/*
 * A named list of CoffinOperator entries with an enabled flag. OperatorModel.putOperators builds
 * it, and it is parcelled as part of that model. A new group starts empty and disabled, operators
 * accumulate through addOperators, and readers get a copy of the list.
 */
package com.lanravia.coffin.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CoffinOperatorGroup implements Parcelable {

    public static final Creator<CoffinOperatorGroup> CREATOR = new Creator<CoffinOperatorGroup>() {
        @Override
        public CoffinOperatorGroup createFromParcel(Parcel in) {
            return new CoffinOperatorGroup(in);
        }

        @Override
        public CoffinOperatorGroup[] newArray(int size) {
            return new CoffinOperatorGroup[size];
        }
    };

    private String name;
    private List<CoffinOperator> operators;
    private boolean enabled;

    public CoffinOperatorGroup(String name) {
        this.name = name;
        this.operators = new ArrayList<>();
        this.enabled = false;
    }

    private CoffinOperatorGroup(Parcel in) {
        name = in.readString();
        // Restores the list with CoffinOperator.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        operators = in.createTypedArrayList(CoffinOperator.CREATOR);
        // The flag travels as one byte: 0x00 means false and any other value means true.
        enabled = in.readByte() != 0x00;
    }

    public List<CoffinOperator> getOperators() {
        // Returns a copy, so a caller's changes do not reach the group; adding must go through
        // addOperators.
        return new ArrayList<>(operators);
    }

    public boolean isEmpty() {
        return this.operators.size() == 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(operators);
        dest.writeByte((byte) (enabled ? 0x01 : 0x00));
    }

    public void addOperators(List<CoffinOperator> operators) {
        // Appends without checking for duplicates, so adding the same operator twice keeps two
        // entries.
        this.operators.addAll(operators);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
