package ir.pellalia.monolyticsdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import ir.pellalia.monolyticsdk.model.ErrorLog;

/**
 * Installs the crash reporter at start unless the app set "MonoCrash.enable" to false in its
 * default preferences. A crash is stored as an ErrorLog, then handed to the previous handler.
 */
public class AppInitializer {

    static void init(final Application application) {
        if (!PreferenceManager.getDefaultSharedPreferences(application).getBoolean("MonoCrash.enable", true)) return;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                StackTraceElement[] trace = error.getStackTrace();
                StackTraceElement top = trace.length > 0 ? trace[0] : new StackTraceElement("", "", null, 0);
                ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
                ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
                boolean saver = Build.VERSION.SDK_INT >= 21 && ((PowerManager) application.getSystemService(Context.POWER_SERVICE)).isPowerSaveMode();
                CrashReporter.getInstance(application).reportCrash(ErrorLog.create(Log.getStackTraceString(error),
                        memory.availMem, top.getLineNumber(), top.getFileName(), top.getMethodName(), saver, Build.MANUFACTURER));
                if (previous != null) previous.uncaughtException(thread, error);
            }
        });
    }
}
