package com.lanravia.tanzashena.view.profile;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.model.Confirm;
import com.lanravia.tanzashena.view.profile.request.RegisterRequest;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.binder.ViewBinder;

/**
 * Confirm screen (root of confirm_view): shows the number; its button registers the number with
 * the purchase token and login target, and on success reports OK to the screen that started it.
 */
public class ConfirmView extends LinearLayout implements ViewBinder<Confirm> {

    private TaContentTextView numberView;
    private ImageView confirmButton;

    public ConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        numberView = (TaContentTextView) findViewById(R.id.tv_description);
        confirmButton = (ImageView) findViewById(R.id.iv_register);
    }

    @Override
    public void bind(final Confirm confirm) {
        numberView.bind(Text.builder().setContent(confirm.getNumber()).build());
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterRequest.submit(confirm.getNumber(), confirm.getPurchaseToken(), getContext(), confirm.getLoginTarget(),
                        new RegisterRequest.RegisterCallback() {
                            @Override
                            public void onSuccess(RegisterRequest.RegisterResponse response) {
                                Activity activity = (Activity) getContext();
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        });
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }
}
