/*
 * Stand-in for the Coffin server (the payment/login module's back end) and for the carrier header
 * lookup, run on 127.0.0.1. Sign-in and billing stand-in: a right code signs the user in and the
 * final answer carries a token; a subscription answers unpaid until a test's own call (setPaid)
 * marks the user paid. All requests are POST forms except the header lookup (GET).
 *   /{kind}/check        user-id, user-type, user-attr_operator: the flows that flows.json lists
 *                        for kind (login, subscribe), login type and operator; a user already
 *                        signed in (login) or paid (subscribe) gets a no-operation flow carrying
 *                        the answer; an empty user id gets success=false and no flows.
 *   /otp/initiate        sends a new code by SMS (the start or a test delivers sms(user)) and
 *                        answers the OTP info; /otp/verify checks otp-code.
 *   /tpay/initiate, /tpay/resend: send a code by SMS, answer the verify URL; /tpay/verify checks it.
 *   /consent             a page whose JS bridge (ConsentInterface) ends the flow.
 *   /header/coffin.php   carrier header lookup: not enriched unless setHeader was called.
 * Flow URLs in flows.json may use {base}, {kind} and {user}. Start:
 *   java stubs.coffin.CoffinServer <port> [flows.json]
 */
package stubs.coffin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CoffinServer {

    public static final String DEFAULT_DATA = "stubs/java/stubs/coffin/flows.json";
    /** The number SMS codes come from; flows.json names it as the OTP short code. */
    public static final String SMS_SENDER = "3000";

    private final HttpServer http;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> operators = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private volatile String headerOperator;
    private volatile String headerMsisdn;

    public CoffinServer(int port, File dataFile) throws IOException {
        try (InputStream in = new FileInputStream(dataFile)) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on a free port with the default data file. */
    public static CoffinServer start() throws IOException {
        CoffinServer server = new CoffinServer(0, new File(DEFAULT_DATA));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        CoffinServer server = new CoffinServer(Integer.parseInt(args[0]),
                new File(args.length > 1 ? args[1] : DEFAULT_DATA));
        server.http.start();
        System.out.println("Coffin server on " + server.base());
    }

    public void stop() {
        http.stop(0);
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The check URL the app's element points at for a kind (login, subscribe). */
    public String checkUrl(String kind) {
        return base() + "/" + kind + "/check";
    }

    /** For tests only: marks a user's subscription paid. */
    public void setPaid(String user) {
        paid.add(user);
    }

    /** For tests only: the header lookup answers this operator and number. */
    public void setHeader(String operator, String msisdn) {
        headerOperator = operator;
        headerMsisdn = msisdn;
    }

    /** The last SMS text sent to a user, or null. */
    public String sms(String user) {
        return sms.get(user);
    }

    /** The token a signed-in user holds, or null. */
    public String token(String user) {
        return tokens.get(user);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
            Map<String, String> form = parse(readBody(ex));
            String[] parts = path.split("/");
            if (path.equals("/header/coffin.php")) {
                header(ex);
            } else if (parts.length == 3 && parts[2].equals("check") && data.has(parts[1])) {
                check(ex, parts[1], form);
            } else if (path.equals("/otp/initiate")) {
                otpInitiate(ex, q.get("kind"), q.get("user"));
            } else if (path.equals("/otp/verify")) {
                verify(ex, q.get("kind"), q.get("user"), form.get("otp-code"), false);
            } else if (path.equals("/tpay/initiate") || path.equals("/tpay/resend")) {
                tpaySend(ex, q.get("kind"), q.get("user"));
            } else if (path.equals("/tpay/verify")) {
                verify(ex, q.get("kind"), q.get("user"), form.get("otp-code"), true);
            } else if (path.equals("/consent")) {
                consent(ex, q.get("kind"), q.get("user"));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e.getMessage()));
        }
    }

    private void header(HttpExchange ex) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("success", headerMsisdn != null);
        if (headerMsisdn != null) {
            o.addProperty("operator", headerOperator);
            o.addProperty("msisdn", headerMsisdn);
        }
        json(ex, o);
    }

    private void check(HttpExchange ex, String kind, Map<String, String> form) throws IOException {
        String user = form.get("user-id");
        JsonObject o = new JsonObject();
        JsonArray flows = new JsonArray();
        o.add("flows", flows);
        if (user == null || user.isEmpty()) {
            o.addProperty("success", false);
            o.addProperty("message", "no user id");
            json(ex, o);
            return;
        }
        String operator = form.get("user-attr_operator");
        if (operator != null) operators.put(user, operator);
        o.addProperty("success", true);
        if (done(kind, user)) {
            JsonObject noOperation = new JsonObject();
            noOperation.addProperty("type", 0);
            noOperation.addProperty("message", answer(kind, user));
            flows.add(noOperation);
            json(ex, o);
            return;
        }
        for (JsonElement e : data.getAsJsonArray(kind)) {
            JsonObject entry = e.getAsJsonObject();
            boolean typeMatches = !entry.has("user_type")
                    || entry.get("user_type").getAsString().equals(form.get("user-type"));
            boolean operatorMatches = !entry.has("operator")
                    || entry.get("operator").getAsString().equals(operator);
            if (typeMatches && operatorMatches) {
                String text = entry.get("flows").toString()
                        .replace("{base}", base()).replace("{kind}", kind).replace("{user}", encode(user));
                flows.addAll(new JsonParser().parse(text).getAsJsonArray());
                break;
            }
        }
        if (flows.size() == 0) o.addProperty("message", "no flow for this user");
        json(ex, o);
    }

    /** A login is done once signed in, a subscription once paid. */
    private boolean done(String kind, String user) {
        return "subscribe".equals(kind) ? paid.contains(user) : tokens.containsKey(user);
    }

    private String newCode(String user) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        codes.put(user, code);
        sms.put(user, "Your code: " + code);
        return code;
    }

    private void otpInitiate(HttpExchange ex, String kind, String user) throws IOException {
        newCode(user);
        JsonObject info = new JsonObject();
        info.addProperty("c_s", SMS_SENDER);
        info.addProperty("u_v", base() + "/otp/verify?kind=" + kind + "&user=" + encode(user));
        info.addProperty("r_m", "Your code: (\\d{5})");
        info.addProperty("n_i", 1);
        info.addProperty("r_c", "\\d{5}");
        info.addProperty("t_s", 60);
        JsonObject o = new JsonObject();
        o.add("o_fi", info);
        json(ex, o);
    }

    private void tpaySend(HttpExchange ex, String kind, String user) throws IOException {
        newCode(user);
        JsonObject o = new JsonObject();
        o.addProperty("successful", true);
        o.addProperty("message", base() + "/tpay/verify?kind=" + kind + "&user=" + encode(user));
        json(ex, o);
    }

    /**
     * A right code signs the user in; the answer is given when that completes the kind (a
     * subscription also needs the user paid).
     */
    private void verify(HttpExchange ex, String kind, String user, String code, boolean tpay) throws IOException {
        JsonObject o = new JsonObject();
        boolean right = code != null && code.equals(codes.get(user));
        if (right) {
            codes.remove(user);
            if (!tokens.containsKey(user)) tokens.put(user, UUID.randomUUID().toString());
        }
        if (right && done(kind, user)) {
            if (tpay) {
                o.addProperty("data", answer(kind, user));
            } else {
                o.addProperty("v_s", 1);
                o.addProperty("result", answer(kind, user));
            }
        } else if (tpay) {
            o.addProperty("error", right ? "not paid" : "invalid code");
        } else if (right) {
            o.addProperty("v_s", 0);
            o.addProperty("message", "not paid");
        } else {
            o.addProperty("v_s", 2);
        }
        json(ex, o);
    }

    private void consent(HttpExchange ex, String kind, String user) throws IOException {
        if (!tokens.containsKey(user)) tokens.put(user, UUID.randomUUID().toString());
        String answer = answer(kind, user).replace("\\", "\\\\").replace("'", "\\'");
        send(ex, 200, "text/html", "<html><body><p>Accept the terms?</p>"
                + "<button onclick=\"ConsentInterface.onConsentSuccess('" + answer + "')\">Accept</button>"
                + "<button onclick=\"ConsentInterface.onConsentFailure('declined')\">Decline</button>"
                + "</body></html>");
    }

    /** The final answer the app reads: token, operator and subscription status. */
    private String answer(String kind, String user) {
        JsonObject o = new JsonObject();
        o.addProperty("token", tokens.get(user));
        o.addProperty("operator", operators.get(user));
        o.addProperty("user_status", paid.contains(user));
        o.addProperty("user_can_unsubscribe", paid.contains(user));
        return o.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        InputStream in = ex.getRequestBody();
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String s) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json", new Gson().toJson(o));
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
