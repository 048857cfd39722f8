package com.lanravia.smartvideoplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.devbrackets.android.exomedia.event.EMMediaErrorEvent;
import com.devbrackets.android.exomedia.event.EMMediaPreparedEvent;
import com.devbrackets.android.exomedia.event.EMVideoViewControlVisibilityEvent;
import com.lanravia.smartvideoplayer.source.ExtractorRendererBuilder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player library over the ExoMedia stand-in, which reads one byte of media a millisecond. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final byte[] PLAIN = new byte[1000];

    static {
        for (int i = 0; i < PLAIN.length; i++) PLAIN[i] = (byte) (i * 31 + 7);
    }

    private Activity activity;
    private MeasuredExoMedia media;
    private VideoControls controls;
    private final List<Object> events = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();
    private final List<Boolean> fullScreen = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        media = new MeasuredExoMedia(activity);
        activity.setContentView(media);
        controls = FullScreenController.create(activity, media, new FullScreenListener() {
            public void onVideoSizeChanged(FullScreenController c, int w, int h, int r, float p) {
            }

            public void onPlayerStateChanged(FullScreenController c, int playbackState, boolean playWhenReady) {
                states.add(playbackState);
            }

            public void onError(FullScreenController c, Exception e) {
                errors.add(e);
            }

            public void onEvent(FullScreenController c, Object event) {
                events.add(event);
            }

            public void onFullScreenChanged(FullScreenController c, boolean full) {
                fullScreen.add(full);
            }
        }, AspectRatio.W16_H9);
    }

    @Test
    public void scrambledFilePlaysThePlainBytesThroughScrambledDataSource() throws Exception {
        File file = ScrambledFiles.write(tmp.newFile("video.scbd"), PLAIN);
        controls.setVideoUriWithOptions(Uri.fromFile(file), new ExtractorRendererBuilder(activity, "exo-scrambler-player", file.getPath()));
        idle(0);
        assertTrue(events.get(0) instanceof EMMediaPreparedEvent);
        assertEquals(PLAIN.length, media.getDuration());

        media.start();
        idle(1500);
        assertEquals(5, (int) states.get(states.size() - 1));
        assertArrayEquals(PLAIN, media.getLoadedData());

        // a seek reads from the middle of a block, across the next block's start
        controls.seekTo(420);
        idle(1000);
        assertArrayEquals(Arrays.copyOfRange(PLAIN, 420, PLAIN.length), media.getLoadedData());
    }

    @Test
    public void controlsPlayPauseSeekAndHide() throws Exception {
        File file = tmp.newFile("plain.mp4");
        write(file, PLAIN);
        controls.setVideoUri(Uri.fromFile(file));
        idle(0);
        MediaController control = media.getControl();
        View playPause = control.findViewById(R.id.pause_play);

        playPause.performClick();
        idle(500);
        assertTrue(media.isPlaying());
        assertEquals(500, media.getCurrentPosition());
        playPause.performClick();
        idle(500);
        assertFalse(media.isPlaying());
        assertEquals(500, media.getCurrentPosition());

        SeekBar bar = control.findViewById(R.id.mediacontroller_progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 800, true);
        assertEquals(800, media.getCurrentPosition());
        controls.seekTo(100);
        assertTrue(media.isPlaying());
        controls.pause();
        assertFalse(media.isPlaying());

        // the buttons bring the controls up; they hide after 3 s, and a touch toggles them
        assertTrue(control.isShowing());
        idle(4000);
        assertFalse(control.isShowing());
        assertNull(control.getParent());
        media.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(1000);
        assertSame(media, control.getParent());
        media.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(control.isShowing());
        List<Boolean> visibility = new ArrayList<>();
        for (Object event : events)
            if (event instanceof EMVideoViewControlVisibilityEvent)
                visibility.add(((EMVideoViewControlVisibilityEvent) event).isVisible);
        assertEquals(Arrays.asList(true, false, true), visibility);
    }

    @Test
    public void fullScreenButtonTurnsTheActivityAndBack() {
        View button = media.getControl().findViewById(R.id.fullscreen_button);
        button.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        button.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(Arrays.asList(true, false), fullScreen);
    }

    @Test
    public void missingScrambledFileReportsAnError() {
        File missing = new File(tmp.getRoot(), "missing.scbd");
        controls.setVideoUriWithOptions(Uri.fromFile(missing), new ExtractorRendererBuilder(activity, "exo-scrambler-player", missing.getPath()));
        idle(0);
        assertEquals(1, errors.size());
        assertTrue(events.get(0) instanceof EMMediaErrorEvent);
        assertEquals(1, (int) states.get(states.size() - 1));
    }

    @Test
    public void measuresHeightFromTheAspectRatio() {
        MeasuredExoMedia view = new MeasuredExoMedia(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspect_ratio, "16:9").build());
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        assertEquals(608, view.getMeasuredHeight());

        view = new MeasuredExoMedia(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspect_ratio, "16:x").build());
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        assertEquals(2000, view.getMeasuredHeight());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
