package com.lanravia.rtmq.connector.instance.impl.transport;

import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.model.request.ConnectOptions;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/**
 * Framing errors and a broker that refuses the connection.
 */
public class MqttTransportTest {

    @Test
    public void refusedConnAckFailsTheConnect() throws Exception {
        try (ServerSocket broker = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread thread = new Thread(() -> {
                try (Socket socket = broker.accept()) {
                    InputStream in = socket.getInputStream();
                    in.read(new byte[256]);
                    // CONNACK, return code 5: not authorized
                    socket.getOutputStream().write(new byte[]{0x20, 2, 0, 5});
                    in.read();
                } catch (IOException ignore) {
                }
            });
            thread.start();
            SocketConnection connection = new SocketConnection(
                    Configuration.builder().setCredentials("token", "device").build(),
                    ConnectOptions.builder().setToken("127.0.0.1:" + broker.getLocalPort()).setName("device").build());
            try {
                connection.connect();
                fail("connected");
            } catch (IOException e) {
                assertEquals("broker did not accept connection. response code: 5", e.getMessage());
            }
            assertFalse(connection.isConnected());
        }
    }

    @Test
    public void fifthRemainingLengthByteIsMalformed() {
        byte[] publish = {0x32, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0x01};
        try {
            MqttDecoder.decode(new DataInputStream(new ByteArrayInputStream(publish)));
            fail("decoded");
        } catch (IOException e) {
            assertEquals("Malformed remaining length", e.getMessage());
        }
    }
}
