// Stand-in for Jhoobin's Amaroid analytics SDK (a vendor AAR, not served): a page view goes to the
// device log only.
package net.jhoobin.amaroidsdk;

import android.content.Context;
import android.util.Log;

public class Amaroid {

    private static final Amaroid INSTANCE = new Amaroid();

    public static Amaroid getInstance() {
        return INSTANCE;
    }

    public void submitEventPageView(Context context, String pageName) {
        Log.i("Amaroid", "page view: " + pageName);
    }
}
