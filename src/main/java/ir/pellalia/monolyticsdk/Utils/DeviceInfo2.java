package ir.pellalia.monolyticsdk.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored credentials and registration state, kept in its own preferences file.
 */
public class DeviceInfo2 {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("monolytic", Context.MODE_PRIVATE);
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString("token", token).apply();
    }

    public static void saveAppId(Context context, String appId) {
        prefs(context).edit().putString("app_id", appId).apply();
    }

    /**
     * Stores the elapsed time a successful registration returns, and counts the registration.
     */
    public static void saveElapsedTime(Context context, long elapsedMillis) {
        prefs(context).edit().putLong("elapsed_time", elapsedMillis)
                .putLong("registration_count", getRegistrationCount(context) + 1).apply();
    }

    public static long getRegistrationCount(Context context) {
        return prefs(context).getLong("registration_count", 0L);
    }

    /**
     * The numeric token, or 0 when none is stored or it is not a number.
     */
    public static long getTokenId(Context context) {
        try {
            return Long.parseLong(prefs(context).getString("token", "0"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static String getAnalyticId(Context context) {
        return prefs(context).getString("app_id", null);
    }
}
