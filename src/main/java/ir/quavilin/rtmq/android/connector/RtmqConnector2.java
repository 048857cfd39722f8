/*
 * Process-wide singleton that keeps the RTMQ connection configurations and drives connecting them.
 * create must run exactly once before getInstance returns anything. addConnection turns each
 * ConnectorSettings into a Configuration that shares the one state listener (store) and message
 * listener (tracker). start marks the connector started and queues an immediate ConnectorRetryJob.
 * That job calls reconnect, which schedules the periodic retry and connects every registered
 * instance that is neither connected nor closed.
 */
package ir.quavilin.rtmq.android.connector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.evernote.android.job.JobManager;
import com.lanravia.rtmq.connector.listener.InstanceListener;
import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.instance.impl.InstanceRegistry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RtmqConnector2 {

    /**
     * The single instance; it keeps the application context taken in the constructor, not the
     * caller's context.
     */
    @SuppressLint("StaticFieldLeak")
    private static RtmqConnector2 instance;

    private Context appContext;
    private boolean debugEnabled = false;
    /**
     * Set by start and never cleared; reconnect refuses to run before it is set, and addConnection
     * connects immediately only after it.
     */
    private boolean started;
    private String logTag = "RtmqConnector";
    /**
     * Keyed by instanceKey, i.e. instanceId@token; reconnect iterates it on each retry run.
     */
    private Map<String, Configuration> instances;
    private final RtmqConnector store;
    private final MessageDispatcher tracker;


    /**
     * A second call throws IllegalStateException even with a valid context, because the
     * instantiation check runs before the null check.
     */
    public static RtmqConnector2 create(Context context) {
        checkNotInstantiated();
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }

        instance = new RtmqConnector2(context);
        return instance;
    }

    private static void checkNotInstantiated() {
        if (instance != null) {
            throw new IllegalStateException("RTMQ already instantiated");
        }
    }

    /**
     * registerJob runs here so the job creator is in place before start schedules the first retry
     * job.
     */
    private RtmqConnector2(Context context) {
        appContext = context.getApplicationContext();
        instances = new ConcurrentHashMap<>();
        store = new RtmqConnector(appContext);
        tracker = new MessageDispatcher();
        registerJob();
    }

    public static RtmqConnector2 getInstance() {
        return instance;
    }

    private void registerJob() {
        getJobManager().addJobCreator(new ConnectorJobCreator());
    }

    /**
     * JobManager.instance() throws IllegalStateException while no manager exists; in that case one
     * is created from the application context.
     */
    private JobManager getJobManager() {
        JobManager manager;
        try {
            manager = JobManager.instance();
        } catch (IllegalStateException e) {
            manager = JobManager.create(appContext);
        }

        return manager;
    }

    private String instanceKey(Configuration configuration) {
        return configuration.instanceId() + "@" + configuration.token();
    }

    /**
     * Fails when InstanceRegistry already has an instance for this account and domain. Before
     * start, the configuration is only stored and waits for the retry job that start queues; after
     * start, a new instance that is not closed is connected right away.
     */
    public RtmqConnector2 addConnection(ConnectorSettings settings) {
        checkNotExists(settings);
        Configuration configuration = buildConfiguration(settings);
        instances.put(instanceKey(configuration), configuration);
        RtmqInstance instance = InstanceRegistry.getOrCreate(configuration);
        if (started && !instance.isClosed()) {
            InstanceRegistry.getOrCreate(configuration).connect(new ConnectionListener());
        }
        return this;
    }

    private void checkNotExists(ConnectorSettings settings) {
        RtmqInstance instance = InstanceRegistry.find(settings.getAccount(), settings.getDomain());
        if (instance != null) {
            throw new IllegalArgumentException("instance already created for " + settings.getDomain() + "@" + settings.getAccount());
        }
    }

    /**
     * Settings host and port are used only as fallbacks; Integer.getInteger also falls back when
     * rtmq.port is absent or not a valid integer.
     */
    private Configuration buildConfiguration(ConnectorSettings settings) {
        // Listeners are subscribed under the account and domain before the Configuration is built.
        registerListeners(settings);
        // -Drtmq.host and -Drtmq.port point the connector at another connect server
        return Configuration.builder()
                .setCredentials(settings.getAccount(), settings.getDomain())
                .setHost(System.getProperty("rtmq.host", settings.getHost()), Integer.getInteger("rtmq.port", settings.getPort()))
                .setQos(1)
                .setStateListener(store)
                .setMessageListener(tracker)
                .build();
    }

    private void registerListeners(ConnectorSettings settings) {
        store.subscribe(settings.getAccount(), settings.getDomain(), settings.isSecure(), settings.getListener());
        this.tracker.subscribe(settings.getAccount(), settings.getDomain(), settings.getMessageListener());
    }

    /**
     * Only makes sure each stored configuration has an instance in InstanceRegistry; connecting is
     * left to the immediate retry job, which calls reconnect.
     */
    public void start() {
        if (started) {
            throw new IllegalStateException("connector already started");
        }
        started = true;
        for (Configuration configuration : instances.values()) {
            InstanceRegistry.getOrCreate(configuration);
        }
        ConnectorRetryJob.scheduleImmediateRetry();
    }

    /**
     * Requires start to have run, otherwise it throws IllegalArgumentException. With no
     * configurations it returns without scheduling anything; otherwise the periodic job is
     * scheduled first, so later runs keep retrying instances that fail to connect now.
     */
    void reconnect() {
        if (!started) {
            throw new IllegalArgumentException("RTMQ is not started");
        }
        if (instances.size() == 0) {
            return;
        }
        ConnectorRetryJob.schedulePeriodicRetry();
        for (Configuration configuration : instances.values()) {
            RtmqInstance instance = InstanceRegistry.find(configuration.token(), configuration.instanceId());
            // Connected instances are skipped, and a closed instance is never reconnected here.
            if (!instance.isConnected() && !instance.isClosed()) {
                instance.connect(new ConnectionListener());
            }
        }
    }



    /**
     * Logs the outcome of a connect attempt only when debugEnabled is set; it starts no retry
     * itself.
     */
    public class ConnectionListener implements InstanceListener {

        @Override
        public void onStart(RtmqInstance instance) {
            if (debugEnabled) {
                Log.d(logTag, String.format("Connected to RTMQ with credential:\n%s@%s", instance.getInstanceId(), instance.getToken()));
            }
        }

        @Override
        public void onError(RtmqInstance instance, Exception e) {
            if (debugEnabled) {
                Log.d(logTag, String.format("Failed to Connected to RTMQ with credential:\n%s@%s", instance.getInstanceId(), instance.getToken()));
            }
        }

    }

}
