/*
 * Supplies the settings SmartNotificationPoster uses to post a TargetNotification: an id generator
 * keyed Notification, not ongoing, auto-cancel, a fixed icon, and a tap intent built from the
 * notification's target element.
 */
package com.lanravia.tanzashena.view.notification;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.infinite8.tanzashena.R;
import com.lanravia.nargeel.smartnotification.id.IdGenerator;
import com.lanravia.nargeel.smartnotification.smart.SmartNotificationPoster;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.activity.BaseActivity;
import com.lanravia.tanzashena.universe.ElementIntentFactory;
import com.lanravia.universe.creator.intent.IntentCreator;

public class TargetNotificationDelegate implements SmartNotificationPoster.NotificationCallbacks<TargetNotification> {
    @Override
    public IdGenerator getIdGenerator() {
        // A new IdGenerator with the same key is returned on every call.
        return new IdGenerator(TanzApp.getAppContext(), "Notification");
    }

    @Override
    public boolean isOngoing(TargetNotification smartNotification) {
        return false;
    }

    @Override
    public boolean isAutoCancel(TargetNotification smartNotification) {
        return true;
    }

    @Override
    public int getIconResId(TargetNotification smartNotification) {
        return R.drawable.notification_icon;
    }

    @Override
    public PendingIntent createPendingIntent(Context context, TargetNotification smartNotification) {
        Intent intent = ElementIntentFactory.getInstance()
                .create(new IntentCreator.IntentParams(TanzApp.getAppContext(), smartNotification.target()));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The notification travels as an extra so the opened activity can read it.
        BaseActivity.putNotificationExtra(intent, smartNotification);
        // The request code is the current millisecond time cut to int, so intents posted in
        // different milliseconds get different codes. FLAG_CANCEL_CURRENT replaces any matching
        // pending intent, including one posted in the same millisecond.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
