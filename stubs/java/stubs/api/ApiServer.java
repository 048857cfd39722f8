/*
 * Stand-in for the app's API server (the ".../v2/" base of ApiUrl), run on 127.0.0.1 by the tests
 * and the start command; it is no part of the app. It keeps its sessions in memory:
 *  - GET /v2/accesstoken issues a new token in the Access-Token header (body true);
 *  - every other call needs a token it issued, sent in the access-token header, else 420;
 *  - GET /v2/registerdevice?deviceInfo=<JSON> stores the device snapshot for the token; until then
 *    other calls answer 421;
 *  - a session marked expired (expire(token)) answers 403 until GET /v2/logout, which ends the
 *    session's login and answers {"is_logout":true};
 *  - GET /v2/<name> answers the element JSON stored under <name> in api-data.json beside this file,
 *    with "{base}" in it replaced by this server's base URL.
 * Each answer carries the Last-Version header (JSON of the app's SelfUpdate) from the server setting
 * "api.lastVersion" (a system property), when set. Errors carry {"message": ...}.
 * Run: java -cp <classes and gson> stubs.api.ApiServer [port] [data file]; in process: ApiServer.start(0).
 */
package stubs.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    public static final String DATA = "stubs/java/stubs/api/api-data.json";

    private final HttpServer server;
    private final JsonObject data;
    /** token -> device snapshot (JSON), or "" while the device is not registered */
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final Set<String> expired = ConcurrentHashMap.newKeySet();

    private ApiServer(int port, File dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v2/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, new File(System.getProperty("api.data", DATA)));
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1) System.setProperty("api.data", args[1]);
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server on " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Ends the login of a session: its calls answer 403 until it logs out. */
    public void expire(String token) {
        expired.add(token);
    }

    /** The device snapshot registered with a token, or null. */
    public String device(String token) {
        String d = devices.get(token);
        return d == null || d.isEmpty() ? null : d;
    }

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/v2/".length());
        String token = ex.getRequestHeaders().getFirst("access-token");
        String lastVersion = System.getProperty("api.lastVersion");
        if (lastVersion != null) ex.getResponseHeaders().set("Last-Version", lastVersion);
        if (name.equals("accesstoken")) {
            token = UUID.randomUUID().toString();
            devices.put(token, "");
            ex.getResponseHeaders().set("Access-Token", token);
            send(ex, 200, "true");
        } else if (token == null || !devices.containsKey(token)) {
            send(ex, 420, error("access token needed"));
        } else if (name.equals("registerdevice")) {
            String info = query(ex, "deviceInfo");
            if (info == null) {
                send(ex, 400, error("deviceInfo needed"));
            } else {
                devices.put(token, info);
                send(ex, 200, "{}");
            }
        } else if (devices.get(token).isEmpty()) {
            send(ex, 421, error("device not registered"));
        } else if (name.equals("logout")) {
            expired.remove(token);
            send(ex, 200, "{\"is_logout\":true}");
        } else if (expired.contains(token)) {
            send(ex, 403, error("session ended"));
        } else if (data.has(name)) {
            send(ex, 200, data.get(name).toString().replace("{base}", baseUrl()));
        } else {
            send(ex, 404, error("not found: " + name));
        }
    }

    private static String query(HttpExchange ex, String key) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0 && URLDecoder.decode(pair.substring(0, i), "UTF-8").equals(key)) {
                return URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o.toString();
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
