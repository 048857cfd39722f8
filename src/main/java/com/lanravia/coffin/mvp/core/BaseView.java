/*
 * Supplies do-nothing defaults for PresenterView2 so that subclasses override only the callbacks
 * they need.
 */
package com.lanravia.coffin.mvp.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseView<P extends Presenter> implements PresenterView2<P> {

    @Override
    public ViewStateSaver getStateSaver() {
        // Returning null makes PresenterFragment.onViewCreated fall back to
        // ViewStateSaver.DEFAULT.
        return null;
    }


    @Override
    public void onViewCreated(View rootView) {

    }

    @Override
    public void onPresenterAttached(P presenter, Bundle savedInstanceState) {

    }

    @Override
    public Fragment getFragment() {
        return null;
    }

}
