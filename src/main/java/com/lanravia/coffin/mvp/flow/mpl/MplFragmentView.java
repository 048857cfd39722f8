/*
 * Adapts the fragment's layout to MplView. It binds the description, progress bar and button in
 * onViewCreated, and the other view methods assume those bindings exist. openPaymentScreen starts
 * PaymentInitiator from the fragment, so the result is delivered to MplFragment.onActivityResult.
 */
package com.lanravia.coffin.mvp.flow.mpl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.mvp.core.ViewStateSaver;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

public class MplFragmentView implements MplView {

    private final Fragment fragment;

    private TextView descriptionView;
    private ProgressBar progressBar;
    private Button nextButton;

    MplFragmentView(final Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getTitle() {
        return "MPLPresenter";
    }

    @Override
    public void onViewCreated(final View view) {
        descriptionView = (TextView) view.findViewById(AppResources.Id.description);
        progressBar = (ProgressBar) view.findViewById(AppResources.Id.progress);
        nextButton = (Button) view.findViewById(AppResources.Id.next);
    }

    @Override
    public void onPresenterAttached(final MplPresenter presenter, final Bundle savedState) {
        // Only a fresh start triggers loadInfo. When recreated from saved state, no request is
        // started here.
        if (savedState != null) {
            return;
        }
        presenter.loadInfo();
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
    public void setLoading(boolean loading) {
        // GONE rather than INVISIBLE, so the bar takes no space while hidden.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideButton() {
        // Disabling the button and clearing its listener means a hidden button cannot run an old
        // action.
        nextButton.setVisibility(View.GONE);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(null);
    }

    @Override
    public void showButton(String text, final Runnable action) {
        nextButton.setText(text);
        nextButton.setEnabled(true);
        nextButton.setVisibility(View.VISIBLE);
        // Each call replaces the previous listener, so only the latest action runs.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
    }

    @Override
    public void showDescription(final String description) {
        descriptionView.setText(description);
    }

    @Override
    public void openPaymentScreen(String paymentType, String paymentToken, final int orderId) {
        Intent intent = new Intent(fragment.getContext(), PaymentInitiator.class);
        intent.putExtra("Type", paymentType);
        intent.putExtra("Token", paymentToken);
        intent.putExtra("TSPEnabled", 1);
        // An order id of zero or below is left out of the intent.
        if (orderId > 0) {
            intent.putExtra("OrderID", orderId);
        }
        // Started through the fragment, so the result is delivered to the fragment and not only to
        // the activity.
        fragment.startActivityForResult(intent, 2774);
    }

    @Override
    public ViewStateSaver getStateSaver() {
        // No view state is saved for this screen.
        return null;
    }
}
