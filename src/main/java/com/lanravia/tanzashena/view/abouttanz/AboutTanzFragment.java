/*
 * Shows one Tanz in a fragment. newInstance stores it in the arguments under the "ELEMENT" key,
 * inflateView inflates the about_tanz layout, and setupView reads the Tanz back and binds it to
 * that layout's root view.
 */
package com.lanravia.tanzashena.view.abouttanz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.fragment.BaseFragment;

public class AboutTanzFragment extends BaseFragment {

    /**
     * The key must match the one setupView reads; a mismatch makes setupView get null from the
     * arguments.
     */
    public static AboutTanzFragment newInstance(Tanz tanz) {
        AboutTanzFragment fragment = new AboutTanzFragment();
        Bundle args = new Bundle();
        args.putParcelable("ELEMENT", tanz);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_tanz, container, false);
    }

    @Override
    public void setupView(View view, Bundle savedInstanceState) {
        super.setupView(view, savedInstanceState);
        // The root of about_tanz must be an AboutTanzView, or this cast throws ClassCastException.
        // A fragment built without newInstance has no arguments, so the next line throws.
        AboutTanzView aboutTanzView = (AboutTanzView) view;
        aboutTanzView.bind((Tanz) getArguments().getParcelable("ELEMENT"));
    }
}
