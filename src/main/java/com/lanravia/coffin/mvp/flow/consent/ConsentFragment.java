/*
 * Runs the consent step from a flow screen. Once the presenter is ready, it asks the view to start
 * ConsentActivity for a result under request code 0x01A6, while this fragment shows only a loading
 * layout. The activity's result code and ExtraAppResponse string then go back to the presenter.
 */
package com.lanravia.coffin.mvp.flow.consent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.model.data.consent.ConsentFlow;
import com.lanravia.coffin.mvp.core.PresenterFragment;
import com.lanravia.coffin.mvp.core.Titled;

public class ConsentFragment extends PresenterFragment<ConsentPresenter> {
    public ConsentFragment() {
        //empty
    }

    public static ConsentFragment newInstance() {
        Bundle bundle = new Bundle();

        ConsentFragment fragment = new ConsentFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onPresenterReady(ConsentPresenter presenter, Bundle savedState) {
        // With saved state the consent screen was already started before recreation, so onStart is
        // not called a second time.
        if (savedState != null) return;
        presenter.onStart();
    }

    @Override
    protected View onCreateContentView(ViewGroup parent, Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Only a loading layout is shown here; the consent page itself lives in ConsentActivity.
        int progressLayout = AppResources.Layout.coffin_loading;
        return inflater.inflate(progressLayout, parent, false);
    }

    @Override
    protected Titled createPresenterView() {
        return new ConsentViewImpl();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results of the consent screen started below are handled.
        if (requestCode != 0x01A6) return;

        // Stays an empty string when there is no result intent or no ExtraAppResponse, as when the
        // activity finishes without setting a result.
        String appData = "";
        if (data != null && data.getExtras() != null && data.getExtras().containsKey("ExtraAppResponse")) {
            appData = data.getExtras().getString("ExtraAppResponse");
        }

        getPresenter().onConsentResult(resultCode, appData);
    }

    private class ConsentViewImpl implements ConsentView {

        @Override
        public void openConsentFlow(ConsentFlow consentFlow) {
            Intent i = ConsentActivity.createIntent(getContext(), consentFlow, getThemeConfiguration().getI18n().getPressBackToExit());
            // Started from the fragment rather than the activity, so the result comes back to this
            // fragment's onActivityResult.
            ConsentFragment.this.startActivityForResult(i, 0x01A6);
        }

        @Override
        public FragmentActivity getActivity() {
            return ConsentFragment.this.getActivity();
        }

        @Override
        public Fragment getFragment() {
            return ConsentFragment.this;
        }

        @Override
        public String getTitle() {
            return "consent";
        }
    }
}
