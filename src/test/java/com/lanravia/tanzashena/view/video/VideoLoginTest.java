package com.lanravia.tanzashena.view.video;

import android.app.Activity;

import com.infinite8.tanzashena.R;
import com.lanravia.smartvideoplayer.MeasuredExoMedia;
import com.lanravia.tanzashena.TestTanzApp;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.profile.login.DialogView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.lanravia.tanzashena.view.ContentTestSupport.find;
import static com.lanravia.tanzashena.view.ContentTestSupport.open;
import static com.lanravia.tanzashena.view.ContentTestSupport.session;
import static com.lanravia.tanzashena.view.ContentTestSupport.target;
import static com.lanravia.tanzashena.view.ContentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTanzApp.class)
public class VideoLoginTest {

    @Before
    public void forgetResumedActivity() throws Exception {
        VideoPageTest.currentField().set(null, null);
    }

    @Test
    public void videoThatNeedsLoginOpensTheLoginDialog() throws Exception {
        String token = session();
        Activity activity = open(target(TaAtoms.VIDEO_WIDE, "video/2"));
        waitFor(() -> find(activity, DialogView.class) != null);
        assertEquals(activity.getString(R.string.dialog_not_register_video), VideoPageTest.text(find(activity, DialogView.class), R.id.tv_text));

        // once logged in, the video opens
        TestTanzApp.api.login(token, "user-1");
        forgetResumedActivity();
        Activity again = open(target(TaAtoms.VIDEO_WIDE, "video/2"));
        waitFor(() -> ((MeasuredExoMedia) again.findViewById(R.id.v_player)).getDuration() == 3000);
    }

}
