/*
 * A broadcast receiver that asks ConnectorRetryJob to schedule an immediate retry for each
 * broadcast it receives.
 */
package ir.quavilin.rtmq.android.connector;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectorReceiver extends BroadcastReceiver {

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        // The sticky broadcast replayed at registration is skipped, so only new events trigger a
        // retry.
        if (isInitialStickyBroadcast()) return;

        ConnectorRetryJob.scheduleImmediateRetry();
    }
}
