/*
 * Drives a one-time-code entry screen whose presenter is picked by the "presenter_name" argument
 * set in one of the three factory methods. onViewCreated binds the code input, countdown text,
 * resend and next buttons. onPresenterReady then registers an SMS listener, fills the message and
 * terms, and on a fresh start shows the resend button disabled before calling presenter.onStart.
 * The presenter calls back through OtpViewImpl, which toggles buttons and dialogs and drives the
 * OtpTimer held in a ViewModel. The timer listener is detached in onSaveInstanceState and
 * reattached in onResume, while StateSaver carries dialog, error, input and button state across
 * recreation.
 */
package com.lanravia.coffin.mvp.flow.otp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.util.SmsReceiver;
import com.lanravia.coffin.util.Utils;
import com.lanravia.coffin.model.data.Flow;
import com.lanravia.coffin.mvp.core.CoffinViewModel;
import com.lanravia.coffin.mvp.core.PresenterFragment;
import com.lanravia.coffin.mvp.core.Titled;
import com.lanravia.coffin.mvp.core.ViewStateSaver;
import com.lanravia.coffin.mvp.flow.tpay.TPayPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtpFragment extends PresenterFragment<BaseOtpPresenter<?, Flow>> {


    /**
     * View handed to the presenter, created in createPresenterView; the fragment also calls its
     * private helpers such as showResendNow and showTerms directly.
     */
    private OtpViewImpl viewImpl;
    /**
     * Code entry field found by setupInput, which throws if the layout lacks it; SmsCodeListener
     * also writes into it.
     */
    private AppCompatEditText codeInput;

    /**
     * the resend button
     */
    private Button resendButton;

    /**
     * the countdown text shown while resending is not yet allowed
     */
    private TextView timerText;

    /**
     * the next button
     */
    private Button nextButton;

    /**
     * the timer that is controlling the OTP count down
     */
    private OtpTimer timer;

    /**
     * button that opens the terms
     */
    private Button termsButton;

    public static OtpFragment createOtp() {
        return newInstance("otp");
    }

    public static OtpFragment createOtpCharkhoone() {
        return newInstance("otp_charkhoone");
    }

    public static OtpFragment createTPay() {
        return newInstance(TPayPresenter.flowName);
    }

    /**
     * Stores the name under "presenter_name", which OtpViewImpl.getTitle reads back as the screen
     * title.
     */
    private static OtpFragment newInstance(String name) {
        final Bundle args = new Bundle();
        args.putString("presenter_name", name);
        final OtpFragment otpFragment = new OtpFragment();
        otpFragment.setArguments(args);
        return otpFragment;
    }


    @Override
    protected void onPresenterReady(BaseOtpPresenter<?, Flow> presenter, Bundle savedInstanceState) {
        // An attached activity is required because the SMS receiver registers against it; without
        // one this throws before any view setup.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("activity cannot be null");
        }
        // Registered on every presenter-ready call and unregistered in onPause.
        SmsReceiver.register(activity, new SmsCodeListener());

        // Message and terms depend on the presenter's flow data, so they are set here rather than
        // in onViewCreated, where only theme-based setup happens.
        final View view = getView();
        if (view != null) {
            setupMessage(view, getThemeConfiguration().getTypeface(getContext()));
            setupTerms(view, getThemeConfiguration().getTypeface(getContext()));
        } else
            Log.d("Coffin", "View is null!!!");

        // when restoring a saved state, the initial setup is skipped
        if (savedInstanceState != null) {
            // On restore, StateSaver.restoreState rebuilds the button and dialog state, and the
            // ViewModel-held timer keeps its remaining seconds, so onStart must not run again.
            return;
        }

        // showResendNow enables the resend button and fades it in with zero duration, so the next
        // line disables it again: the button is visible but inactive until the presenter reports
        // back.
        viewImpl.showResendNow();
        resendButton.setEnabled(false);
        presenter.onStart();
    }

    @Override
    protected View onCreateContentView(ViewGroup container, Bundle savedInstanceState) {
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // The layout id comes from the theme configuration, so any layout used must contain the
        // input, timer, resend and next ids, or the setup methods throw.
        final int resId = getThemeConfiguration().getLayoutIds().getOtpLayout();
        return inflater.inflate(resId, container, false);
    }

    @Override
    protected Titled createPresenterView() {
        this.viewImpl = new OtpViewImpl();
        return viewImpl;
    }

    @Override
    protected ViewStateSaver createStateSaver() {
        return new StateSaver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders scopes TimerModel to this fragment, so the same OtpTimer and its
        // remaining seconds survive configuration changes.
        timer = ViewModelProviders.of(this).get(TimerModel.class).getTimer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The typeface may be null; every setup method then keeps the widget's own typeface.
        final Typeface typeface = getThemeConfiguration().getTypeface(getActivity());
        termsButton = view.findViewById(AppResources.Id.terms);
        setupIcon(view);
        setupInput(view, typeface);
        setupTimer(view, typeface);
        setupResend(view, typeface);
        setupNext(view, typeface);
        // first make the resend button invisible
        ViewCompat.animate(resendButton).alpha(0f).setDuration(0L).start();
        resendButton.setOnClickListener(new ResendClickListener());
    }

    /**
     * The message view is optional; with no message text it is made INVISIBLE, so it still keeps
     * its space in the layout.
     */
    private void setupMessage(View view, Typeface typeface) {
        final TextView tv = view.findViewById(AppResources.Id.message);
        if (tv == null) {
            return;
        }
        if (typeface != null) {
            tv.setTypeface(typeface);
        }
        final Flow data = getPresenter().getFlowData();
        if (data.getMessage() != null) {
            tv.setText(data.getMessage());
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.INVISIBLE);
        }
    }

    private void setupIcon(View view) {
        final ImageView iv = view.findViewById(AppResources.Id.icon);
        if (iv == null) {
            return;
        }
        // With theming disabled, the icon is hidden instead of showing the configured variant
        // resource.
        if (getThemeConfiguration().isEnabled()) {
            iv.setImageResource(getThemeConfiguration().getVariant());
        } else {
            iv.setVisibility(View.INVISIBLE);
        }
    }

    private void setupInput(View view, Typeface typeface) {
        codeInput = view.findViewById(AppResources.Id.input);
        if (codeInput == null) {
            throw new IllegalArgumentException("there is no edit text with ID '"
                    + "input"
                    + "' in the view hierarchy");
        }
        if (typeface != null) {
            codeInput.setTypeface(typeface);
        }
        codeInput.setHint(getThemeConfiguration().getI18n().getVerificationCode());
        // Default mode restricts the keyboard to digits; any other mode allows free text.
        if (getCoffinViewModel().getFlowConfiguration().isDefaultMode()) {
            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            codeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The IME send action is routed by EditorActionListener to the next button's click
        // handler.
        codeInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        codeInput.setOnEditorActionListener(new EditorActionListener());
    }

    private void setupTimer(View view, Typeface typeface) {
        timerText = view.findViewById(AppResources.Id.timer);
        if (timerText == null) {
            throw new IllegalArgumentException("there is no text view with ID '"
                    + "timer"
                    + "' in the view hierarchy");
        }
        if (typeface != null) {
            timerText.setTypeface(typeface);
        }
    }

    private void setupResend(View view, Typeface typeface) {
        resendButton = view.findViewById(AppResources.Id.resend);
        if (resendButton == null) {
            throw new IllegalArgumentException("there is no button with ID '"
                    + "resend"
                    + "' in the view hierarchy");
        }
        if (typeface != null) {
            resendButton.setTypeface(typeface);
        }
        resendButton.setText(getThemeConfiguration().getI18n().getResendVerificationCode());
    }

    private void setupNext(View view, Typeface typeface) {
        nextButton = view.findViewById(AppResources.Id.next);
        if (nextButton == null) {
            throw new IllegalArgumentException("there is no button with ID '"
                    + "next"
                    + "' in the view hierarchy");
        }
        if (typeface != null) {
            nextButton.setTypeface(typeface);
        }
        nextButton.setText(getThemeConfiguration().getI18n().getVerify());
        nextButton.setOnClickListener(new NextClickListener());
    }

    /**
     * When the layout has no terms view, a Button is created that is never added to the hierarchy,
     * so the code below runs unchanged.
     */
    private void setupTerms(View view, Typeface typeface) {
        termsButton = view.findViewById(AppResources.Id.terms);
        if (termsButton == null) {
            termsButton = new Button(getContext());
        }
        if (typeface != null) {
            termsButton.setTypeface(typeface);
        }
        termsButton.setText(getThemeConfiguration().getI18n().getTermsAndConditions());
        // With empty terms text the button is hidden and has no listener; otherwise a click opens
        // a dialog with that text via OtpViewImpl.showTerms.
        if (Utils.StringUtils.isEmpty(getPresenter().getFlowData().getTerms())) {
            termsButton.setClickable(false);
            termsButton.setOnClickListener(null);
            termsButton.setVisibility(View.INVISIBLE);
        } else {
            termsButton.setClickable(false);
            termsButton.setOnClickListener(new TermsClickListener(getPresenter().getFlowData().getTerms()));
            termsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Detaching the listener stops timer ticks from touching the views of an instance being
        // torn down; onResume attaches a new TimerCallbackImpl.
        timer.setListener(null);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the loading dialog so it does not outlive the visible screen.
        viewImpl.hideProgress();
        SmsReceiver.unregister(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // setListener replays the timer's state at once: with seconds left it posts the tick text,
        // and at zero or less it calls onFinished. A timer that was never started holds 0, so this
        // path shows and enables the resend button.
        timer.setListener(new TimerCallbackImpl());
    }

    private class EditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (nextButton == null) {
                return false;
            }
            if (actionId != EditorInfo.IME_ACTION_SEND) {
                return false;
            }
            // callOnClick reuses NextClickListener, so a keyboard submit gets the same empty check
            // and button disabling as a tap.
            nextButton.callOnClick();
            return true;
        }
    }

    /**
     * Both callbacks write to views, which is why the fragment detaches this listener between
     * onSaveInstanceState and onResume.
     */
    private class TimerCallbackImpl implements OtpTimer.Listener {
        @Override
        public void onFinished() {
            ((OtpView) getPresenterView()).onResendAvailable();
        }

        @Override
        public void onTick(String text) {
            timerText.setText(text);
        }
    }

    private class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clears the previous error first so an old message does not linger once the input is
            // no longer empty.
            codeInput.setError(null);
            if (codeInput.getText().length() == 0) {
                codeInput.setError(getThemeConfiguration().getI18n().getInvalidVerificationCode());
                return;
            }
            // Both stay disabled while the presenter verifies; showInvalidCode or showTermsText
            // enable them again.
            nextButton.setEnabled(false);
            codeInput.setEnabled(false);
            getPresenter().submitOtp(codeInput.getText().toString());
        }
    }

    private class ResendClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Stays disabled until the presenter calls back: showErrorMessage starts a countdown,
            // and the timer's finish enables the button again via onResendAvailable.
            resendButton.setEnabled(false);
            getPresenter().resendOtp();
        }
    }

    private class TermsClickListener implements View.OnClickListener {
        /**
         * Terms text captured when setupTerms ran, not read again at click time.
         */
        private final String termsUrl;

        TermsClickListener(String url) {
            this.termsUrl = url;
        }

        @Override
        public void onClick(View v) {
            ((OtpViewImpl) getPresenterView()).showTerms(termsUrl);
        }
    }

    /**
     * Holds at most one loading dialog and one stored message dialog; errorMessage keeps the last
     * message shown so StateSaver can rebuild that dialog after recreation.
     */
    private class OtpViewImpl implements OtpView {
        private Dialog loadingDialog;
        private AlertDialog termsDialog;
        private String errorMessage = "";

        @Override
        public String getTitle() {
            return getArguments().getString("presenter_name");
        }

        @Override
        public void showProgress() {
            // Dismisses any earlier loading dialog first, so repeated calls never stack two.
            hideProgress();
            loadingDialog = Utils.ViewUtils.createDialog(Utils.ViewUtils.inflateLayout(createThemedContext(), AppResources.Layout.coffin_loading));
            loadingDialog.show();
        }

        @Override
        public void hideProgress() {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            // Nulled even when not showing, so isLoadingShowing reports false until the next
            // showProgress.
            loadingDialog = null;
        }

        void dismissTermsDialog() {
            if (termsDialog != null) {
                if (termsDialog.isShowing()) {
                    termsDialog.dismiss();
                }
            }
            termsDialog = null;
        }

        @Override
        public void showErrorMessage(int retryInSeconds) {
            hideProgress();
            animateResendOut(retryInSeconds);
        }

        private void showResendNow() {
            animateResendIn(0);
        }

        @Override
        public void onResendAvailable() {
            showResendSoon();
        }

        private boolean isLoadingShowing() {
            return loadingDialog != null && loadingDialog.isShowing();
        }

        /**
         * If a countdown is already running, setListener ticks at once with the timer's own
         * remaining seconds, replacing the text set just above; otherwise start counts from
         * retryInSeconds. A retry of zero or less finishes at once, which brings the resend button
         * back.
         */
        private void animateResendOut(int retryInSeconds) {
            resendButton.setEnabled(false);
            timerText.setText(Utils.StringUtils.formatDuration(retryInSeconds));
            if (timer.isRunning()) {
                timer.setListener(new TimerCallbackImpl());
            } else {
                timer.start(retryInSeconds, new TimerCallbackImpl());
            }
            // Cross-fades the resend button out and the countdown in over 100 ms; animateResendIn
            // does the reverse.
            ViewCompat.animate(resendButton).alpha(0f).setDuration(100L).start();
            ViewCompat.animate(timerText).alpha(1f).setDuration(100L).start();
        }

        /**
         * Clearing the timer listener stops tick updates to the hidden countdown text; delay is
         * the fade duration, 0 for an instant switch.
         */
        private void animateResendIn(int delay) {
            resendButton.setEnabled(true);
            timer.setListener(null);
            ViewCompat.animate(resendButton).alpha(1f).setDuration(delay).start();
            ViewCompat.animate(timerText).alpha(0f).setDuration(delay).start();
        }

        private void showResendSoon() {
            animateResendIn(100);
        }

        @Override
        public void showResendCountdown() {
            // Shows the button instantly and then disables it, the same steps as a fresh start in
            // onPresenterReady.
            OtpFragment.this.viewImpl.showResendNow();
            resendButton.setEnabled(false);
        }

        @Override
        public void showInvalidCode() {
            codeInput.setEnabled(true);
            nextButton.setEnabled(true);
            codeInput.setError(getThemeConfiguration().getI18n().getInvalidVerificationCode());
        }

        @Override
        public void showTermsText(String errorMessage) {
            final CoffinViewModel model = getCoffinViewModel();
            // A null message falls back to the unknown-error text, or to "" when that is null too.
            if (errorMessage == null) {
                if (model.getPresenterContext().getI18nResources().getUnknownError() == null) {
                    errorMessage = "";
                } else {
                    errorMessage = model.getPresenterContext().getI18nResources().getUnknownError();
                }
            }
            hideProgress();
            codeInput.setEnabled(true);
            nextButton.setEnabled(true);
            // Stored so StateSaver can show the same text again after recreation.
            this.errorMessage = errorMessage;
            this.termsDialog = buildTermsDialog(errorMessage);
            showTermsDialog(termsDialog);
        }

        @SuppressLint("ResourceAsColor")
        private void showTermsDialog(AlertDialog termsDialog) {
            termsDialog.show();
            final int[] attrs = new int[]{android.R.attr.colorForeground};
            if (getContext() == null) {
                throw new IllegalStateException("cannot show information dialog on detached fragment");
            }
            final TypedArray a = getContext().obtainStyledAttributes(attrs);
            final int color = a.getColor(0, android.R.color.black);
            a.recycle();
            final Button button = termsDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setTextColor(color);
        }

        /**
         * Builds a new dialog on each call and does not store it in termsDialog, so isTermsShowing
         * and StateSaver do not track it.
         */
        public void showTerms(String text) {
            showTermsDialog(buildTermsDialog(text));
        }

        @Override
        public void enableNextButton() {
            nextButton.setEnabled(true);
        }

        @Override
        public void disableNextButton() {
            nextButton.setEnabled(false);
        }

        private AlertDialog buildTermsDialog(String s) {
            final View view = Utils.ViewUtils.inflateLayout(createThemedContext(), AppResources.Layout.coffin_terms);
            final TextView tv = view.findViewById(AppResources.Id.content);
            // A "html:" prefix is stripped and the rest parsed as HTML; for example
            // "html:<b>Hi</b>" shows a bold "Hi", while other strings are shown verbatim.
            if (s.startsWith("html:")) {
                tv.setText(Html.fromHtml(s.substring("html:".length(), s.length())));
            } else {
                tv.setText(s);
            }
            final Typeface typeface = getCoffinViewModel().getThemeConfiguration().getTypeface(view.getContext());
            if (typeface != null) {
                tv.setTypeface(typeface);
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(createThemedContext());
            builder.setView(view).setPositiveButton(getThemeConfiguration().getI18n().getAccept(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return builder.create();
        }

        private boolean isTermsShowing() {
            return termsDialog != null && termsDialog.isShowing();
        }

        @Override
        public FragmentActivity getActivity() {
            return OtpFragment.this.getActivity();
        }

        @Override
        public Fragment getFragment() {
            return OtpFragment.this;
        }
    }

    /**
     * saveState records the dialog, error, input and button state, then dismisses both dialogs so
     * they do not outlive the old window; restoreState replays them.
     */
    private class StateSaver implements ViewStateSaver {
        @Override
        public void saveState(Bundle bundle) {
            bundle.putBoolean("dialog_showing", viewImpl.isLoadingShowing());
            bundle.putBoolean("error_showing", viewImpl.isTermsShowing());
            bundle.putString("error_message", viewImpl.errorMessage);
            viewImpl.hideProgress();
            viewImpl.dismissTermsDialog();
            // A null error is stored as "", and restoreState treats "" as no error.
            bundle.putString("code_error", (codeInput.getError() == null) ? "" : codeInput.getError().toString());
            bundle.putString("code_value", codeInput.getText().toString());
            bundle.putBoolean("resend_button_enabled", resendButton.isEnabled());
            bundle.putBoolean("send_code_button_enabled", nextButton.isEnabled());
        }

        @Override
        public void restoreState(Bundle bundle) {
            // Dialogs are restored first because showTermsText enables the input and the next
            // button; the saved button flags applied afterwards override that.
            restoreDialogState(bundle);
            restoreErrorState(bundle);
            final String errorText = bundle.getString("code_error");
            if (errorText != null && !"".equals(errorText)) {
                codeInput.setError(errorText);
            }
            final String codeText = bundle.getString("code_value");
            if (codeText != null) {
                codeInput.setText(codeText);
            }
            resendButton.setEnabled(bundle.getBoolean("resend_button_enabled"));
            nextButton.setEnabled(bundle.getBoolean("send_code_button_enabled"));
        }

        private void restoreErrorState(Bundle bundle) {
            if (bundle.getBoolean("error_showing")) {
                viewImpl.showTermsText(bundle.getString("error_message"));
            } else {
                viewImpl.dismissTermsDialog();
            }
        }

        private void restoreDialogState(Bundle bundle) {
            if (bundle.getBoolean("dialog_showing")) {
                viewImpl.showProgress();
            } else {
                viewImpl.hideProgress();
            }
        }
    }

    private class SmsCodeListener implements SmsReceiver.SmsCallback {

        @Override
        public String getSender() {
            // Only SMS from the flow's short code are meant to reach onSmsReceived.
            return getPresenter().getFlowInfo().getShortCode();
        }

        @Override
        public void onSmsReceived(String sms) {
            final String pattern = getPresenter().getFlowInfo().getMessageRegex();
            // Without a message pattern, auto-fill does nothing for this flow.
            if (pattern == null) {
                return;
            }
            // matches requires the whole SMS body to fit the pattern, not just a part of it.
            final Matcher matcher = Pattern.compile(pattern).matcher(sms);
            if (matcher.matches()) {
                fillCodeFromMatch(matcher);
            }
        }

        private void fillCodeFromMatch(Matcher matcher) {
            // The configured group index must exist in the pattern, or Matcher.group throws
            // IndexOutOfBoundsException.
            final String ex = matcher.group(getPresenter().getFlowInfo().getCodeGroupIndex());
            codeInput.setText(ex);
            final String acceptancePattern = getPresenter().getFlowInfo().getCodeRegex();
            if (acceptancePattern == null) {
                // if there is no acceptance pattern, simply accept it
                nextButton.callOnClick();
                return;
            }
            // The extracted code must fully match the acceptance pattern before auto-submit;
            // otherwise it stays in the input for the user to submit.
            final Matcher m = Pattern.compile(acceptancePattern).matcher(ex);
            if (m.matches()) {
                nextButton.callOnClick();
            }
        }
    }
}
