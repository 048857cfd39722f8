/*
 * Holds two static helpers: one builds an RSA public key from Base64 modulus and exponent and
 * encrypts text with it, and one pulls Modulus and Exponent text out of an XML string. Both catch
 * every exception and return an empty result instead of throwing.
 */
package ir.normebex.mpl.pecpayment.util;

import android.util.Base64;

import java.io.StringReader;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/** Handles RSA encryption and XML parsing of an RSA public key. */
public final class RsaEncryptor {

    /**
     * Encrypts {@code plainText} with the RSA public key derived from
     * Base64-encoded modulus and exponent.
     *
     * @return Base64-encoded ciphertext, or empty string on error
     */
    public static String encryptWithRsa(final String plainText,
                                        final String modulusBase64,
                                        final String exponentBase64) {
        try {
            byte[] exponentBytes = Base64.decode(exponentBase64, Base64.DEFAULT);
            byte[] modulusBytes  = Base64.decode(modulusBase64,  Base64.DEFAULT);

            // Signum 1 reads the bytes as an unsigned magnitude, so a leading byte of 0x80 or
            // above does not make the modulus negative.
            BigInteger modulus  = new BigInteger(1, modulusBytes);
            BigInteger exponent = new BigInteger(1, exponentBytes);

            RSAPublicKeySpec spec = new RSAPublicKeySpec(modulus, exponent);
            PublicKey publicKey =
                    KeyFactory.getInstance("RSA").generatePublic(spec);

            // PKCS#1 v1.5 padding caps the input at the key size in bytes minus 11. For example, a
            // 2048-bit key takes at most 256 - 11 = 245 bytes, and longer text makes doFinal
            // throw.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // getBytes uses the platform default charset, and NO_WRAP keeps the Base64 output on
            // one line with no line breaks.
            return Base64.encodeToString(
                    cipher.doFinal(plainText.getBytes()), Base64.NO_WRAP);
        } catch (Exception ex) {
            // Bad Base64, an invalid key or oversize input all end here, so callers see an empty
            // string rather than an exception.
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Parses the given XML and extracts Modulus and Exponent
     * values into a {@link java.util.HashMap}.
     */
    public static HashMap<String, String> parseRsaXml(final String xmlString) {
        HashMap<String, String> result = new HashMap<>();

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xmlString));

            for (int type = parser.getEventType();
                 type != XmlPullParser.END_DOCUMENT;
                 type = parser.next()) {
                // Tags match case-sensitively at any nesting depth. nextText reads the element's
                // text and moves the parser to its end tag.
                if (type == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if (tagName.equals("Modulus")) {
                        // A repeated tag overwrites the earlier value. A missing tag leaves its
                        // key absent, and a parse error keeps whatever entries were found before
                        // it.
                        result.put("Modulus", parser.nextText());
                    }
                    if (tagName.equals("Exponent")) {
                        result.put("Exponent", parser.nextText());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
