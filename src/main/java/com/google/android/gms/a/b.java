package com.google.android.gms.a;

import android.os.IBinder;

import com.google.android.gms.internal.eb;

public final class b extends eb implements a_2 {
    b(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
