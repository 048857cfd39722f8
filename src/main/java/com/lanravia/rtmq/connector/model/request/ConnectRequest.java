/*
 * Builds a client_connect request. The builder creates the request and its RequestPayload up
 * front, with code set to mode. build then checks both IDs, writes them into the payload and the
 * request, and attaches the payload according to mode. The builder holds a single request, so
 * every build call returns that same instance, updated.
 */
package com.lanravia.rtmq.connector.model.request;

import com.lanravia.rtmq.connector.codec.ProtocolCodec;

public class ConnectRequest extends BaseRequest {
    private ConnectRequest() {
        super("client_connect");
    }

    public static class ConnectRequestBuilder {
        int mode;
        String instanceId;
        String deviceId;

        private ConnectRequest request;
        private RequestPayload requestPayload;

        public ConnectRequestBuilder(int mode) {
            this.mode = mode;
            request = new ConnectRequest();
            request.setCode(mode);
            requestPayload = new RequestPayload(mode);
        }

        public ConnectRequestBuilder setInstanceId(String instanceId) {
            this.instanceId = instanceId;
            return this;
        }

        public ConnectRequestBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ConnectRequest build(ProtocolCodec codec) {
            // A missing ID stops the build before anything is written.
            if (instanceId == null || deviceId == null)
                throw new NullPointerException("instanceId or device ID cannot be null");

            requestPayload.setInstanceId(instanceId);
            requestPayload.setDeviceId(deviceId);
            request.setDeviceId(deviceId);

            // mode 1 sends the payload object as is, mode 0 sends it through the codec
            if (mode == 1) {
                request.setPayload(
                        requestPayload
                );
            } else if (mode == 0) {
                request.setPayload(
                        codec.toJson(requestPayload)
                );
            }

            // For any mode other than 0 or 1, the payload stays null.
            return request;
        }
    }
}
