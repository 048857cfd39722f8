/*
 * Shared types for the loading widget: its three display states, its two buttons and the callback
 * reporting which button was tapped.
 */
package ir.quavilin.smartloading;

public interface ILoading {

    enum LoadingState {
        LOADING,
        STOPPED,
        MESSAGE,
    }

    enum LoadingButton {
        POSITIVE,
        NEGATIVE,
    }

    interface ButtonClickListener {
        void onButtonClick(LoadingButton button);
    }

}
