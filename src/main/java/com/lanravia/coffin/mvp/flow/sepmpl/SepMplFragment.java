/*
 * Hosts the SEP MPL screen: it inflates the coffin_iab layout and gives the presenter a
 * SepMplViewImpl as its view. newInstance attaches an empty argument bundle.
 */
package com.lanravia.coffin.mvp.flow.sepmpl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.mvp.core.PresenterFragment;
import com.lanravia.coffin.mvp.core.Titled;

public class SepMplFragment extends PresenterFragment<SepMplPresenter> {
    /**
     * Android recreates fragments through a public no-argument constructor, so it must stay.
     */
    public SepMplFragment() {
    }

    @Override
    protected Titled createPresenterView() {
        return new SepMplViewImpl(this);
    }

    @Override
    protected View onCreateContentView(ViewGroup container, Bundle bundle) {
        return LayoutInflater.from(container.getContext()).inflate(AppResources.Layout.coffin_iab, container, false);
    }

    public static SepMplFragment newInstance() {
        SepMplFragment fragment = new SepMplFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
}
