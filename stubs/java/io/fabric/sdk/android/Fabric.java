// Stand-in for Fabric (the Crashlytics host SDK, not served in a usable form and discontinued):
// with() only keeps the kits it is given; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
