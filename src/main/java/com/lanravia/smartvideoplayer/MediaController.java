/*
 * Playback controls for a MeasuredExoMedia, inflated by setAnchorView and added to that anchor
 * view by show. Attaching the controller starts a fade-in, and hide fades it out and removes it
 * from the anchor when the animation ends. The animating flag makes show and hide ignore calls
 * while a fade runs. A ControllerHandler carries two messages: 1 hides the controls after a
 * timeout, and 2 refreshes the progress bar and time labels once a second while playing. Touch,
 * key and seek-bar input control the player directly, and close, download and visibility events go
 * to the media view's FullScreenController when one is set.
 */
package com.lanravia.smartvideoplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.devbrackets.android.exomedia.event.EMVideoViewControlVisibilityEvent;
import com.lanravia.nargeel.rtlizer.RtlRelativeLayout;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

/**
 * A view containing the playback controls of a {@link MeasuredExoMedia}: play/pause,
 * a progress slider, the current and total time, and fullscreen, close and download
 * buttons. It fades in and out over its anchor view and hides itself after a timeout.
 * <p>
 * This file is mostly just controller view, input handling is
 * done from outside.
 */

@SuppressLint("ViewConstructor")
public class MediaController extends FrameLayout {
    /**
     * The player being controlled; it is also the source of the FullScreenController that receives
     * events.
     */
    private MeasuredExoMedia mediaView;
    private ImageButton playPauseButton;
    private ImageButton fullscreenButton;
    private ImageButton backButton;
    private ImageButton downloadButton;
    private RtlRelativeLayout backContainer;

    /**
     * The next and previous buttons are enabled only while their click listener is non-null.
     */
    private ImageButton nextButton;
    private OnClickListener nextClickListener;

    private ImageButton prevButton;
    private OnClickListener prevClickListener;

    private ProgressBar progressBar;
    private TextView currentTimeText, totalTimeText;

    /**
     * formatTime reuses one Formatter that writes into this builder, which is cleared before each
     * use.
     */
    private StringBuilder timeBuilder;
    private Formatter formatter;

    /**
     * Parent that show adds this controller to; while it is null, show and hide do nothing.
     */
    private ViewGroup anchorView;
    private View controllerView;

    //Indicates the current visibility state
    private boolean showing;
    /**
     * Only drives the fullscreen button icon; set through setIsFullScreen.
     */
    private boolean fullScreen;
    /**
     * True from the start of a fade until its end, or until the view is detached.
     */
    private boolean animating;
    /**
     * True while the user drags the seek bar, which stops updateProgress from overwriting the
     * thumb.
     */
    private boolean seeking;
    private boolean showNavButtons;
    private boolean fullscreenEnabled;

    /**
     * Passed on with download events; the button is visible only while this is non-null.
     */
    private Object downloadTarget;
    /**
     * Uses a weak reference, so queued messages do not keep this controller alive.
     */
    private ControllerHandler messageHandler = new ControllerHandler(this);

    public MediaController(Context context, MeasuredExoMedia mediaView, boolean fullscreenEnabled) {
        super(context);
        this.mediaView = mediaView;
        this.fullscreenEnabled = fullscreenEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (playPauseButton != null) {
            playPauseButton.setEnabled(enabled);
        }

        if (nextButton != null) {
            // A navigation button stays disabled without a listener even when the controller is
            // enabled.
            nextButton.setEnabled(enabled && nextClickListener != null);
        }

        if (prevButton != null) {
            prevButton.setEnabled(enabled && prevClickListener != null);
        }

        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }

        refreshLayout();

        super.setEnabled(enabled);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(MediaController.class.getName());
    }

    @TargetApi(14)
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(MediaController.class.getName());
    }

    /**
     * Sets the view that should be used to anchor the controller.
     * <p/>
     * <p>This can for example be the VideoView that the MediaController is
     * controlling.</p>
     *
     * @param view The view to anchor to
     */
    public void setAnchorView(ViewGroup view) {
        anchorView = view;

        // The inflated controller fills this FrameLayout, while show sizes the FrameLayout inside
        // the anchor.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );

        // Each call replaces the previous controller view, so the buttons are bound again.
        removeAllViews();
        View v = inflateControllerView();
        addView(v, layoutParams);
    }

    /**
     * Inflates the controller layout and binds its views
     *
     * @return The controller view relied on by this MediaController
     */
    private View inflateControllerView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The anchor provides layout parameters, but attachToRoot is false so the view is added
        // only by this class.
        controllerView = inflater.inflate(R.layout.controller_layout, anchorView, false);

        bindViews(controllerView);
        return controllerView;
    }

    /**
     * Retrieves the various views for future manipulation
     *
     * @param root The root View to get the children from
     */
    private void bindViews(View root) {
        backContainer = (RtlRelativeLayout) root.findViewById(R.id.back_btn_container);
        backButton = (ImageButton) root.findViewById(R.id.back_close);
        downloadButton = (ImageButton) root.findViewById(R.id.download_video_ibutton);
        if (backButton != null) {
            // The close button sends a PlayerTarget of type 0 to the FullScreenController and does
            // nothing if none is set.
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0: close
                    if (mediaView != null && mediaView.getExoHandler() != null)
                        mediaView.getExoHandler().post(new PlayerTarget(0));
                }
            });
        }
        playPauseButton = (ImageButton) root.findViewById(R.id.pause_play);
        if (playPauseButton != null) {
            playPauseButton.requestFocus();
            playPauseButton.setOnClickListener(playPauseListener);
        }

        fullscreenButton = (ImageButton) root.findViewById(R.id.fullscreen_button);
        if (fullscreenButton != null) {
            // With fullscreen disabled the button is hidden, though
            // setOnFullScreenButtonClickListener can still give it a listener.
            if (fullscreenEnabled) {
                fullscreenButton.requestFocus();
            } else {
                fullscreenButton.setVisibility(GONE);
            }
        }

        nextButton = (ImageButton) root.findViewById(R.id.next);
        // Navigation buttons are hidden while showNavButtons is false at bind time.
        if (nextButton != null && !showNavButtons) {
            nextButton.setVisibility(View.GONE);
        }

        prevButton = (ImageButton) root.findViewById(R.id.prev);
        if (prevButton != null && !showNavButtons) {
            prevButton.setVisibility(View.GONE);
        }

        progressBar = (SeekBar) root.findViewById(R.id.mediacontroller_progress);
        if (progressBar != null) {
            if (progressBar instanceof SeekBar) {
                ((SeekBar) progressBar).setOnSeekBarChangeListener(seekListener);
            }
            // Progress uses a 0 to 1000 scale, which updateProgress and the seek listener convert
            // to and from milliseconds.
            progressBar.setMax(1000);
        }

        totalTimeText = (TextView) root.findViewById(R.id.time);
        currentTimeText = (TextView) root.findViewById(R.id.time_current);
        timeBuilder = new StringBuilder();
        formatter = new Formatter(timeBuilder, Locale.getDefault());

        updateNavigationButtons();
    }

    /**
     * Must follow setAnchorView, since fullscreenButton is bound only there.
     */
    public void setOnFullScreenButtonClickListener(OnClickListener onClickListener) {
        fullscreenButton.setOnClickListener(onClickListener);
    }

    /**
     * Shows the controller on screen. It hides again after {@code timeout}
     * milliseconds, unless the timeout is 0.
     */
    public void show(int timeout) {
        if (animating)
            return;

        // Only attaches when not already showing; an already visible controller just refreshes its
        // buttons and timer.
        if (!showing && anchorView != null) {
            updateProgress();
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }

            refreshLayout();

            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM
                    );

            // Still attached though not marked showing, for example right after hide before the
            // fade ends, so an immediate hide message is queued instead of adding the view a
            // second time, which a view that has a parent does not allow.
            if (getParent() != null) {
                Message hideMessage = messageHandler.obtainMessage(1);
                messageHandler.removeMessages(1);
                messageHandler.sendMessageDelayed(hideMessage, 0);
                return;
            }

            // Attaching triggers onAttachedToWindow, which starts the fade-in.
            anchorView.addView(this, layoutParams);
            showing = true;
        }

        updatePlayPauseButton();
        updateFullscreenButton();
        // Message 2 starts the once-a-second progress updates.
        messageHandler.sendEmptyMessage(2);
        Message hideMessage = messageHandler.obtainMessage(1);
        // Any earlier hide message is replaced, so each call restarts the countdown; a timeout of
        // 0 leaves a pending hide in place or, with none, keeps the controls visible.
        if (timeout != 0) {
            messageHandler.removeMessages(1);
            messageHandler.sendMessageDelayed(hideMessage, timeout);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void hide() {
        if (animating)
            return;
        if (anchorView == null) {
            return;
        }
        try {
            // The fade-out removes the view from the anchor only when the animation ends; showing
            // becomes false right away.
            fadeOut();
        } catch (Exception ex) {
            showing = false;
            return;
        }
        showing = false;
        // Stops the periodic progress refresh while the controls are hidden.
        messageHandler.removeMessages(2);
    }

    private void fadeIn() {
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
        alphaAnim.setDuration(300);
        // Fill before and after keep the start and end alpha applied outside the animation's run.
        alphaAnim.setFillAfter(true);
        alphaAnim.setFillBefore(true);
        alphaAnim.setFillEnabled(true);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                FullScreenController handler = mediaView.getExoHandler();
                // Tells the FullScreenController the controls became visible once the fade
                // completes.
                if (handler != null)
                    handler.post(new EMVideoViewControlVisibilityEvent(true));
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(alphaAnim);
    }

    private void fadeOut() {
        AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0f);
        alphaAnim.setDuration(300);
        alphaAnim.setFillAfter(true);
        alphaAnim.setFillBefore(true);
        alphaAnim.setFillEnabled(true);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal happens at the end of the fade so the controller stays visible while it
                // fades.
                anchorView.removeView(MediaController.this);
                animating = false;
                FullScreenController handler = mediaView.getExoHandler();
                if (handler != null)
                    handler.post(new EMVideoViewControlVisibilityEvent(false));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(alphaAnim);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach to the anchor starts a fade-in.
        fadeIn();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detach can cut a fade short before onAnimationEnd runs, so the flag is cleared here so
        // show and hide keep working.
        animating = false;
    }

    /**
     * Hours appear only when non-zero; 3725000 ms gives 3725 s, that is 1 h 2 min 5 s, shown as
     * "1:02:05", and 65000 ms gives "01:05".
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The Formatter appends to timeBuilder, so it is emptied before each value.
        timeBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    private int updateProgress() {
        // While the user drags, the bar and labels are left alone, and 0 is returned.
        if (mediaView == null || seeking) {
            return 0;
        }

        int currentTime = (int) mediaView.getCurrentPosition();
        int duration = (int) mediaView.getDuration();
        if (progressBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * currentTime / duration;
                progressBar.setProgress((int) pos);
            }
            int percent = mediaView.getBufferPercentage();
            // Buffer percent 0 to 100 is scaled to the 0 to 1000 range of the bar.
            progressBar.setSecondaryProgress(percent * 10);
        }

        if (totalTimeText != null) {
            totalTimeText.setText(formatTime(duration));
        }

        if (currentTimeText != null) {
            currentTimeText.setText(formatTime(currentTime));
        }

        // The handler uses this position to time the next refresh.
        return currentTime;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mediaView == null) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // Key repeats and key-up events are ignored by the actions below, though the key is still
        // consumed.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;

        //Handles the different accepted media playback keys
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                doPauseResume();
                show(3000);
                if (playPauseButton != null) {
                    playPauseButton.requestFocus();
                }
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !mediaView.isPlaying()) {
                mediaView.start();
                updatePlayPauseButton();
                show(3000);
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (uniqueDown && mediaView.isPlaying()) {
                mediaView.pause();
                updatePlayPauseButton();
                show(3000);
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Volume keys pass through without showing the controls.
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {
            // Back and menu hide the controls and are consumed, so they do not reach other
            // handlers.
            if (uniqueDown) {
                hide();
            }

            return true;
        }

        // Any other key shows the controls before being dispatched normally.
        show(3000);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Updates the play/pause button based on the state of the VideoView
     */
    public void updatePlayPauseButton() {
        if (controllerView == null || playPauseButton == null || mediaView == null) {
            return;
        }

        updateCloseButton();
        // Completion is checked first so a finished video shows the replay icon rather than the
        // play icon.
        if (mediaView.isCompleted()) {
            playPauseButton.setImageResource(R.drawable.ic_media_replay);
        } else if (mediaView.isPlaying()) {
            playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
        } else {
            playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    public void updateFullscreenButton() {
        if (controllerView == null || fullscreenButton == null) {
            return;
        }

        updateCloseButton();
        if (isFullScreen()) {
            fullscreenButton.setImageResource(R.drawable.ic_media_fullscreen_shrink);
        } else {
            fullscreenButton.setImageResource(R.drawable.ic_media_fullscreen_stretch);
        }
    }

    private void updateCloseButton() {
        if (backContainer == null || backButton == null) {
            return;
        }
        // The close icon is set only when the button has no image yet, so an image given in the
        // layout is kept.
        if (backButton.getDrawable() == null) {
            backButton.setImageResource(R.drawable.ic_close_white_24dp);
        }
    }

    /**
     * Toggles the current playback state
     */
    private void doPauseResume() {
        if (mediaView == null) {
            return;
        }

        // A completed video restarts via seekTo(0), the call the seek bar also uses with a position,
        // instead of toggling.
        if (mediaView.isCompleted()) {
            mediaView.seekTo(0);
            mediaView.start();
        } else if (mediaView.isPlaying()) {
            mediaView.pause();
        } else {
            mediaView.start();
        }

        updatePlayPauseButton();
    }

    // Intentionally empty
    private void refreshLayout() {
    }

    /**
     * Sets the listeners of the next and previous buttons and enables
     * each button only when its listener is set
     */
    private void updateNavigationButtons() {
        if (nextButton != null) {
            nextButton.setOnClickListener(nextClickListener);
            nextButton.setEnabled(nextClickListener != null);
        }

        if (prevButton != null) {
            prevButton.setOnClickListener(prevClickListener);
            prevButton.setEnabled(prevClickListener != null);
        }
    }

    private OnClickListener playPauseListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            doPauseResume();
            show(3000);
        }
    };

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout keeps the controls up while the user drags.
            show(3600000);
            seeking = true;
            // Stops the periodic refresh during the drag.
            messageHandler.removeMessages(2);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (mediaView == null || !fromUser) {
                //We're not interested in programmatically generated changes to
                //  the progress bar's position.
                return;
            }


            long duration = mediaView.getDuration();
            // Converts the 0 to 1000 scale back to milliseconds; progress 250 with a 120000 ms
            // duration seeks to 30000 ms.
            long newPosition = (duration * progress) / 1000L;
            // Each user move seeks the player straight away, not only when the drag ends.
            mediaView.seekTo((int) newPosition);

            if (currentTimeText != null) {
                currentTimeText.setText(formatTime((int) newPosition));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Cleared before updateProgress, which returns early while seeking is true.
            seeking = false;
            updateProgress();
            updatePlayPauseButton();

            show(3000);

            //Ensures the progress gets updated
            messageHandler.sendEmptyMessage(2);
        }
    };

    /**
     * An {@link android.os.Handler} that hides the controls and
     * keeps the progress of the video updated while it plays
     */
    private static class ControllerHandler extends Handler {
        private static final int HIDE_CONTROLS = 1;
        private static final int SHOW_PROGRESS = 2;

        private final WeakReference<MediaController> controllerRef;

        ControllerHandler(MediaController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaController controller = this.controllerRef.get();
            // Messages are dropped once the controller has been collected or has no player.
            if (controller == null || controller.mediaView == null) {
                return;
            }

            switch (msg.what) {
                case HIDE_CONTROLS:
                    controller.hide();
                    break;

                case SHOW_PROGRESS:
                    int position = controller.updateProgress();

                    // The refresh repeats only while the controls are visible, no drag is in
                    // progress and the video plays, so a pause or hide stops it.
                    if (!controller.seeking && controller.showing && controller.mediaView.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Fires at the next whole second of playback; at position 12340 ms the
                        // delay is 1000 - 340 = 660 ms.
                        sendMessageDelayed(msg, 1000 - (position % 1000));
                    }
                    break;
            }
        }
    }

    /**
     * Only updates the icon; entering or leaving fullscreen is handled elsewhere.
     */
    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        updateFullscreenButton();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setDownloadTarget(Object downloadTarget) {
        this.downloadTarget = downloadTarget;
        // A null target hides the download button and drops its listener.
        if (downloadTarget == null) {
            this.downloadTarget = null;
            if (downloadButton != null) {
                downloadButton.setVisibility(GONE);
                downloadButton.setClickable(false);
                downloadButton.setOnClickListener(null);
            }
        } else {
            if (downloadButton != null) {
                downloadButton.setVisibility(VISIBLE);
                downloadButton.setClickable(true);
                downloadButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2: download
                        PlayerTarget target = new PlayerTarget(2);
                        // The field is read at click time, so the latest target set is the one
                        // sent with the type 2 event.
                        target.setTarget(MediaController.this.downloadTarget);
                        FullScreenController handler = mediaView.getExoHandler();
                        if (handler != null)
                            handler.post(target);
                    }
                });
            }
        }
    }
}
