/*
 * Hosts the user id screen: the layout comes from the theme configuration and a GetUserIdView
 * bound to this fragment serves as the presenter's view.
 */
package com.lanravia.coffin.mvp.flow.getuserid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravia.coffin.mvp.core.PresenterFragment;
import com.lanravia.coffin.mvp.core.Titled;

public class GetUserIdFragment extends PresenterFragment<GetUserIdPresenter> {

    public static GetUserIdFragment newInstance() {

        Bundle args = new Bundle();

        GetUserIdFragment fragment = new GetUserIdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateContentView(ViewGroup parent, Bundle savedInstanceState) {
        // Passing false keeps the inflated view detached; the parent only supplies layout
        // parameters and the caller attaches the returned view.
        return LayoutInflater.from(parent.getContext())
                .inflate(getThemeConfiguration().getLayoutIds().getUserIdLayout(), parent, false);
    }

    @Override
    protected Titled createPresenterView() {
        return new GetUserIdView(GetUserIdFragment.this);
    }
}
