/*
 * Converts between strings and UTF-8 bytes, passing null through unchanged in both directions
 * instead of throwing.
 */
package com.lanravia.rtmq.connector.model.message.codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Utf8Utils {
    private static byte[] encodeString(final String text, final Charset charset) {
        if (text == null) {
            return null;
        }
        return text.getBytes(charset);
    }

    public static byte[] toUtf8Bytes(final String text) {
        return encodeString(text, StandardCharsets.UTF_8);
    }

    private static String decodeString(final byte[] bytes, final Charset charset) {
        return (bytes == null) ? null : new String(bytes, charset);
    }

    /**
     * This String constructor replaces malformed byte sequences rather than rejecting them.
     */
    public static String fromUtf8Bytes(final byte[] bytes) {
        return decodeString(bytes, StandardCharsets.UTF_8);
    }
}
