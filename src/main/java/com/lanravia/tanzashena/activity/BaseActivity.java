/*
 * Common base for screens. It shows a dialog for a notification carried in a launching or
 * re-delivered intent, closes the top fragment on pause, tints the status bar on resume and
 * reports a page view on start. Callers attach the notification with putNotificationExtra, and
 * handleNotificationIntent reads it back under the same key.
 */
package com.lanravia.tanzashena.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.view.notification.TargetNotification;
import com.lanravia.tanzashena.view.notification.TargetNotificationDialog;
import com.lanravia.universe.view.fragment.ElementFragmentActivity;

public class BaseActivity extends ElementFragmentActivity {

    public BaseActivity() {
    }

    /**
     * Stores the notification under the key that handleNotificationIntent checks, so both sides
     * must use the same string; TargetNotification travels as a Parcelable extra.
     */
    public static void putNotificationExtra(Intent i, TargetNotification notification) {
        i.putExtra("TA_NOTIFICATION", notification);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart, so the dialog for the launching intent is
        // shown once the fragment manager and content are set up.
        handleNotificationIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An instance that is already running gets later intents here, not through onPostCreate.
        handleNotificationIntent(intent);
    }

    /**
     * If intent to start this activity has a notification show dialog for that.
     *
     * @param intent intent to start this activity.
     */
    private void handleNotificationIntent(Intent intent) {
        // Intents without the extra leave the screen unchanged.
        if (!intent.hasExtra("TA_NOTIFICATION"))
            return;

        TargetNotification notification = intent.getParcelableExtra("TA_NOTIFICATION");
        TargetNotificationDialog.show(getSupportFragmentManager(), notification);
    }

    @Override
    protected void onPause() {
        AppUtils.closeTopFragment(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setStatusBarColor exists only from API 21, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The page name is the fixed string BaseActivity for every subclass, so these events don't
        // tell the screens apart.
        net.jhoobin.amaroidsdk.Amaroid.getInstance().submitEventPageView(this, "BaseActivity");
    }
}
