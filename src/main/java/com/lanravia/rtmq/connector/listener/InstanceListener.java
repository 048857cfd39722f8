/*
 * Callback for an instance starting or failing; the error callback also receives the exception.
 */
package com.lanravia.rtmq.connector.listener;

import com.lanravia.rtmq.connector.instance.RtmqInstance;

public interface InstanceListener {

    void onStart(RtmqInstance instance);

    void onError(RtmqInstance instance, Exception ex);

}
