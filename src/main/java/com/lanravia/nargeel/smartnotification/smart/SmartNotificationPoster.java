/*
 * Posts a notification to the system tray. show runs the notification's hook, draws a fresh id
 * from the IdGenerator, builds the Notification from the item's fields and the callbacks' choices,
 * and hands it to NotificationManager. The generator is read once in the constructor, so later
 * changes to what getIdGenerator returns do not reach this poster.
 */
package com.lanravia.nargeel.smartnotification.smart;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.lanravia.nargeel.smartnotification.id.IdGenerator;

public class SmartNotificationPoster<T extends BaseSmartNotification> {

    private NotificationCallbacks<T> callbacks;
    private IdGenerator idGenerator;

    public interface NotificationCallbacks<T extends BaseSmartNotification> {
        PendingIntent createPendingIntent(Context context, T smartNotification);

        boolean isOngoing(T smartNotification);

        boolean isAutoCancel(T smartNotification);

        int getIconResId(T smartNotification);

        IdGenerator getIdGenerator();
    }

    public SmartNotificationPoster(NotificationCallbacks<T> callbacks) {
        this.callbacks = callbacks;
        this.idGenerator = callbacks.getIdGenerator();
    }

    public void show(Context context, T notif) {
        // A null notification is ignored quietly, so neither its hook nor a post happens.
        if (notif == null)
            return;

        // The hook is sent before the notification is posted, and it is sent even if posting later
        // fails.
        notif.runHook(context);

        NotificationManager manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // Each call takes a new id, so posting the same notification twice shows two entries
        // instead of replacing the first.
        int notificationId = idGenerator.nextId();
        Notification notification = buildNotification(context, notif);
        manager.notify(notificationId, notification);
    }

    private Notification buildNotification(Context context, T notif) {

        android.support.v4.app.NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(callbacks.getIconResId(notif))
                .setContentTitle(notif.getTitle())
                .setContentText(notif.getDescription())
                .setAutoCancel(callbacks.isAutoCancel(notif))
                .setOngoing(callbacks.isOngoing(notif))
                .setContentIntent(callbacks.createPendingIntent(context, notif));

        return builder.build();

    }
}
