/*
 * Stand-in for the Coffin server (the payment/login module's back end) and for the carrier header
 * lookup, run on 127.0.0.1. Sign-in and billing stand-in: a right code signs the user in and the
 * final answer carries a token; a subscription answers unpaid until a test's own call (setPaid)
 * marks the user paid. All requests are POST forms except the header lookup (GET).
 *   /{kind}/check        user-id, user-type, user-attr_operator: the flows that flows.json lists
 *                        for kind (login, subscribe, iab, ...; the setting coffin.<kind> names
 *                        another list to answer instead), login type and operator (when the app
 *                        names none, the operator of the number's prefix: mci, mtn, rightel); a
 *                        user already signed in (login, charkhoone) or paid (every other kind) gets a
 *                        no-operation flow carrying the answer; an empty user id gets
 *                        success=false and no flows.
 *   /otp/initiate        sends a new code by SMS (onSms hands it to the start's phone; a test
 *                        reads sms(user)) and answers the OTP info; /otp/verify checks otp-code.
 *   /tpay/initiate, /tpay/resend: send a code by SMS, answer the verify URL; /tpay/verify checks it.
 *   /consent             the terms: Decline ends the flow through the page's JS bridge
 *                        (ConsentInterface); Accept opens /consent/accept, which signs the user in
 *                        and hands the answer to the bridge when it loads.
 *   /sepmpl/initiate     merchant: what the app hands the SEP payment service (merchant, invoice,
 *                        msisdn) and the submit URL; /sepmpl/submit pays the subscription when the
 *                        reported sepmpl-result-code is 0 with a user reference, else refuses.
 *   /iab/initiate        in-app billing: the sku (from the flow URL) and the purchase/result URLs;
 *                        /iab/purchase takes iab-purchase and pays the subscription when it is a
 *                        signed store purchase of that sku for the user, else refuses; /iab/result
 *                        says whether a purchase the store still holds was already taken.
 *   /charkhoone/purchase the Charkhoneh SDK's purchase fields: paid the same way, else refused.
 *   /mpl/initiate        PEC MPL: payment type, token, order id and the sync URL; /mpl/sync pays
 *                        when the screen's result code is 1 with the bank's signed data, else refuses.
 *   /ws/...              the Charkhoneh vendor API (CharkhooneVendor); /charkhoone/otp-verify takes
 *                        the flow's result: a paid vendor ticket signs the user in.
 *   /header/coffin.php   carrier header lookup: not enriched unless setHeader was called or the
 *                        setting coffin.header names the number (its operator by the prefix).
 * A sign-in issues the user's token, which the API server stand-in in the same process accepts
 * (SIGN_INS). Flow URLs in flows.json may use {base}, {kind} and {user}. Start:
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

import stubs.PaymentSignature;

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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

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
    private final CharkhooneVendor vendor = new CharkhooneVendor(this);
    private final Map<String, String> purchases = new ConcurrentHashMap<>();
    private final Map<String, String> posted = new ConcurrentHashMap<>();
    private final Map<String, String> orders = new ConcurrentHashMap<>();
    private volatile String headerOperator;
    private volatile String headerMsisdn;
    private volatile BiConsumer<String, String> phone;

    /**
     * Tokens the Coffin servers of this process issued on sign-in, token -> user. The API server
     * stand-in (the same back end) takes such a token as the user's session.
     */
    public static final Map<String, String> SIGN_INS = new ConcurrentHashMap<>();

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

    /** Hands each SMS sent from now on (to whom, text; from SMS_SENDER) to the phone, e.g. the start's. */
    public void onSms(BiConsumer<String, String> phone) {
        this.phone = phone;
    }

    /** The last SMS text sent to a user, or null. */
    public String sms(String user) {
        return sms.get(user);
    }

    /** The order id of the last purchase posted for a user (paid or not), or null. */
    public String posted(String user) {
        return posted.get(user);
    }

    /** The token a signed-in user holds, or null. */
    public String token(String user) {
        return tokens.get(user);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/ws/")) {
                json(ex, vendor.handle(path, readBody(ex), ex.getRequestHeaders().getFirst("sign"),
                        ex.getRequestHeaders().getFirst("stan"), ex.getRequestHeaders().getFirst("ticket")));
                return;
            }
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
            } else if (path.equals("/sepmpl/initiate")) {
                sepmplInitiate(ex, q.get("kind"), q.get("user"), q.get("merchant"));
            } else if (path.equals("/sepmpl/submit")) {
                sepmplSubmit(ex, q.get("kind"), q.get("user"), form);
            } else if (path.equals("/iab/initiate")) {
                iabInitiate(ex, q);
            } else if (path.equals("/iab/purchase") || path.equals("/iab/result")) {
                iabPurchase(ex, q, new JsonParser().parse(form.get("iab-purchase")).getAsJsonObject(),
                        path.equals("/iab/result"));
            } else if (path.equals("/charkhoone/purchase")) {
                charkhoonePurchase(ex, q, form);
            } else if (path.equals("/mpl/initiate")) {
                mplInitiate(ex, q.get("kind"), q.get("user"), q.get("type"));
            } else if (path.equals("/mpl/sync")) {
                mplSync(ex, q.get("kind"), q.get("user"), form);
            } else if (path.equals("/charkhoone/otp-verify")) {
                charkhooneOtpVerify(ex, q.get("kind"), q.get("user"), form);
            } else if (path.equals("/consent")) {
                consent(ex, q.get("kind"), q.get("user"));
            } else if (path.equals("/consent/accept")) {
                consentAccept(ex, q.get("kind"), q.get("user"));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e.getMessage()));
        }
    }

    private void header(HttpExchange ex) throws IOException {
        String msisdn = headerMsisdn != null ? headerMsisdn : System.getProperty("coffin.header");
        JsonObject o = new JsonObject();
        o.addProperty("success", msisdn != null);
        if (msisdn != null) {
            o.addProperty("operator", headerMsisdn != null ? headerOperator : operatorOf(msisdn));
            o.addProperty("msisdn", msisdn);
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
        if (operator == null) operator = operatorOf(user);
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
        for (JsonElement e : data.getAsJsonArray(System.getProperty("coffin." + kind, kind))) {
            JsonObject entry = e.getAsJsonObject();
            boolean typeMatches = !entry.has("user_type")
                    || entry.get("user_type").getAsString().equals(form.get("user-type"));
            boolean operatorMatches = !entry.has("operator")
                    || entry.get("operator").getAsString().equals(operator);
            if (typeMatches && operatorMatches) {
                String text = entry.get("flows").toString()
                        .replace("{base}", base()).replace("{kind}", kind)
                        .replace("{sign_mod}", vendor.modulus()).replace("{sign_exp}", vendor.exponent()).replace("{user}", encode(user));
                flows.addAll(new JsonParser().parse(text).getAsJsonArray());
                break;
            }
        }
        if (flows.size() == 0) o.addProperty("message", "no flow for this user");
        json(ex, o);
    }

    /**
     * A sign-in (login, and the Charkhoneh OTP, whose verify signs in on a paid ticket) is done once
     * signed in, every paying kind once paid.
     */
    private boolean done(String kind, String user) {
        return "login".equals(kind) || "charkhoone".equals(kind) ? tokens.containsKey(user) : paid.contains(user);
    }

    /** The operator an Iranian mobile number (98 9xx ...) belongs to, by its prefix, or null. */
    static String operatorOf(String user) {
        String n = user.replaceFirst("^(\\+98|0098|98|0)", "");
        if (!n.matches("9[0-9]{9}")) return null;
        String prefix = n.substring(0, 3);
        if (prefix.matches("91[0-9]|99[0-4]")) return "mci";
        if (prefix.matches("930|93[3-9]|90[1-5]|941")) return "mtn";
        if (prefix.matches("92[0-2]")) return "rightel";
        return null;
    }

    private String newCode(String user) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        codes.put(user, code);
        sms.put(user, "Your code: " + code);
        BiConsumer<String, String> to = phone;
        if (to != null) to.accept(user, sms.get(user));
        return code;
    }

    /** Signs a user in: the first sign-in issues the user's token, also known to the API server. */
    private void signIn(String user) {
        tokens.computeIfAbsent(user, u -> {
            String token = UUID.randomUUID().toString();
            SIGN_INS.put(token, u);
            return token;
        });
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
            signIn(user);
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

    private void sepmplInitiate(HttpExchange ex, String kind, String user, String merchant) throws IOException {
        JsonObject info = new JsonObject();
        info.addProperty("merchant_id", merchant);
        info.addProperty("payment_params", kind + "-" + (100000 + random.nextInt(900000)));
        info.addProperty("additional_data", user);
        info.addProperty("user_msisdn", "0" + user.substring(2));
        info.addProperty("submit_url", base() + "/sepmpl/submit?kind=" + kind + "&user=" + encode(user));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("mpl_info", info);
        json(ex, o);
    }

    private void sepmplSubmit(HttpExchange ex, String kind, String user, Map<String, String> form) throws IOException {
        String ref = form.get("sepmpl-user-ref");
        boolean ok = "0".equals(form.get("sepmpl-result-code")) && ref != null && !ref.isEmpty();
        if (ok) paid.add(user);
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        o.addProperty(ok ? "text" : "description", ok ? answer(kind, user) : "payment not confirmed");
        json(ex, o);
    }

    /**
     * Takes a store purchase (its JSON data and signature) as paying the user's subscription when
     * the store signed it and it is a purchase of the sku, for this user, not taken before.
     */
    private boolean pay(String user, String sku, String data, String signature) {
        if (!PaymentSignature.verify(data, signature)) return false;
        JsonObject p = new JsonParser().parse(data).getAsJsonObject();
        String token = p.has("purchaseToken") ? p.get("purchaseToken").getAsString() : null;
        boolean ok = token != null && p.get("productId").getAsString().equals(sku)
                && user.equals(p.get("developerPayload").getAsString())
                && p.get("purchaseState").getAsInt() == 0 && purchases.putIfAbsent(token, user) == null;
        if (ok) paid.add(user);
        return ok;
    }

    private void iabInitiate(HttpExchange ex, Map<String, String> q) throws IOException {
        String at = "?kind=" + q.get("kind") + "&user=" + encode(q.get("user")) + "&sku=" + encode(q.get("sku"));
        JsonObject info = new JsonObject();
        info.addProperty("sku", q.get("sku"));
        info.addProperty("developer_payload", q.get("user"));
        info.addProperty("final_purchase", "1".equals(q.get("final")));
        info.addProperty("retryable", "1".equals(q.get("retryable")));
        info.addProperty("purchase_url", base() + "/iab/purchase" + at);
        info.addProperty("result_url", base() + "/iab/result" + at);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("flow_info", info);
        json(ex, o);
    }

    /** result: consumed=false hands back the answer of a purchase already taken, true asks for it. */
    private void iabPurchase(HttpExchange ex, Map<String, String> q, JsonObject purchase, boolean result)
            throws IOException {
        String kind = q.get("kind"), user = q.get("user");
        String data = purchase.has("purchase_data") ? purchase.get("purchase_data").getAsString() : null;
        String token = purchase.has("token") ? purchase.get("token").getAsString() : null;
        JsonObject o = new JsonObject();
        if (result) {
            boolean taken = token != null && user.equals(purchases.get(token));
            o.addProperty("success", true);
            o.addProperty("consumed", !taken);
            if (taken) o.addProperty("purchase_data", answer(kind, user));
            json(ex, o);
            return;
        }
        if (data != null) posted.put(user, new JsonParser().parse(data).getAsJsonObject().get("orderId").getAsString());
        boolean ok = pay(user, q.get("sku"), data,
                purchase.has("signature") ? purchase.get("signature").getAsString() : null);
        o.addProperty("success", ok);
        o.addProperty(ok ? "purchase" : "description", ok ? answer(kind, user) : "not paid");
        json(ex, o);
    }

    private void charkhoonePurchase(HttpExchange ex, Map<String, String> q, Map<String, String> form)
            throws IOException {
        String user = q.get("user");
        posted.put(user, String.valueOf(form.get("order-id")));
        JsonObject o = new JsonObject();
        if (pay(user, q.get("sku"), form.get("original-json"), form.get("signature"))) {
            o.addProperty("data", answer(q.get("kind"), user));
        } else {
            o.addProperty("error", "not paid");
        }
        json(ex, o);
    }

    private void mplInitiate(HttpExchange ex, String kind, String user, String type) throws IOException {
        String token = UUID.randomUUID().toString();
        int orderId = 1000 + random.nextInt(900000);
        orders.put(user, token + ":" + orderId);
        JsonObject info = new JsonObject();
        info.addProperty("pt", type);
        info.addProperty("pto", token);
        info.addProperty("oi", orderId);
        info.addProperty("u_s", base() + "/mpl/sync?kind=" + kind + "&user=" + encode(user));
        JsonObject o = new JsonObject();
        o.add("o_mi", info);
        json(ex, o);
    }

    /** Pays for result code 1 when the data is the bank's signature of the order given to the user. */
    private void mplSync(HttpExchange ex, String kind, String user, Map<String, String> form) throws IOException {
        String order = orders.get(user);
        boolean ok = "1".equals(form.get("mpl-result-code")) && order != null
                && order.endsWith(":" + form.get("mpl-order-id"))
                && PaymentSignature.verify(order, form.get("mpl-enc-data"));
        if (ok) {
            orders.remove(user);
            paid.add(user);
        }
        JsonObject o = new JsonObject();
        o.addProperty(ok ? "text" : "error", ok ? answer(kind, user) : "payment failed (" + form.get("mpl-result-code") + ")");
        json(ex, o);
    }

    /** The Charkhoneh OTP flow's verify URL: a vendor ticket of this user, paid, signs the user in. */
    private void charkhooneOtpVerify(HttpExchange ex, String kind, String user, Map<String, String> form) throws IOException {
        JsonObject o = new JsonObject();
        if (user != null && user.equals(vendor.user(form.get("chkhn-ticket"))) && paid.contains(user)) {
            signIn(user);
            o.addProperty("data", answer(kind, user));
        } else {
            o.addProperty("error", "not paid");
        }
        json(ex, o);
    }

    /** The vendor calls made so far (regsign, verifysign, inApp2/query, factor/make, factor/payByMtn). */
    public List<String> vendorCalls() {
        return vendor.calls();
    }

    void sendCode(String user) {
        newCode(user);
    }

    /** A right code is used up; a wrong one leaves it for another try. */
    boolean checkCode(String user, String code) {
        return code != null && codes.remove(user, code);
    }

    boolean isPaid(String user) {
        return paid.contains(user);
    }

    /** The terms: Accept goes on to /consent/accept, Decline ends the flow there. */
    private void consent(HttpExchange ex, String kind, String user) throws IOException {
        String accept = base() + "/consent/accept?kind=" + encode(kind) + "&user=" + encode(user);
        send(ex, 200, "text/html", "<html><body><p>Accept the terms?</p>"
                + "<button onclick=\"location.href='" + attribute(accept) + "'\">Accept</button>"
                + "<button onclick=\"ConsentInterface.onConsentFailure('declined')\">Decline</button>"
                + "</body></html>");
    }

    /** The user accepted: signed in, and the page hands the answer to the app when it loads. */
    private void consentAccept(HttpExchange ex, String kind, String user) throws IOException {
        signIn(user);
        String answer = attribute(answer(kind, user).replace("\\", "\\\\").replace("'", "\\'"));
        send(ex, 200, "text/html", "<html><body onload=\"ConsentInterface.onConsentSuccess('" + answer + "')\">"
                + "<p>Accepted</p></body></html>");
    }

    /** A value written into an HTML attribute (a button's onclick, a body's onload). */
    private static String attribute(String value) {
        return value.replace("&", "&amp;").replace("\"", "&quot;");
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
