/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or returns the input itself
 * when the platform has no MD5 digest.
 */
package ir.quavilin.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
    public static String md5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes());
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            return in;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();

        for (byte data : bytes) {
            // Adding 0x100 forces three hex digits, so dropping the first one keeps a leading
            // zero: byte 0x0a gives 266, then "10a", then "0a".
            hexString.append(Integer.toString((data & 0xff) + 0x100, 16).substring(1));
        }

        return hexString.toString();
    }
}
