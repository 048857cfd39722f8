package com.lanravia.rtmq.connector.instance.impl;

import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.listener.InstanceListener;
import com.lanravia.rtmq.connector.listener.MessageListener;
import com.lanravia.rtmq.connector.listener.StateListener;
import com.lanravia.rtmq.connector.model.message.Envelope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.push.PushServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The core client against the push server stand-in: codec version 0, keep-alive, and what the
 * link does with system and unknown topics.
 */
public class RtmqInstanceTest {

    private PushServer server;
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = PushServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void decodesVersion0MessageWithEncodedPayload() throws Exception {
        RtmqInstance instance = connect(0, "token0", "device0");
        String payload = Base64.getEncoder().encodeToString("{\"title\":\"hi\"}".getBytes(StandardCharsets.UTF_8));
        server.send("token0", "clients/token0", "{\"mid\":1,\"payload\":\"" + payload + "\",\"format\":1,\"level\":0}");

        // version 0 names the topic after the token
        assertEquals("topic token0 {\"title\":\"hi\"}", next());
        assertTrue(instance.isConnected());
    }

    @Test(timeout = 25000)
    public void pingsWhenIdle() throws Exception {
        RtmqInstance instance = connect(1, "token1", "device1");
        while (server.pings("device1") == 0)
            Thread.sleep(200);
        assertTrue(instance.isConnected());
    }

    @Test
    public void forcedDisconnectDropsTheLink() throws Exception {
        RtmqInstance instance = connect(1, "token2", "device2");
        server.send("device2", "rtmq/system", "{\"ev\":\"fdisconn\",\"prm\":\"reason=test\"}");

        assertEquals("state IDLE", next());
        assertFalse(instance.isConnected());
    }

    @Test
    public void unknownTopicsAreDropped() throws Exception {
        connect(1, "token3", "device3");
        server.send("device3", "rtmq/unknown", "{\"a\":\"sync\",\"i\":7,\"s\":true}");
        server.send("device3", "rtmq/unknown", "not json");
        server.send("device3", "clients/device3", "{\"t\":\"topic/news\",\"p\":\"after\"}");

        assertEquals("topic news after", next());
    }

    private RtmqInstance connect(int version, String token, String instanceId) throws InterruptedException {
        Recorder recorder = new Recorder();
        RtmqInstance instance = new DefaultRtmqInstance(Configuration.builder()
                .setCredentials(token, instanceId)
                .setHost("127.0.0.1", server.getPort())
                .setQos(version)
                .setStateListener(recorder)
                .setMessageListener(recorder)
                .build());
        instance.connect(recorder);
        assertEquals("state CONNECTING", next());
        assertEquals("state CONNECTED", next());
        assertEquals("started", next());
        return instance;
    }

    private String next() throws InterruptedException {
        return events.poll(5, TimeUnit.SECONDS);
    }

    private class Recorder implements MessageListener, StateListener, InstanceListener {
        @Override
        public void onMessage(RtmqInstance instance, Envelope message) {
            events.add("inbox " + message.getPayload());
        }

        @Override
        public void onTopicMessage(RtmqInstance instance, String topic, Envelope message) {
            events.add("topic " + topic + " " + message.getPayload());
        }

        @Override
        public void onMessages(RtmqInstance instance, List<Envelope> messages) {
            events.add("messages " + messages.size());
        }

        @Override
        public void onAck(RtmqInstance instance, Envelope message) {
            events.add("notification " + message.getPayload());
        }

        @Override
        public void onStateChanged(RtmqInstance instance, RtmqInstance.State newState) {
            events.add("state " + newState);
        }

        @Override
        public void onStart(RtmqInstance instance) {
            events.add("started");
        }

        @Override
        public void onError(RtmqInstance instance, Exception ex) {
            events.add("error " + ex.getMessage());
        }
    }
}
