/*
 * Counts down whole seconds on a Handler: it posts itself every 1000 ms and reports each remaining
 * value as formatted text, then the end, through a Listener. The listener can be swapped at any
 * time, and setListener replays the current state at once, so a view that reattaches mid-countdown
 * gets the right text. cancel marks the timer destroyed, after which start throws and any pending
 * run returns without effect.
 */
package com.lanravia.coffin.mvp.flow.otp;

import android.os.Handler;

import com.lanravia.coffin.util.Utils;

/**
 * a scheduler controlling OTP count down events
 */
class OtpTimer implements Runnable {
    private final Handler handler;
    private int remainingSeconds;
    private Listener listener;
    /**
     * True from start until finish or cancel; start refuses to begin a second countdown while it
     * is set.
     */
    private boolean running;
    private boolean destroyed;

    OtpTimer(Handler handler) {
        this.handler = handler;
    }

    /**
     * starts the count down and fires an event if finish is reached
     * will fail if there is another session already running
     *
     * @param durationSeconds duration
     */
    public void start(final int durationSeconds, Listener listener) {
        if (running) {
            throw new IllegalStateException("cannot start while running");
        }
        if (destroyed) {
            throw new IllegalStateException("cannot start while destroyed");
        }
        running = true;
        // Drops any pending run so two posted copies never count down at once.
        handler.removeCallbacks(this);
        this.remainingSeconds = durationSeconds;
        setListener(listener);
        // The first decrement is one second out. Example: start(3) ticks "3" at once through
        // setListener, then 2 and 1 on the next two runs, and finishes on the third run.
        handler.postDelayed(this, 1000);
    }

    public void setListener(Listener l) {
        this.listener = l;
        if (l != null) {
            // Zero or less, as in a timer never started, finishes immediately, so a late listener
            // still learns the countdown is over.
            if (remainingSeconds <= 0) {
                finish();
            } else {
                notifyTick();
            }
        }
    }

    boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (destroyed) {
            return;
        }
        remainingSeconds--;
        if (remainingSeconds <= 0) {
            finish();
            return;
        }
        notifyTick();
        handler.postDelayed(this, 1000);
    }

    private void finish() {
        running = false;
        if (listener != null) {
            listener.onFinished();
        }
        // Also drops the run posted by start when finish is triggered from setListener, so no
        // further decrement follows.
        handler.removeCallbacks(this);
    }

    private void notifyTick() {
        if (listener != null) {
            listener.onTick(Utils.StringUtils.formatDuration(remainingSeconds));
        }
    }

    /**
     * stops the timer for good; it cannot be started again
     */
    public void cancel() {
        destroyed = true;
        running = false;
        handler.removeCallbacks(this);
    }

    interface Listener {
        void onFinished();

        void onTick(String s);
    }

}
