/*
 * Signer that produces no signature: sign returns an empty string whatever it is given. It holds
 * no state, so its Parcelable form writes nothing and the Parcel constructor reads nothing, which
 * keeps both sides in step.
 */
package com.lanravia.coffin.model.security;

import android.os.Parcel;
import android.os.Parcelable;

public class NoOpSigner implements Signer
{
    public NoOpSigner()
    {

    }

    @Override
    public String sign(String... data)
    {
        return "";
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

    }


    private NoOpSigner(Parcel in)
    {

    }

    public static final Parcelable.Creator<NoOpSigner> CREATOR = new Parcelable.Creator<NoOpSigner>()
    {
        @Override
        public NoOpSigner createFromParcel(Parcel in)
        {
            return new NoOpSigner(in);
        }

        @Override
        public NoOpSigner[] newArray(int size)
        {
            return new NoOpSigner[size];
        }
    };
}
