/*
 * View side of consent: it launches the consent screen for a flow, alongside the title and host
 * members it inherits.
 */
package com.lanravia.coffin.mvp.flow.consent;

import com.lanravia.coffin.model.data.consent.ConsentFlow;
import com.lanravia.coffin.mvp.core.FlowHost;
import com.lanravia.coffin.mvp.core.Titled;

public interface ConsentView extends Titled, FlowHost {
    void openConsentFlow(ConsentFlow consentFlow);
}
