/*
 * Drives the on-screen state around a video player: it receives player state changes and events
 * through the FullScreenListener callbacks, toggles a loading indicator and a clickable overlay
 * inside the player view, and loads or reloads videoUri through the VideoControls. bind chooses
 * between a login overlay and starting from the target's URL; startPlayback then either loads the
 * URI at once when ready is set, or shows a play overlay whose click loads it. Two positions are
 * carried across calls: savedPosition is used up in state 4 of onPlayerStateChanged, and
 * resumePosition is set by the error overlay's click and used up when the media is prepared. Most
 * paths dereference controls, so setControls must be called before bind or any callback.
 */
package com.lanravia.tanzashena.view.video;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.devbrackets.android.exomedia.event.EMMediaErrorEvent;
import com.devbrackets.android.exomedia.event.EMMediaPreparedEvent;
import com.devbrackets.android.exomedia.event.EMMediaProgressEvent;
import com.infinite8.tanzashena.R;
import com.lanravia.nargeel.rtlizer.RtlRelativeLayout;
import com.lanravia.nargeel.rtlizer.RtlTextView;
import com.lanravia.smartvideoplayer.FullScreenController;
import com.lanravia.smartvideoplayer.FullScreenListener;
import com.lanravia.smartvideoplayer.PlayerTarget;
import com.lanravia.smartvideoplayer.VideoControls;
import com.lanravia.tanzashena.activity.BaseActivity;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.profile.login.DialogShowTask;
import com.lanravia.universe.target.common.UrlTarget;
import ir.quavilin.smartloading.LoadingController;

public class PlayerOverlayController implements FullScreenListener {
    private VideoControls controls;
    private Uri videoUri;
    /**
     * Position to seek to when the player reaches state 4; it is reset to 0 after the seek, so 0
     * means no pending seek.
     */
    private long savedPosition;
    /**
     * Only when true does state 4 make the v_player view visible and hide the overlay.
     */
    private boolean wasPlaying;
    private PlayerView playerView;
    /**
     * Position recorded by the error overlay's click and applied on the next prepared event; 0 or
     * below means there is nothing to resume.
     */
    private long resumePosition;
    private LoadingController loadingDialog;
    /**
     * Decides whether startPlayback loads the video at once or waits behind a play overlay, and
     * whether onPlaybackReady pauses.
     */
    private boolean ready;

    /**
     * The loading indicator is built on the video_loading layout inside the player view and starts
     * stopped, so the player view must already be inflated.
     */
    public PlayerOverlayController(PlayerView playerView) {
        this.playerView = playerView;
        View loadingLayout = getPlayerView().findViewById(R.id.video_loading);
        loadingDialog = new LoadingController(getActivity(), new LoadingController.ViewHolder(loadingLayout, 0));
        loadingDialog.showStopped();
    }


    /**
     * The cast fails with ClassCastException if the player view's context is not a BaseActivity.
     */
    public Activity getActivity() {
        return (BaseActivity) playerView.getContext();
    }

    /**
     * Sets the saved-position seek when playback starts
     *
     * @param savedPosition The position to seek to
     */
    public void setSavedPosition(long savedPosition) {
        this.savedPosition = savedPosition;
    }

    /**
     * @param controls The controls to control
     */
    public void setControls(VideoControls controls) {
        this.controls = controls;
    }

    public void setWasPlaying(boolean wasPlaying) {
        this.wasPlaying = wasPlaying;
    }

    /**
     * Displays the overlay with the specified data
     *
     * @param resId   The drawable resource Id (or null to simply show a play icon)
     * @param text    The message to display
     * @param onClick The click listener for the item
     */
    private void showOverlay(Integer resId, String text, View.OnClickListener onClick) {
        RtlRelativeLayout overlay = (RtlRelativeLayout) getPlayerView().findViewById(R.id.play_overlay);
        // Returning early means a second call cannot replace the icon, text or listener of an
        // overlay already showing; hideOverlay has to run first for new content.
        if (overlay.getVisibility() == View.VISIBLE) {
            return;
        }

        setOverlayIcon(resId);
        setOverlayText(text);

        overlay.setVisibility(View.VISIBLE);
        setOverlayClick(onClick, overlay);
    }

    /**
     * A null resource falls back to the platform play icon; if the icon view is absent nothing
     * changes.
     */
    private void setOverlayIcon(Integer resId) {
        ImageView imageView = (ImageView) getPlayerView().findViewById(R.id.play_overlay_icon);
        if (imageView != null) {
            if (resId == null) {
                imageView.setImageResource(android.R.drawable.ic_media_play);
            } else {
                imageView.setImageResource(resId);
            }
        }
    }

    /**
     * A null text hides the text view entirely instead of showing an empty string.
     */
    private void setOverlayText(String text) {
        RtlTextView textView = (RtlTextView) getPlayerView().findViewById(R.id.play_overlay_text);
        if (textView != null) {
            if (text == null) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
        }
    }

    private void setOverlayClick(View.OnClickListener onClick, RtlRelativeLayout overlay) {
        // With a null listener only clickability is turned off; setOnClickListener is not called
        // in that case.
        if (onClick != null) {
            overlay.setClickable(true);
            overlay.setOnClickListener(onClick);
        } else {
            overlay.setClickable(false);
        }
    }

    /**
     * Hides the overlay
     */
    private void hideOverlay() {
        RtlRelativeLayout overlay = (RtlRelativeLayout) getPlayerView().findViewById(R.id.play_overlay);
        // Returns early when already gone; otherwise the text is cleared before hiding.
        if (overlay.getVisibility() == View.GONE) {
            return;
        }

        RtlTextView textView = (RtlTextView) getPlayerView().findViewById(R.id.play_overlay_text);
        if (textView != null) {
            textView.setText("");
        }

        overlay.setClickable(false);
        overlay.setVisibility(View.GONE);
    }

    private View getPlayerView() {
        return playerView.getView();
    }

    public void showLoading() {
        // The isLoading checks here and in hideLoading make repeated calls harmless, so repeated
        // state callbacks do not restart the indicator.
        if (!loadingDialog.isLoading())
            loadingDialog.showLoading();
    }

    public void hideLoading() {
        if (loadingDialog.isLoading())
            loadingDialog.showStopped();
    }

    @Override
    public void onPlayerStateChanged(FullScreenController fullScreenController, int playbackState, boolean playWhenReady) {
        // Values 1 to 5 are handled and any other value is ignored; states 1 and 5 clear the
        // keep-screen-on flag and state 4 sets it.
        switch (playbackState) {
            case 1:
                controls.setPlayWhenReady(false);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
            case 2:
                controls.setPlayWhenReady(false);
                break;
            case 3:
                controls.setPlayWhenReady(true);
                showLoading();
                break;
            // Hides loading, forces play and applies a pending seek once: with savedPosition 30000
            // it seeks to 30000 and resets to 0, so later passes through this state do not seek
            // again.
            case 4:
                if (wasPlaying) {

                    if (getPlayerView().findViewById(R.id.v_player).getVisibility() == View.INVISIBLE)
                        getPlayerView().findViewById(R.id.v_player).setVisibility(View.VISIBLE);

                    hideOverlay();
                }
                hideLoading();

                controls.setPlayWhenReady(true);
                if (savedPosition != 0) {
                    controls.seekWithin(savedPosition);
                    savedPosition = 0;
                }
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
            case 5:
                controls.setPlayWhenReady(true);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
        }
    }

    @Override
    public void onEvent(FullScreenController fullScreenController, Object object) {
        // Progress events are dropped before the other checks run.
        if (object instanceof EMMediaProgressEvent)
            return;
        // Error events show the retry overlay, prepared events apply a resume or pause, a
        // PlayerTarget is handled by its type, and any other object is ignored.
        if (object instanceof EMMediaErrorEvent)
            onPlaybackError();
        else if (object instanceof EMMediaPreparedEvent)
            onPlaybackReady();
        else if (object instanceof PlayerTarget)
            handleTarget((PlayerTarget) object);
    }

    private void onPlaybackReady() {
        hideLoading();

        // resumePosition takes priority: if positive it is sought to and play-when-ready is left
        // as it is; otherwise ready pauses and not-ready starts play.
        if (resumePosition > 0) {
            controls.seekTo(resumePosition);
        } else if (getReady())
            controls.pause();
        else
            controls.setPlayWhenReady(true);
        // Reset each time so one recorded position is used only once.
        resumePosition = 0;
    }

    /**
     * Stops play and shows the error overlay with a ResumeClickListener; nothing is shown if
     * another overlay is already visible.
     */
    private void onPlaybackError() {
        hideLoading();
        controls.setPlayWhenReady(false);
        showOverlay(R.drawable.error_face, getActivity().getResources().getString(R.string.shutter_error_generic),
                new ResumeClickListener());
    }

    public void setEnabled(boolean enabled) {
        getPlayerView().setEnabled(enabled);
    }

    public boolean getReady() {
        return ready;
    }

    public void setReady(boolean b) {
        ready = b;
    }

    /**
     * Records the current position as resumePosition, reloads videoUri and shows loading;
     * onPlaybackReady then seeks back to that position once the media is prepared.
     */
    private class ResumeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            hideOverlay();

            controls.setPlayWhenReady(true);
            if (controls.getCurrentPosition() != resumePosition)
                resumePosition = controls.getCurrentPosition();
            controls.setVideoUri(videoUri);
            showLoading();
        }
    }

    /**
     * Loads videoUri but leaves it paused, unlike ResumeClickListener, which sets play-when-ready
     * and records a position.
     */
    private class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showLoading();
            hideOverlay();

            controls.setVideoUri(videoUri);
            controls.pause();
        }
    }

    @Override
    public void onVideoSizeChanged(FullScreenController fullScreenController, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onError(FullScreenController fullScreenController, Exception e) {

    }

    @Override
    public void onFullScreenChanged(FullScreenController fullScreenController, boolean fullscreen) {
        // Fullscreen changes reach the activity only when it is a VideoPlayerActivity; other hosts
        // ignore them.
        if (playerView.getContext() instanceof VideoPlayerActivity) {
            ((VideoPlayerActivity) playerView.getContext()).setFullscreen(fullscreen);
        }
    }

    private void handleTarget(PlayerTarget target) {
        // Type 0 closes the activity, types 1, 3, 4 and the listed quality codes only show a
        // toast, and any other type is ignored.
        switch (target.getType()) {
            case 0:
                getActivity().finish();
                break;
            case 1:
                showToast("Share Button Pressed");
                break;
            case 3:
                showToast("Skip Advertisement Button Pressed");
                break;
            case 4:
                showToast("Add To Playlist Button Pressed");
                break;
            // quality selection targets
            case 12416:
            case 12612:
            case 12864:
            case 13088:
            case 13152:
            case 13440:
            case 14112:
                showToast("Quality Change Button Pressed");
                break;
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private void startWithUrl(String url) {
        // hideOverlay runs first so the error overlay below is not blocked by one already visible;
        // a null or empty URL stops play and shows a non-clickable error overlay.
        hideOverlay();

        if (TextUtils.isEmpty(url)) {
            controls.setPlayWhenReady(false);
            showOverlay(R.drawable.error_face, getActivity().getResources().getString(R.string.error_video_no_purchase_url), null);
        } else {
            setVideoUrl(url);
        }
    }

    /**
     * Sets up the {@link #videoUri} with the Uri parsed from the given URL string
     *
     * @param url The URL to play
     */
    private void setVideoUrl(String url) {
        videoUri = Uri.parse(url);

        // Passing 0 always takes the startPlayback path, so savedPosition keeps whatever value was
        // set before.
        startAt(0);
    }

    /**
     * Starts the playback at the specified position.
     *
     * @param savedPosition The position to start at, or 0 to start at the beginning
     */
    private void startAt(long savedPosition) {
        // A nonzero position is stored in savedPosition before loading, to be sought in state 4.
        if (savedPosition != 0) {
            startFrom(savedPosition);
        } else {
            startPlayback();
        }
    }

    private void startFrom(long savedPosition) {
        setSavedPosition(savedPosition);
        startPlayback();
    }

    /**
     * Loads the video when ready, otherwise shows the play overlay with a retry listener
     */
    private void startPlayback() {
        // When ready the video loads paused with loading shown, and later state callbacks decide
        // playback; otherwise the play overlay waits for a click that loads it the same way.
        if (getReady()) {
            showLoading();
            controls.setVideoUri(videoUri);
            controls.pause();
        } else {
            showOverlay(null, null, new RetryClickListener());
        }
    }

    /**
     * Stops play and shows the target's title over the logo; a click opens the login dialog.
     */
    private void showLoginOverlay(UrlTarget urlTarget) {
        controls.setPlayWhenReady(false);
        showOverlay(R.drawable.ic_logo_splash, urlTarget.getTitle(),
                new LoginClickListener(urlTarget, playerView));
    }

    public void bind(VideoDetailInfo videoDetailInfo) {
        // Only a target whose built value equals VIDEO_PLAYER starts from its URL; any other
        // target gets the login overlay.
        if (!videoDetailInfo.videoTarget().build().equals(TaAtoms.VIDEO_PLAYER))
            showLoginOverlay(videoDetailInfo.videoTarget());
        else
            startWithUrl(videoDetailInfo.videoTarget().getUrl());
    }

    /**
     * Static, so it keeps no reference to the controller; when the dialog completes it calls the
     * player view's register listener.
     */
    private static class LoginClickListener implements View.OnClickListener  {
        UrlTarget target;
        PlayerView playerView;

        public LoginClickListener(UrlTarget target, PlayerView playerView) {
            this.target = target;
            this.playerView = playerView;
        }

        @Override
        public void onClick(View view) {
            DialogShowTask.showWithTitle("KEY_FORM_VIDEO_PLAYER", target.getTitle(), new DialogShowTask.DismissCallback() {

                @Override
                public void onDone() {
                    playerView.getRegisterListener().onDone();
                }
            });
        }
    }
}
