/*
 * Holds SDK settings: API key, callback and queue limits whose constructor defaults are a maximum
 * queue size of 500, a batch size of 150 and 2 retries.
 */
package ir.pellalia.monolyticsdk.model;

import ir.pellalia.monolyticsdk.Utils.AppInfo;

public class Config {

    private String apiKey;
    private AppInfo.Callback callback;
    private int maxQueueSize;
    private int batchSize;
    private int retryLimit;

    public Config() {
        maxQueueSize = 500;
        batchSize = 150;
        retryLimit = 2;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setCallback(AppInfo.Callback callback) {
        this.callback = callback;
    }
}
