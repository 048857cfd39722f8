/*
 * Operations the check view drives: set the attributes and web service configuration, start a
 * check for a user id, then open one of the returned flows.
 */
package com.lanravia.coffin.mvp.flow.check;

import com.lanravia.coffin.model.configuration.WebServiceConfiguration;
import com.lanravia.coffin.model.data.Flow;
import com.lanravia.coffin.mvp.core.Presenter;

import java.util.Map;

public interface CheckPresenter extends Presenter {

    void openFlow(Flow flow);

    void startCheck(String userId);

    void setAttributes(Map<String, String> attributes);

    void setWebServiceConfiguration(WebServiceConfiguration configuration);
}
