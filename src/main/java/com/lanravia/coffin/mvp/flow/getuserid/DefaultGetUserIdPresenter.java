/*
 * Drives the user id entry screen: on start it either fetches the account id behind a loading
 * dialog or only configures the input, then turns submitted numbers into navigation to the next
 * flow. Every step reads the shared FlowConfiguration, and locked flows get their id through the
 * account API and UserIdCallback, which writes it back into the view. A cancelled configuration
 * makes the screen advance by itself, by simulating a tap on next or by submitting the fetched id
 * directly. Phone submissions reach the navigator with a parameter map holding the country code
 * and any chosen operator.
 */
package com.lanravia.coffin.mvp.flow.getuserid;

import com.lanravia.coffin.model.configuration.CoffinOperator;
import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.model.payment.AccountApi;
import com.lanravia.coffin.mvp.core.AbsPresenter;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultGetUserIdPresenter extends AbsPresenter implements GetUserIdPresenter {

    private final FlowConfiguration configuration;

    public DefaultGetUserIdPresenter(FlowConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void onStart() {
        // A locked configuration fetches the id from the account API; otherwise the view is only
        // configured and no fetch is made.
        if(configuration.isLocked()){
            requestUserIdWithLoading();
        } else {
            requestUserIdSilently();
        }
    }

    private void requestUserIdWithLoading(){
        GetUserIdMvpView view = (GetUserIdMvpView)getView();

        // Input mode and type are applied before the dialog appears, so they are in place even if
        // the fetch fails.
        applyViewConfig(view);

        view.showLoading();
        getComponents().getConfigSource().getAccountApi().fetchAccount(new UserIdCallback());
    }

    private void requestUserIdSilently(){
        GetUserIdMvpView view = (GetUserIdMvpView)getView();

        applyViewConfig(view);

        // A cancelled flow advances at once through the next button, which runs the same submit
        // path as a user tap.
        if(configuration.isCancelled()){
            view.clickNext();
        }
    }

    private void applyViewConfig(GetUserIdMvpView view){

        //lock or unlock user input
        applyInputMode(view);

        //set input type
        switch (configuration.getLoginType()){
            case 1:
                view.showPhoneInput();
                break;
            case 2:
                view.showEmailInput();
                break;
            // Any login type other than 1 or 2 falls back to plain text input.
            default:
                view.showTextInput();
                break;
        }

        //show user id if set
        if(configuration.isUserIdSet()) {
            view.showNumber(configuration.getUserId());
        }
    }

    @Override
    public void submitCountryNumber(String number) {
        GetUserIdMvpView view = (GetUserIdMvpView) getView();
        // The screen registry decides validity; a valid number opens the next flow with no extra
        // parameters.
        if(getComponents().getScreenRegistry().isValid(number)) {
            getComponents().getNavigator().openFlowByName(view.getActivity(), number, configuration.getLoginType(), Collections.<String, String>emptyMap());
        } else {
            // The input mode is reapplied before the error, so a locked field stays disabled and
            // an unlocked one stays editable.
            applyInputMode(view);
            view.showError(getComponents().getI18nResources().getInvalidPhoneNumber());
        }
    }

    @Override
    public void submitNumberWithOperator(String countryCode, String fullInputNumber, CoffinOperator currentOperator) {
        GetUserIdMvpView view = (GetUserIdMvpView) getView();
        // The operator list is shown instead of navigating only when the country has operators,
        // none is chosen yet and the flow is not cancelled; a cancelled flow goes on without an
        // operator.
        if(!configuration.getOperators().getGroup(countryCode).isEmpty()
                && currentOperator == null && !configuration.isCancelled()) {
            view.showOperators();
        } else {
            // ConcurrentHashMap rejects null values, so countryCode must be non-null and the
            // operator entry is added only when one was picked.
            Map<String, String> params = new ConcurrentHashMap<>();
            params.put("country-code", countryCode);
            if (currentOperator != null)
                params.put("operator", currentOperator.getName());
            getComponents().getNavigator().openFlowByName(view.getActivity(), fullInputNumber, configuration.getLoginType(), params);
        }
    }

    private void applyInputMode(GetUserIdMvpView view){
        if(configuration.isAllowBack()) {
            view.enableInput();
        } else {
            view.disableInput();
        }
    }

    /**
     * Receives the fetch started by requestUserIdWithLoading; each method hides the loading
     * dialog, and each returns early once the presenter has finished so a late response touches no
     * view.
     */
    private class UserIdCallback implements AccountApi.AccountListener {

        @Override
        public void onResult(String loginType, String userId) {
            if(isFinished()) return;
            GetUserIdMvpView view = (GetUserIdMvpView)getView();

            view.hideLoading();
            view.showNumber(userId);
            if(configuration.isCancelled()){
                // A cancelled flow submits the fetched id straight through submitCountryNumber, so
                // it takes the registry check rather than the view's click handler.
                submitCountryNumber(userId);
            }
        }

        @Override
        public void onSuccess() {
            if(isFinished()) return;
            GetUserIdMvpView view = (GetUserIdMvpView)getView();
            view.hideLoading();
        }

        @Override
        public void onError(Exception e) {
            if(isFinished()) return;
            GetUserIdMvpView view = (GetUserIdMvpView)getView();
            view.hideLoading();
            // A cancelled flow still advances through the same path as a tap on next.
            if(configuration.isCancelled()){
                view.clickNext();
            } else {
                view.showError(e.getMessage());
            }
        }
    }
}
