package ir.quavilin.rtmq.android.connector;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.v14.PlatformAlarmService;
import com.lanravia.rtmq.connector.model.message.Envelope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stubs.push.PushServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The connector as the app starts it: RtmqConnector2.create(context).addConnection(settings).start(),
 * against the push server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtmqConnector2Test {

    private static final String DOMAIN = "device-a";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private PushServer server;

    @Before
    public void setUp() throws Exception {
        server = PushServer.start(0);
        System.setProperty("rtmq.host", "127.0.0.1");
        System.setProperty("rtmq.port", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("rtmq.host");
        System.clearProperty("rtmq.port");
        // a new process for the next test: no connector, no job manager, no instances
        clearStatic(RtmqConnector2.class, "instance");
        clearStatic(JobManager.class, "instance");
        Field registry = Class.forName("com.lanravia.rtmq.connector.instance.impl.InstanceRegistry").getDeclaredField("instances");
        registry.setAccessible(true);
        ((java.util.Map<?, ?>) registry.get(null)).clear();
    }

    @Test
    public void connectsThroughTheRetryJob() throws Exception {
        start();

        assertTrue(server.isConnected(DOMAIN));
        assertFalse(JobManager.instance().getAllJobRequestsForTag("ConnectorRetryJobPeriodic").isEmpty());
    }

    @Test
    public void receivesInboxAndPushedMessagesOnTheMainThread() throws Exception {
        server.send(DOMAIN, "clients/" + DOMAIN, "{\"t\":\"inbox\",\"p\":\"waiting\"}");
        start();
        await("messages waiting main");

        server.send(DOMAIN, "clients/" + DOMAIN, "{\"t\":\"inbox\",\"p\":\"pushed\"}");
        await("message pushed main");
        // the client's PUBACK took the message off the server's queue
        while (server.queued(DOMAIN) > 0)
            Thread.sleep(20);
    }

    @Test
    public void reconnectsAfterTheLinkDrops() throws Exception {
        start();
        int port = server.getPort();
        server.stop();
        await("disconnected");

        server = PushServer.start(port);
        events.clear();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        await("connected");
        assertTrue(server.isConnected(DOMAIN));
    }

    @Test
    public void reconnectsWhenConnectivityComesBack() throws Exception {
        start();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.send(DOMAIN, "rtmq/system", "{\"ev\":\"fdisconn\"}");
        await("disconnected");

        // offline: no retry is scheduled
        events.clear();
        shadowOf(Looper.getMainLooper()).idleFor(70, TimeUnit.SECONDS);
        Thread.sleep(300);
        assertFalse(server.isConnected(DOMAIN));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("connected");
        // the manifest's ConnectorReceiver asked for a retry job as well
        assertFalse(JobManager.instance().getAllJobRequestsForTag("ConnectorRetryJobNow").isEmpty());
    }

    private void start() throws Exception {
        Recorder recorder = new Recorder();
        RtmqConnector2.create(app).addConnection(new ConnectorSettings.Builder()
                .setAccount("app-token")
                .setDomain(DOMAIN)
                .setSecure(true)
                .setListener(recorder)
                .setMessageListener(recorder)
                .build()).start();
        runJob("ConnectorRetryJobNow");
        await("connected");
    }

    /**
     * Runs a planted job the way android-job's service does when the platform starts it.
     */
    private void runJob(String tag) throws Exception {
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(tag).iterator().next();
        Method onHandleWork = PlatformAlarmService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(Robolectric.setupService(PlatformAlarmService.class), new Intent().putExtra("EXTRA_JOB_ID", request.getJobId()));
    }

    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(events + " has no " + event, events.contains(event));
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private class Recorder implements ConnectorListener, MessageListener {

        private String thread() {
            return Looper.myLooper() == Looper.getMainLooper() ? "main" : "other";
        }

        // RtmqConnector reports CONNECTED through onTopicEvent and a drop through onTopicError
        @Override
        public void onTopicEvent(String cellId, String topic, String state) {
            events.add("connected");
        }

        @Override
        public void onTopicError(String cellId, String topic, String error) {
            events.add("disconnected");
        }

        @Override
        public void onStateChange(String cellId, String newState) {
            events.add("failed");
        }

        @Override
        public void onMessage(String account, String domain, String messageId, Envelope envelope) {
            events.add("message " + envelope.getPayload() + " " + thread());
        }

        @Override
        public void onTopicMessage(String account, String domain, String messageId, String topic, Envelope envelope) {
            events.add("topic " + topic + " " + envelope.getPayload() + " " + thread());
        }

        @Override
        public void onMessages(String account, String domain, String messageId, List<Envelope> envelopes) {
            events.add("messages " + envelopes.get(0).getPayload() + " " + thread());
        }

        @Override
        public void onMessageFailed(String account, String domain, String messageId, Envelope envelope) {
            events.add("notification " + envelope.getPayload() + " " + thread());
        }
    }
}
