/*
 * Callback run by BaseUniverseActivity once an activity is resumed.
 */
package com.lanravia.universe.view.activity.lifecycle;

public abstract class ActivityReadyListener {

    public void register() {
        // Runs onReady at once if an activity is currently resumed, otherwise queues it.
        BaseUniverseActivity.whenReady(this);
    }

    public abstract void onReady(BaseUniverseActivity activity);

    public abstract void onResumed(BaseUniverseActivity activity);
}
