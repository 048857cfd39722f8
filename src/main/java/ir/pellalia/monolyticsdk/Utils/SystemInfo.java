package ir.pellalia.monolyticsdk.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class SystemInfo {

    /**
     * The ConnectivityManager type of the active network, or -1 when there is none.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    public static int getBuildVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getBuildVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getDeviceOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Text as it goes into a record: never null.
     */
    public static String sanitize(String text) {
        return text == null ? "" : text.trim();
    }
}
