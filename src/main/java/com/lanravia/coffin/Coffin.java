package com.lanravia.coffin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.model.configuration.ThemeConfiguration;
import com.lanravia.coffin.model.configuration.WebServiceConfiguration;
import com.lanravia.coffin.mvp.core.CoffinActivity;

public class Coffin {

    public static final class Builder {

        private CoffinConfigurator configurator;
        private Activity activity;

        public Builder setConfigurator(CoffinConfigurator configurator) {
            this.configurator = configurator;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Coffin build() {
            if (activity == null)
                throw new NullPointerException("Activity is not specified");
            if (configurator == null)
                throw new NullPointerException("Configuration not specified");
            return new Coffin(this);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private CoffinConfigurator configurator;
    private Activity activity;

    private Coffin(Builder builder) {
        configurator = builder.configurator;
        activity = builder.activity;
        appContext = builder.activity.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public void start() {
        start("");
    }

    public void start(String back){
        FlowConfiguration flowConfiguration = new FlowConfiguration();
        WebServiceConfiguration webServiceConfiguration = new WebServiceConfiguration();
        ThemeConfiguration themeConfiguration = new ThemeConfiguration();
        configurator.configureWebService(webServiceConfiguration);
        webServiceConfiguration.addParam("X-Coffin-Version", "1.4.7");
        configurator.configureFlow(flowConfiguration);
        configurator.configureTheme(themeConfiguration);
        validate(webServiceConfiguration);
        CoffinActivity.launch(activity, flowConfiguration, webServiceConfiguration, themeConfiguration, back);
    }

    private void validate(WebServiceConfiguration webServiceConfiguration) {
        if (webServiceConfiguration.getUrl() == null)
            throw new NullPointerException("Initiate URL is not set in the Web Service Configuration");
    }
}
