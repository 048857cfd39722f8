package ir.pellalia.monolyticsdk.k;

import android.app.Service;

/**
 * Helper that SenderService builds for itself.
 */
public class ServiceHelper {

    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }
}
