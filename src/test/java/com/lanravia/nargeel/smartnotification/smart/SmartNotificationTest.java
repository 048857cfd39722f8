package com.lanravia.nargeel.smartnotification.smart;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanravia.nargeel.smartnotification.SmartDialogFragment;
import com.lanravia.nargeel.smartnotification.id.IdGenerator;
import com.lanravia.nargeel.smartnotification.smart.hook.Hook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void postsWithTheNextFreeIdAndRunsTheHook() {
        SmartNotificationPoster<SmartNotification> poster = new SmartNotificationPoster<>(new Callbacks());
        poster.show(app, notification("a", "First", new Hook("test.hook.SHOWN")));
        ShadowSystemClock.advanceBy(Duration.ofDays(4));
        poster.show(app, notification("b", "Second", null));
        ShadowSystemClock.advanceBy(Duration.ofDays(4));
        poster.show(app, notification("c", "Third", null)); // id 1 is a week old: free again

        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(2, manager.size());
        Notification third = manager.getNotification(1);
        assertEquals("Third", third.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Text of c", third.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Second", manager.getNotification(2).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(Notification.FLAG_AUTO_CANCEL, third.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals("test.hook.SHOWN", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void idsFillTheFirstHoleElseFollowTheLast() {
        long now = android.os.SystemClock.elapsedRealtime();
        app.getSharedPreferences("ID_GENERATOR_NOTIFICATION", Context.MODE_PRIVATE).edit()
                .putString("IDS", "5:" + now + "-1:" + now + "-2:" + now + "-").commit();
        IdGenerator generator = new IdGenerator(app, "Notification");
        assertEquals(3, generator.nextId());
        assertEquals(4, generator.nextId());
        assertEquals(6, generator.nextId());
    }

    @Test
    public void dialogShowsTitleAndText() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SmartDialogFragment<SmartNotification> fragment = new SmartDialogFragment<>();
        SmartDialogFragment.show(activity.getSupportFragmentManager(), fragment, notification("a", "Title", null), "tag");
        activity.getSupportFragmentManager().executePendingTransactions();

        MaterialDialog dialog = (MaterialDialog) fragment.getDialog();
        assertEquals("Title", dialog.getTitleView().getText().toString());
        assertEquals("Text of a", dialog.getContentView().getText().toString());
        assertEquals("OK", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
    }

    private static SmartNotification notification(String id, String title, Hook hook) {
        return new AutoValue_SmartNotification(id, title, "Text of " + id, hook);
    }

    private class Callbacks implements SmartNotificationPoster.NotificationCallbacks<SmartNotification> {
        @Override
        public PendingIntent createPendingIntent(Context context, SmartNotification smartNotification) {
            return PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        }

        @Override
        public boolean isOngoing(SmartNotification smartNotification) {
            return false;
        }

        @Override
        public boolean isAutoCancel(SmartNotification smartNotification) {
            return true;
        }

        @Override
        public int getIconResId(SmartNotification smartNotification) {
            return android.R.drawable.ic_dialog_info;
        }

        @Override
        public IdGenerator getIdGenerator() {
            return new IdGenerator(app, "Notification");
        }
    }
}
