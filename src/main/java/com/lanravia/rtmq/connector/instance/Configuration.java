/*
 * Holds the settings an RTMQ instance is built from, and it is created only through Builder. The
 * private constructor copies every Builder field, and the accessors return them unchanged. Builder
 * starts with a default host, port 8800 and QoS 1, and lets callers set credentials, QoS, host and
 * listeners. build() checks that the instance id and token are non-empty, then fills in defaults
 * for the codec provider, connection policy and connection factory. DefaultRtmqInstance and the
 * connection layer read the result later.
 */
package com.lanravia.rtmq.connector.instance;

import com.lanravia.rtmq.connector.codec.CodecProvider;
import com.lanravia.rtmq.connector.codec.gson.CodecFactory;
import com.lanravia.rtmq.connector.instance.impl.DefaultConnectionFactory;
import com.lanravia.rtmq.connector.listener.MessageListener;
import com.lanravia.rtmq.connector.listener.StateListener;

public class Configuration
{
    private String instanceId;
    private String token;
    /**
     * Quality-of-service level, defaulting to 1; build() also passes it to the default
     * CodecFactory.
     */
    private int qos;

    private String host;
    private int port;
    private StateListener stateListener;
    private MessageListener messageListener;
    /**
     * Set to HTTP by every setHost call, including the one made in the Builder constructor.
     */
    private Schema schema;

    /**
     * Never null once built, because build() substitutes DefaultPolicy when it is unset.
     */
    private PolicyProvider connectionPolicy;
    private CodecProvider protocol;
    private ConnectionFactory connectionFactory;

    private Configuration(Builder builder)
    {
        instanceId = builder.instanceId;
        token = builder.token;
        qos = builder.qos;
        host = builder.host;
        port = builder.port;
        stateListener = builder.stateListener;
        messageListener = builder.messageListener;
        schema = builder.schema;
        connectionPolicy = builder.connectionPolicy;
        protocol = builder.protocol;
        connectionFactory = builder.connectionFactory;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public String host()
    {
        return host;
    }

    public int port()
    {
        return port;
    }

    public Schema schema()
    {
        return schema;
    }

    public StateListener stateListener()
    {
        return stateListener;
    }

    public MessageListener messageListener()
    {
        return messageListener;
    }

    public int qos()
    {
        return qos;
    }

    public String instanceId()
    {
        return instanceId;
    }

    public String token()
    {
        return token;
    }

    public PolicyProvider connectionPolicy()
    {
        return connectionPolicy;
    }

    public CodecProvider protocol()
    {
        return protocol;
    }

    public ConnectionFactory connectionFactory()
    {
        return connectionFactory;
    }

    public enum Schema
    {
        TCP,
        HTTP
    }

    /**
     * Fallback policy that build() installs when none is given; it answers FULL.
     */
    private static class DefaultPolicy implements PolicyProvider
    {
        @Override
        public ConnectionPolicy policy()
        {
            return ConnectionPolicy.FULL;
        }
    }

    public static final class Builder
    {
        private String instanceId;
        private String token;
        private int qos;
        private String host;
        private int port;
        private StateListener stateListener;
        private MessageListener messageListener;
        private Schema schema;
        private PolicyProvider connectionPolicy;
        private ConnectionFactory connectionFactory;
        private CodecProvider protocol;

        /**
         * Goes through setHost, so the default host also sets port 8800 and schema HTTP.
         */
        private Builder()
        {
            setHost("broker.example", 8800);
            setQos(1);
        }

        /**
         * Parameters are token first, then instance id; both must be non-empty by the time build()
         * runs.
         */
        public Builder setCredentials(String token, String instanceId)
        {
            this.token = token;
            this.instanceId = instanceId;
            return this;
        }

        public Builder setQos(int qos)
        {
            this.qos = qos;
            return this;
        }

        /**
         * Resets schema to HTTP whatever host is given.
         */
        public Builder setHost(String host, int port)
        {
            this.host = host;
            this.schema = Schema.HTTP;
            this.port = port;
            return this;
        }

        public Builder setStateListener(StateListener stateListener)
        {
            this.stateListener = stateListener;
            return this;
        }

        public Builder setMessageListener(MessageListener messageListener)
        {
            this.messageListener = messageListener;
            return this;
        }

        public Configuration build()
        {
            // Null and empty strings are both rejected with IllegalArgumentException before any
            // default object is created.
            if (instanceId == null || "".equals(instanceId))
                throw new IllegalArgumentException("instance id is not set or is empty");

            if (token == null || "".equals(token))
                throw new IllegalArgumentException("token is not set or is empty");

            // The default codec is built from the QoS in effect at this point, so setQos must come
            // before build() to affect it.
            if (protocol == null)
                protocol = new CodecFactory(qos);

            if (connectionPolicy == null)
                connectionPolicy = new DefaultPolicy();

            if (connectionFactory == null)
                connectionFactory = new DefaultConnectionFactory();

            // The defaults above are written back into the builder's own fields, so a second
            // build() reuses the same default objects.
            return new Configuration(this);
        }
    }
}
