/*
 * Displays a Dialog as a text, a confirm button and a background image, and reacts to the result
 * of the activity the button leads to. Children are looked up in onFinishInflate, so bind must
 * come after inflation. bind also stores the model that handleActivityResult later reads to choose
 * between notifying a DialogShowTask and posting an event.
 */
package com.lanravia.tanzashena.view.profile.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.universe.TaElementActivity;
import com.lanravia.tanzashena.view.TaButtonView;
import com.lanravia.tanzashena.view.image.TaImageView;
import com.lanravia.tanzashena.view.profile.coffin.CoffinLoader;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.tanzashena.view.video.VideoItemView;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.view.activity.lifecycle.BaseUniverseActivity;

import org.greenrobot.eventbus.EventBus;

public class DialogView extends LinearLayout implements TaElementActivity.ActivityResultListener, ViewBinder<Dialog> {

    private TaContentTextView contentText;
    private TaButtonView confirmButton;
    private TaImageView backgroundImage;
    private Dialog dialog;

    public DialogView(Context context) {
        super(context);
    }

    public DialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout, and each cast throws ClassCastException if
        // a view of another type carries the id.
        contentText = (TaContentTextView) findViewById(R.id.tv_text);
        confirmButton = (TaButtonView) findViewById(R.id.iv_confirm);
        backgroundImage = (TaImageView) findViewById(R.id.iv_background);
    }

    @Override
    public void bind(final Dialog model) {
        this.dialog = model;
        // The button model comes from freeLoginButton rather than from the dialog, so every dialog
        // shows the same button.
        TaButtonView.TaButton modelButton = TaButtonView.TaButton.freeLoginButton(getContext() , null);
        contentText.bind(model.title());
        confirmButton.bind(modelButton);
        // A non-empty image URL is bound, while a null or empty one falls back to the bundled
        // modal drawable.
        if (model.image().getUrl() != null && !TextUtils.isEmpty(model.image().getUrl()))
            backgroundImage.bind(model.image());
        else
            backgroundImage.setBackgroundResource(R.drawable.modal);
        // A click starts the CoffinLoader flow under the key "coffin-login".
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new CoffinLoader(DialogView.this.getView().getContext(), "coffin-login");
                CoffinLoader.start(getContext(), "coffin-login");
            }
        });
    }

    /**
     * The hosting context must be a BaseUniverseActivity. It is recreated on every result,
     * including non-OK ones, before the result code is checked.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        ((BaseUniverseActivity)getContext()).recreate();
        // dialog is set by bind, which must have run before a result arrives. Only RESULT_OK goes
        // further. With a target URL, the DialogShowTask whose key DialogShowTask.load put in the
        // target's title is notified. With none, a VideoItemView.Holder event is posted.
        if (resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(dialog.target().getUrl())) {
                DialogShowTask.findByKey(dialog.target().getTitle()).notifyCallback();
            } else {
                EventBus.getDefault().post(new VideoItemView.Holder());
            }
        }
    }

    /**
     * Returns this view itself as the ViewBinder's view.
     */
    @Override
    public View getView() {
        return this;
    }
}
