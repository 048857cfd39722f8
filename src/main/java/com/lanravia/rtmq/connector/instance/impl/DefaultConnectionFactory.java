/*
 * Default factory that Configuration.Builder installs when none is given. It returns a
 * SocketConnection, which runs MQTT over a plain TCP socket.
 */
package com.lanravia.rtmq.connector.instance.impl;

import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.Connection;
import com.lanravia.rtmq.connector.instance.ConnectionFactory;
import com.lanravia.rtmq.connector.instance.impl.transport.SocketConnection;
import com.lanravia.rtmq.connector.model.request.ConnectOptions;

public class DefaultConnectionFactory implements ConnectionFactory
{
    @Override
    public Connection createConnection(Configuration configuration, ConnectOptions options)
    {
        return new SocketConnection(configuration, options);
    }
}
