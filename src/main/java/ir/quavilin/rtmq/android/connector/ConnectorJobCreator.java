/*
 * Maps each of the two retry job tags to a new ConnectorRetryJob and returns null for any tag it
 * does not handle.
 */
package ir.quavilin.rtmq.android.connector;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class ConnectorJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        if ("ConnectorRetryJobPeriodic".equals(tag)) return new ConnectorRetryJob();
        if ("ConnectorRetryJobNow".equals(tag)) return new ConnectorRetryJob();
        return null;
    }
}
