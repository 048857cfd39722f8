/*
 * Purchase presenter: startFlow starts or retries the flow; handleActivityResult takes the buy
 * screen's result.
 */
package com.lanravia.coffin.mvp.flow.iab;

import android.content.Intent;

import com.lanravia.coffin.mvp.core.Presenter;

public interface IabPresenter extends Presenter {
    void startFlow();
    void handleActivityResult(int requestCode, int result, Intent data);
}
