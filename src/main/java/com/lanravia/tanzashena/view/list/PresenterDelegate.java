/*
 * Adapts nucleus's PresenterLifecycleDelegate to a plain Android view, which the presenter layouts
 * drive from their own attach, detach, save and restore callbacks. Attaching resumes the presenter
 * with the view. Detaching drops the view and destroys the presenter unless the host activity is
 * changing configurations. Saved state nests the presenter's bundle beside the view parent's own
 * state.
 */
package com.lanravia.tanzashena.view.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.lanravia.universe.view.activity.lifecycle.BaseUniverseActivity;

public class PresenterDelegate<P extends nucleus.presenter.Presenter> {

    private nucleus.view.PresenterLifecycleDelegate<P> presenterHolder;

    public PresenterDelegate(Class<?> viewClass) {
        // The first factory is derived from the view class; setPresenterFactory can replace it, as
        // ListView.bind does.
        presenterHolder = new nucleus.view.PresenterLifecycleDelegate<>(nucleus.factory.ReflectionPresenterFactory.<P>fromViewClass(viewClass));
    }


    public nucleus.factory.PresenterFactory<P> getPresenterFactory() {
        return presenterHolder.getPresenterFactory();
    }

    public void setPresenterFactory(nucleus.factory.PresenterFactory<P> presenterFactory) {
        presenterHolder.setPresenterFactory(presenterFactory);
    }

    public P getPresenter() {
        return presenterHolder.getPresenter();
    }

    /**
     * Walks ContextWrapper base contexts until an Activity appears; if the chain ends on any other
     * context, it throws IllegalStateException.
     */
    public Activity findActivity(View view) {
        // Start from the view's context.
        Context context = view.getContext();

        // Unwrap all context wrappers (ContextWrappers) until we find an Activity context
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        // Check that we are dealing with an Activity
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("Expected an activity context, got "
                    + context.getClass().getSimpleName());
        }

        return (Activity) context;
    }

    public Bundle saveState(Parcelable parentState) {
        Bundle parcel = new Bundle();
        // These keys must match the ones read back in getParentState and restorePresenterState.
        parcel.putBundle("presenter_state", presenterHolder.onSaveInstanceState());
        parcel.putParcelable("parent_state", parentState);
        return parcel;
    }

    public Parcelable getParentState(Parcelable state) {
        // state must be the Bundle built by saveState; any other Parcelable fails this cast.
        Bundle parcel = (Bundle) state;
        return parcel.getParcelable("parent_state");
    }

    public void restorePresenterState(Parcelable state) {
        Bundle parcel = (Bundle) state;
        presenterHolder.onRestoreInstanceState(parcel.getBundle("presenter_state"));
    }

    public void attachView(View view) {
        // Skipped in layout editor previews, so no presenter is resumed there.
        if (!view.isInEditMode()) {
            presenterHolder.onResume(view);
        }
    }

    public void detachView(View view) {
        presenterHolder.onDropView();
        boolean retainPresenterInstance;
        // Activity.isChangingConfigurations exists only from API 11; below that the host must be a
        // BaseUniverseActivity, or the cast fails.
        if (Build.VERSION.SDK_INT >= 11) {
            retainPresenterInstance = findActivity(view).isChangingConfigurations();
        } else {
            retainPresenterInstance = ((BaseUniverseActivity) findActivity(view)).isChangingConfigurations();
        }
        // A presenter kept through a configuration change can serve the recreated view.
        presenterHolder.onDestroy(!retainPresenterInstance);
    }

}
