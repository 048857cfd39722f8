/*
 * Maps group names to CoffinOperatorGroup instances, keeps a color string and parcels both.
 * putOperators creates or extends a group and overwrites its enabled flag. getGroup never returns
 * null: for an unknown or empty name it returns a fresh empty group without storing it.
 */
package com.lanravia.coffin.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class OperatorModel implements Parcelable {

    public static final Creator<OperatorModel> CREATOR = new Creator<OperatorModel>() {
        @Override
        public OperatorModel createFromParcel(Parcel in) {
            return new OperatorModel(in);
        }

        @Override
        public OperatorModel[] newArray(int size) {
            return new OperatorModel[size];
        }
    };
    private final Map<String, CoffinOperatorGroup> groups;
    /**
     * There is no setter, so outside construction this value changes only when it is read back
     * from a parcel.
     */
    private String color = "#88acacac";

    public OperatorModel() {
        this.groups = new HashMap<>();
    }

    /**
     * Reads a count, that many name and group pairs, then the color, mirroring writeToParcel. The
     * map's iteration order on write does not matter, because each pair is put back by its key.
     */
    private OperatorModel(Parcel in) {
        int size = in.readInt();
        this.groups = new HashMap<>(size);
        for (int i = 0; i < size; ++i) this.groups.put(
                in.readString(),
                (CoffinOperatorGroup) in.readParcelable(CoffinOperatorGroup.class.getClassLoader()));
        this.color = in.readString();
    }

    public String getColor() {
        return color;
    }

    public OperatorModel putOperators(String group, CoffinOperator... operators) {
        // This overload always registers the group as disabled, even if it was enabled before.
        return putOperators(group, false, operators);
    }

    public OperatorModel putOperators(String group, boolean enabled, CoffinOperator... operators) {
        // With nothing to add, the call only removes an existing group whose list is empty. A
        // group that holds operators stays as it is.
        if (operators == null || operators.length == 0) {
            removeGroupIfEmpty(group);
            return this;
        }
        CoffinOperatorGroup theGroup = this.groups.get(group);
        if (theGroup == null) {
            theGroup = new CoffinOperatorGroup(group);
        }
        // The enabled flag is replaced on every call. For example, putOperators("a", true, x)
        // followed by putOperators("a", y) leaves group "a" disabled and holding both x and y.
        theGroup.setEnabled(enabled);
        theGroup.addOperators(Arrays.asList(operators));
        this.groups.put(group, theGroup);
        return this;
    }

    private void removeGroupIfEmpty(String group) {
        CoffinOperatorGroup result = this.groups.get(group);
        if (result != null) {
            if (result.isEmpty()) {
                this.groups.remove(group);
            }
        }
    }

    public CoffinOperatorGroup getGroup(String name) {
        CoffinOperatorGroup group = this.groups.get(name);
        // A stored group with no operators is treated like a missing one. The returned placeholder
        // is not added to the map, so changes made to it are lost.
        if (group == null || group.isEmpty())
            return new CoffinOperatorGroup(name);
        else
            return group;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.groups.size());
        for (Map.Entry<String, CoffinOperatorGroup> entry : this.groups.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeString(this.color);
    }
}
