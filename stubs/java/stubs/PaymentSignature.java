/*
 * Stand-in for the signatures that a store or bank puts on what it answers paid, and that the
 * app's server checks: the store and bank screen stand-ins sign a paid answer, the Coffin server
 * stand-in accepts only a signed one. HMAC-SHA256 with a key the stand-ins share, in Base64.
 */
package stubs;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PaymentSignature {

    private static final byte[] KEY = "stand-in payment key".getBytes(StandardCharsets.UTF_8);

    public static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean verify(String data, String signature) {
        return data != null && signature != null && sign(data).equals(signature);
    }

    private PaymentSignature() {
    }
}
