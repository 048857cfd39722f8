/*
 * Keeps one RtmqInstance per token and instance id pair in a two-level map, from token to instance
 * id to instance. Repeated getOrCreate calls with the same credentials therefore return the same
 * object. Every lookup and insert holds the InstanceRegistry class monitor, and getOrCreate holds
 * it across its whole find-then-create sequence.
 */
package com.lanravia.rtmq.connector.instance.impl;

import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.RtmqInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstanceRegistry
{
    private static final Map<String, Map<String, RtmqInstance>> instances = new ConcurrentHashMap<>();

    public static RtmqInstance find(String token, String instanceId)
    {
        synchronized (InstanceRegistry.class)
        {
            Map<String, RtmqInstance> tokenInstances = instances.get(token);
            if (tokenInstances == null)
                return null;

            return tokenInstances.get(instanceId);
        }

    }


    public static synchronized RtmqInstance getOrCreate(Configuration configuration)
    {
        // Only the token and instance id identify an instance, so a configuration with the same
        // pair but other listeners or another host gets the first instance back.
        RtmqInstance instance = find(configuration.token(), configuration.instanceId());
        if (instance != null)
            return instance;

        instance = new DefaultRtmqInstance(configuration);
        register(instance, configuration);
        return instance;
    }

    private static void register(RtmqInstance instance, Configuration configuration)
    {
        synchronized (InstanceRegistry.class)
        {
            Map<String, RtmqInstance> tokenInstances = instances.get(configuration.token());
            if (tokenInstances == null)
                instances.put(configuration.token(), (tokenInstances = new ConcurrentHashMap<>()));

            tokenInstances.put(configuration.instanceId(), instance);
        }

    }


}
