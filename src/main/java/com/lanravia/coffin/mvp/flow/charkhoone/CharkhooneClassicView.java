/*
 * View contract the presenter drives: openFlow starts the purchase UI for a flow, and showError
 * reports a failed purchase verification.
 */
package com.lanravia.coffin.mvp.flow.charkhoone;

import com.lanravia.coffin.model.data.charkhoone.CharkhooneClassicFlow;
import com.lanravia.coffin.mvp.core.FlowHost;
import com.lanravia.coffin.mvp.core.Titled;

public interface CharkhooneClassicView extends Titled, FlowHost {
    void openFlow(CharkhooneClassicFlow flow);

    void showError(String message);
}
