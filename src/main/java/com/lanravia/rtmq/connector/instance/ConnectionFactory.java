/*
 * Creates a Connection from a configuration and a set of connect options.
 */
package com.lanravia.rtmq.connector.instance;

import com.lanravia.rtmq.connector.model.request.ConnectOptions;

public interface ConnectionFactory
{
    Connection createConnection(Configuration configuration, ConnectOptions options);
}
