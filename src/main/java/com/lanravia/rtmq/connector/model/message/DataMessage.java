/*
 * Message that Gson fills from the keys mid, payload, format, level and ttl. process decodes the
 * payload when format is 1 and then derives text from the topic, adding the device ID at level 3.
 * The getters read those results, so they show decoded values only after process has run.
 */
package com.lanravia.rtmq.connector.model.message;

import com.google.gson.annotations.SerializedName;
import com.lanravia.rtmq.connector.model.message.codec.PayloadCodec;

public class DataMessage extends AbstractMessage {

    @SerializedName("mid")
    private long messageId;

    @SerializedName("payload")
    private String payload;

    @SerializedName("format")
    private int format;

    @SerializedName("level")
    private int level;

    @SerializedName("ttl")
    private long ttl;

    /**
     * Set only by buildText, so it stays null until process has run.
     */
    private String text;

    @Override
    public String getText() {
        return text;
    }


    @Override
    public String getPayload() {
        return payload;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    @Override
    public void process(String topic, String deviceId) {
        decodePayload();
        buildText(topic, deviceId);
    }

    /**
     * Overwrites payload in place, so each call decodes the current value again; a null or empty
     * payload, or any format other than 1, is left untouched.
     */
    private void decodePayload() {
        if (this.payload == null || "".equals(this.payload))
            return;
        // format 1 marks an encoded payload
        if (format == 1) {
            // This String constructor turns the decoded bytes into text with the platform default
            // charset.
            this.payload = new String(PayloadCodec.decode(payload));
        }
    }

    /**
     * Example: topic alerts and device dev7 give alerts_dev7 at level 3 and plain alerts at any
     * other level.
     */
    private void buildText(String topic, String deviceId) {
        // level 3 binds the text to the device as well
        if (level == 3) {
            text = topic + "_" + deviceId;
        } else {
            text = topic;
        }
    }
}
