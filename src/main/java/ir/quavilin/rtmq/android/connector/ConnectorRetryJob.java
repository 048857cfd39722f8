/*
 * Background job from the android-job library; each run asks the connector singleton to reconnect
 * and reports success. scheduleImmediateRetry queues a single run right away, and
 * schedulePeriodicRetry queues a repeating run at the library's minimum interval that waits for a
 * connected network.
 */
package ir.quavilin.rtmq.android.connector;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

public class ConnectorRetryJob extends Job {

    static void scheduleImmediateRetry() {
        new JobRequest.Builder("ConnectorRetryJobNow")
                .startNow()
                .build()
                .schedule();
    }

    /**
     * setUpdateCurrent replaces any request with the same tag, so each call from reconnect keeps a
     * single periodic job instead of adding another.
     */
    static void schedulePeriodicRetry() {
        new JobRequest.Builder("ConnectorRetryJobPeriodic")
                .setUpdateCurrent(true)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequiresCharging(false)
                .setRequiresDeviceIdle(false)
                .setRequiresBatteryNotLow(false)
                .setRequiresStorageNotLow(false)
                .setPeriodic(JobRequest.MIN_INTERVAL, JobRequest.MIN_FLEX)
                .build()
                .schedule();
    }

    @Override
    protected Result onRunJob(Params params) {
        RtmqConnector2 connector = RtmqConnector2.getInstance();
        connector.reconnect();
        return Result.SUCCESS;
    }

}
