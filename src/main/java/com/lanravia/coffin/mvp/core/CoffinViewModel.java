/*
 * Holds the configurations and the FlowComponents for one flow session, built once by init and
 * kept across activity recreation as a ViewModel. init puts an API provider, a FlowNavigatorImpl
 * for the given container, a PresenterRegistry and an InputValidator into FlowComponents. It then
 * has the module register its presenters into that same registry.
 */
package com.lanravia.coffin.mvp.core;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;

import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.model.configuration.ThemeConfiguration;
import com.lanravia.coffin.model.configuration.WebServiceConfiguration;
import com.lanravia.coffin.model.data.otp.charkhoone.DeviceInfoFactory;
import com.lanravia.coffin.model.payment.impl.ApiProviderImpl;

public class CoffinViewModel extends ViewModel {
    private WebServiceConfiguration webServiceConfiguration;
    private FlowConfiguration flowConfiguration;
    private FlowComponents presenterContext;
    private ThemeConfiguration themeConfiguration;
    private boolean started = false;

    /**
     * Synchronized with the started flag, so only the first call builds anything. Later calls,
     * such as after a rotation, return at once and ignore every argument, the new activity
     * included.
     */
    public synchronized void init(Activity activity, ThemeConfiguration themeConfiguration,
                                  WebServiceConfiguration webServiceConfiguration,
                                  FlowConfiguration flowConfiguration,
                                  int containerId,
                                  PresenterModule moduleInstallCallback) {
        if(started) { return; }
        started = true;
        this.webServiceConfiguration = webServiceConfiguration;
        this.themeConfiguration = themeConfiguration;
        this.flowConfiguration = flowConfiguration;

        PresenterRegistry presenterRegistry = new PresenterRegistry();
        final ApiProviderImpl apiProvider = new ApiProviderImpl(this.webServiceConfiguration,
                new DeviceInfoFactory(activity.getApplicationContext()));
        presenterContext = new FlowComponents(
                themeConfiguration.getI18n(),
                apiProvider,
                new FlowNavigatorImpl(
                        flowConfiguration,
                        themeConfiguration, containerId
                ),
                presenterRegistry,
                new InputValidator(flowConfiguration)
        );

        // Runs after presenterContext is assigned, so the module can already read it, as
        // CoffinActivity does for getConfigSource.
        moduleInstallCallback.registerPresenters(
                presenterContext,
                presenterRegistry
        );
    }

    /**
     * Null until init has run.
     */
    public FlowComponents getPresenterContext() {
        return presenterContext;
    }

    public ThemeConfiguration getThemeConfiguration() {
        return themeConfiguration;
    }

    public FlowConfiguration getFlowConfiguration() {
        return flowConfiguration;
    }

    public WebServiceConfiguration getWebServiceConfiguration() {
        return webServiceConfiguration;
    }
}
