/*
 * Shows the state of a list footer: loading, an error message with a retry button, or stopped. The
 * Model is a mutable Element whose showLoading, hideLoading and showError set its flags. bind
 * reads those flags and drives a LoadingController that is built over this layout once it has been
 * inflated. The model's atom is TaAtoms.FOOTER_LOADING.
 */
package com.lanravia.tanzashena.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;

import ir.quavilin.smartloading.ILoading;
import ir.quavilin.smartloading.LoadingController;

public class FooterLoadingView extends FrameLayout implements ViewBinder<FooterLoadingView.Model> {

    private LoadingController loadingController;

    public FooterLoadingView(Context context) {
        super(context);
    }

    public FooterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FooterLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The controller is created only here, so this view has to be inflated before bind runs; a
     * view made through a constructor alone has no controller.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingController = new LoadingController.ViewHolder(this, null).getController(getContext());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(final Model model) {
        if (model == null) {
            return;
        }
        // loading is checked before failed, and the model's methods never leave both true. With
        // neither set, the controller shows its stopped state.
        if (model.loading) {
            loadingController.showLoading();
        } else if (model.failed) {
            // The retry button calls the model's listener with a null view, so the listener must
            // not depend on its View argument. The listener is read from the model at click time,
            // so a later showError on the same model changes which listener runs.
            loadingController.showMessage(model.message, getResources().getString(R.string.retry), null, null, new ILoading.ButtonClickListener() {
                @Override
                public void onButtonClick(ILoading.LoadingButton button) {
                    model.retryListener.onClick(null);
                }
            });
        } else {
            loadingController.showStopped();
        }
    }

    /**
     * Starts with loading and failed false and with no message or listener. The methods only
     * change fields, and the view shows the new state on its next bind.
     */
    public static abstract class Model implements Element {
        private boolean loading;
        private boolean failed;
        private String message;
        private OnClickListener retryListener;

        public static Model create() {
            return new AutoValue_FooterLoadingView_Model();
        }

        public void showLoading() {
            this.loading = true;
            this.failed = false;
        }

        public void hideLoading() {
            this.loading = false;
            this.failed = false;
        }

        /**
         * message and retryListener stay set after hideLoading or showLoading, but bind reads them
         * only while failed is true.
         */
        public void showError(String message, OnClickListener retryListener) {
            this.loading = false;
            this.failed = true;
            this.message = message;
            this.retryListener = retryListener;
        }

        @Override
        public Atom build() {
            return TaAtoms.FOOTER_LOADING;
        }
    }

}
