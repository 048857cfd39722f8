/*
 * Android view that shows an Alert: an optional title, a description, a confirm button, and a
 * cancel button shown only on request. Child views are looked up in onFinishInflate, so bind works
 * only on an inflated layout. Tapping the background, confirm or cancel each calls the hosting
 * Activity's onBackPressed. Confirm also posts a ConfirmEvent on the default EventBus when the
 * alert asks for it. The nested Alert is the bound data, created through its builder or its Gson
 * adapter.
 */
package com.lanravia.tanzashena.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.tanzashena.view.text.TaTitleTextView;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.view.activity.lifecycle.BaseUniverseActivity;

import org.greenrobot.eventbus.EventBus;

public class AlertDialogView extends LinearLayout implements ViewBinder<AlertDialogView.Alert> {

    private TaTitleTextView titleView;
    private TaContentTextView descriptionView;
    private TaContentTextView confirmButton;
    private TaContentTextView cancelButton;

    public AlertDialogView(Context context) {
        super(context);
    }

    public AlertDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlertDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AlertDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Taps on the dialog's own area close it through back navigation; the context must be an
        // Activity or the cast throws ClassCastException.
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
    public void bind(Alert alert) {
        // Hidden first and shown only when present, so a view rebound with an alert lacking a
        // title does not keep the previous title on screen.
        titleView.setVisibility(GONE);
        if (alert.getTitle() != null) {
            titleView.setVisibility(VISIBLE);
            titleView.bind(alert.getTitle());
        }
        descriptionView.bind(alert.getDescription());

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null confirm flag counts as false, so the event is posted only for an explicit
                // true; the dialog closes in either case.
                if (alert.getHasConfirmControl() != null && alert.getHasConfirmControl()) {
                    EventBus.getDefault().post(new ConfirmEvent());
                }
                ((Activity) getContext()).onBackPressed();
            }
        });

        // Same reset-then-show pattern as the title, so visibility depends only on the alert just
        // bound.
        cancelButton.setVisibility(GONE);
        if (alert.getHasCancelButton()) {
            cancelButton.setVisibility(VISIBLE);
        }

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });

    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Data for one alert dialog: builder() checks the required description and cancel flag, and
     * typeAdapter(Gson) reads and writes it as JSON.
     */
    public abstract static class Alert implements Element {

        public static Builder builder() {
            return new $$AutoValue_AlertDialogView_Alert.AutoValueBuilder();
        }

        public static TypeAdapter<Alert> typeAdapter(Gson gson) {
            return new $AutoValue_AlertDialogView_Alert.GsonTypeAdapter(gson);
        }

        public abstract Text getTitle();

        public abstract Text getDescription();

        public abstract boolean getHasCancelButton();

        public abstract Boolean getHasConfirmControl();

        @Override
        public Atom build() {
            return TaAtoms.ALERT_DIALOG;
        }

        public abstract static class Builder {
            public abstract Builder setTitle(Text title);

            public abstract Builder setDescription(Text description);

            public abstract Builder setHasCancelButton(boolean hasCancelButton);

            public abstract Builder setHasConfirmControl(Boolean hasConfirmControl);

            public abstract Alert build();
        }

    }

    /**
     * Empty marker posted on confirm; subscribers act on its type alone.
     */
    public static class ConfirmEvent {

    }
}
