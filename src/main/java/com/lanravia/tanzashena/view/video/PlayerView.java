/*
 * Wraps the inflated player view and drives playback from bound video info and the view lifecycle.
 * bind builds an overlay controller and a full-screen playback manager, starts playing and, for a
 * video-player target with a file URI, loads that file. Window visibility pauses or restarts the
 * player. Attach and detach manage EventBus registration and pause or reset the manager, and a
 * phone number event releases it.
 */
package com.lanravia.tanzashena.view.video;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.devbrackets.android.exomedia.builder.RenderBuilder;
import com.infinite8.tanzashena.R;
import com.lanravia.smartvideoplayer.AspectRatio;
import com.lanravia.smartvideoplayer.FullScreenController;
import com.lanravia.smartvideoplayer.MeasuredExoMedia;
import com.lanravia.smartvideoplayer.VideoControls;
import com.lanravia.smartvideoplayer.source.ExtractorRendererBuilder;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.profile.PhoneNumberView;
import com.lanravia.tanzashena.view.profile.login.DialogShowTask;
import com.lanravia.universe.binder.ViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerView extends LinearLayout implements ViewBinder<VideoDetailInfo> {


	private DialogShowTask.DismissCallback registerListener;

	public DialogShowTask.DismissCallback getRegisterListener() {
		return registerListener;
	}

	public void setRegisterListener(DialogShowTask.DismissCallback registerListener) {
		this.registerListener = registerListener;
	}

	/**
	 * Parsed from the video target URL in bind; isLocalFile reads it, so it must be set before
	 * that call.
	 */
	private Uri videoUri;

	public PlayerView(Context context) {
		super(context);
	}

	public PlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	private MeasuredExoMedia player;
	private PlayerOverlayController controller;
	private VideoControls playerManager;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		player = findViewById(R.id.v_player);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (player == null) {
			return;
		}
		applyVisibility(visibility);
	}

	/**
	 * Pauses the player only when it is playing and the window becomes GONE, and starts it on
	 * VISIBLE; INVISIBLE changes nothing. Exceptions from the player calls are caught and dropped.
	 */
	private void applyVisibility(int visibility) {
		try {
			if (player.isPlaying() && visibility == View.GONE) {
				player.pause();
			} else if (visibility == View.VISIBLE) {
				player.start();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void bind(final VideoDetailInfo info) {
		controller = new PlayerOverlayController(this);
		controller.setEnabled(false);
		playerManager = FullScreenController.create(controller.getActivity(),
				player,
				controller,
				AspectRatio.UNSPECIFIED);


		controller.setControls(playerManager);
		controller.setReady(true);
		playerManager.play();
		controller.bind(info);

		// Only a target whose atom equals VIDEO_PLAYER and whose URL is non-empty sets a URI;
		// otherwise no source is given here.
		if (info.videoTarget().build().equals(TaAtoms.VIDEO_PLAYER) && !TextUtils.isEmpty(info.videoTarget().getUrl())) {
			videoUri = Uri.parse(info.videoTarget().getUrl());

			if (isLocalFile()) {
				// A file URI sets the player surface INVISIBLE, marks the controller as playing
				// and picks the builder by the last path segment. For example, clip.scbd uses
				// ExtractorRendererBuilder and clip.mp4 uses RenderBuilder.
				player.setVisibility(INVISIBLE);
				controller.setWasPlaying(true);
				playerManager.setPlayWhenReady(true);
				// scrambled local files go through the descrambling builder
				if (videoUri.getLastPathSegment() != null && videoUri.getLastPathSegment().endsWith(".scbd"))
					playerManager.setVideoUriWithOptions(videoUri, new ExtractorRendererBuilder(getContext(), "exo-scrambler-player", videoUri.getPath()));
				else
					playerManager.setVideoUriWithOptions(videoUri, new RenderBuilder(getContext(), "exo-player", videoUri.getPath()));
			} else
				playerManager.setPlayWhenReady(false);
		}

		setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Back is consumed only while the manager is not playing; during playback the
					// event is left for other handlers.
					return !playerManager.isPlaying();
				}
				return false;
			}
		});


	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.getDefault().register(this);
		// Before the first bind playerManager is null, so only a view that has already been bound
		// is paused on attach.
		if (playerManager != null) {
			playerManager.pause();
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		EventBus.getDefault().unregister(this);

		destroyDrawingCache();

		if (playerManager != null) {
			playerManager.reset();
		}
		super.onDetachedFromWindow();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginProccessEvent(PhoneNumberView.PhoneNumberEvent event) {
		// Delivered on the main thread when a video item posts PhoneNumberEvent; playerManager
		// must already exist, so bind must have run.
		playerManager.release();
		destroyDrawingCache();
	}

	private boolean isLocalFile() {
		return (videoUri.getScheme() != null && videoUri.getScheme().equals(ContentResolver.SCHEME_FILE));
	}

	@Override
	public View getView() {
		return this;
	}

}
