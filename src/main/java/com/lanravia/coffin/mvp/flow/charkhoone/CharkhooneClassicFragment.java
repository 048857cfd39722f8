/*
 * Hosts the presenter for this flow behind a loading layout; its view hands the flow to
 * CharkhooneClassicActivity and routes that activity's result back. On a first start the
 * presenter's onStart calls openFlow, which launches the activity with request code 3287.
 * RESULT_OK with a purchase goes to submitPurchase, and any other result goes to dismissFlow.
 */
package com.lanravia.coffin.mvp.flow.charkhoone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.model.data.charkhoone.CharkhooneClassicFlow;
import com.lanravia.coffin.mvp.core.PresenterFragment;
import com.lanravia.coffin.mvp.core.Titled;

public class CharkhooneClassicFragment extends PresenterFragment<CharkhooneClassicPresenter> {

    private CharkhooneClassicFlow flow;

    /**
     * Arguments must be non-null because PresenterFragment reads the presenter params from them.
     */
    public static CharkhooneClassicFragment newInstance() {

        Bundle args = new Bundle();

        CharkhooneClassicFragment fragment = new CharkhooneClassicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPresenterReady(CharkhooneClassicPresenter presenter, Bundle savedInstanceState) {
        // Skipped when state is restored, so a recreation does not launch the purchase activity a
        // second time.
        if (savedInstanceState != null) return;
        presenter.onStart();
    }

    @Override
    protected View onCreateContentView(ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(AppResources.Layout.coffin_loading, container, false);
    }

    @Override
    protected Titled createPresenterView() {
        return new CharkhooneClassicView() {


            @Override
            public FragmentActivity getActivity() {
                return CharkhooneClassicFragment.this.getActivity();
            }

            @Override
            public Fragment getFragment() {
                return CharkhooneClassicFragment.this;
            }

            @Override
            public void openFlow(CharkhooneClassicFlow flow) {
                CharkhooneClassicFragment.this.flow = flow;
                CharkhooneClassicActivity.startForResult(CharkhooneClassicFragment.this, flow, 3287);
            }

            @Override
            public void showError(String message) {
                // The message argument is not displayed; the flow is dismissed and a generic
                // unknown-error text is toasted.
                getPresenter().dismissFlow();
                Toast.makeText(getActivity(), getPresenter().getComponents().getI18nResources().getUnknownError(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public String getTitle() {
                // PresenterFragment uses this title as the registry key to find the presenter.
                return "charkhoone_classic";
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored and not passed to super.
        if (requestCode != 3287) return;
        // Any code other than RESULT_OK, including the RESULT_CANCELED the activity sets on
        // failure, dismisses the flow.
        if (resultCode == Activity.RESULT_OK) {
            getPresenter().submitPurchase((WrappedPurchase) data.getParcelableExtra("purchase"));
        } else {
            getPresenter().dismissFlow();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
