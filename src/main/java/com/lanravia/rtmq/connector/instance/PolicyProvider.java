/*
 * Supplies the ConnectionPolicy to apply; Configuration falls back to FULL.
 */
package com.lanravia.rtmq.connector.instance;

public interface PolicyProvider
{
    ConnectionPolicy policy();
}
