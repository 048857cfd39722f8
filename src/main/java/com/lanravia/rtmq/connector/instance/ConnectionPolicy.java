/*
 * Policies a PolicyProvider can return; Configuration defaults to FULL.
 */
package com.lanravia.rtmq.connector.instance;

public enum ConnectionPolicy
{
    IGNORE,
    GET_INBOX,
    FULL
}
