/*
 * Stand-in for the push (RTMQ) servers, run on 127.0.0.1 by the tests and the start command; it is
 * no part of the app. It speaks what the app's RTMQ client speaks:
 *  - HTTP POST / with a client_connect request: answers the broker address, client id, credentials
 *    and the client's waiting inbox (as the JSON objects that were sent to it);
 *  - MQTT 3.1.1 on a second port: CONNECT/CONNACK (refused for unknown ids or wrong credentials),
 *    PINGREQ/PINGRESP, PUBLISH QoS 1 kept until the client's PUBACK and sent again on reconnect;
 *  - HTTP POST /send?to=<client id>&topic=<topic> on loopback: the body is a message (JSON in the
 *    client's codec version) queued for that client, or for every known client without "to".
 *    Topics under "rtmq/" (e.g. rtmq/system with {"ev":"fdisconn"} to force a disconnect) are sent
 *    live only. The client id is the instance id ("di") of a version 1 request, the "params" of a
 *    version 0 one.
 * Run: java -cp <classes and gson> stubs.push.PushServer [http port]; in-process: PushServer.start(0).
 */
package stubs.push;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PushServer {

    private final HttpServer http;
    private final ServerSocket broker;
    private final Map<String, Client> clients = new LinkedHashMap<>();
    private int nextMessageId = 1;

    /** One known client: its credentials, its queue of unacknowledged messages, its live link. */
    private static class Client {
        final String id;
        String password;
        final List<Message> queue = new ArrayList<>();
        Socket socket;
        int pings;

        Client(String id) {
            this.id = id;
        }
    }

    private static class Message {
        final int id;
        final String topic;
        final byte[] payload;
        boolean sent;

        Message(int id, String topic, byte[] payload) {
            this.id = id;
            this.topic = topic;
            this.payload = payload;
        }
    }

    private PushServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::handleHttp);
        broker = new ServerSocket(0, 50, loopback);
    }

    /** Starts both listeners; port 0 takes a free HTTP port. */
    public static PushServer start(int port) throws IOException {
        PushServer server = new PushServer(port);
        server.http.start();
        Thread acceptor = new Thread(server::acceptLoop, "push-broker");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        PushServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8800);
        System.out.println("push server: http 127.0.0.1:" + server.getPort() + ", mqtt 127.0.0.1:" + server.broker.getLocalPort());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() throws IOException {
        http.stop(0);
        broker.close();
        synchronized (this) {
            for (Client client : clients.values())
                closeQuietly(client.socket);
        }
    }

    /** Queues a message for a client (every known client when to is null); returns how many got it. */
    public synchronized int send(String to, String topic, String payload) {
        if (!topic.startsWith("rtmq/") && !new JsonParser().parse(payload).isJsonObject())
            throw new IllegalArgumentException("a message is a JSON object in the client's codec version");
        // a client not seen yet gets its queue now, and the messages in its first inbox
        if (to != null && !clients.containsKey(to))
            clients.put(to, new Client(to));
        int count = 0;
        for (Client client : new ArrayList<>(clients.values())) {
            if (to != null && !to.equals(client.id))
                continue;
            Message message = new Message(nextMessageId++ & 0xffff, topic, payload.getBytes(StandardCharsets.UTF_8));
            // rtmq/ topics are control messages: live only, never kept
            if (!topic.startsWith("rtmq/"))
                client.queue.add(message);
            else if (client.socket == null)
                continue;
            publish(client, message);
            count++;
        }
        return count;
    }

    /** Messages of a client still waiting for delivery or its PUBACK. */
    public synchronized int queued(String clientId) {
        Client client = clients.get(clientId);
        return client == null ? 0 : client.queue.size();
    }

    public synchronized int pings(String clientId) {
        Client client = clients.get(clientId);
        return client == null ? 0 : client.pings;
    }

    public synchronized boolean isConnected(String clientId) {
        Client client = clients.get(clientId);
        return client != null && client.socket != null;
    }

    // ---- HTTP: client_connect and /send

    private void handleHttp(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if ("/send".equals(exchange.getRequestURI().getPath())) {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                String topic = query.containsKey("topic") ? query.get("topic") : "clients/" + query.get("to");
                answer = "{\"sent\":" + send(query.get("to"), topic, body) + "}";
            } else {
                answer = clientConnect(new JsonParser().parse(body).getAsJsonObject());
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = "{\"error\":" + new Gson().toJson(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String clientConnect(JsonObject request) {
        if (!"client_connect".equals(request.get("request").getAsString()))
            throw new IllegalArgumentException("unknown request");
        int version = request.get("version").getAsInt();
        JsonElement identity = version == 1 ? request.getAsJsonObject("parameters").get("di") : request.get("params");
        if (identity == null || identity.isJsonNull())
            throw new IllegalArgumentException("no client identity");
        Client client = clients.get(identity.getAsString());
        if (client == null)
            clients.put(identity.getAsString(), client = new Client(identity.getAsString()));
        client.password = UUID.randomUUID().toString();

        // queued messages that were never sent go out in the inbox instead
        JsonArray inbox = new JsonArray();
        for (Iterator<Message> it = client.queue.iterator(); it.hasNext(); ) {
            Message message = it.next();
            if (message.sent)
                continue;
            inbox.add(new JsonParser().parse(new String(message.payload, StandardCharsets.UTF_8)));
            it.remove();
        }
        JsonObject response = new JsonObject();
        response.addProperty("success_status", true);
        response.addProperty("version", version);
        response.addProperty("operation_description", "connected");
        response.addProperty("broker_address", "127.0.0.1:" + broker.getLocalPort());
        response.addProperty("username", client.id);
        response.addProperty("password", client.password);
        response.addProperty("lw_message", client.id + " left");
        response.addProperty("client_id", client.id);
        response.add("inbox", inbox);
        return response.toString();
    }

    // ---- MQTT broker

    private void acceptLoop() {
        while (!broker.isClosed()) {
            try {
                final Socket socket = broker.accept();
                Thread reader = new Thread(() -> serve(socket), "push-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Client client = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            socket.setSoTimeout(5000);
            client = acceptConnect(socket, in);
            if (client == null)
                return;
            while (true) {
                int header = in.readUnsignedByte();
                byte[] body = new byte[readLength(in)];
                in.readFully(body);
                int type = header >> 4;
                if (type == 12) {
                    synchronized (this) {
                        client.pings++;
                    }
                    write(socket, 0xD0, new byte[0]);
                } else if (type == 4) {
                    acknowledged(client, (body[0] & 0xff) << 8 | body[1] & 0xff);
                } else if (type == 14) {
                    return;
                }
            }
        } catch (IOException e) {
            // the link dropped or stayed silent past its keep-alive
        } finally {
            closeQuietly(socket);
            synchronized (this) {
                if (client != null && client.socket == socket)
                    client.socket = null;
            }
        }
    }

    /** Reads CONNECT, answers CONNACK, and on success sends every message still unacknowledged. */
    private Client acceptConnect(Socket socket, DataInputStream in) throws IOException {
        if (in.readUnsignedByte() >> 4 != 1)
            return null;
        byte[] bytes = new byte[readLength(in)];
        in.readFully(bytes);
        DataInputStream body = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        String protocol = body.readUTF();
        int level = body.readUnsignedByte();
        int flags = body.readUnsignedByte();
        int keepAlive = body.readUnsignedShort();
        String clientId = body.readUTF();
        if ((flags & 0x04) != 0) {
            body.readUTF();
            body.readUTF();
        }
        String username = (flags & 0x80) != 0 ? body.readUTF() : null;
        String password = (flags & 0x40) != 0 ? body.readUTF() : null;

        synchronized (this) {
            Client client = clients.get(clientId);
            int code = !"MQTT".equals(protocol) || level != 4 ? 1
                    : client == null ? 2
                    : client.password == null || !client.password.equals(password) || !clientId.equals(username) ? 4 : 0;
            write(socket, 0x20, new byte[]{0, (byte) code});
            if (code != 0)
                return null;
            closeQuietly(client.socket);
            client.socket = socket;
            // silent for one and a half keep-alive periods: the client is gone
            socket.setSoTimeout(keepAlive * 1500);
            for (Message message : client.queue)
                publish(client, message);
            return client;
        }
    }

    private synchronized void acknowledged(Client client, int messageId) {
        for (Iterator<Message> it = client.queue.iterator(); it.hasNext(); ) {
            if (it.next().id == messageId)
                it.remove();
        }
    }

    /** PUBLISH with QoS 1; DUP is set when the message went out before. */
    private void publish(Client client, Message message) {
        if (client.socket == null)
            return;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] topic = message.topic.getBytes(StandardCharsets.UTF_8);
        body.write(topic.length >> 8);
        body.write(topic.length);
        body.write(topic, 0, topic.length);
        body.write(message.id >> 8);
        body.write(message.id);
        body.write(message.payload, 0, message.payload.length);
        try {
            write(client.socket, 0x32 | (message.sent ? 0x08 : 0), body.toByteArray());
            message.sent = true;
        } catch (IOException e) {
            closeQuietly(client.socket);
        }
    }

    private static void write(Socket socket, int header, byte[] body) throws IOException {
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(header);
        int length = body.length;
        do {
            packet.write(length > 127 ? length % 128 | 0x80 : length);
            length /= 128;
        } while (length > 0);
        packet.write(body, 0, body.length);
        synchronized (socket) {
            socket.getOutputStream().write(packet.toByteArray());
            socket.getOutputStream().flush();
        }
    }

    private static int readLength(DataInputStream in) throws IOException {
        int length = 0;
        for (int i = 0, digit = 0x80; (digit & 0x80) != 0; i++) {
            if (i == 4)
                throw new IOException("malformed remaining length");
            digit = in.readUnsignedByte();
            length += (digit & 0x7f) << (7 * i);
        }
        return length;
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> values = new LinkedHashMap<>();
        if (query == null)
            return values;
        try {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int count; (count = in.read(buffer)) != -1; )
            out.write(buffer, 0, count);
        return out.toByteArray();
    }

    private static void closeQuietly(Socket socket) {
        try {
            if (socket != null)
                socket.close();
        } catch (IOException ignore) {
        }
    }
}
