/*
 * States the check screen can show: loading, one of two error modes, or a set of flows to choose
 * from.
 */
package com.lanravia.coffin.mvp.flow.check;

import com.lanravia.coffin.model.data.Flow;
import com.lanravia.coffin.mvp.core.PresenterView2;

import java.util.List;

public interface CheckView extends PresenterView2<CheckPresenter> {

    void showRetryError(String message);

    void showFlowChoices(List<Flow> flows);

    void showBackError(String message);

    void showLoading();
}
