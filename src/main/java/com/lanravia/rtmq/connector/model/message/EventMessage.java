/*
 * Event message whose fields Gson fills from short JSON keys, with a plain getter and setter for
 * each field. Unlike DataMessage, the text comes straight from key t and the payload from key p.
 * process does nothing, so getText and getPayload return exactly what was deserialized or last
 * set.
 */
package com.lanravia.rtmq.connector.model.message;

import com.google.gson.annotations.SerializedName;

public class EventMessage extends AbstractMessage {

    @SerializedName("g")
    private String group;

    @SerializedName("ts")
    private long timestamp;


    /**
     * Returned directly as the Envelope text; nothing here derives it from the group, name or tag.
     */
    @SerializedName("t")
    private String text;

    @SerializedName("c")
    private String category;

    @SerializedName("l")
    private int level;

    @SerializedName("nt")
    private String notificationTitle;

    @SerializedName("nm")
    private String name;

    @SerializedName("tg")
    private String tag;


    /**
     * Returned by getPayload as stored; this class has no format field that would trigger
     * decoding.
     */
    @SerializedName("p")
    private String payload;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    /**
     * Does nothing: both arguments are ignored and no field changes, so it can be called any
     * number of times without effect.
     */
    @Override
    public void process(String mode, String deviceId) {
        //dummy
    }
}
