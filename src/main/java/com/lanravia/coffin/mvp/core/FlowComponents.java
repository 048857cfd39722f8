/*
 * Bundles the collaborators a flow needs into one object that is handed around and read back
 * through getters: text resources, the API provider, the navigator, the presenter registry, an
 * input validator and a permission helper. The caller supplies every dependency except the
 * permission helper, which each instance creates for itself.
 */
package com.lanravia.coffin.mvp.core;

import com.lanravia.coffin.model.configuration.i18n.I18n;
import com.lanravia.coffin.model.payment.ApiProvider;

public class FlowComponents {
    private final FlowNavigator navigator;
    private final InputValidator screenRegistry;
    private final PermissionHelper permissionHelper;
    private I18n i18nResources;
    private ApiProvider configSource;
    private PresenterRegistry presenterRegistry;

    public FlowComponents(I18n i18n, ApiProvider configSource, FlowNavigator navigator,
                          PresenterRegistry presenterRegistry,
                          InputValidator screenRegistry) {
        this.i18nResources = i18n;
        this.configSource = configSource;
        this.navigator = navigator;
        this.presenterRegistry = presenterRegistry;
        // Each FlowComponents gets its own PermissionHelper. That class holds no fields, so
        // separate instances behave alike.
        this.permissionHelper = new PermissionHelper();
        this.screenRegistry = screenRegistry;
    }

    public PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    public PresenterRegistry getPresenterRegistry() {
        return presenterRegistry;
    }

    public I18n getI18nResources() {
        return i18nResources;
    }

    public FlowNavigator getNavigator() {
        return navigator;
    }

    public ApiProvider getConfigSource() {
        return configSource;
    }

    public InputValidator getScreenRegistry() {
        return screenRegistry;
    }
}
