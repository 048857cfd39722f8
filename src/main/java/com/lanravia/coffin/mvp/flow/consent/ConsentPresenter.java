/*
 * Presenter side of consent, receiving the consent activity's result code and returned string.
 */
package com.lanravia.coffin.mvp.flow.consent;

import com.lanravia.coffin.mvp.core.Presenter;

public interface ConsentPresenter extends Presenter {
    void onConsentResult(int resultCode, String appData);
}
