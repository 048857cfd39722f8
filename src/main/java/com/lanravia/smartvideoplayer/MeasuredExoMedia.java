/*
 * A video view that sizes itself to a width:height ratio and owns a MediaController anchored on
 * itself. The ratio comes from the aspect_ratio layout attribute, parsed in setup, or from the two
 * setters, and onMeasure applies it in portrait only. Touches toggle the controller, and the
 * ExoPlayer state callbacks store the playback state and refresh the controller's play/pause icon.
 * Every constructor runs setup, so the controller, touch listener and player listener always exist
 * once construction returns.
 */
package com.lanravia.smartvideoplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.devbrackets.android.exomedia.EMVideoView;
import com.devbrackets.android.exomedia.listener.ExoPlayerListener;

/**
 * An ExoMedia video view that measures itself from an aspect ratio set through the
 * layout attributes and shows a {@link MediaController} when touched.
 */
public class MeasuredExoMedia extends EMVideoView implements View.OnTouchListener, ExoPlayerListener {

    /**
     * Set from outside and read by MediaController, which hands close, download and visibility
     * events to it; null until setExoHandler is called.
     */
    private FullScreenController exoHandler;
    /**
     * Last state reported to onStateChanged; isCompleted treats the value 5 as finished playback.
     */
    private int playbackState;
    /**
     * Both ratio parts stay 0 when no ratio is given, which makes onMeasure keep the incoming
     * size.
     */
    private float aspectRatioWidth;
    private float aspectRatioHeight;
    private boolean controlsEnabled;
    private MediaController control;

    public MeasuredExoMedia(Context context) {
        super(context);
        setup(null);
    }

    public MeasuredExoMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public MeasuredExoMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    public void setAspectRatioWidth(float aspectRatioWidth) {
        this.aspectRatioWidth = aspectRatioWidth;
    }

    public void setAspectRatioHeight(float aspectRatioHeight) {
        this.aspectRatioHeight = aspectRatioHeight;
    }

    public MediaController getControl() {
        return control;
    }

    /**
     * Enables or disables the video controls. Disabling hides the controls
     * if they are currently showing.
     *
     * @param enabled True to enable the controls
     */
    protected void setControlsEnabled(boolean enabled) {
        // The flag only gates toggleControls; re-enabling does not show the controls again.
        controlsEnabled = enabled;

        if (control != null && !enabled && control.isShowing()) {
            control.hide();
        }
    }

    void setup(AttributeSet attrs) {

        // Retrieves the attributes applied to the view
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MeasuredExoMedia);
        // Expected as "width:height", for example "16:9".
        String aspectRatio = typedArray.getString(R.styleable.MeasuredExoMedia_aspect_ratio);

        if (aspectRatio != null) {
            String[] ratio = aspectRatio.split(":");
            // Only a string with exactly two parts is parsed, so "16:9:1" or "16" leaves the ratio
            // at 0:0.
            if (ratio.length == 2) {
                parseAspectRatio(ratio);
            }
        }

        // The TypedArray must be recycled once its values are read.
        typedArray.recycle();
        playbackState = 1;
        addExoPlayerListener(this);
        controlsEnabled = true;
        // setAnchorView inflates and binds the controller's buttons, so it must run before show or
        // setOnFullScreenButtonClickListener can use them.
        control = new MediaController(getContext(), this, true);
        control.setAnchorView(this);
        control.requestLayout();

        setOnTouchListener(this);
    }

    /**
     * Attempts to parse the aspect ratio into a float ratio.
     *
     * @param aspectRatio The width and height parts of the ratio
     */
    private void parseAspectRatio(String[] aspectRatio) {
        try {
            aspectRatioWidth = Float.parseFloat(aspectRatio[0]);
            aspectRatioHeight = Float.parseFloat(aspectRatio[1]);
        } catch (Exception e) {
            // Any parse failure resets both parts, so a valid width is never kept with an unparsed
            // height.
            aspectRatioHeight = aspectRatioWidth = 0;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // False only when both parts are 0, the unset ratio.
        if (aspectRatioWidth != aspectRatioHeight || aspectRatioWidth != 0) {
            boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isPortrait) {
                int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
                // Height follows width by the ratio; a 1080 px width at 16:9 gives ceil(1080 * 9 /
                // 16) = ceil(607.5) = 608 px.
                int calculatedHeight = (int) Math.ceil(originalWidth * (aspectRatioHeight / aspectRatioWidth));

                // The incoming measure modes are kept and only the height size is replaced.
                super.onMeasure(
                        MeasureSpec.makeMeasureSpec(originalWidth, MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.getMode(heightMeasureSpec))
                );
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        forceLayout();
        invalidate();
    }

    /**
     * Listens for the View being touched and, if controls are enabled, displays the
     * {@link MediaController} or hides it depending on whether it is currently visible or not
     * <p/>
     * {@inheritDoc}
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN toggles the controller and ACTION_UP reports a click so accessibility
        // services see one; returning true consumes every touch event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            toggleControls();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }

        return true;
    }

    /**
     * Toggles visibility of the {@link MediaController}
     */
    private void toggleControls() {
        if (controlsEnabled) {
            if (control.isShowing()) {
                control.hide();
            } else {
                // The controller shows for 3000 ms before its handler hides it again.
                control.show(3000);
            }
        }
    }

    public void setOnFullScreenButtonClickListener(final View.OnClickListener onClickListener) {
        control.setOnFullScreenButtonClickListener(onClickListener);
    }

    public void setIsFullScreen(boolean isFullScreen) {
        if (control != null)
            control.setIsFullScreen(isFullScreen);
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        this.playbackState = playbackState;
        // The icon is refreshed on each state change, so it can switch to replay once the state
        // reaches completion.
        control.updatePlayPauseButton();
        if (playbackState == 5) {
            // A timeout of 0 schedules no hide, so the controller stays on screen after playback
            // completes.
            control.show(0);
        }
    }

    @Override
    public void onVideoSizeChanged(int i, int i1, int i2, float v) {

    }

    @Override
    public void onError(Exception e) {

    }

    protected boolean isCompleted() {
        return playbackState == 5;
    }

    protected FullScreenController getExoHandler() {
        return exoHandler;
    }

    protected void setExoHandler(FullScreenController exoHandler) {
        this.exoHandler = exoHandler;
    }
}
