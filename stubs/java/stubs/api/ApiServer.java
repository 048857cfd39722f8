/*
 * Stand-in for the app's API server (the ".../v2/" base of ApiUrl), run on 127.0.0.1 by the tests
 * and the start command; it is no part of the app. It keeps its sessions in memory:
 *  - GET /v2/accesstoken issues a new token in the Access-Token header (body true);
 *  - every other call needs a token it issued, sent in the access-token header, else 420;
 *  - GET /v2/registerdevice?deviceInfo=<JSON> stores the device snapshot for the token; until then
 *    other calls answer 421;
 *  - a session marked expired (expire(token), or GET /v2/expire[?token=], no token needed: every
 *    open session or the given one) answers 403 until GET /v2/logout, which ends the session's
 *    login and answers {"is_logout":true};
 *  - GET /v2/<name> answers the element JSON stored under <name> in api-data.json beside this file,
 *    with "{base}" in it replaced by this server's base URL and "{media}" by the path of media/
 *    beside the data file (a player URL file://{media}/<name> names a file on this machine);
 *  - "pages" in the data file gives a page size per name: such a list answers the page asked
 *    (?page=N, from 1) and its "pg"."npu" links the next page, null on the last;
 *  - a session logs in with login(token, user); GET /v2/like/<id> counts the like once per user and
 *    answers the updated Communication (an object with "l_u" whose URL ends like/<id>), 466 for a
 *    second like, 401 without a user; every Communication served carries the live count and the
 *    user's "u_l";
 *  - GET /v2/image/<name> (no token needed) answers images/<name>.png beside the data file;
 *  - GET /v2/media/<name> (no token needed) answers media/<name> beside the data file, from the
 *    Range header's first byte when one is sent (206);
 *  - a name listed in the data file's "login" answers 401 while the session has no user;
 *  - setDown(true) makes every content call answer 503 until setDown(false).
 *  - GET /v2/register?cell_number= stores an Iranian mobile number for the session (400 for another
 *    number); GET /v2/profile answers the logged-in user's profile (User JSON, "n" is the user),
 *    GET /v2/profileupdate?fn&ln&bd&g&c checks (400) and stores it, GET /v2/un-sub-message answers
 *    the unsubscribe message: all three 401 without a user. /v2/logout answers false when the
 *    session had neither a user nor an ended login.
 *  - coffin-login, coffin-subscribe and in-app-billing are data-file elements whose "{coffin}" is
 *    the Coffin server stand-in's base URL (system property "coffin.url").
 *  - a token that a Coffin server stand-in in this process issued on sign-in (CoffinServer.SIGN_INS,
 *    the same back end) opens a session of that user on its first call (the device registers anew).
 * Each answer carries the Last-Version header (JSON of the app's SelfUpdate) from the server setting
 * "api.lastVersion" (a system property), when set. Errors carry {"message": ...}.
 * Run: java -cp <classes and gson> stubs.api.ApiServer [port] [data file]; in process: ApiServer.start(0).
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.coffin.CoffinServer;

public class ApiServer {

    public static final String DATA = "stubs/java/stubs/api/api-data.json";

    private final HttpServer server;
    private final JsonObject data;
    /** token -> device snapshot (JSON), or "" while the device is not registered */
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final Set<String> expired = ConcurrentHashMap.newKeySet();
    private final File dataFile;
    /** token -> logged-in user */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    /** like id -> the Communication of the data file, and the users who liked it */
    private final Map<String, JsonObject> communications = new HashMap<>();
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    private volatile boolean down;
    /** token -> registered cell number; user -> profile */
    private final Map<String, String> phones = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();

    private ApiServer(int port, File dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        this.dataFile = dataFile;
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            communications(e.getValue(), null);
        }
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

    /** Logs a session in as the given user (what the login flow's endpoint does). */
    public void login(String token, String user) {
        users.put(token, user);
    }

    /** The cell number a session registered, or null. */
    public String phone(String token) {
        return phones.get(token);
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    /** The device snapshot registered with a token, or null. */
    public String device(String token) {
        String d = devices.get(token);
        return d == null || d.isEmpty() ? null : d;
    }

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/v2/".length());
        String token = ex.getRequestHeaders().getFirst("access-token");
        String signedIn = token == null ? null : CoffinServer.SIGN_INS.remove(token);
        if (signedIn != null) {
            devices.putIfAbsent(token, "");
            users.put(token, signedIn);
        }
        String lastVersion = System.getProperty("api.lastVersion");
        if (lastVersion != null) ex.getResponseHeaders().set("Last-Version", lastVersion);
        if (name.startsWith("image/")) {
            File image = new File(dataFile.getParentFile(), "images/" + name.substring(6) + ".png");
            if (!image.isFile()) {
                send(ex, 404, error("not found: " + name));
                return;
            }
            byte[] bytes = Files.readAllBytes(image.toPath());
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } else if (name.startsWith("media/")) {
            media(ex, new File(dataFile.getParentFile(), name));
        } else if (name.equals("expire")) {
            String given = query(ex, "token");
            expired.addAll(given == null ? devices.keySet() : Collections.singleton(given));
            send(ex, 200, "{}");
        } else if (name.equals("accesstoken")) {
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
            boolean out = expired.remove(token) | users.remove(token) != null;
            send(ex, 200, "{\"is_logout\":" + out + "}");
        } else if (expired.contains(token)) {
            send(ex, 403, error("session ended"));
        } else if (down) {
            send(ex, 503, error("server down"));
        } else if (name.equals("register")) {
            String cell = query(ex, "cell_number");
            if (cell == null || !cell.matches("(\\+98|0098|0)?9[0-9]{9}")) {
                send(ex, 400, error("The number is not a valid mobile number"));
            } else {
                phones.put(token, cell);
                send(ex, 200, "{}");
            }
        } else if (users.get(token) == null && (name.startsWith("profile") || name.equals("un-sub-message"))) {
            send(ex, 401, error("login needed"));
        } else if (name.equals("profile")) {
            send(ex, 200, profile(users.get(token)).toString());
        } else if (name.equals("profileupdate")) {
            JsonObject p = profile(users.get(token)).deepCopy();
            String[][] fields = {{"fn", ".+"}, {"ln", ".+"}, {"bd", "[0-9]{4}/[0-9]{2}/[0-9]{2}"}, {"g", "[12]"}, {"c", ".+"}};
            for (String[] f : fields) {
                String v = query(ex, f[0]);
                if (v == null || !v.trim().matches(f[1])) {
                    send(ex, 400, error("invalid " + f[0]));
                    return;
                }
                if (f[0].equals("g")) p.addProperty("g", Integer.parseInt(v)); else p.addProperty(f[0], v.trim());
            }
            profiles.put(users.get(token), p);
            send(ex, 200, "{\"message\":\"Your profile is saved\"}");
        } else if (name.equals("un-sub-message")) {
            send(ex, 200, "{\"message\":\"To unsubscribe send OFF to 3000. Confirm to sign out.\"}");
        } else if (name.startsWith("like/")) {
            like(ex, users.get(token), name.substring("like/".length()));
        } else if (users.get(token) == null && data.has("login") && data.getAsJsonArray("login").contains(new JsonPrimitive(name))) {
            send(ex, 401, error("login needed"));
        } else if (data.has(name)) {
            JsonElement answer = data.get(name).deepCopy();
            JsonObject pages = data.getAsJsonObject("pages");
            if (pages != null && pages.has(name)) {
                String page = query(ex, "page");
                page(answer.getAsJsonObject(), name, page == null ? 1 : Integer.parseInt(page), pages.get(name).getAsInt());
            }
            communications(answer, users.get(token));
            send(ex, 200, answer.toString().replace("{base}", baseUrl()).replace("{coffin}", System.getProperty("coffin.url", ""))
                    .replace("{media}", new File(dataFile.getParentFile(), "media").getAbsolutePath()));
        } else {
            send(ex, 404, error("not found: " + name));
        }
    }

    private static void media(HttpExchange ex, File file) throws IOException {
        if (!file.isFile()) {
            send(ex, 404, error("not found: media/" + file.getName()));
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Math.min(bytes.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
        if (range != null) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        ex.sendResponseHeaders(range == null ? 200 : 206, from == bytes.length ? -1 : bytes.length - from);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes, from, bytes.length - from);
        }
    }

    private JsonObject profile(String user) {
        return profiles.computeIfAbsent(user, u -> {
            JsonObject p = new JsonObject();
            p.addProperty("a", "19");
            p.addProperty("n", u);
            return p;
        });
    }

    private void like(HttpExchange ex, String user, String id) throws IOException {
        JsonObject communication = communications.get(id);
        if (communication == null) {
            send(ex, 404, error("not found: like/" + id));
        } else if (user == null) {
            send(ex, 401, error("login needed"));
        } else if (!likes.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(user)) {
            send(ex, 466, error("already liked"));
        } else {
            JsonObject answer = communication.deepCopy();
            live(answer, id, user);
            send(ex, 200, answer.toString().replace("{base}", baseUrl()));
        }
    }

    /** Keeps only page N of the list's "e" and links the next page in "pg"."npu". */
    private static void page(JsonObject list, String name, int page, int size) {
        JsonArray all = list.getAsJsonArray("e");
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            part.add(all.get(i));
        }
        list.add("e", part);
        JsonObject pg = new JsonObject();
        pg.addProperty("npu", page * size < all.size() ? "{base}" + name + "?page=" + (page + 1) : null);
        list.add("pg", pg);
    }

    /**
     * Walks the JSON: a Communication whose like id is new is indexed (on start, from the data
     * file); a known one gets the live count and the user's "u_l".
     */
    private void communications(JsonElement e, String user) {
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) communications(child, user);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            JsonElement target = o.get("l_u");
            if (target != null && target.isJsonObject() && target.getAsJsonObject().has("u")) {
                String u = target.getAsJsonObject().get("u").getAsString();
                String id = u.substring(u.lastIndexOf("like/") + "like/".length());
                if (communications.containsKey(id)) {
                    live(o, id, user);
                } else {
                    communications.put(id, o.deepCopy());
                }
                return;
            }
            for (Map.Entry<String, JsonElement> child : o.entrySet()) communications(child.getValue(), user);
        }
    }

    private void live(JsonObject communication, String id, String user) {
        Set<String> liked = likes.getOrDefault(id, Collections.emptySet());
        communication.addProperty("l_c", communications.get(id).get("l_c").getAsInt() + liked.size());
        communication.addProperty("u_l", user != null && liked.contains(user));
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
