package ir.pellalia.monolyticsdk.Utils;

import android.content.Context;
import android.util.Log;

public class Logger {

    private static final String TAG = "Monolytic";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(Context context, String message) {
        log(message);
    }

    public static void logError(Context context, String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
