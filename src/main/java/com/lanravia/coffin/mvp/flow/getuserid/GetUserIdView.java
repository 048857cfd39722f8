/*
 * Android view for the user id screen: it binds the layout's widgets in onViewCreated, shapes the
 * input for phone, email or plain-text logins, and forwards taps on next to the presenter. Widget
 * fields are set only inside onViewCreated, so presenter calls that touch them must come after it.
 * For phone logins a CountryCodePicker holds the number and an optional operator holder lists
 * operators for the chosen country; country code 98 gets its own length and prefix check before
 * submitting. Loading and picker state survive recreation through the ViewStateSaver, and the
 * presenter is started only on a fresh attach.
 */
package com.lanravia.coffin.mvp.flow.getuserid;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.util.Utils.StringUtils;
import com.lanravia.coffin.util.Utils.ViewUtils;
import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.mvp.core.OperatorHolderView;
import com.lanravia.coffin.mvp.core.ViewStateSaver;

public class GetUserIdView implements GetUserIdMvpView {

    /**
     * Owning fragment, the source of the theme, view model, components, context and presenter.
     */
    private final GetUserIdFragment fragment;

    private EditText inputField;
    private Button nextButton;
    private TextView introText;
    private CountryCodePicker countryCodePicker;
    private OperatorHolderView operatorHolder;
    /**
     * Current loading dialog, or null when none is shown; showLoading and hideLoading keep at most
     * one alive.
     */
    private Dialog loadingDialog;

    GetUserIdView(GetUserIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showTextInput() {
        inputField.setInputType(InputType.TYPE_CLASS_TEXT);
        inputField.setHint(fragment.getThemeConfiguration().getI18n().getUserId());
    }

    @Override
    public void showPhoneInput() {
        inputField.setInputType(InputType.TYPE_CLASS_PHONE);
        inputField.setHint(fragment.getThemeConfiguration().getI18n().getPhoneNumber());
    }

    @Override
    public void showEmailInput() {
        inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        inputField.setHint(fragment.getThemeConfiguration().getI18n().getEmail());
    }

    @Override
    public void showNumber(String number) {
        // Phone logins hand the whole number to the country picker, which is tied to the input
        // field in bindInputViews; other logins write it into the field as is.
        if(fragment.getCoffinViewModel().getFlowConfiguration().isPhoneLogin()){
            countryCodePicker.setFullNumber(number);
            validateNumber();
        } else {
            inputField.setText(number);
        }
    }

    private void validateNumber(){
        FlowConfiguration configuration = fragment.getCoffinViewModel().getFlowConfiguration();
        // The error is flagged only when back is not allowed, where the presenter also disables
        // input, and the flow is not cancelled; otherwise an invalid preset number is shown
        // without an error.
        if(!configuration.isAllowBack() && !configuration.isCancelled()){
            if(!countryCodePicker.isValidFullNumber()) {
                inputField.setError(
                        fragment.getCoffinComponent().getI18nResources().getInvalidPhoneNumber());
            }
        }
    }

    @Override
    public void showError(String error) {
        inputField.setError(error);
    }

    @Override
    public void showOperators() {
        // The operator holder is optional in the layout, so without it the prompt is skipped
        // silently.
        if(operatorHolder == null ) return;
        operatorHolder.showMessage(fragment.getCoffinComponent().getI18nResources().getSelectOperator());
    }

    @Override
    public void disableInput() {
        inputField.setEnabled(false);
        if(fragment.getCoffinViewModel().getFlowConfiguration().isPhoneLogin()){
            // The picker's clickability is changed only for phone logins; for other logins
            // bindInputViews has hidden it.
            countryCodePicker.setCcpClickable(false);
        }
    }

    @Override
    public void enableInput() {
        inputField.setEnabled(true);
        if(fragment.getCoffinViewModel().getFlowConfiguration().isPhoneLogin()){
            countryCodePicker.setCcpClickable(true);
        }
    }

    @Override
    public void showLoading() {
        // Hiding first dismisses any earlier dialog, so repeated calls never stack dialogs.
        hideLoading();
        this.loadingDialog = ViewUtils.createLoadingDialog(fragment.getContext());
        this.loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if(loadingDialog != null){
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }
        // Cleared even when the dialog was already dismissed, so saveState then reports no
        // loading.
        this.loadingDialog = null;
    }

    @Override
    public void clickNext() {
        // callOnClick runs NextClickListener directly, giving automatic advances the same checks
        // as a tap.
        nextButton.callOnClick();
    }

    @Override
    public void onViewCreated(View rootView) {
        Typeface typeface = fragment.getThemeConfiguration().getTypeface(fragment.getContext());

        // The typeface is loaded once and shared, and a null typeface leaves each widget's default
        // font. Input field, country picker and next button are required and throw
        // IllegalArgumentException when missing; icon, intro and operator holder are optional.
        bindIcon(rootView);
        bindInputViews(rootView, typeface);
        bindIntro(rootView, typeface);
        bindNextButton(rootView, typeface);
    }

    private void bindIcon(View rootView){
        ImageView icon = (ImageView) rootView.findViewById(AppResources.Id.icon);
        // When the theme is not enabled the icon is made invisible, which keeps its layout space.
        if(icon == null) return;

        if(fragment.getThemeConfiguration().isEnabled()){
            icon.setImageResource(fragment.getThemeConfiguration().getVariant());
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
    }

    private void bindInputViews(View rootView, Typeface typeface){
        inputField = (EditText) rootView.findViewById(AppResources.Id.input);
        countryCodePicker = (CountryCodePicker) rootView.findViewById(AppResources.Id.ccp);
        operatorHolder = (OperatorHolderView) rootView.findViewById(AppResources.Id.operators_holder);

        if(inputField == null) {
            throw new IllegalArgumentException("there is no edit text with ID '" +
                    "input" + "' in the view hierarchy");
        }

        if(countryCodePicker == null) {
            throw new IllegalArgumentException("there is no com.hbb20.CountryCodePicker with ID '" +
                    "ccp" + "' in the view hierarchy");
        }

        // Default country, excluded country and SIM/network auto detection are set for every login
        // type, before the picker's visibility is decided.
        countryCodePicker.setDefaultCountryUsingNameCode("ir");
        countryCodePicker.setExcludedCountries("il");
        countryCodePicker.setCountryAutoDetectionPref(CountryCodePicker.AutoDetectionPref.NETWORK_SIM);

        if(typeface != null) {
            inputField.setTypeface(typeface);
        }

        if(fragment.getCoffinViewModel().getFlowConfiguration().isPhoneLogin()){

            countryCodePicker.setVisibility(View.VISIBLE);

            if(operatorHolder != null){
                operatorHolder.setVisibility(View.VISIBLE);
                operatorHolder.setModelAndLoader(
                        fragment.getCoffinViewModel().getFlowConfiguration().getOperators()
                        , fragment.getCoffinViewModel().getFlowConfiguration().getImageLoader());
            }

            // Registering the field lets the picker read the typed number, which isValidFullNumber
            // and getFullNumber rely on at submit time.
            countryCodePicker.registerCarrierNumberEditText(inputField);
            countryCodePicker.setDialogEventsListener(new CountryPickerListener());
            countryCodePicker.setAutoDetectedCountry(true);

            inputField.setInputType(InputType.TYPE_CLASS_PHONE);

            countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    // On each country change the operator list reloads for the numeric code as a
                    // string, e.g. a selected code 98 loads "98".
                    if (operatorHolder != null)
                        operatorHolder.loadOperators(countryCodePicker.getSelectedCountryCodeAsInt() + "");
                }
            });
        } else {
            // GONE removes the picker from layout; saveState reads exactly this to decide whether
            // a country is stored.
            countryCodePicker.setVisibility(View.GONE);
            if(operatorHolder != null){
                operatorHolder.setVisibility(View.GONE);
            }

            if(fragment.getCoffinViewModel().getFlowConfiguration().isEmailLogin()){
                inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else {
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }


    }

    private void bindIntro(View rootView, Typeface typeface){
        introText = (TextView) rootView.findViewById(AppResources.Id.intro);
        // A missing intro view is replaced by a detached TextView, so the rest needs no null
        // checks and nothing appears on screen.
        if (introText == null)
            introText = new TextView(rootView.getContext());

        if(typeface != null) {
            introText.setTypeface(typeface);
        }

        String intro = fragment.getCoffinViewModel().getFlowConfiguration().getLabel();
        // An empty label hides the intro but keeps its space, since an INVISIBLE view still takes
        // part in layout.
        if(StringUtils.isEmpty(intro)) {
            introText.setVisibility(View.INVISIBLE);
        } else {
            introText.setText(intro);
        }
    }

    private void bindNextButton(View rootView, Typeface typeface){
        nextButton = (Button) rootView.findViewById(AppResources.Id.next);
        if(nextButton == null) {
            throw new IllegalArgumentException("there is no button with ID '" +
                    "next" + "' in the view hierarchy");
        }

        if(typeface != null) {
            nextButton.setTypeface(typeface);
        }

        nextButton.setText(fragment.getThemeConfiguration().getI18n().getSend());
        nextButton.setOnClickListener(new NextClickListener());
    }

    @Override
    public ViewStateSaver getStateSaver() {
        return new ViewStateSaver() {
            @Override
            public void saveState(Bundle outState) {
                // Loading is stored as 1 when a dialog is showing and -1 otherwise, and
                // restoreState treats a missing key as -1.
                if(loadingDialog != null && loadingDialog.isShowing()){
                    outState.putInt("loading", 1);
                } else {
                    outState.putInt("loading", -1);
                }

                // The country is saved only while the picker is not GONE, which here means a phone
                // login, and restored only when the "ccp" flag is true.
                if(countryCodePicker.getVisibility() == View.GONE){
                    outState.putBoolean("ccp", false);
                } else {
                    outState.putBoolean("ccp", true);
                    outState.putString("cc", countryCodePicker.getSelectedCountryNameCode());
                }
            }

            @Override
            public void restoreState(Bundle savedState) {
                if(savedState.getInt("loading", -1) == 1){
                    // Restoring reopens the dialog only; onStart is not rerun on restore, so no
                    // new fetch is started here.
                    showLoading();
                }
                if(savedState.getBoolean("ccp", false)){
                    countryCodePicker.setCountryForNameCode(savedState.getString("cc"));
                }
            }
        };
    }

    @Override
    public void onPresenterAttached(GetUserIdPresenter presenter, Bundle savedState) {
        // The presenter is started only on a fresh screen; after recreation the saved state is
        // restored instead of repeating the fetch or the automatic advance.
        if(savedState == null){
            presenter.onStart();
        }
    }

    @Override
    public FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public String getTitle() {
        return "get_user_id";
    }

    class NextClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // The keyboard is hidden first, then phone numbers go through the picker checks while
            // any other input is sent as raw text to submitCountryNumber.
            ViewUtils.hideKeyboard(inputField);
            if(fragment.getCoffinViewModel().getFlowConfiguration().isPhoneLogin()){
                submitWithOperator();
            } else {
                ((GetUserIdPresenter) fragment.getPresenter())
                        .submitCountryNumber(
                                inputField.getText().toString());
            }
        }

        private void submitWithOperator(){
            // Code 98 is fully handled by submitFullNumber, which returns true whether it
            // submitted or showed an error; other codes fall back to the picker's own validity
            // check.
            if(submitFullNumber()) return;
            if(countryCodePicker.isValidFullNumber()){
                ((GetUserIdPresenter) fragment.getPresenter())
                        .submitNumberWithOperator(
                                countryCodePicker.getSelectedCountryCode(),
                                countryCodePicker.getFullNumber(),
                                operatorHolder == null ? null : operatorHolder.getSelectedOperator());
            } else {
                showError(fragment.getCoffinComponent().getI18nResources().getInvalidPhoneNumber());
            }
        }

        // handles country code 98 itself: at least 12 digits and a number starting with 9 after the code
        private boolean submitFullNumber(){
            // Returns true for every code-98 number, so the caller never runs its generic check
            // for it. For example "989121234567" has 12 characters and "9121234567" after the
            // first two starts with 9, so it is submitted, while "98912123" fails the length
            // check.
            if(countryCodePicker.getSelectedCountryCodeAsInt() == 98){
                String fullNumber = countryCodePicker.getFullNumber();
                if(fullNumber.length() < 12) {
                    showError(fragment.getCoffinComponent().getI18nResources().getInvalidPhoneNumber());
                    return true;
                }
                // substring(2) needs at least two characters, which the length check above
                // guarantees.
                if(!fullNumber.substring(2).startsWith("9")) {
                    showError(fragment.getCoffinComponent().getI18nResources().getInvalidPhoneNumber());
                    return true;
                }
                ((GetUserIdPresenter) fragment.getPresenter())
                        .submitNumberWithOperator(
                                countryCodePicker.getSelectedCountryCode(),
                                countryCodePicker.getFullNumber(),
                                operatorHolder == null ? null : operatorHolder.getSelectedOperator());
                return true;
            }
            return false;
        }
    }

    private class CountryPickerListener implements CountryCodePicker.DialogEventsListener {

        @Override
        public void onCcpDialogOpen(Dialog dialog) {
            // A dialog without a window gets no styling.
            Window window = dialog.getWindow();
            if(window == null) return;

            Typeface typeface = fragment.getCoffinViewModel().getThemeConfiguration().getTypeface(fragment.getContext());

            applyTitleStyle(window, typeface);
            applySearchStyle(window, typeface);
        }

        private void applyTitleStyle(Window window, Typeface typeface){
            // Each view is looked up by id and skipped if absent or of another type, so a picker
            // dialog without it is left as is.
            View view = window.findViewById(AppResources.Id.textView_title);

            if (view == null) return;
            if(!(view instanceof TextView)) return;

            TextView textView = (TextView) view;

            textView.setText(fragment.getCoffinComponent().getI18nResources().getSelectCountry());

            if (typeface != null)
                textView.setTypeface(typeface);
        }

        private void applySearchStyle(Window window, Typeface typeface){
            View view = window.findViewById(AppResources.Id.editText_search);

            if (view == null) return;
            if(!(view instanceof  EditText)) return;

            EditText editText = (EditText) view;

            editText.setHint(fragment.getCoffinComponent().getI18nResources().getSearch());

            if (typeface != null)
                editText.setTypeface(typeface);
        }

        @Override
        public void onCcpDialogDismiss(DialogInterface dialogInterface) {

        }

        @Override
        public void onCcpDialogCancel(DialogInterface dialogInterface) {

        }
    }
}
