package com.lanravia.rtmq.connector.instance.impl.transport;

/**
 * Reads the broker address of a connect response, given as "host:port".
 */
class AddressParser {

    /**
     * Null when there is no host, or the port is not a number from 1 to 65535.
     */
    static Address parse(String address) {
        int colon = address == null ? -1 : address.lastIndexOf(':');
        if (colon <= 0)
            return null;
        try {
            int port = Integer.parseInt(address.substring(colon + 1));
            return port > 0 && port < 65536 ? new Address(address.substring(0, colon), port) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static class Address {
        private final String host;
        private final int port;

        Address(String host, int port) {
            this.host = host;
            this.port = port;
        }

        String getHost() {
            return host;
        }

        int getPort() {
            return port;
        }
    }
}
