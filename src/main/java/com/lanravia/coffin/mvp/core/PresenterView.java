/*
 * A titled view that can show and hide a progress indicator.
 */
package com.lanravia.coffin.mvp.core;

public interface PresenterView extends Titled {
    void showProgress();

    void hideProgress();
}
