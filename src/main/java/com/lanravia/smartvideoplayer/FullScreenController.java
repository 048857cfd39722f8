/*
 * Ties a MeasuredExoMedia view to its Activity so that playback switches between landscape full
 * screen and portrait, and passes player callbacks on to a FullScreenListener. The private
 * constructor registers this object with the media as its bus, player listener and handler. It
 * also hooks the full-screen button and builds a sensor orientation listener. Both the button and
 * the sensor end in enterFullScreen or exitFullScreen, which request a sensor orientation, push a
 * forced configuration into the media and report the change. The fullScreen flag and the
 * lastOrientation/orientationChanged pair are shared state between the button handler and the
 * sensor callbacks.
 */
package com.lanravia.smartvideoplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;

import com.devbrackets.android.exomedia.listener.ExoPlayerListener;
import com.devbrackets.android.exomedia.util.EMEventBus;

public class FullScreenController implements ExoPlayerListener, EMEventBus {

    MeasuredExoMedia media;
    Activity activity;
    OrientationEventListener orientationListener;
    /**
     * Set to true when the button forces full screen from portrait, so that the next new landscape
     * reading only clears the flag instead of entering again; portrait readings exit only while it
     * is false.
     */
    boolean fullScreen;
    private FullScreenListener listener;
    private VideoControls videoControls;
    /**
     * Both hold Configuration orientation constants; orientation is the latest sensor bucket and
     * lastOrientation the one before, which is compared to detect a change.
     */
    private int lastOrientation, orientation;
    /**
     * Recomputed on every bucketed sensor reading and reset by the portrait and landscape handlers
     * once they act on it.
     */
    private boolean orientationChanged;
    long lastChangeTime;

    private FullScreenController(final Activity activity, MeasuredExoMedia media, FullScreenListener listener) {
        this.activity = activity;
        this.media = media;
        // These registrations let the media reach post and the ExoPlayerListener callbacks below,
        // which all forward to the listener.
        this.media.setBus(this);
        this.media.addExoPlayerListener(this);
        this.media.setExoHandler(this);
        this.listener = listener;
        this.media.setOnFullScreenButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The choice is made from the current configuration, not from the fullScreen flag:
                // a tap in portrait forces landscape and marks fullScreen, and a tap in any other
                // orientation exits.
                if (FullScreenController.this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    fullScreen = true;
                    enterFullScreen();
                } else {
                    fullScreen = false;
                    exitFullScreen();
                }
            }
        });
        orientationListener = new OrientationEventListener(activity) {

            @Override
            public void onOrientationChanged(int orientation) {
                // Sensor angles are bucketed: 1–59 and 301–358 degrees count as portrait, and
                // 61–89 and 271–299 count as landscape. Every other value is ignored, including 0,
                // 60, 90–270, 300, 359 and ORIENTATION_UNKNOWN (-1). For example, 45 gives
                // portrait, 80 gives landscape and 180 does nothing.
                if (orientation > 0 && orientation < 60 ||
                        orientation > 300 && orientation < 359) {
                /* Portrait
                 */
                    FullScreenController.this.orientation = Configuration.ORIENTATION_PORTRAIT;
                    // This is compared before lastOrientation is overwritten, so it is true only
                    // on the first reading in a new bucket; a repeated reading in the same bucket
                    // sets it to false.
                    orientationChanged = lastOrientation != FullScreenController.this.orientation;
                    lastOrientation = FullScreenController.this.orientation;
                    FullScreenController.this.onPortraitOrientation();
                } else if (orientation > 270 && orientation < 300 ||
                        orientation > 60 && orientation < 90) {
                /* Landscape
                 */
                    FullScreenController.this.orientation = Configuration.ORIENTATION_LANDSCAPE;
                    orientationChanged = lastOrientation != FullScreenController.this.orientation;
                    lastOrientation = FullScreenController.this.orientation;
                    FullScreenController.this.onLandscapeOrientation();
                }
            }
        };
    }

    /**
     * The caller gets a PlayerAdapter built around the new controller, with the width and height
     * parts of the ratio already applied.
     */
    public static VideoControls create(Activity activity, MeasuredExoMedia media, FullScreenListener listener, AspectRatio ratio) {
        FullScreenController controller = new FullScreenController(activity, media, listener);
        controller.videoControls = new PlayerAdapter(controller);
        controller.videoControls.setAspectRatio(ratio.getWidthRatio(), ratio.getHeightRatio());
        return controller.videoControls;
    }

    /**
     * Seeds both orientation fields from the current configuration, so the first sensor reading
     * counts as a change only if it differs. It then locks to the matching sensor orientation and
     * applies the matching full-screen state. Any configuration value other than portrait or
     * landscape throws.
     */
    void initOrientation() {
        orientation = lastOrientation = activity.getResources().getConfiguration().orientation;
        switch (activity.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                exitFullScreen();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                enterFullScreen();
                break;
            default:
                throw new RuntimeException("Orientation Unspecified");
        }
    }

    private void enterFullScreen() {
        if (media != null)
            media.setIsFullScreen(true);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Writes landscape into the Activity's live Configuration object and hands that object to
        // the media, so the media lays out for landscape at once; the listener is told afterwards.
        activity.getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
        media.onConfigurationChanged(activity.getResources().getConfiguration());
        if (listener != null)
            listener.onFullScreenChanged(this, true);
    }

    void exitFullScreen() {
        if (media != null)
            media.setIsFullScreen(false);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // Same as in enterFullScreen but with portrait, so the media lays out for the
        // non-full-screen size before the listener hears false.
        activity.getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;
        media.onConfigurationChanged(activity.getResources().getConfiguration());
        if (listener != null)
            listener.onFullScreenChanged(this, false);
    }

    private void onPortraitOrientation() {
        // ACCELEROMETER_ROTATION of 0 (also the default when the setting is unset) means
        // auto-rotate is off. In that case readings change nothing on screen and only clear
        // fullScreen.
        if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0) {
            fullScreen = false;
            return;
        }
        if (orientationChanged) {
            orientationChanged = false;
            // A new portrait bucket leaves full screen unless the button had forced it.
            if (!fullScreen)
                exitFullScreen();
        }
    }

    private void onLandscapeOrientation() {
        if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0) {
            fullScreen = false;
            return;
        }
        if (orientationChanged) {
            orientationChanged = false;
            // If the button already entered full screen, this new landscape reading just clears
            // the flag so that the entry is not repeated; otherwise the sensor enters full screen
            // itself.
            if (fullScreen)
                fullScreen = false;
            else
                enterFullScreen();
        }
    }

    @Override
    public void post(Object event) {
        // Bus events from the media reach the listener unchanged, with this controller as the
        // source.
        if (listener != null)
            listener.onEvent(this, event);
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // Only states 1 to 5 are forwarded, each with the same number it arrived with; any other
        // value is dropped.
        switch (playbackState) {
            case 5:
                if (listener != null)
                    listener.onPlayerStateChanged(this, 5, playWhenReady);
                break;
            case 3:
                if (listener != null)
                    listener.onPlayerStateChanged(this, 3, playWhenReady);
                break;
            case 1:
                if (listener != null)
                    listener.onPlayerStateChanged(this, 1, playWhenReady);
                break;
            case 2:
                if (listener != null)
                    listener.onPlayerStateChanged(this, 2, playWhenReady);
                break;
            case 4:
                if (listener != null)
                    listener.onPlayerStateChanged(this, 4, playWhenReady);
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        if (listener != null)
            listener.onError(this, e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (listener != null)
            listener.onVideoSizeChanged(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }
}
