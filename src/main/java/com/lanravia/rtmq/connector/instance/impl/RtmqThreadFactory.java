/*
 * Names executor threads after the token and instance id, and makes them low-priority daemon
 * threads so they do not keep the JVM running.
 */
package com.lanravia.rtmq.connector.instance.impl;

import java.util.concurrent.ThreadFactory;

public class RtmqThreadFactory implements ThreadFactory
{

    private final String instanceId;
    private final String token;

    RtmqThreadFactory(String instanceId, String token)
    {
        this.instanceId = instanceId;
        this.token = token;
    }

    @Override
    public Thread newThread(Runnable r)
    {
        Thread thread = new Thread(r);
        // Produces names of the form RtmqConnectorExecutor-token@instanceId.
        thread.setName("RtmqConnectorExecutor-" + token + "@" + instanceId);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.setDaemon(true);
        return thread;
    }
}
