/*
 * Public entry point that starts the SDK only when appId and token are both non-empty; otherwise
 * it returns without doing anything.
 */
package ir.pellalia.monolyticsdk;

import android.app.Application;
import android.text.TextUtils;

public class SdkLogger {
    public static void log(Application application, String appId, String token) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(token))
            return;

        Monolytic.start(application, appId, token);
    }

}
