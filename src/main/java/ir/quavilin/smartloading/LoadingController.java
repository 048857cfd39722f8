/*
 * Moves a loading placeholder view between three states: a spinner while loading, fully hidden
 * when stopped, and a message with an optional icon and positive and negative buttons. ViewHolder
 * looks up the child views once from a root view and applies the visibility changes.
 * LoadingController records the current state and delegates to the holder. In message state a
 * ButtonHandler forwards taps to the caller's listener as POSITIVE or NEGATIVE. Each ViewHolder
 * lazily creates and caches a single controller through getController.
 */
package ir.quavilin.smartloading;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingController implements View.OnClickListener, ILoading {

    public Context context;
    ViewHolder viewHolder;
    /**
     * Null until the first show call, so isLoading returns false for a new controller.
     */
    LoadingState state;

    /**
     * A holder without a root view is rejected; the check reads viewHolder, so a null holder fails
     * with NullPointerException.
     */
    public LoadingController(Context context, ViewHolder viewHolder) {
        this.context = context;

        if (viewHolder.rootView == null) {
            throw new RuntimeException("view loader couldn't be found in rootView. make sure you included its view to your layout(either normal or footer).");
        }

        this.viewHolder = viewHolder;
    }

    public boolean isLoading() {
        return state == LoadingState.LOADING;
    }

    public void showLoading() {
        state = LoadingState.LOADING;
        viewHolder.showLoadingViews();
    }

    public void showStopped() {
        state = LoadingState.STOPPED;
        viewHolder.hideAllViews();
    }

    /**
     * Passing null for btnText, negativeButtonText or errorIconResourceId hides that element. Each
     * call attaches a new ButtonHandler, replacing the previous one, so only the latest
     * clickListener receives taps.
     */
    public void showMessage(String message, String btnText, String negativeButtonText, Integer errorIconResourceId, ButtonClickListener clickListener) {
        state = LoadingState.MESSAGE;
        viewHolder.showMessage(message, btnText, negativeButtonText, errorIconResourceId);

        ButtonHandler buttonHandler = new ButtonHandler(clickListener);

        viewHolder.positiveButton.setOnClickListener(buttonHandler);
        if (viewHolder.negativeButton != null) {
            viewHolder.negativeButton.setOnClickListener(buttonHandler);
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Wraps one caller listener and checks the controller's current state on every tap.
     */
    private class ButtonHandler implements View.OnClickListener {

        ButtonClickListener listener;

        public ButtonHandler(ButtonClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // The handler stays attached after the state changes, so a click arriving after
            // showLoading or showStopped throws here instead of reaching the listener.
            if (state != LoadingState.MESSAGE) {
                throw new RuntimeException("buttons can be clicked only in message state");
            }

            // Any view other than btn_positive is reported as NEGATIVE; the handler is attached
            // only to the two buttons.
            int id = view.getId();
            if (id == R.id.btn_positive) {
                listener.onButtonClick(LoadingButton.POSITIVE);
            } else {
                listener.onButtonClick(LoadingButton.NEGATIVE);
            }
        }
    }

    /**
     * errorIcon and negativeButton are null-checked wherever they are used, so a layout may omit
     * them; rootView, messageText and progressWheel are used without checks.
     */
    public static class ViewHolder {

        public View rootView;
        public LoadingController controller;
        public ProgressWheel progressWheel;
        public Button positiveButton;
        public Button negativeButton;
        public ImageView errorIcon;
        public TextView messageText;

        /**
         * findViewById yields null for an id the layout lacks; a null backgroundColor leaves the
         * root's background unchanged.
         */
        public ViewHolder(View rootView,Integer backgroundColor) {
            this.rootView = rootView;
            messageText = (TextView) this.rootView.findViewById(R.id.tv_message);
            positiveButton = (Button) this.rootView.findViewById(R.id.btn_positive);
            negativeButton = (Button) this.rootView.findViewById(R.id.btn_negative);
            progressWheel = (ProgressWheel) this.rootView.findViewById(R.id.pb_loading);
            errorIcon = (ImageView) this.rootView.findViewById(R.id.iv_error);
            if(backgroundColor!=null){
                rootView.setBackgroundColor(backgroundColor);
            }
        }

        /**
         * Builds the controller on the first call and returns the cached one afterwards; the
         * context passed in later calls is ignored.
         */
        public LoadingController getController(Context context) {
            if (controller == null) {
                controller = new LoadingController(context, this);
            }

            return controller;
        }

        /**
         * The message and positive button become INVISIBLE and keep their layout space, while the
         * icon and negative button become GONE.
         */
        public void showLoadingViews() {
            rootView.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.INVISIBLE);
            positiveButton.setVisibility(View.INVISIBLE);
            if (errorIcon != null) {
                errorIcon.setVisibility(View.GONE);
            }
            if (negativeButton != null) {
                negativeButton.setVisibility(View.GONE);
            }
        }

        /**
         * Hides the root and every child, so the widget takes no layout space.
         */
        public void hideAllViews() {
            rootView.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE);
            progressWheel.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            if (errorIcon != null) {
                errorIcon.setVisibility(View.GONE);
            }
            if (negativeButton != null) {
                negativeButton.setVisibility(View.GONE);
            }
        }

        /**
         * Example: showMessage("Offline", "Retry", null, null) shows the text and a Retry button
         * and hides the progress wheel, the negative button and the icon.
         */
        public void showMessage(String message, String btnText, String negativeButtonText, Integer errorIconResourceId) {
            rootView.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);

            if (positiveButton != null) {
                if (btnText == null) {
                    positiveButton.setVisibility(View.GONE);
                } else {
                    positiveButton.setVisibility(View.VISIBLE);
                    positiveButton.setText(btnText);
                }
            }

            if (negativeButton != null) {
                if (negativeButtonText == null) {
                    negativeButton.setVisibility(View.GONE);
                } else {
                    negativeButton.setVisibility(View.VISIBLE);
                    negativeButton.setText(negativeButtonText);
                }
            }

            if (errorIcon != null) {
                if (errorIconResourceId == null) {
                    errorIcon.setVisibility(View.GONE);
                } else {
                    errorIcon.setVisibility(View.VISIBLE);
                    errorIcon.setImageResource(errorIconResourceId);
                }
            }
        }

    }
}
