// Stand-in for the Charkhoneh (Jhoobin) store SDK, which is not served: only the members Coffin
// calls. initSdk records that it ran (the billing helper stand-in needs it); no store is contacted.
package net.jhoobin.jhub;

import android.content.Context;

public class CharkhoneSdkApp {
    private static String[] keys;

    public static void initSdk(Context context, String[] keyAndSecret) {
        keys = keyAndSecret;
    }

    public static boolean isInitialized() {
        return keys != null;
    }
}
