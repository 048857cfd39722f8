/*
 * A Titled flow host that also receives PresenterFragment's callbacks for root view creation,
 * state saver choice and presenter attachment.
 */
package com.lanravia.coffin.mvp.core;

import android.os.Bundle;
import android.view.View;

public interface PresenterView2<P extends Presenter> extends Titled, FlowHost {

    void onViewCreated(View rootView);

    ViewStateSaver getStateSaver();

    void onPresenterAttached(P presenter, Bundle savedInstanceState);

}
