/*
 * Stand-in for the monolytic analytics server (ir.pellalia.monolyticsdk), run on 127.0.0.1.
 * POST /register {"AppId": id}: an id the server was started with is registered and answered
 * {"elapsedMillis": ms since its first registration}; any other id gets 404 {"Message": ...}.
 * POST /logs [record, ...]: the batch is kept (records() reads it back); a body that is not a JSON
 * array gets 400. requests() reads back each answer as "POST /path -> code reply".
 * Start: java stubs.monolytic.MonolyticServer <port> [appId ...]
 */
package stubs.monolytic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MonolyticServer {

    private final HttpServer http;
    private final Set<String> appIds;
    private final Map<String, Long> registered = new ConcurrentHashMap<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private int registrations;

    public MonolyticServer(int port, String... appIds) throws IOException {
        this.appIds = new HashSet<>(Arrays.asList(appIds));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/register", this::register);
        http.createContext("/logs", this::logs);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        MonolyticServer server = new MonolyticServer(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("monolytic server on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized int registrations() {
        return registrations;
    }

    public synchronized List<JsonObject> records() {
        return new ArrayList<>(records);
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        http.stop(0);
    }

    private void register(HttpExchange exchange) throws IOException {
        synchronized (this) {
            registrations++;
        }
        JsonElement body = read(exchange);
        String appId = body.isJsonObject() && body.getAsJsonObject().has("AppId") ? body.getAsJsonObject().get("AppId").getAsString() : "";
        JsonObject reply = new JsonObject();
        if (!appIds.contains(appId)) {
            reply.addProperty("Message", "Unknown app id");
            send(exchange, 404, reply);
            return;
        }
        registered.putIfAbsent(appId, System.currentTimeMillis());
        reply.addProperty("elapsedMillis", System.currentTimeMillis() - registered.get(appId));
        send(exchange, 200, reply);
    }

    private void logs(HttpExchange exchange) throws IOException {
        JsonElement body = read(exchange);
        JsonObject reply = new JsonObject();
        if (!body.isJsonArray()) {
            reply.addProperty("Message", "Expected a JSON array");
            send(exchange, 400, reply);
            return;
        }
        JsonArray batch = body.getAsJsonArray();
        synchronized (this) {
            for (JsonElement record : batch) records.add(record.getAsJsonObject());
        }
        reply.addProperty("Message", batch.size() + " records");
        send(exchange, 200, reply);
    }

    private static JsonElement read(HttpExchange exchange) {
        try {
            return new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private void send(HttpExchange exchange, int code, JsonObject reply) throws IOException {
        synchronized (this) {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + code + " " + reply);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
