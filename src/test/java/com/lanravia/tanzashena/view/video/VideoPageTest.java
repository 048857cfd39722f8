package com.lanravia.tanzashena.view.video;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.infinite8.tanzashena.R;
import com.lanravia.nargeel.sword.Sword;
import com.lanravia.smartvideoplayer.MeasuredExoMedia;
import com.lanravia.smartvideoplayer.ScrambledFiles;
import com.lanravia.tanzashena.TestTanzApp;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.profile.login.DialogView;
import com.lanravia.tanzashena.view.profile.subscription.SubscriptionDialogView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.lanravia.tanzashena.view.ContentTestSupport.find;
import static com.lanravia.tanzashena.view.ContentTestSupport.open;
import static com.lanravia.tanzashena.view.ContentTestSupport.session;
import static com.lanravia.tanzashena.view.ContentTestSupport.target;
import static com.lanravia.tanzashena.view.ContentTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTanzApp.class)
public class VideoPageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void videoPageShowsItsDetailAndLoadsThePlayer() throws Exception {
        session();
        Activity activity = open(target(TaAtoms.VIDEO_WIDE, "video/1"));
        waitFor(() -> find(activity, VideoDetailInfoView.class) != null);
        View info = find(activity, VideoDetailInfoView.class);
        assertEquals("Persian dance, lesson 1", text(info, R.id.tv_title));
        assertEquals("The first steps of Persian dance, slowly.", text(info, R.id.tv_description));
        assertEquals("6", text(info, R.id.tv_like_count));
        assertEquals("41", text(info, R.id.tv_view_count));
        assertNotNull(find(activity, VideoItemView.class));
        // the server's media file, read by the player stand-in at one byte a millisecond
        MeasuredExoMedia media = activity.findViewById(R.id.v_player);
        waitFor(() -> media.getDuration() == 3000);
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void aRowOfTwoLessonsWhoseSecondAsksForASubscription() throws Exception {
        session();
        Activity activity = open(target(TaAtoms.VIDEO_WIDE, "video/1"));
        waitFor(() -> find(activity, VideoTwoItemView.class) != null);
        View row = find(activity, VideoTwoItemView.class);
        assertEquals("Persian dance, lesson 2", text(row.findViewById(R.id.video_item1), R.id.tv_text));
        row.findViewById(R.id.video_item2).performClick();
        waitFor(() -> find(activity, SubscriptionDialogView.class) != null);
        assertEquals("Subscribe to watch every lesson", text(find(activity, SubscriptionDialogView.class), R.id.tv_text));
    }

    @Test
    public void videoThatNeedsLoginOpensTheLoginDialogAndReloadsAfterLogin() throws Exception {
        String token = session();
        Activity activity = open(target(TaAtoms.VIDEO_WIDE, "video/2"));
        waitFor(() -> find(activity, DialogView.class) != null);
        assertEquals(activity.getString(R.string.dialog_not_register_video), text(find(activity, DialogView.class), R.id.tv_text));

        // what the login flow does: it closes the dialog, and on success posts VideoItemView.Holder
        ((FragmentActivity) activity).getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        waitFor(() -> find(activity, VideoView.class) != null);
        TestTanzApp.api.login(token, "user-1");
        EventBus.getDefault().post(new VideoItemView.Holder());
        waitFor(() -> ((MeasuredExoMedia) activity.findViewById(R.id.v_player)).getDuration() == 3000);
    }

    @Test
    public void failedSourceShowsTheErrorOverlayAndRetryLoadsIt() throws Exception {
        session();
        Activity activity = open(target(TaAtoms.VIDEO_WIDE, "video/1"));
        waitFor(() -> find(activity, VideoDetailInfoView.class) != null);
        File file = new File(tmp.getRoot(), "lesson.bin");
        ((PlayerView) activity.findViewById(R.id.iv_news)).bind(localVideo(file));
        idle(0);
        View overlay = activity.findViewById(R.id.play_overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(activity.getString(R.string.shutter_error_generic), text(overlay, R.id.play_overlay_text));

        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1200]);
        }
        overlay.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_loading).getVisibility());
        idle(0);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
        MeasuredExoMedia media = activity.findViewById(R.id.v_player);
        assertEquals(View.VISIBLE, media.getVisibility());
        assertEquals(1200, media.getDuration());
    }

    @Test
    public void scrambledLocalVideoPlaysItsPlainBytes() throws Exception {
        byte[] plain = new byte[700];
        for (int i = 0; i < plain.length; i++) plain[i] = (byte) (i * 13 + 5);
        session();
        Activity activity = open(target(TaAtoms.VIDEO_WIDE, "video/1"));
        waitFor(() -> find(activity, VideoDetailInfoView.class) != null);
        ((PlayerView) activity.findViewById(R.id.iv_news)).bind(localVideo(ScrambledFiles.write(tmp.newFile("lesson.scbd"), plain)));
        idle(0);
        MeasuredExoMedia media = activity.findViewById(R.id.v_player);
        media.start();
        idle(1000);
        assertArrayEquals(plain, media.getLoadedData());
        assertTrue(media.getCurrentPosition() == plain.length);
    }

    private static VideoDetailInfo localVideo(File file) {
        return Sword.getInstance().getGson().fromJson("{\"a\":\"14\",\"vu\":{\"a\":\"15\",\"t\":\"Local\",\"u\":\"file://"
                + file.getPath() + "\"}}", VideoDetailInfo.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
