/*
 * Implements Connection as MQTT over TCP. connect reads the broker address from the connect
 * options and opens a socket with a 3-second timeout. It then hands the socket to an MqttClient,
 * whose reader thread calls back into the inner MqttMessageHandler. Publishes under rtmq/ are
 * either system events or replies to pending actions, matched by id in a map shared with
 * ActionTracker. All other publishes are decoded into messages for the Connection.Listener. When
 * the client fails, every pending action gets the error and then the listener's onFailure runs.
 */
package com.lanravia.rtmq.connector.instance.impl.transport;

import com.lanravia.rtmq.connector.TopicRouter;
import com.lanravia.rtmq.connector.codec.ProtocolCodec;
import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.Connection;
import com.lanravia.rtmq.connector.model.actions.ActionResponse;
import com.lanravia.rtmq.connector.model.actions.PendingAction;
import com.lanravia.rtmq.connector.model.request.ConnectOptions;
import com.lanravia.rtmq.connector.model.message.AbstractMessage;
import com.lanravia.rtmq.connector.model.message.RtmqSysMessage;
import com.lanravia.rtmq.connector.model.mqtt.MqttPacket;
import com.lanravia.rtmq.connector.model.mqtt.PublishPacket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SocketConnection implements Connection
{
    private final Configuration configuration;
    private final Map<Integer, PendingAction> pendingActions;
    private final ConnectOptions connectOptions;
    private final ActionTracker actionTracker;
    private MqttClient client;
    private Listener listener;

    public SocketConnection(Configuration configuration, ConnectOptions connectOptions)
    {
        this.configuration = configuration;
        this.pendingActions = new ConcurrentHashMap<>();
        this.connectOptions = connectOptions;
        // The codec is fetched once here for the tracker; the handler below asks the provider
        // again for each packet.
        this.actionTracker = new ActionTracker(this, configuration.protocol().getCodec(), pendingActions);
    }

    @Override
    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    @Override
    public void connect() throws IOException
    {
        // The same object can connect again only after the previous client has dropped its socket.
        if (isConnected())
            throw new IllegalStateException("already connected");

        Socket socket = new Socket();
        // The address is parsed from the options' token; a null result is rejected before any
        // socket is connected.
        AddressParser.Address address = AddressParser.parse(connectOptions.getToken());
        if (address == null)
            throw new IllegalArgumentException("invalid broker address");

        socket.connect(new InetSocketAddress(address.getHost(), address.getPort()), 3000);
        // The listener must be set before connect, since the reader thread can deliver messages as
        // soon as open returns.
        client = new MqttClient(connectOptions, socket, new MqttMessageHandler());
        client.open();
    }

    @Override
    public boolean isConnected()
    {
        return client != null && client.isConnected();
    }

    private void handleSystem(RtmqSysMessage sysMessage) throws IOException
    {
        // Only FORCE_DISCONNECT is acted on. Closing the socket makes the reader fail, and the
        // failure reaches onFailure below as it would for a dropped link.
        if (sysMessage.event() == RtmqSysMessage.Event.FORCE_DISCONNECT)
            client.disconnect();
    }

    private class MqttMessageHandler implements MqttEventListener
    {
        @Override
        public void onPacket(MqttPacket packet)
        {
            // Runs on the reader thread; handling errors are printed and swallowed, so one bad
            // packet does not end the session.
            try
            {
                if (packet instanceof PublishPacket)
                    handlePublish(((PublishPacket) packet));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        private void handlePublish(PublishPacket packet) throws IOException
        {
            ProtocolCodec codec = configuration.protocol().getCodec();

            // A system topic under rtmq/ is parsed as a system message, any other rtmq/ topic as
            // an action response, and every remaining topic as an application message.
            if (packet.getTopic().startsWith("rtmq/"))
            {
                if (TopicRouter.isSystemTopic(packet.getTopic()))
                    handleSystem(codec.parseSysMessage(new String(packet.getPayload())));
                else
                    handleAction(ActionResponse.parse(codec, packet.getPayload()));
            }
            else
            {
                handleMessage(packet);
            }
        }

        private void handleMessage(PublishPacket packet)
        {
            AbstractMessage message = configuration.protocol().getCodec().parseMessage(new String(packet.getPayload()));
            // Each message is processed with the configuration's token and the connection name
            // before delivery.
            message.process(configuration.token(), connectOptions.getName());
            listener.onMessage(message);
        }

        private void handleAction(ActionResponse<?> response)
        {
            if(response == null)
                return;

            // Removing instead of reading means a response completes its action at most once, and
            // unknown or repeated ids are ignored.
            PendingAction action = pendingActions.remove(response.getId());
            if (action == null)
                return;

            action.onResponse(response);
        }

        @Override
        public void onFailure(Exception e)
        {
            // Pending actions are failed before the listener hears of the failure.
            failAll(e);
            listener.onFailure(e);
        }

        private void failAll(Exception exception)
        {
            for (PendingAction action : pendingActions.values())
            {
                action.onError(exception);
            }

            // Cleared after the loop, so replies that arrive later find no action to complete.
            pendingActions.clear();
        }
    }
}
