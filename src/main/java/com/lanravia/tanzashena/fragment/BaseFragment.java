/*
 * Base fragment that splits view setup into two hooks that subclasses override. onCreateView hands
 * off to inflateView, and onViewCreated then passes the finished view to setupView.
 */
package com.lanravia.tanzashena.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravia.universe.view.fragment.UniverseComponent;

public class BaseFragment extends Fragment implements UniverseComponent {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the fragment's view; subclasses override it.
     */
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default null means there is no view; Android then skips onViewCreated, so setupView
        // is never reached.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the base fragment's handling of the new view is done before the
        // subclass binds it.
        setupView(view, savedInstanceState);
    }

    /**
     * Called once the view exists; subclasses override it to bind it.
     */
    public void setupView(View view, Bundle savedInstanceState) {
    }
}
