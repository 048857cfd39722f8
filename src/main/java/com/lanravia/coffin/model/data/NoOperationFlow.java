package com.lanravia.coffin.model.data;

import android.os.Parcel;

/**
 * Nothing is left to do: the session ends at once with the flow's message.
 */
public class NoOperationFlow extends Flow {

    public NoOperationFlow() {
    }

    private NoOperationFlow(Parcel in) {
        super(in);
    }

    public static final Creator<NoOperationFlow> CREATOR = new Creator<NoOperationFlow>() {
        @Override
        public NoOperationFlow createFromParcel(Parcel source) {
            return new NoOperationFlow(source);
        }

        @Override
        public NoOperationFlow[] newArray(int size) {
            return new NoOperationFlow[size];
        }
    };
}
