package ir.quavilin.rtmq.android.connector;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

/**
 * Schedules reconnect attempts for the connector.
 */
public class ConnectorRetryJob extends Job {

    static void scheduleImmediateRetry() {
        new JobRequest.Builder("ConnectorRetryJobNow")
                .a()
                .b()
                .B();
    }

    static void schedulePeriodicRetry() {
        // The periodic retry requires a connected network.
        new JobRequest.Builder("ConnectorRetryJobPeriodic")
                .e(true)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .a(false)
                .b(false)
                .c(false)
                .d(false)
                .b(JobRequest.c, JobRequest.d)
                .b()
                .B();
    }

    @Override
    protected Result onRunJob(Params params) {
        RtmqConnector2 connector = RtmqConnector2.getInstance();
        connector.reconnect();
        return Result.SUCCESS;
    }

}
