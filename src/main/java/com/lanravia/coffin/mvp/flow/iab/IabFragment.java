/*
 * Hosts the purchase screen and implements IabView for the presenter. It shows a progress state
 * while the presenter works, a message with a back button on failure, a retry prompt, or finishes
 * the activity with a result. The fragment forwards activity results to the presenter, which is
 * how the buy intent launched from getFragment returns. The view keeps an int state code that its
 * state saver writes and later uses to redraw the matching screen; showLoading pauses the
 * navigator and the message screens resume it.
 */
package com.lanravia.coffin.mvp.flow.iab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.mvp.core.BaseView;
import com.lanravia.coffin.mvp.core.PresenterFragment;
import com.lanravia.coffin.mvp.core.Titled;
import com.lanravia.coffin.mvp.core.ViewStateSaver;

public class IabFragment extends PresenterFragment<IabPresenter> {

    /**
     * An empty arguments bundle is set so getArguments is non-null from creation.
     */
    public static IabFragment newInstance() {
        final IabFragment instance = new IabFragment();
        instance.setArguments(new Bundle());
        return instance;
    }

    @Override
    protected View onCreateContentView(ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext())
                .inflate(AppResources.Layout.coffin_iab,
                        container,
                        false);
    }

    @Override
    protected Titled createPresenterView() {
        return new IabViewImpl();
    }

    /**
     * Every result is passed on; the presenter itself ignores request codes other than its buy
     * intent's.
     */
    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        getPresenter().handleActivityResult(requestCode, result, data);
    }

    public class IabViewImpl extends BaseView<IabPresenter> implements IabView {

        /**
         * Screen code: 0 loading, 10 success, 1 failure, 2 account error, 3 retryable or
         * unavailable, 4 retry prompt; restoreState redraws from it.
         */
        private int state;
        private TextView descriptionView;
        private ProgressBar progressBar;
        private Button nextButton;


        /**
         * The flow is started only on a fresh screen; a restored screen is redrawn by the state
         * saver, so the flow is not started a second time.
         */
        @Override
        public void onPresenterAttached(IabPresenter presenter, Bundle savedInstanceState) {
            //state restored, we don't need to do anything
            if (savedInstanceState != null)
                return;

            showLoading();
            presenter.startFlow();

        }

        /**
         * Hides the button and clears its listener so a back or retry action from an earlier
         * screen cannot fire while work is in progress.
         */
        private void showLoading() {
            IabFragment.this.getCoffinComponent()
                    .getNavigator()
                    .pause();

            state = 0;

            //this is async
            descriptionView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            nextButton.setOnClickListener(null);

            descriptionView.setText(IabFragment.this.getCoffinComponent()
                    .getI18nResources()
                    .getPleaseWait());
        }

        /**
         * These lookups must run before any show method, since every one of them dereferences
         * these fields.
         */
        @Override
        public void onViewCreated(View view) {
            descriptionView = (TextView) view.findViewById(AppResources.Id.description);
            progressBar = (ProgressBar) view.findViewById(AppResources.Id.progress);
            nextButton = (Button) view.findViewById(AppResources.Id.next);
        }

        @Override
        public ViewStateSaver getStateSaver() {
            return new ViewStateSaver() {
                @Override
                public void saveState(Bundle bundle) {
                    bundle.putInt("iabview_state", state);
                }

                @Override
                public void restoreState(Bundle bundle) {
                    state = bundle.getInt("iabview_state");

                    // Restoring code 0 calls showLoading, which pauses the navigator again; an
                    // unknown code redraws nothing.
                    switch (state) {
                        case 0:
                            showLoading();
                            break;
                        case 10:
                            showSuccess();
                            break;
                        case 1:
                            showFailure();
                            break;
                        case 2:
                            showAccountError();
                            break;
                        case 3:
                            showRetryable();
                            break;
                        case 4:
                            showRetryPrompt();
                            break;
                    }
                }
            };
        }

        /**
         * Callers set the state code first; this helper only resumes the navigator, hides progress
         * and shows the message with a back button.
         */
        private void showMessageWithButton(String message) {
            //loading is finished
            IabFragment.this.getCoffinComponent()
                    .getNavigator()
                    .resume();
            descriptionView.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(IabFragment.this.getCoffinComponent()
                    .getI18nResources()
                    .getGoBack());
            progressBar.setVisibility(View.GONE);
            descriptionView.setText(message);
            nextButton.setOnClickListener(new CloseClickListener());
        }

        @Override
        public FragmentActivity getActivity() {
            return IabFragment.this.getActivity();
        }

        @Override
        public Fragment getFragment() {
            return IabFragment.this;
        }

        @Override
        public void showFailure() {
            state = 1;
            IabFragment.this.getCoffinComponent()
                    .getNavigator()
                    .resume();

            showMessageWithButton(IabFragment.this.getCoffinComponent()
                    .getI18nResources()
                    .getPaymentFailed());
        }

        @Override
        public void showAccountError() {
            state = 2;
            IabFragment.this.getCoffinComponent()
                    .getNavigator()
                    .resume();
            showMessageWithButton(IabFragment.this.getCoffinComponent()
                    .getI18nResources()
                    .getServiceProviderFailure());

        }

        @Override
        public void showRetryable() {
            state = 3;
            IabFragment.this.getCoffinComponent()
                    .getNavigator()
                    .resume();
            showMessageWithButton(IabFragment.this.getCoffinComponent()
                    .getI18nResources()
                    .getPaymentFailed());
        }

        @Override
        public void showUnavailable() {
            // Shares code 3 with showRetryable.
            state = 3;
            IabFragment.this.getCoffinComponent()
                    .getNavigator()
                    .resume();
            showMessageWithButton(IabFragment.this.getCoffinComponent()
                    .getI18nResources()
                    .getPaymentNotSupported());
        }

        /**
         * The retry label and listener are set after showMessageWithButton because that helper
         * installs the back label and close listener, which these must replace.
         */
        @Override
        public void showRetryPrompt() {
            state = 4;
            showMessageWithButton(IabFragment.this.getCoffinComponent()
                    .getI18nResources()
                    .getUnknownError());
            IabFragment.this.getCoffinComponent()
                    .getNavigator()
                    .resume();
            nextButton.setText(IabFragment.this.getCoffinComponent()
                    .getI18nResources()
                    .getRetry());
            nextButton.setOnClickListener(new RetryClickListener());

        }

        /**
         * Draws the success screen, then finishes the activity through the navigator with
         * RESULT_OK and the payload string.
         */
        @Override
        public void finishSuccess(String result) {
            IabFragment.this.getCoffinComponent()
                    .getNavigator()
                    .resume();
            showSuccess();

            IabFragment.this.getCoffinComponent()
                    .getNavigator()
                    .finishWithResult(IabFragment.this.getActivity(), Activity.RESULT_OK, result);
        }

        /**
         * Leaves the state code unchanged and finishes with RESULT_CANCELED and no data.
         */
        @Override
        public void finishCanceled() {
            IabFragment.this.getCoffinComponent()
                    .getNavigator()
                    .resume();
            IabFragment.this.getCoffinComponent()
                    .getNavigator()
                    .finishWithResult(IabFragment.this.getActivity(), Activity.RESULT_CANCELED, null);

        }

        @Override
        public void resetView() {
            showLoading();
        }

        /**
         * Keeps the progress bar visible while the navigator finishes the activity.
         */
        @SuppressLint("SetTextI18n")
        private void showSuccess() {
            state = 10;

            //this is async
            descriptionView.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(null);

            descriptionView.setText("Operation successful...");
        }

        @Override
        public String getTitle() {
            return "IabPresenter";
        }

        private class RetryClickListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                // Repeats a fresh start: loading screen, then startFlow, which fetches flow info
                // again if it is still missing.
                showLoading();
                IabFragment.this.getPresenter()
                        .startFlow();

            }
        }

        private class CloseClickListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                //be nice, hide loader signal
                IabFragment.this.getCoffinComponent()
                        .getNavigator()
                        .resume();

                // Back press is emulated only when the view's context is an Activity; otherwise
                // the click only resumes the navigator.
                Context context = view.getContext();
                if (context instanceof Activity)
                    ((Activity) context).onBackPressed();
            }
        }

    }

}
