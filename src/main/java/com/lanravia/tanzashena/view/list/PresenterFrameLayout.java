/*
 * A FrameLayout whose presenter is managed by a PresenterDelegate. Its attach, detach, save and
 * restore callbacks are forwarded to the delegate, and presenter and factory access pass straight
 * through. ListView builds on it.
 */
package com.lanravia.tanzashena.view.list;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PresenterFrameLayout<P extends nucleus.presenter.Presenter> extends FrameLayout  {

    private PresenterDelegate<P> presenterDelegate;

    public PresenterFrameLayout(Context context) {
        super(context);
        // getClass() returns the runtime subclass, so the default factory is derived from, for
        // example, ListView rather than this base class.
        presenterDelegate = new PresenterDelegate<>(getClass());
    }

    public PresenterFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenterDelegate = new PresenterDelegate<>(getClass());
    }

    public PresenterFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenterDelegate = new PresenterDelegate<>(getClass());
    }

    public PresenterFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // The parent's state is wrapped in the delegate's Bundle together with the presenter's
        // state.
        return presenterDelegate.saveState(super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The parent's state is unwrapped before super sees it, since super expects the Parcelable
        // it saved, not the wrapping Bundle.
        super.onRestoreInstanceState(presenterDelegate.getParentState(state));

        presenterDelegate.restorePresenterState(state);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Subclasses that call super first, as ListView does, find the presenter already attached
        // to this view.
        presenterDelegate.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // detachView looks up the host activity and throws if this view's context has none.
        presenterDelegate.detachView(this);
    }

    /**
     * returns the presenter factory
     * @see #setPresenterFactory(nucleus.factory.PresenterFactory)
     * @return the factory of the presenter belonging to this view
     */
    public nucleus.factory.PresenterFactory<P> getPresenterFactory() {
        // Returns whatever factory the delegate holds, either the default one or the one last set.
        return presenterDelegate.getPresenterFactory();
    }

    /**
     * set the factory for this View's presenter.
     * @param presenterFactory the presenter factory
     */
    public void setPresenterFactory(nucleus.factory.PresenterFactory<P> presenterFactory) {
        presenterDelegate.setPresenterFactory(presenterFactory);
    }

    public P getPresenter() {
        return presenterDelegate.getPresenter();
    }
}
