/*
 * Draws the SEP MPL screen in one of three states kept in state: 0 loading, 2 failure with a
 * go-back button and 3 retry that restarts the presenter. Only the state number is saved. On
 * restore the button listener for that state is set again, because click listeners do not survive
 * recreation, and the loading state is redrawn in full. openPaymentPage ends the activity with the
 * given string as its result.
 */
package com.lanravia.coffin.mvp.flow.sepmpl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.mvp.core.BaseView;
import com.lanravia.coffin.mvp.core.ViewStateSaver;

public class SepMplViewImpl extends BaseView<SepMplPresenter> implements SepMplView {

    private final SepMplFragment fragment;
    private TextView descriptionView;
    private Button nextButton;
    private ProgressBar progressBar;
    /**
     * Holds 0, 2 or 3, as set by showLoading, showFailure and showRetry, and it is the only value
     * saved.
     */
    private int state;

    SepMplViewImpl(SepMplFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public android.support.v4.app.FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        descriptionView = (TextView) view.findViewById(AppResources.Id.description);
        nextButton = (Button) view.findViewById(AppResources.Id.next);
        progressBar = (ProgressBar) view.findViewById(AppResources.Id.progress);
    }

    @Override
    public void onPresenterAttached(final SepMplPresenter presenter, Bundle savedState) {
        super.onPresenterAttached(presenter, savedState);
        // A null saved state means a fresh screen, so the flow starts here; a recreated screen
        // instead depends on restoreState.
        if (savedState == null) {
            presenter.onStart();
        }
    }

    @Override
    public void showLoading() {
        state = 0;
        descriptionView.setText(fragment.getCoffinComponent().getI18nResources().getPleaseWait());
        progressBar.setVisibility(View.VISIBLE);
        // Clears the listener so the hidden button keeps no action from an earlier state.
        nextButton.setOnClickListener(null);
        nextButton.setVisibility(View.GONE);
    }

    @Override
    public void showRetry(String message) {
        state = 3;
        descriptionView.setText(message);
        progressBar.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setText(fragment.getCoffinComponent().getI18nResources().getRetry());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry re-enters onStart, which pauses the navigator again and dispatches from
                // the first missing step.
                fragment.getPresenter().onStart();
            }
        });
    }

    @Override
    public void showFailure(String message, int result) {
        state = 2;
        descriptionView.setText(message);
        progressBar.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setText(fragment.getCoffinComponent().getI18nResources().getGoBack());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Failure does not retry; the button only navigates back.
                fragment.getCoffinComponent().getNavigator().goBack(fragment.getActivity());
            }
        });
    }


    @Override
    public void openPaymentPage(String url) {
        // The string is returned as RESULT_OK data and the activity finishes; none of the view's
        // widgets change.
        fragment.getPresenter().getComponents().getNavigator().finishWithResult(fragment.getActivity(), Activity.RESULT_OK, url);
    }

    @Override
    public String getTitle() {
        return "SepMpl";
    }

    @Override
    public ViewStateSaver getStateSaver() {
        return new ViewStateSaver() {
            @Override
            public void saveState(Bundle bundle) {
                bundle.putInt("state", state);
            }

            @Override
            public void restoreState(Bundle bundle) {
                state = bundle.getInt("state", 0);
                // States 2 and 3 only need their listener set again, while 0 redraws the loading
                // screen. Any other value leaves the views unchanged.
                switch (state) {
                    case 2:
                        nextButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                fragment.getCoffinComponent().getNavigator().goBack(fragment.getActivity());
                            }
                        });
                        break;
                    case 3:
                        nextButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                fragment.getPresenter().onStart();
                            }
                        });
                        break;
                    case 0:
                        showLoading();
                        break;
                }
            }
        };
    }
}
