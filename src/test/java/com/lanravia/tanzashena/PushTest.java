package com.lanravia.tanzashena;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.v14.PlatformAlarmService;
import com.lanravia.tanzashena.universe.TaElementActivity;
import com.lanravia.tanzashena.view.notification.TargetNotificationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTanzApp.class)
public class PushTest {

    @Test
    public void pushedMessageBecomesANotificationThatOpensItsDialog() throws Exception {
        String domain = AppPreferences.getInstance(TanzApp.getAppContext()).getToken();
        // the phone's job service runs the connector's first connect
        JobRequest job = JobManager.instance().getAllJobRequestsForTag("ConnectorRetryJobNow").iterator().next();
        Method work = PlatformAlarmService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(Robolectric.setupService(PlatformAlarmService.class), new Intent().putExtra("EXTRA_JOB_ID", job.getJobId()));
        for (int i = 0; i < 250 && !TestTanzApp.push.isConnected(domain); i++) Thread.sleep(20);

        String notification = "{\"id\":\"n1\",\"title\":\"New lesson\",\"description\":\"Lesson 3 is out\","
                + "\"target\":{\"a\":\"33\"},\"dt\":{\"a\":\"33\"}}";
        TestTanzApp.push.send(domain, "clients/" + domain, "{\"t\":\"inbox\",\"p\":" + new com.google.gson.Gson().toJson(notification) + "}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        for (int i = 0; i < 250 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(manager).getAllNotifications();
        }
        assertEquals("New lesson", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(TaElementActivity.class.getName(), open.getComponent().getClassName());
        TaElementActivity screen = Robolectric.buildActivity(TaElementActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("TaNotificationDialog") instanceof TargetNotificationDialog);
    }
}
