package com.lanravia.tanzashena.view.list;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose presenter is managed by a PresenterDelegate, in the same way as
 * PresenterFrameLayout. Its attach, detach, save and restore callbacks are forwarded to the
 * delegate, and presenter and factory access pass straight through.
 */
public class PresenterLinearLayout<P extends nucleus.presenter.Presenter> extends LinearLayout {


    private PresenterDelegate<P> presenterDelegate;

    public PresenterLinearLayout(Context context) {
        super(context);
        // getClass() returns the runtime subclass, so the default factory is derived from the
        // concrete layout class.
        presenterDelegate = new PresenterDelegate<>(getClass());
    }

    public PresenterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenterDelegate = new PresenterDelegate<>(getClass());
    }

    public PresenterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenterDelegate = new PresenterDelegate<>(getClass());
    }

    public PresenterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        presenterDelegate = new PresenterDelegate<>(getClass());
    }

    /**
     * The host activity
     *
     * @return the owner activity
     */
    public Activity getActivity() {
        return presenterDelegate.findActivity(this);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent's state goes into the delegate's Bundle next to the presenter's state.
        return presenterDelegate.saveState(super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The wrapping Bundle is unpacked first, because super expects the Parcelable it saved.
        super.onRestoreInstanceState(presenterDelegate.getParentState(state));

        presenterDelegate.restorePresenterState(state);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The view is attached only after LinearLayout's own attach work has run.
        presenterDelegate.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The presenter is destroyed here unless the host activity is changing configurations;
        // this throws if no activity is found.
        presenterDelegate.detachView(this);
    }

    /**
     * returns the presenter factory
     * @see #setPresenterFactory(nucleus.factory.PresenterFactory)
     * @return the factory of the presenter belonging to this view
     */
    public nucleus.factory.PresenterFactory<P> getPresenterFactory() {
        return presenterDelegate.getPresenterFactory();
    }

    /**
     * set the factory for this View's presenter.
     * @param presenterFactory the presenter factory
     */
    public void setPresenterFactory(nucleus.factory.PresenterFactory<P> presenterFactory) {
        // Replaces the default factory derived from the view class.
        presenterDelegate.setPresenterFactory(presenterFactory);
    }

    public P getPresenter() {
        return presenterDelegate.getPresenter();
    }
}
