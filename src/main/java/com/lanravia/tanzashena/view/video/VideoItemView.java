/*
 * Grid item for one video: bind shows the title and thumbnail, adds a lock icon when the video is
 * unavailable and sets a click handler that opens the video's target. A click first posts a phone
 * number event, which makes any attached PlayerView release its player. Dialog targets are opened
 * asynchronously through DialogRequest; other targets navigate right away.
 */
package com.lanravia.tanzashena.view.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.image.TaCircleImageView;
import com.lanravia.tanzashena.view.profile.PhoneNumberView;
import com.lanravia.tanzashena.view.profile.login.Dialog;
import com.lanravia.tanzashena.view.profile.login.DialogRequest;
import com.lanravia.tanzashena.view.text.TaTitleTextView;
import com.lanravia.universe.Universe;
import com.lanravia.universe.binder.ViewBinder;

import org.greenrobot.eventbus.EventBus;

public class VideoItemView extends LinearLayout implements ViewBinder<Video> {

    private VideoImageView image;
    private TaCircleImageView lockIcon;
    private TaTitleTextView title ;
    /**
     * Defaults to true; VideoTwoItemView turns it off before binding.
     */
    private boolean centerCrop = true;

    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }


    public VideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    protected void bindViews() {
        // In the layout editor the children are not looked up and stay null.
        if (isInEditMode()) {
            return;
        }
        image = (VideoImageView) findViewById(R.id.iv_image);
        lockIcon = (TaCircleImageView) findViewById(R.id.iv_lock);
        title = (TaTitleTextView) findViewById(R.id.tv_text);
    }

    @Override
    public void bind(final Video video) {

        if (video == null) {
            return;
        }
        title.bind(video.title());
        // The lock is hidden first so that a view bound again for an available video does not keep
        // the icon from an earlier unavailable one.
        lockIcon.setVisibility(GONE);
        // isAvailable() is unboxed, so it must be non-null; unavailable videos always load without
        // center crop.
        if (video.availability().isAvailable()){
            image.loadImage(video.image(), centerCrop);
        }else {
            image.loadImage(video.image(), false);
        }

        if (!video.availability().isAvailable()) {
            lockIcon.setVisibility(VISIBLE);
            lockIcon.bind(video.availability().image());
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PhoneNumberView.PhoneNumberEvent());
                // For DIALOG or DIALOG_SUBSCRIPTION targets, a click while a DialogRequest is
                // already running is ignored. Otherwise the default target opens and the request
                // starts with the target URL; once the dialog is ready, the top fragment closes
                // and navigation goes to the dialog.
                if (video.target().build().equals(TaAtoms.DIALOG) || video.target().build().equals(TaAtoms.DIALOG_SUBSCRIPTION)) {
                    if (DialogRequest.getRunning() != null) {
                        return;
                    }
                    AppUtils.openDefaultTarget();
                    DialogRequest.start(video.target().getUrl(), new DialogRequest.DialogListener() {
                        @Override
                        public void onDialogReady(Dialog dialog) {
                            AppUtils.closeTopFragment(getContext());
                            Universe.getInstance().navigate(dialog).onClick(VideoItemView.this);
                        }
                    });
                } else
                    Universe.getInstance().navigate(video.target()).onClick(VideoItemView.this);

            }
        });

    }

    @Override
    public View getView() {
        return this;
    }

    public static class Holder {


    }
}
