/*
 * Collects a phone number and starts registration with it, as a scrolling screen inside an
 * activity. Inflation wires the child views and marks the activity's result as cancelled. bind
 * then hides the keyboard, shows the target's title and checks the number when submit is tapped
 * before handing it to RegisterRequest. When a result comes back to the activity, the view passes
 * an OK result on and finishes the activity.
 */
package com.lanravia.tanzashena.view.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.universe.TaElementActivity;
import com.lanravia.tanzashena.view.profile.request.RegisterRequest;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.tanzashena.view.text.TaEditText;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.target.common.UrlTarget;

import ir.quavilin.util.validation.PhoneValidator;

import org.greenrobot.eventbus.EventBus;

public class PhoneNumberView extends ScrollView implements TaElementActivity.ActivityResultListener, ViewBinder<UrlTarget> {

    private TaEditText phoneField;
    private TaContentTextView descriptionView;
    private ImageView submitButton;

    public PhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The editable field sits inside the R.id.v_edt container, so it is looked up through that
        // child rather than from this view.
        phoneField = (TaEditText) findViewById(R.id.v_edt).findViewById(R.id.et);
        descriptionView = (TaContentTextView) findViewById(R.id.tv_description);
        submitButton = (ImageView) findViewById(R.id.iv_register);
        ((Activity) getContext()).setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PhoneNumberEvent event = new PhoneNumberEvent();
        // A new PhoneNumberEvent, carrying no data, is posted on every attach.
        EventBus.getDefault().post(event);
    }

    @Override
    public void bind(final UrlTarget target) {
        ((TaElementActivity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        phoneField.setHintColor("#FFFFFF");
        if (target.getTitle() != null && !TextUtils.isEmpty(target.getTitle())) {
            descriptionView.bind(Text.builder().setContent(target.getTitle()).build());
        }
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = String.valueOf(phoneField.getText());
                // Checks run in order: an empty field gets the "not provided" error, a non-empty
                // number failing PhoneValidator gets the "wrong" error, and only a number passing
                // both is sent.
                if (TextUtils.isEmpty(number)) {
                    phoneField.setError(getResources().getString(R.string.numberNotProvided));
                } else if (!PhoneValidator.isValidPhoneNumber(number)) {
                    phoneField.setError(getResources().getString(R.string.numberIsWrong));
                } else {
                    // Purchase token and callback are both null, so RegisterRequest only closes
                    // its loading screen on success and shows its error dialog without a confirm
                    // control.
                    RegisterRequest.submit(String.valueOf(phoneField.getText()),
                            null,
                            getContext(),
                            target,
                            null);
                }
            }
        });
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = (Activity) getContext();
        if (resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }


    @Override
    public View getView() {
        return this;
    }

    public static class PhoneNumberEvent {

    }
}
