/*
 * Base nucleus presenter that carries a name fixed at construction and no-op start, retry and
 * refresh hooks for subclasses to override; hasPendingWork defaults to false.
 */
package com.lanravia.tanzashena.tanzutil;

public abstract class TanzPresenter<View> extends nucleus.presenter.Presenter<View> {

    private String name;


    public TanzPresenter(String name) {
        this.name = name;

    }

    public String getName() {
        return name;
    }

    @Override
    public View getView() {
        return super.getView();
    }


    public void onStart() {

    }

    public boolean hasPendingWork() {
        return false;
    }

    public void onRetry() {

    }

    public void onRefresh() {

    }


}
