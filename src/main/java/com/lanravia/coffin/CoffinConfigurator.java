package com.lanravia.coffin;

import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.model.configuration.ThemeConfiguration;
import com.lanravia.coffin.model.configuration.WebServiceConfiguration;

public interface CoffinConfigurator {
    void configureFlow(FlowConfiguration configuration);

    void configureTheme(ThemeConfiguration configuration);

    void configureWebService(WebServiceConfiguration configuration);
}
