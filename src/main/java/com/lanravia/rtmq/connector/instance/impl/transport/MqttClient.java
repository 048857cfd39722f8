/*
 * Runs the MQTT session over a socket that is already connected. open takes the socket's streams,
 * sends CONNECT and waits up to 5 seconds for an accepted CONNACK, then starts a ReaderTask on a
 * dedicated single-thread daemon executor. The reader decodes packets in a loop, acknowledges QoS
 * 1 publishes and forwards every packet to the MqttEventListener. Its 15-second read timeout acts
 * as a keep-alive: one silent period sends a PINGREQ, and a second in a row ends the session. Read
 * and send errors in the reader go through fail, which closes everything, reports to the listener
 * and stops the reader.
 */
package com.lanravia.rtmq.connector.instance.impl.transport;

import com.lanravia.rtmq.connector.RtmqException;
import com.lanravia.rtmq.connector.model.request.ConnectOptions;
import com.lanravia.rtmq.connector.model.mqtt.ConnAckPacket;
import com.lanravia.rtmq.connector.model.mqtt.ConnectPacketBuilder;
import com.lanravia.rtmq.connector.model.mqtt.MqttPacket;
import com.lanravia.rtmq.connector.model.mqtt.PingPacket;
import com.lanravia.rtmq.connector.model.mqtt.PubAckPacket;
import com.lanravia.rtmq.connector.model.mqtt.PublishPacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public class MqttClient
{

    private DataInputStream input;
    private OutputStream output;
    private final ConnectOptions connectOptions;
    /**
     * Runs only the ReaderTask; the task checks at its start whether close or fail has already
     * shut it down.
     */
    private final ExecutorService readerExecutor;
    private final MqttEventListener listener;
    private Socket socket;

    MqttClient(ConnectOptions connectOptions, Socket socket, MqttEventListener listener)
    {
        this.connectOptions = connectOptions;
        this.readerExecutor = Executors.newSingleThreadExecutor(new ReaderThreadFactory(connectOptions.getName()));
        this.listener = listener;
        this.socket = socket;
    }

    private void sendConnect(ConnectOptions connectOptions) throws IOException
    {
        // Sent before the reader starts, so the CONNACK is read on this thread rather than by
        // ReaderTask.
        output.write(buildConnect(connectOptions).toBytes());

        // wait up to 5 seconds for the conn-ack
        socket.setSoTimeout(5000);

        MqttPacket response = MqttDecoder.decode(input);

        if (response == null)
            throw new IOException("unable to decode MQTT message");
        // Any packet other than CONNACK during the handshake counts as a failed connect.
        if (!(response instanceof ConnAckPacket))
            throw new IOException("received non conn-ack message. type: " + response.getClass().getName());

        ConnAckPacket connAckPacket = ((ConnAckPacket) response);
        if (!connAckPacket.isAccepted())
            throw new IOException("broker did not accept connection. response code: " + connAckPacket.getReturnCode());
    }

    private MqttPacket buildConnect(ConnectOptions connectOptions)
    {
        // Username carries the access level, password the scope and client id the name. The will
        // publishes the region on rtmq/lastwill at QoS 1, and the 15-second keep-alive matches the
        // reader timeout.
        return ConnectPacketBuilder.builder()
                .username(connectOptions.getAccessLevel())
                .password(connectOptions.getScope())
                .cleanSession(false)
                .keepAlive(15)
                .clientId(connectOptions.getName())
                .willTopic("rtmq/lastwill")
                .willMessage(connectOptions.getRegion())
                .willQos(1)
                .willRetain(false)
                .build();
    }

    void open() throws IOException
    {
        try
        {
            output = socket.getOutputStream();
            input = new DataInputStream(socket.getInputStream());
            sendConnect(connectOptions);
            readerExecutor.execute(new ReaderTask());
        }
        catch (Exception e)
        {
            // A failed handshake closes the socket and streams and stops the executor before
            // rethrowing; unlike fail, it does not notify the listener.
            close();
            throw e;
        }
    }

    private void close()
    {
        // Each close is guarded on its own so that one failure does not skip the rest; the nulled
        // fields then make isConnected false.
        try
        {
            socket.close();
        }
        catch (Exception ignore)
        {
        }

        try
        {
            input.close();
        }
        catch (Exception ignore)
        {
        }

        try
        {
            output.close();
        }
        catch (Exception ignore)
        {
        }

        this.socket = null;
        this.output = null;
        this.input = null;
        readerExecutor.shutdown();
    }

    /**
     * Synchronized so that pings and PUBACKs from the reader thread cannot interleave their bytes
     * with packets sent from other threads.
     */
    synchronized void send(MqttPacket packet) throws IOException
    {
        output.write(packet.toBytes());
        output.flush();
    }

    /**
     * Closes the socket from under the reader, which then fails the client as for a dropped link.
     */
    void disconnect() throws IOException
    {
        socket.close();
    }

    public boolean isConnected()
    {
        return socket != null && socket.isConnected();
    }

    /**
     * Same teardown as close, followed by the listener callback; the executor is shut down only
     * after the callback returns.
     */
    private void fail(Exception e)
    {
        try
        {
            socket.close();
        }
        catch (Exception ignore)
        {

        }

        try
        {
            input.close();
        }
        catch (Exception ignore)
        {
        }

        try
        {
            output.close();
        }
        catch (Exception ignore)
        {
        }

        this.socket = null;
        this.output = null;
        this.input = null;
        listener.onFailure(e);
        readerExecutor.shutdown();
    }

    private class ReaderThreadFactory implements ThreadFactory
    {
        private String name;

        ReaderThreadFactory(String name)
        {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable runnable)
        {
            // For example, a connect options name of client1 gives the thread name
            // rtmq_bt_client1.
            Thread thread = new Thread(runnable, "rtmq_bt_" + name);
            thread.setDaemon(true);
            return thread;
        }
    }

    private class ReaderTask implements Runnable
    {
        final private AtomicBoolean pingSent = new AtomicBoolean(false);

        @Override
        public void run()
        {
            // If close or fail shut the executor down between submission and start, the task
            // reports a failure instead of reading from nulled streams.
            if (readerExecutor.isShutdown())
            {
                MqttClient.this.fail(new RtmqException("rapid disconnect"));
                return;
            }

            // The body is empty because readNext does the work and returns false once the client
            // has been failed.
            while (readNext())
            {

            }
        }

        private boolean readNext()
        {
            try
            {
                readPacket();
                return true;
            }
            catch (SocketTimeoutException e)
            {
                // A timeout is the only exception that can keep the loop going; any other one
                // fails the client.
                return onReadTimeout(e);
            }
            catch (Exception e)
            {
                MqttClient.this.fail(e);
                return false;
            }
        }

        // first timeout sends a ping, a second one in a row drops the connection
        private boolean onReadTimeout(SocketTimeoutException e)
        {
            if (pingSent.get())
            {
                MqttClient.this.fail(e);
                return false;
            }

            pingSent.set(true);

            try
            {
                // The ping is sent from the reader thread; any packet that arrives afterwards
                // clears pingSent in readPacket.
                send(new PingPacket());
                return true;
            }
            catch (Exception e2)
            {
                MqttClient.this.fail(e2);
                return false;
            }
        }

        private void readPacket() throws IOException
        {
            // read timeout of 15 seconds
            MqttClient.this.socket.setSoTimeout(15000);

            MqttPacket packet = MqttDecoder.decode(MqttClient.this.input);
            // Any decoded packet counts as traffic, so the flag is cleared before the null check.
            // For example, a timeout sends a ping and the PINGRESP clears the flag, so the next
            // timeout sends a new ping instead of failing.
            pingSent.set(false);
            if (packet == null)
                throw new IOException("received null message");

            if (packet instanceof PublishPacket)
            {
                PublishPacket publish = ((PublishPacket) packet);
                // QoS 1 publishes are acknowledged before they are forwarded to the listener.
                if (publish.getQos() == 1)
                    acknowledgePublish(publish);
            }

            listener.onPacket(packet);
        }

        private void acknowledgePublish(PublishPacket publish) throws IOException
        {
            send(new PubAckPacket(publish.getMessageId()));
        }
    }

}
