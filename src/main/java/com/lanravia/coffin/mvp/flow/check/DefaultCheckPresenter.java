/*
 * Runs the check. startCheck pauses the navigator, shows loading and sends the user id, login type
 * and attributes to the check API; the callback resumes the navigator once it has handled the
 * answer. The web service configuration is merged into the returned flows first. No flows shows an
 * error, one flow opens at once, and several go to the view to pick. A NoOperationFlow is not
 * opened but finishes the activity with its message.
 */
package com.lanravia.coffin.mvp.flow.check;

import android.support.v4.app.FragmentActivity;

import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.model.configuration.WebServiceConfiguration;
import com.lanravia.coffin.model.data.Flow;
import com.lanravia.coffin.model.data.NoOperationFlow;
import com.lanravia.coffin.model.data.check.CheckResponse;
import com.lanravia.coffin.model.payment.CheckApi;
import com.lanravia.coffin.mvp.core.AbsPresenter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultCheckPresenter extends AbsPresenter implements CheckPresenter {

    private final FlowConfiguration flowConfiguration;
    /**
     * Owned copy filled by setAttributes; startCheck sends it as it stands at the time of the
     * call.
     */
    private final Map<String, String> attributes;

    private WebServiceConfiguration webServiceConfiguration;

    public DefaultCheckPresenter(FlowConfiguration flowConfiguration) {
        this.flowConfiguration = flowConfiguration;
        this.attributes = new HashMap<>();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void startCheck(String userId) {
        // Paused before the request and resumed by the callback on both success and error, unless
        // the presenter has finished by then.
        getComponents().getNavigator().pause();
        ((CheckView) getView()).showLoading();
        getComponents().getConfigSource().getCheckApi()
                .requestCheck(userId, flowConfiguration.getLoginType(), attributes,
                        new CheckResponseCallback());
    }

    @Override
    public void openFlow(Flow flow) {
        CheckView v = (CheckView) getView();
        if (flow instanceof NoOperationFlow) {
            openNoOperationFlow(v.getActivity(), (NoOperationFlow) flow);
        } else {
            getComponents().getNavigator().openFlow(v.getActivity(), flow);
        }
    }

    @Override
    public void setAttributes(Map<String, String> attributes) {
        this.attributes.clear();
        // Entries are copied, so later edits to the caller's map don't reach the next request;
        // null clears the attributes.
        this.attributes.putAll(attributes == null ? Collections.<String, String>emptyMap()
                : attributes);
    }

    @Override
    public void setWebServiceConfiguration(WebServiceConfiguration configuration) {
        this.webServiceConfiguration = configuration;
    }

    private void openNoOperationFlow(FragmentActivity activity, NoOperationFlow flow) {
        String msg = flow.getMessage();
        msg = msg == null ? "" : msg;
        // -1 is the value of Activity.RESULT_OK; a null message is sent as an empty string.
        getComponents().getNavigator().finishWithResult(activity, -1, msg);
    }

    private class CheckResponseCallback implements CheckApi.CheckListener {

        @Override
        public void onSuccess(CheckResponse response) {
            // Answers arriving after the presenter has finished are dropped without touching the
            // view or the navigator.
            if (isFinished()) return;
            // Handled before resume, so a flow opened here starts while the navigator is still
            // paused.
            handleResponse(response);
            getComponents().getNavigator().resume();
        }

        @Override
        public void onError(Exception e) {
            if (isFinished()) return;
            ((CheckView) getView()).showBackError(e.getMessage());
            getComponents().getNavigator().resume();
        }

        private void handleResponse(CheckResponse checkResponse) {
            List<Flow> flows = checkResponse.getFlows();
            if (webServiceConfiguration != null) {
                // As in the check request: the configuration's params are HTTP headers (among
                // them X-Coffin-Version) and its headers are form fields.
                for (Flow flow : flows) {
                    flow.getPostHeaders().putAll(webServiceConfiguration.getParams());
                    flow.getPostParameters().putAll(webServiceConfiguration.getHeaders());
                }
            }
            // The merge above runs before this branch, so whichever flow gets opened, directly or
            // through the view, already carries the entries; on a duplicate key the
            // configuration's value wins.
            if (handleNoFlows(checkResponse, flows)) return;
            // With exactly one flow the view is skipped, so showFlowChoices only ever gets two or
            // more.
            if (flows.size() == 1) {
                openFlow(flows.get(0));
            } else {
                ((CheckView) getView()).showFlowChoices(flows);
            }
        }

        private boolean handleNoFlows(CheckResponse checkResponse, List<Flow> flows) {
            CheckView v = (CheckView) getView();
            if (flows.size() > 0) return false;
            // A successful answer with no flows and a failed one use different error modes of the
            // view; the response message is shown in either case.
            if (checkResponse.isSuccess()) {
                v.showBackError(checkResponse.getMessage());
            } else {
                v.showRetryError(checkResponse.getMessage());
            }
            return true;
        }
    }
}
