/*
 * Callback notified with the instance and the state it has moved to.
 */
package com.lanravia.rtmq.connector.listener;

import com.lanravia.rtmq.connector.instance.RtmqInstance;

public interface StateListener {

    void onStateChanged(RtmqInstance instance, RtmqInstance.State newState);
}
