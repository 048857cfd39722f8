/*
 * Static helpers for Android intents, version lookup and main-thread navigation. Sharing and URL
 * opening start activities from the given context. openDefaultTarget posts a loading-target
 * dispatch to the main looper and raises the static launchPending flag. closeTopFragment later
 * checks that flag to pop one back-stack entry and clear it. The flag and the cached PackageInfo
 * are static state shared by all callers.
 */
package com.lanravia.tanzashena.tanzutil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.tanzutil.sword.update.SelfUpdate;
import com.lanravia.tanzashena.universe.ElementTarget;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.universe.target.common.UrlTarget;
import com.lanravia.universe.view.fragment.UniverseFragmentActivity;

public class AppUtils {
    /**
     * Filled lazily from the app's own package on the first version query; a failed lookup leaves
     * it null, so the next call tries again.
     */
    private static PackageInfo cachedPackageInfo;
    private static boolean launchPending;

    public static void shareText(Context context, String text, String title) {
        // A null text makes sharing a no-op, while a null title is still put as the subject.
        if (text == null)
            return;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser wrapper makes the system show an app picker titled with the shareBy string.
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.shareBy)));
    }

    public static void openUrl(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(i);
    }

    private static PackageInfo getCachedPackageInfo() {
        if (cachedPackageInfo == null) {
            cachedPackageInfo = getPackageInfo2(TanzApp.getAppContext().getPackageName());
        }
        return cachedPackageInfo;
    }

    public static PackageInfo getPackageInfo2(String packageName) {
        try {
            return TanzApp.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        return getCachedPackageInfo().versionCode;
    }

    public static void openSelfUpdate(final SelfUpdate selfUpdate) {
        // Posting to the main looper lets this be called from any thread while the dispatch runs
        // on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ElementTarget elementTarget = new ElementTarget(TanzApp.getAppContext(), selfUpdate);
                elementTarget.dispatch(selfUpdate);
            }
        });
    }

    public static void openDefaultTarget() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                UrlTarget urlTarget = UrlTarget.builder()
                        .withAtom(TaAtoms.LOADING)
                        .setUrl("")
                        .setTitle("none")
                        .build();
                ElementTarget elementTarget = new ElementTarget(TanzApp.getAppContext(), urlTarget);
                elementTarget.dispatch(urlTarget);
            }
        });
        // The flag is raised at once, before the posted runnable has run.
        setLaunchPending(true);
    }

    public static void closeTopFragment(Context context) {
        if (isLaunchPending()) {
            try {
                ((UniverseFragmentActivity) context).getSupportFragmentManager().popBackStack();
                setLaunchPending(false);
            } catch (IllegalStateException e) {
            }
        }
    }

    public static boolean isLaunchPending() {
        return launchPending;
    }

    public static void setLaunchPending(boolean launchPending) {
        AppUtils.launchPending = launchPending;
    }
}
