package ir.quavilin.rtmq.android.connector;

import android.app.Application;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RtmqConnector2.create(app).addConnection(new ConnectorSettings.Builder().setAccount("tok").setDomain("dev1").setSecure(true).build()).start();
        System.out.println("API " + com.evernote.android.job.JobApi.getDefault(app));
        for (JobRequest r : JobManager.instance().getAllJobRequests()) System.out.println("REQ " + r);
        JobScheduler js = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        System.out.println("PENDING " + js.getAllPendingJobs());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PENDING2 " + js.getAllPendingJobs());
    }
}
