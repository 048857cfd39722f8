/*
 * System message that holds a raw event name and a params string of comma-separated key=value
 * pairs. event() maps the name to the Event enum. extractParams parses params once into a map, and
 * value looks keys up in that map. Until extractParams has run, value returns the empty string for
 * every key.
 */
package com.lanravia.rtmq.connector.model.message;

import java.util.HashMap;

public class RtmqSysMessage {

    private String event;
    private String params;
    private static final String EVENT_FORCE_DISCONNECT = "fdisconn";
    private HashMap<String, String> parsedParams;

    public Event event() {
        if (event == null)
            return Event.NO_OP;
        return Event.fromValue(this.event);
    }

    public synchronized void extractParams() {
        if (parsedParams != null)
            return;
        parsedParams = new HashMap<>();

        if (this.params == null || params.length() == 0)
            return;

        // Example: a=1,b,c=2=3 stores only a mapped to 1. b has no equals sign and c=2=3 splits
        // into three parts, so both are dropped. A repeated key keeps its last value.
        String[] parts = params.split(",");

        for (String keyValue : parts) {
            String[] key = keyValue.split("=");
            if (key.length == 2) {
                parsedParams.put(key[0], key[1]);
            }
        }
    }

    public String value(String key) {
        if (parsedParams == null || parsedParams.get(key) == null)
            return "";
        return parsedParams.get(key);
    }

    public void event(String event) {
        this.event = event;
    }

    public void params(String params) {
        this.params = params;
    }

    public enum Event {
        FORCE_DISCONNECT(EVENT_FORCE_DISCONNECT),
        NO_OP("no_op");

        String value;

        Event(String value) {
            this.value = value;
        }

        protected static Event fromValue(String value) {
            if (value.equals(EVENT_FORCE_DISCONNECT))
                return FORCE_DISCONNECT;
            return NO_OP;
        }
    }
}
