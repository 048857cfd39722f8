package com.lanravia.coffin.mvp.flow.otp;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The OTP countdown: ticks once a second, finishes at zero, replays its state to a new listener,
 * refuses a second start and stops for good when cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpTimerTest {

    private final List<String> events = new ArrayList<>();
    private final OtpTimer.Listener listener = new OtpTimer.Listener() {
        @Override
        public void onFinished() {
            events.add("finished");
        }

        @Override
        public void onTick(String s) {
            events.add(s);
        }
    };

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countsDownAndFinishes() {
        OtpTimer timer = new OtpTimer(new Handler(Looper.getMainLooper()));
        timer.start(3, listener);
        advance(3);
        assertEquals("[00:03, 00:02, 00:01, finished]", events.toString());
        assertFalse(timer.isRunning());
    }

    @Test
    public void replaysItsStateAndRefusesASecondStart() {
        OtpTimer timer = new OtpTimer(new Handler(Looper.getMainLooper()));
        timer.start(90, listener);
        advance(1);
        timer.setListener(listener);
        assertEquals("[01:30, 01:29, 01:29]", events.toString());
        try {
            timer.start(5, listener);
            throw new AssertionError("second start accepted");
        } catch (IllegalStateException expected) {
            assertTrue(timer.isRunning());
        }
        timer.cancel();
        advance(100);
        assertEquals(3, events.size());
    }
}
