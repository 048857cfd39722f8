/*
 * Produces a signature string over strings; implementations must also be Parcelable.
 */
package com.lanravia.coffin.model.security;

import android.os.Parcelable;

public interface Signer extends Parcelable
{
    String sign(String... data);
}
