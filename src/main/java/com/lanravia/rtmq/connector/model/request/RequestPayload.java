package com.lanravia.rtmq.connector.model.request;

/**
 * The "parameters" of a connect request: the protocol version, the instance's token and its id.
 */
public class RequestPayload {

    private final int version;
    private String apiToken;
    private String deviceInfo;

    RequestPayload(int version) {
        this.version = version;
    }

    /**
     * The instance id tells the device apart, and is sent as its device info.
     */
    void setInstanceId(String instanceId) {
        this.deviceInfo = instanceId;
    }

    /**
     * The device is known to the server by the token it was given, sent as the API token.
     */
    void setDeviceId(String deviceId) {
        this.apiToken = deviceId;
    }

    public int getVersion() {
        return version;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * The client speaks MQTT over a plain socket only.
     */
    public boolean isWebsocket() {
        return false;
    }
}
