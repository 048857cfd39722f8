package com.lanravia.coffin;

import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.model.configuration.ThemeConfiguration;
import com.lanravia.coffin.model.configuration.WebServiceConfiguration;

public class NoOpConfigurator implements CoffinConfigurator {

    @Override
    public void configureFlow(FlowConfiguration configuration) {
    }

    @Override
    public void configureTheme(ThemeConfiguration configuration) {
    }

    @Override
    public void configureWebService(WebServiceConfiguration configuration) {
    }
}
