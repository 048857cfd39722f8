/*
 * Common request fields. type is fixed by the subclass constructor, while code, deviceId and
 * payload are filled through protected or package-private setters, so outside code can only read
 * them. code stays 0 until it is set.
 */
package com.lanravia.rtmq.connector.model.request;

public class BaseRequest {
    private String type;
    private int code;
    private String deviceId;
    private Object payload;

    BaseRequest(String type) {
        this.type = type;
    }

    protected void setCode(int code) {
        this.code = code;
    }

    void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    void setPayload(Object payload) {
        this.payload = payload;
    }

    public String getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Object getPayload() {
        return payload;
    }
}
