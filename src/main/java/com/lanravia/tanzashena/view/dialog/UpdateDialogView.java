/*
 * Update prompt bound with a SelfUpdate: bind fills a fixed title and description from resources.
 * Confirm opens the update's URL, while cancel ends the app for a forced update or closes the
 * dialog otherwise. The stored SelfUpdate also drives isEnabled, which finishes the Activity and
 * exits the process for a forced update. Child views come from onFinishInflate, so bind needs an
 * inflated layout.
 */
package com.lanravia.tanzashena.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.tanzutil.sword.update.SelfUpdate;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.tanzashena.view.text.TaTitleTextView;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.condition.Condition;
import com.lanravia.universe.view.activity.lifecycle.BaseUniverseActivity;

/**
 * Update prompt. bind must run before isEnabled(), because isEnabled() reads the stored SelfUpdate.
 */
public class UpdateDialogView extends LinearLayout implements ViewBinder<SelfUpdate>, Condition {

    private TaTitleTextView titleView;
    private TaContentTextView descriptionView;
    private TaContentTextView confirmButton;
    private TaContentTextView cancelButton;

    private SelfUpdate selfUpdate;

    public UpdateDialogView(Context context) {
        super(context);
    }

    public UpdateDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdateDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UpdateDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });

        titleView = (TaTitleTextView) findViewById(R.id.tv_title);
        descriptionView = (TaContentTextView) findViewById(R.id.tv_description);
        confirmButton = (TaContentTextView) findViewById(R.id.b_confirm);
        cancelButton = (TaContentTextView) findViewById(R.id.b_cancel);
    }

    @Override
    public void bind(SelfUpdate update) {
        // Kept for isEnabled(), which runs separately from bind.
        this.selfUpdate = update;
        // Text comes from string resources with a fixed color, not from the SelfUpdate; only
        // isForce and getUrl are read from the update.
        titleView.bind(Text.builder().setContent(getResources().getString(R.string.update_title)).setColor("#004968").build());
        descriptionView.bind(Text.builder().setContent(getResources().getString(R.string.update_dialog_text)).setColor("#004968").build());

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forced update offers no way to skip: cancel finishes the Activity, then ends
                // the process.
                if (update.isForce()) {
                    ((BaseUniverseActivity) getContext()).finish();
                    System.exit(0);
                } else {
                    // Dismissing an optional update sets the app-wide debugMode flag before
                    // closing through back navigation.
                    TanzApp.debugMode = true;
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        // Confirm only opens the URL and does not close the dialog or call back navigation.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl(getContext(), update.getUrl());
            }
        });

    }

    @Override
    public boolean isEnabled() {
        // A forced update closes the app instead of letting the dialog go
        if (selfUpdate.isForce()) {
            ((BaseUniverseActivity) getContext()).finish();
            System.exit(0);
            return true;
        }
        // Non-forced updates report false and have no side effects here.
        return false;
    }

    @Override
    public View getView() {
        return this;
    }
}
