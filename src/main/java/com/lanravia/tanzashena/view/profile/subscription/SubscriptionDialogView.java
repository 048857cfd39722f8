/*
 * Dialog layout that shows a title, a confirm button and a background image taken from a bound
 * Dialog value. onFinishInflate looks up the child views, and bind relies on them, so inflation
 * must finish before bind is called. Clicking confirm pops the host activity's fragment back stack
 * and then opens the subscription screen with a SubscriptionView.Model that carries the operator
 * stored in AppPreferences.
 */
package com.lanravia.tanzashena.view.profile.subscription;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.AppPreferences;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.TaButtonView;
import com.lanravia.tanzashena.view.image.TaImageView;
import com.lanravia.tanzashena.view.profile.login.Dialog;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.universe.Universe;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.view.activity.lifecycle.BaseUniverseActivity;

public class SubscriptionDialogView extends LinearLayout implements ViewBinder<Dialog> {

    private Dialog dialog;
    private TaContentTextView text;
    private TaButtonView confirmButton;
    private TaImageView background;

    public SubscriptionDialogView(Context context) {
        super(context);
    }

    public SubscriptionDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubscriptionDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SubscriptionDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The casts require the layout children with these IDs to have these types; if an ID is
        // absent the field stays null and bind fails with NullPointerException.
        text = (TaContentTextView) findViewById(R.id.tv_text);
        confirmButton = (TaButtonView) findViewById(R.id.iv_confirm);
        background = (TaImageView) findViewById(R.id.iv_background);
    }

    @Override
    public void bind(final Dialog dialog) {
        this.dialog = dialog;
        // A new button model is created on every bind and bound to the confirm button.
        TaButtonView.TaButton button = TaButtonView.TaButton.registerButton(getContext(), null);
        text.bind(dialog.title());
        confirmButton.bind(button);

        // A null or empty image URL falls back to the modal drawable as the background; otherwise
        // the image itself is bound. dialog.image() must not be null.
        if(dialog.image().getUrl() == null || TextUtils.isEmpty(dialog.image().getUrl()))
            background.setBackgroundResource(R.drawable.modal);
        else
            background.bind(dialog.image());
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to BaseUniverseActivity, so this view only works when
                // inflated inside such an activity; any other context throws ClassCastException.
                BaseUniverseActivity activity = (BaseUniverseActivity) getContext();
                // popBackStack only queues the pop, so the navigation below is requested before
                // the dialog fragment is actually removed.
                activity.getSupportFragmentManager().popBackStack();
                // atom and title are always set here, so autoBuild cannot throw; the stored
                // operator may be null, which the model allows.
                SubscriptionView.Model model = SubscriptionView.Model.builder()
                        .operator(AppPreferences.getInstance(getContext()).getOperator())
                        .withAtom(TaAtoms.SUBSCRIPTION)
                        .withTitle(getResources().getString(R.string.subscription))
                        .build();
                // navigate returns a click listener, which is invoked at once with the clicked
                // view to perform the navigation.
                Universe.getInstance().navigate(model).onClick(v);
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }
}
