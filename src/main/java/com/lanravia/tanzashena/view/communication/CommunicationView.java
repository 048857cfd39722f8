/*
 * Shows a Communication's view and like counts with a like button and a share button, and handles
 * taps on them. The child views are found in onFinishInflate, so bind works only after inflation.
 * setActions must run before bind for the share button to appear and for its tap to have a
 * listener to call. A like tap either runs a dialog request and posts events once the form is
 * dismissed, or sends a like request whose result rebinds this view, with error codes mapped to
 * alerts or a retry.
 */
package com.lanravia.tanzashena.view.communication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.tanzutil.ElementCallback;
import com.lanravia.tanzashena.tanzutil.sword.RequestHelper;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.communication.like.LikeDialogs;
import com.lanravia.tanzashena.view.communication.like.LikeRequest;
import com.lanravia.tanzashena.view.profile.login.Dialog;
import com.lanravia.tanzashena.view.profile.login.DialogRequest;
import com.lanravia.tanzashena.view.profile.login.DialogShowTask;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.tanzashena.view.video.VideoItemView;
import com.lanravia.universe.Universe;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

public class CommunicationView extends LinearLayout implements ViewBinder<Communication> {


    private ImageView shareButton;
    private ImageView likeButton;
    private TaContentTextView viewCountText;
    private TaContentTextView likeCountText;
    private RelativeLayout viewCountLayout;
    /**
     * Set together with element by setActions. Both stay null until that call.
     */
    private ElementCallback listener;
    private Element element;


    public CommunicationView(Context context) {
        super(context);
    }

    public CommunicationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommunicationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommunicationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up by id once the layout has inflated. These fields are null before this runs.
        likeButton = (ImageView) findViewById(R.id.b_like);
        shareButton = (ImageView) findViewById(R.id.b_share);
        viewCountText = (TaContentTextView) findViewById(R.id.tv_view_count);
        likeCountText = (TaContentTextView) findViewById(R.id.tv_like_count);
        viewCountLayout = (RelativeLayout) findViewById(R.id.rl_view_count);
    }

    public void setActions(ElementCallback listener,Element element){
        this.listener=listener;
        this.element=element;
    }


    @Override
    public void bind(Communication communication) {
        viewCountText.setText(String.valueOf(communication.getViewCount()));
        likeCountText.setText(String.valueOf(communication.getLikeCount()));

        if (communication.isLiked()) {
            likeButton.setImageResource(R.drawable.ic_liked);
        } else {
            likeButton.setImageResource(R.drawable.ic_like);
        }
        // Only a set listener shows share and hides the view count. Nothing in bind turns them
        // back, so the state left by an earlier bind stays.
        if(listener!=null){
            shareButton.setVisibility(VISIBLE);
            viewCountLayout.setVisibility(GONE);
        }
        // A new listener is made on each bind and captures this communication's like URL. After a
        // successful like rebinds the view, the next tap uses the returned target.
        likeButton.setOnClickListener(new LikeClickListener(communication.getLikeUrl()));

        // Reads listener and element when tapped, not at bind time.
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.accept(element);
            }
        });

    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Carries no data. Posting it only signals that the like form was finished.
     */
    public static class LikeEvent {

    }

    public class LikeClickListener implements OnClickListener {


        private UrlTarget target;

        private LikeClickListener(UrlTarget target) {
            this.target = target;
        }

        @Override
        public void onClick(final View view) {
            // A dialog target shows a form first; any other target sends the like request directly
            if (target.build().equals(TaAtoms.DIALOG)) {
                // Only one dialog request runs at a time, so a tap while one is running is
                // ignored.
                if (DialogRequest.getRunning() != null) {
                    return;
                }
                // Opened before the request and closed with closeTopFragment once the dialog is
                // ready.
                AppUtils.openDefaultTarget();
                DialogRequest.start(target.getUrl(), new DialogRequest.DialogListener() {
                    @Override
                    public void onDialogReady(Dialog dialog) {
                        AppUtils.closeTopFragment(getContext());
                        // When the form under KEY_FORM_LIKE is dismissed, posts a LikeEvent and a
                        // VideoItemView.Holder on the default EventBus for subscribers elsewhere.
                        DialogShowTask.show("KEY_FORM_LIKE", dialog, new DialogShowTask.DismissCallback() {
                            @Override
                            public void onDone() {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new LikeEvent());
                                org.greenrobot.eventbus.EventBus.getDefault().post(new VideoItemView.Holder());
                            }
                        });
                    }
                });
            } else {
                // A tap while a like is pending would open a second loading screen that nothing
                // closes, as LikeRequest.start drops it.
                if (LikeRequest.getCurrent() != null) {
                    return;
                }
                AppUtils.openDefaultTarget();
                LikeRequest.start(target.getUrl(), new LikeRequest.Callback2() {
                    @Override
                    public void onSuccess(Communication communication) {
                        AppUtils.closeTopFragment(getContext());
                        // A null result leaves the displayed counts and icon as they were.
                        if (communication != null) {
                            CommunicationView.this.bind(communication);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        AppUtils.closeTopFragment(getContext());
                        // 466 shows the duplicate alert, 401 shows the form and then retries, and
                        // any other code shows the failed alert. The alert is shown by firing
                        // onClick, with the tapped view, on what navigate returns.
                        switch (RequestHelper.getErrorCode(error)) {
                            case 466:
                                Universe.getInstance().navigate(LikeDialogs.duplicateAlert()).onClick(view);
                                break;
                            case 401:
                                // Show the form, then retry the like
                                DialogShowTask.showWithTitle("KEY_FORM_LIKE", getContext().getString(R.string.commentLikeFailed), new DialogShowTask.DismissCallback() {
                                    @Override
                                    public void onDone() {
                                        // The retry uses a fresh listener with the same target.
                                        // LikeRequest removes itself before calling onError, so
                                        // getCurrent is null by now and the retry goes ahead.
                                        new LikeClickListener(target).onClick(view);
                                    }
                                });
                                break;
                            default:
                                Universe.getInstance().navigate(LikeDialogs.failedAlert()).onClick(view);
                                break;
                        }
                    }
                });
            }

        }
    }
}
