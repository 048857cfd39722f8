/*
 * Hosts the payment presenter: it inflates the layout, creates the view wrapper and turns the
 * payment screen's result into a submission.
 */
package com.lanravia.coffin.mvp.flow.mpl;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.mvp.core.PresenterFragment;
import com.lanravia.coffin.mvp.core.Titled;

public class MplFragment extends PresenterFragment<MplPresenter> {


    public static MplFragment newInstance() {
        MplFragment fragment = new MplFragment();
        // Starts with an empty arguments bundle.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View onCreateContentView(ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext())
                .inflate(AppResources.Layout.coffin_mpl, container, false);
    }

    @Override
    protected Titled createPresenterView() {
        return new MplFragmentView(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // only the payment screen opened by MplFragmentView is handled here
        if (requestCode != 2774) {
            return;
        }


        // Every result code is submitted, not only success. With null data the response carries
        // only the result code.
        MplResponse response = MplResponse.fromResult(resultCode, data);
        getPresenter().submitPayment(response);
    }
}
