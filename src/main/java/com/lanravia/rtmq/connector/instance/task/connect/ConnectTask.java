package com.lanravia.rtmq.connector.instance.task.connect;

import com.lanravia.rtmq.connector.RtmqException;
import com.lanravia.rtmq.connector.codec.ProtocolCodec;
import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.Connection;
import com.lanravia.rtmq.connector.instance.ConnectionPolicy;
import com.lanravia.rtmq.connector.instance.InstanceCallback;
import com.lanravia.rtmq.connector.model.message.AbstractMessage;
import com.lanravia.rtmq.connector.model.message.Envelope;
import com.lanravia.rtmq.connector.model.request.ConnectOptions;
import com.lanravia.rtmq.connector.model.request.ConnectRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One connect attempt: posts the client_connect request to the connect server, hands on the
 * session id and the waiting inbox, then opens the MQTT connection to the broker the server named.
 * Every failure ends in InstanceCallback.onError.
 */
public class ConnectTask implements Runnable {

    private final Configuration configuration;
    private final InstanceCallback callback;

    public ConnectTask(Configuration configuration, InstanceCallback callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            ConnectionPolicy policy = configuration.connectionPolicy().policy();
            if (policy == ConnectionPolicy.IGNORE)
                throw new RtmqException("connection policy is " + policy);

            ConnectOptions options = requestConnect();
            callback.onSessionId(options.getName());
            if (!options.getMessages().isEmpty())
                callback.onMessages(options.getMessages());
            // GET_INBOX only fetches the waiting messages
            if (policy != ConnectionPolicy.FULL)
                throw new RtmqException("connection policy is " + policy);

            Connection connection = configuration.connectionFactory().createConnection(configuration, options);
            connection.setListener(callback.getListener());
            connection.connect();
            callback.onConnected(connection);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    private ConnectOptions requestConnect() throws IOException {
        ProtocolCodec codec = configuration.protocol().getCodec();
        ConnectRequest request = new ConnectRequest.ConnectRequestBuilder(configuration.qos())
                .setInstanceId(configuration.instanceId())
                .setDeviceId(configuration.token())
                .build(codec);

        HttpURLConnection http = (HttpURLConnection) new URL("http", configuration.host(), configuration.port(), "/").openConnection();
        try {
            http.setConnectTimeout(3000);
            http.setReadTimeout(5000);
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(codec.toJson(request).getBytes(StandardCharsets.UTF_8));
            }
            if (http.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("connect server answered " + http.getResponseCode());

            ConnectOptions options = codec.parseConnectResponse(readAll(http.getInputStream()));
            // inbox messages get the same processing as those that arrive over the connection
            for (Envelope message : options.getMessages())
                ((AbstractMessage) message).process(configuration.token(), options.getName());
            return options;
        } finally {
            http.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1)
                out.write(buffer, 0, count);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
