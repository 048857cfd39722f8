/*
 * Stand-in for the SEP mobile payment server that ir.dorrora's ApiClient calls, run on 127.0.0.1.
 * POST /token {mid, msisdn, mt, sv, ai, ...}: answers the merchant's name, title, amount, saved
 * cards (pl), bank ranges (bl), wallet and gates (rc, sm) from merchants.json beside this file,
 * keyed by merchant id, and issues a trace (t) with a token per offered path (ta: PIN only, tb:
 * CVV2 and expiry; "NA" when not offered) and an app id (ard.r) when the request has none.
 * POST /payment {mid, pl}: pl is "info|trace|card|pin2|type|cvv2|YYMM|ref|token"; the trace and
 * token must be ones issued for that merchant and type (5, 59, or 99 for the wallet), and the card
 * fields must have their form. A bank-payment stand-in: a well-formed payment is declined (rc 51)
 * unless a test's own call setPaid(true); then it is approved with a user reference number.
 * Start: java stubs.sep.SepPaymentServer <port> [merchants.json]
 */
package stubs.sep;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class SepPaymentServer {

    private final HttpServer http;
    private final JsonObject merchants;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final AtomicLong numbers = new AtomicLong(System.currentTimeMillis() % 100000 * 1000);
    private final SecureRandom random = new SecureRandom();
    private volatile boolean paid;
    private volatile String lastPayload;

    public SepPaymentServer(int port, File data) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(data.toPath()), StandardCharsets.UTF_8)) {
            merchants = new JsonParser().parse(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/token", new Handler(true));
        http.createContext("/payment", new Handler(false));
        http.start();
    }

    public SepPaymentServer(int port) throws IOException {
        this(port, new File("stubs/java/stubs/sep/merchants.json"));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Payments are declined until this is set; only tests call it. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The last payment payload received. */
    public String lastPayload() {
        return lastPayload;
    }

    public void stop() {
        http.stop(0);
    }

    private JsonObject token(JsonObject request) {
        JsonObject merchant = merchants.has(str(request, "mid")) ? merchants.getAsJsonObject(str(request, "mid")) : null;
        JsonObject response = new JsonObject();
        if (merchant == null) {
            response.addProperty("sm", "1");
            response.addProperty("rc", "101");
            response.addProperty("ds", "unknown merchant");
            return response;
        }
        response.addProperty("sm", merchant.has("min_sdk") ? merchant.get("min_sdk").getAsString() : "1");
        response.addProperty("rc", merchant.has("rc") ? merchant.get("rc").getAsString() : "0");
        long appId = request.has("ai") ? request.get("ai").getAsLong() : 0;
        JsonObject ard = new JsonObject();
        ard.addProperty("r", String.valueOf(appId != 0 ? appId : numbers.incrementAndGet()));
        response.add("ard", ard);
        String trace = String.valueOf(numbers.incrementAndGet());
        JsonObject session = new JsonObject();
        session.addProperty("mid", str(request, "mid"));
        session.addProperty("ta", merchant.get("pin_only").getAsBoolean() ? newToken() : "NA");
        session.addProperty("tb", merchant.get("full_form").getAsBoolean() ? newToken() : "NA");
        session.addProperty("rn", "M" + trace);
        session.addProperty("wallet", !str(merchant, "wallet").equals("NA"));
        session.add("cards", merchant.get("cards"));
        session.add("sm", response.get("sm"));
        sessions.put(trace, session);
        JsonObject rd = new JsonObject();
        rd.addProperty("pl", merchant.get("cards").toString());
        rd.addProperty("bl", merchant.get("ranges").toString());
        rd.addProperty("t", trace);
        rd.addProperty("vu", str(merchant, "verify_url"));
        rd.addProperty("mn", str(merchant, "name"));
        rd.add("ta", session.get("ta"));
        rd.add("tb", session.get("tb"));
        rd.addProperty("amn", str(merchant, "amount"));
        rd.addProperty("ttl", str(merchant, "title"));
        rd.add("rn", session.get("rn"));
        rd.addProperty("wb", str(merchant, "wallet"));
        rd.addProperty("ldc", merchant.get("last_digits_lock").getAsBoolean());
        response.add("rd", rd);
        return response;
    }

    private JsonObject payment(JsonObject request) {
        String payload = str(request, "pl");
        lastPayload = payload;
        String[] p = payload.split("\\|", -1);
        JsonObject session = p.length == 9 ? sessions.get(p[1]) : null;
        JsonObject response = new JsonObject();
        String urn = "";
        if (session == null || !str(session, "mid").equals(str(request, "mid"))) {
            response.addProperty("rc", "14");
            response.addProperty("ds", "unknown transaction");
        } else if (!wellFormed(p, session)) {
            response.addProperty("rc", "12");
            response.addProperty("ds", "invalid card data");
        } else if (!paid) {
            response.addProperty("rc", "51");
            response.addProperty("ds", "payment declined");
        } else {
            sessions.remove(p[1]);
            urn = String.valueOf(numbers.incrementAndGet());
            response.addProperty("rc", "0");
            response.addProperty("ds", "payment approved");
        }
        response.addProperty("sm", session != null ? str(session, "sm") : "1");
        JsonObject rd = new JsonObject();
        rd.addProperty("urn", urn);
        rd.addProperty("mrn", session != null ? str(session, "rn") : "NA");
        response.add("rd", rd);
        return response;
    }

    private boolean wellFormed(String[] p, JsonObject session) {
        boolean pin = p[3].matches("\\d{5,12}");
        switch (p[4]) {
            case "5":
                return p[8].equals(str(session, "ta")) && card(p[2], session) && pin && p[5].equals("NA") && p[6].equals("NA");
            case "59":
                return p[8].equals(str(session, "tb")) && card(p[2], session) && pin && p[5].matches("\\d{3,4}")
                        && p[6].matches("\\d{2}(0[1-9]|1[0-2])");
            case "99":
                return p[8].equals(str(session, "ta")) && session.get("wallet").getAsBoolean() && p[2].equals("NA");
            default:
                return false;
        }
    }

    // A typed card number, or the id of one of the merchant's saved cards.
    private boolean card(String card, JsonObject session) {
        return card.matches("\\d{16}") || session.get("cards").toString().contains("\"id\":\"" + card + "\"");
    }

    private String newToken() {
        return Long.toHexString(random.nextLong());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private class Handler implements HttpHandler {
        private final boolean token;

        Handler(boolean token) {
            this.token = token;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            int status = 200;
            String body;
            try {
                JsonObject request = new JsonParser().parse(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                body = (token ? token(request) : payment(request)).toString();
            } catch (RuntimeException e) {
                status = 400;
                body = "{\"ds\":\"bad request\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8790;
        SepPaymentServer server = args.length > 1 ? new SepPaymentServer(port, new File(args[1])) : new SepPaymentServer(port);
        System.out.println("SEP payment server on 127.0.0.1:" + server.getPort());
    }
}
