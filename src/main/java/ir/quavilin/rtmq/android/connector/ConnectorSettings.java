/*
 * Holds the options for one connection: account, domain, server host and port, a secure flag, and
 * the connector and message listeners. It is built through the fluent Builder and read by
 * RtmqConnector2 through package-private getters when a connection is added.
 */
package ir.quavilin.rtmq.android.connector;

public class ConnectorSettings {

    private String account;
    private String domain;
    private String host;
    private int port;
    private boolean secure;
    private volatile ConnectorListener listener;
    private volatile MessageListener messageListener;

    /**
     * Every builder field is copied, so changing the builder after build() does not alter settings
     * already built.
     */
    private ConnectorSettings(Builder builder) {
        this.account = builder.account;
        this.domain = builder.domain;
        this.host = builder.host;
        this.port = builder.port;
        this.secure = builder.secure;
        this.listener = builder.listener;
        this.messageListener = builder.messageListener;
    }

    String getAccount() {
        return account;
    }

    String getDomain() {
        return domain;
    }

    boolean isSecure() {
        return secure;
    }

    String getHost() {
        return host;
    }

    int getPort() {
        return port;
    }

    ConnectorListener getListener() {
        return listener;
    }

    MessageListener getMessageListener() {
        return messageListener;
    }

    /**
     * Host and port start from the defaults below and have no setters. Every built instance
     * therefore carries them, and only the rtmq.host and rtmq.port system properties read in
     * RtmqConnector2.buildConfiguration can replace them.
     */
    public static final class Builder {

        /**
         * Account and domain have no default and build() does not check them, so an unset value
         * reaches the connector as null.
         */
        private String account;
        private String domain;
        private boolean secure;
        private String host = "messaging.server.example";
        private int port = 8800;
        private volatile ConnectorListener listener;
        private volatile MessageListener messageListener;

        public Builder setAccount(String account) {
            this.account = account;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setListener(ConnectorListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMessageListener(MessageListener messageListener) {
            this.messageListener = messageListener;
            return this;
        }

        public Builder setSecure(boolean secure) {
            this.secure = secure;
            return this;
        }

        public ConnectorSettings build() {
            return new ConnectorSettings(this);
        }

    }

}
