/*
 * Implementations register their presenters in the given registry, using the shared flow
 * components.
 */
package com.lanravia.coffin.mvp.core;

public interface PresenterModule {
    void registerPresenters(FlowComponents components, PresenterRegistry presenterRegistry);
}
