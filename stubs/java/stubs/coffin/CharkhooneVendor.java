/*
 * Stand-in for the Charkhoneh (Parshub) vendor API that Coffin's Charkhoneh OTP flow calls, served by
 * CoffinServer under /ws/ (the app points coffin.charkhoone.host at it). Every request must carry a
 * SHA256withRSA "sign" over body + ticket + stan made with the private key the flow hands out; the
 * vendor checks it with the public half. regsign sends a code by SMS, verifysign checks it and
 * issues a ticket, inApp2/query answers unpaid unless a test's own CoffinServer.setPaid call marks
 * the user paid, factor/make and payByMtn answer without paying (billing stand-in).
 */
package stubs.coffin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class CharkhooneVendor {

    private final CoffinServer server;
    private final KeyPair keys;
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private long nextFactor = 1;

    CharkhooneVendor(CoffinServer server) {
        this.server = server;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signing key handed out in the flow: modulus and private exponent, decimal. */
    String modulus() {
        return ((RSAPrivateKey) keys.getPrivate()).getModulus().toString();
    }

    String exponent() {
        return ((RSAPrivateKey) keys.getPrivate()).getPrivateExponent().toString();
    }

    List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** The user a ticket belongs to, or null. */
    String user(String ticket) {
        return ticket == null ? null : tickets.get(ticket);
    }

    /** Answers one /ws/ request; sign, stan and ticket are its headers. */
    JsonObject handle(String path, String body, String sign, String stan, String ticket) {
        calls.add(path.substring("/ws/".length()));
        JsonObject o = new JsonObject();
        if (!verified(body, ticket, stan, sign)) return error(o, 401, "bad signature");
        JsonObject request = new JsonParser().parse(body).getAsJsonObject();
        String user = user(ticket);
        if (path.equals("/ws/mtn/regsign")) {
            String msisdn = request.get("mtnNum").getAsString();
            server.sendCode(msisdn);
            o.addProperty("userName", msisdn);
        } else if (path.equals("/ws/mtn/verifysign")) {
            String msisdn = request.get("mtnNum").getAsString();
            String code = request.has("mtnCode") ? request.get("mtnCode").getAsString() : null;
            if (!server.checkCode(msisdn, code)) return error(o, 2, "invalid code");
            String newTicket = UUID.randomUUID().toString();
            tickets.put(newTicket, msisdn);
            o.addProperty("ticket", newTicket);
            o.addProperty("username", msisdn);
        } else if (user == null) {
            return error(o, 3, "no ticket");
        } else if (path.equals("/ws/inApp2/query")) {
            boolean paid = server.isPaid(user);
            o.addProperty("paid", paid);
            o.addProperty("articleId", 101L);
            o.addProperty("uuid", 7001L);
            o.addProperty("author", "Coffin");
            if (paid) {
                JsonObject purchase = new JsonObject();
                purchase.addProperty("purchaseToken", ticket);
                purchase.addProperty("productId", request.get("sku").getAsString());
                purchase.addProperty("orderId", "order-" + user);
                purchase.addProperty("purchaseTime", System.currentTimeMillis());
                o.addProperty("shortDesc", purchase.toString());
            }
        } else if (path.equals("/ws/factor/make")) {
            synchronized (this) {
                o.addProperty("factorId", nextFactor++);
            }
        } else if (!path.equals("/ws/factor/payByMtn")) {
            return error(o, 404, "unknown call");
        }
        o.addProperty("errorCode", 0);
        return o;
    }

    private boolean verified(String body, String ticket, String stan, String sign) {
        if (sign == null || stan == null) return false;
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(keys.getPublic());
            signature.update(body.getBytes(StandardCharsets.UTF_8));
            if (ticket != null) signature.update(ticket.getBytes(StandardCharsets.UTF_8));
            signature.update(stan.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private static JsonObject error(JsonObject o, int code, String detail) {
        o.addProperty("errorCode", code);
        o.addProperty("errorDetail", detail);
        return o;
    }
}
