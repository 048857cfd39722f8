/*
 * Drives the check screen's widgets for CheckPresenter. On first attach it passes the web service
 * configuration, attributes and user id to the presenter and starts the check. It then switches
 * between a progress bar and an error section with one button, whose label and click action depend
 * on the error mode. That mode is tracked in retryAction so ViewStateImpl can save and rebuild it.
 * Instead of listing flows, it opens the first default one.
 */
package com.lanravia.coffin.mvp.flow.check;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.util.Utils;
import com.lanravia.coffin.model.data.Flow;
import com.lanravia.coffin.mvp.core.PresenterFragment;
import com.lanravia.coffin.mvp.core.ViewStateSaver;

import java.util.List;
import java.util.Map;

public class DefaultCheckView implements CheckView {

    private PresenterFragment<CheckPresenter> fragment;

    private ViewGroup errorSection;
    private TextView errorText;
    private ProgressBar progressBar;
    private Button retryButton;

    /**
     * 0 means the button has no action, 1 means go back, 2 means retry the check; restoreState
     * reinstalls the listener from this value.
     */
    private int retryAction = 0;
    private String userId;
    private Map<String, String> attributes;


    DefaultCheckView(PresenterFragment<CheckPresenter> fragment, String userId, Map<String, String> attrs) {
        this.fragment = fragment;
        this.userId = userId;
        this.attributes = attrs;
    }

    @Override
    public void onViewCreated(View view) {
        // A null typeface leaves the layout's own fonts on the text and the button.
        Typeface typeface = fragment.getThemeConfiguration().getTypeface(fragment.getContext());

        // The theme's check layout must contain all four IDs looked up here; a missing one fails
        // at view creation with IllegalArgumentException.
        errorSection = (ViewGroup) view.findViewById(AppResources.Id.error_section);
        if (errorSection == null) {
            throw new IllegalArgumentException("there is no view group with ID 'error_section' in the view hierarchy");
        }

        errorText = (TextView) view.findViewById(AppResources.Id.error);
        if (errorText == null) {
            throw new IllegalArgumentException("there is no text view with ID 'error' in the view hierarchy");
        }

        if (typeface != null) {
            errorText.setTypeface(typeface);
        }

        retryButton = (Button) view.findViewById(AppResources.Id.retry_back);
        if (retryButton == null) {
            throw new IllegalArgumentException("there is no button with ID 'retry_back' in the view hierarchy");
        }

        if (typeface != null) {
            retryButton.setTypeface(typeface);
        }

        progressBar = (ProgressBar) view.findViewById(AppResources.Id.progress);
        if (progressBar == null) {
            throw new IllegalArgumentException("there is no progress bar with ID 'progress' in the view hierarchy");
        }
    }


    @Override
    public ViewStateSaver getStateSaver() {
        return new ViewStateImpl();
    }

    @Override
    public void onPresenterAttached(CheckPresenter presenter, Bundle savedState) {
        // After recreation the screen is rebuilt by ViewStateImpl, and the check is not run a
        // second time.
        if (savedState != null) return;
        // The configuration and attributes are set before startCheck, which sends the attributes
        // at once; the callback reads the configuration later.
        presenter.setWebServiceConfiguration(fragment.getCoffinViewModel().getWebServiceConfiguration());
        presenter.setAttributes(attributes);
        presenter.startCheck(userId);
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
    public void showFlowChoices(List<Flow> flows) {
        // No list is shown: the first flow marked default opens, and otherwise the first flow. For
        // [A, B default, C default] B opens; for [A, B] A opens.
        Flow d = findDefaultFlow(flows);
        fragment.getPresenter().openFlow(d == null ? flows.get(0) : d);
    }

    private Flow findDefaultFlow(List<Flow> flows) {
        Flow d = null;
        for (Flow f : flows) {
            // Stops at the first default flow, so later ones are ignored; returns null when none
            // is marked.
            if (d != null) break;
            if (f.isDefaultFlow()) {
                d = f;
            }
        }
        return d;
    }

    @Override
    public void showRetryError(String message) {
        showErrorMessage(message);
        // This mode labels the button go back, and its click calls the activity's onBackPressed.
        retryAction = 1;
        retryButton.setText(fragment.getThemeConfiguration().getI18n().getGoBack());
        retryButton.setOnClickListener(new BackClickListener());
    }

    @Override
    public void showBackError(String message) {
        showErrorMessage(message);
        // This mode labels the button retry, and its click runs startCheck again with the same
        // user id; the presenter uses it for failed requests and for successful answers without
        // flows.
        retryAction = 2;
        retryButton.setText(fragment.getThemeConfiguration().getI18n().getRetry());
        retryButton.setOnClickListener(new RetryClickListener());
    }

    private void showErrorMessage(String message) {
        progressBar.setVisibility(View.INVISIBLE);
        errorSection.setVisibility(View.VISIBLE);
        // An empty message is replaced by the theme's unknown-error text.
        if (Utils.StringUtils.isEmpty(message)) {
            errorText.setText(fragment.getThemeConfiguration().getI18n().getUnknownError());
        } else {
            errorText.setText(message);
        }
    }

    @Override
    public void showLoading() {
        retryAction = 0;

        progressBar.setVisibility(View.VISIBLE);
        errorSection.setVisibility(View.INVISIBLE);
        errorText.setText("");
        // No listener while loading, so the button does nothing until an error mode installs one;
        // action 0 makes a restore do the same.
        retryButton.setOnClickListener(null);
    }

    @Override
    public String getTitle() {
        return "check";
    }

    private class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The listener is dropped before acting, so further taps do nothing until the next
            // error state; startCheck then switches to loading.
            retryButton.setOnClickListener(null);
            fragment.getPresenter().startCheck(userId);
        }
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dropped first for the same reason as in RetryClickListener, before handing back to
            // the activity.
            retryButton.setOnClickListener(null);
            fragment.getActivity().onBackPressed();
        }
    }

    /**
     * Listeners can't go into a Bundle, so the retry mode is saved as a number and the matching
     * listener is rebuilt from it.
     */
    private class ViewStateImpl implements ViewStateSaver {

        ViewStateImpl() {

        }

        @Override
        public void saveState(Bundle bundle) {
            // Reads the widgets at save time, so it needs onViewCreated to have bound them.
            bundle.putBoolean("progress_visible", progressBar.getVisibility() == View.VISIBLE);
            bundle.putBoolean("description_visible", errorSection.getVisibility() == View.VISIBLE);
            bundle.putString("desc_text", errorText.getText().toString());
            bundle.putString("retry_text", retryButton.getText().toString());
            bundle.putInt("retry_action", retryAction);
        }

        @Override
        public void restoreState(Bundle savedState) {
            progressBar.setVisibility(savedState.getBoolean("progress_visible") ? View.VISIBLE : View.INVISIBLE);
            errorSection.setVisibility(savedState.getBoolean("description_visible") ? View.VISIBLE : View.INVISIBLE);
            errorText.setText(savedState.getString("desc_text", ""));
            retryButton.setText(savedState.getString("retry_text"));
            retryAction = savedState.getInt("retry_action");
            // 1 and 2 map to the same listeners that showRetryError and showBackError install; any
            // other value leaves the button inactive.
            if (retryAction == 1) {
                retryButton.setOnClickListener(new BackClickListener());
            } else if (retryAction == 2) {
                retryButton.setOnClickListener(new RetryClickListener());
            } else {
                retryButton.setOnClickListener(null);
            }
        }
    }
}
