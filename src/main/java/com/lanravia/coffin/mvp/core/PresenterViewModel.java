/*
 * Keeps a presenter in an architecture-components ViewModel so it outlives configuration changes
 * of its screen.
 */
package com.lanravia.coffin.mvp.core;

public class PresenterViewModel<P extends Presenter> extends android.arch.lifecycle.ViewModel
{
    private P presenter;

    public P getPresenter()
    {
        return presenter;
    }

    public void setPresenter(P presenter)
    {
        this.presenter = presenter;
    }
}
