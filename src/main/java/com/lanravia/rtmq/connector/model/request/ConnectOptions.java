/*
 * Connection settings assembled through ConnectOptionsBuilder. Each setter stores one value, and
 * build copies the builder's current values into a new ConnectOptions, so one builder can produce
 * several option objects. The getters supply defaults: accessLevel and scope read as public when
 * unset, and getMessages replaces a null list with an empty one.
 */
package com.lanravia.rtmq.connector.model.request;

import com.lanravia.rtmq.connector.model.message.Envelope;
import java.util.Collections;
import java.util.List;

public class ConnectOptions {


    private String host;
    private String token;
    private String region;
    private String name;
    /**
     * Holds the same list reference that was passed to the builder, so later changes to that list
     * show up here.
     */
    private List<Envelope> messages;

    private String accessLevel;
    private String scope;
    private boolean secure;
    private int retries;

    private ConnectOptions(ConnectOptionsBuilder builder) {
        this.secure = builder.secure;
        this.retries = builder.retries;
        this.host = builder.host;
        this.token = builder.token;
        this.accessLevel = builder.accessLevel;
        this.scope = builder.scope;
        this.region = builder.region;
        this.name = builder.name;
        this.messages = builder.messages;
    }

    public static ConnectOptionsBuilder builder() {
        return new ConnectOptionsBuilder();
    }

    /**
     * Only null is replaced by the default; an empty string is returned as it was set.
     */
    public String getAccessLevel() {
        if (this.accessLevel == null)
            return "public";
        return this.accessLevel;
    }

    public String getScope() {
        if (this.scope == null)
            return "public";
        return this.scope;
    }

    public boolean isSecure() {
        return secure;
    }

    public String getHost() {
        return host;
    }

    public String getToken() {
        return token;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Writes the field on the first call when it is null. The list from Collections.emptyList
     * cannot be added to.
     */
    public List<Envelope> getMessages() {
        if (this.messages == null)
            this.messages = Collections.emptyList();
        return this.messages;
    }

    public String getName() {
        return name;
    }


    public static final class ConnectOptionsBuilder {
        /**
         * Unset fields keep the Java defaults: secure is false, retries is 0 and references are
         * null.
         */
        private boolean secure;
        private int retries;
        private String host;
        private String token;
        private String accessLevel;
        private String scope;
        private String region;
        private String name;
        private List<Envelope> messages;

        private ConnectOptionsBuilder() {
        }


        public ConnectOptionsBuilder setSecure(boolean secure) {
            this.secure = secure;
            return this;
        }

        public ConnectOptionsBuilder setRetries(int retries) {
            this.retries = retries;
            return this;
        }

        public ConnectOptionsBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public ConnectOptionsBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public ConnectOptionsBuilder setAccessLevel(String accessLevel) {
            this.accessLevel = accessLevel;
            return this;
        }

        public ConnectOptionsBuilder setScope(String scope) {
            this.scope = scope;
            return this;
        }

        public ConnectOptionsBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        public ConnectOptionsBuilder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * The list is stored as given, null included.
         */
        public ConnectOptionsBuilder setMessages(List<Envelope> messages) {
            this.messages = messages;
            return this;
        }

        /**
         * Each call builds a new object from the current builder fields. Later setter calls do not
         * affect objects already built, except through a shared messages list.
         */
        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
