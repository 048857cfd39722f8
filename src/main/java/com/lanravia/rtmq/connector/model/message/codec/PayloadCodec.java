package com.lanravia.rtmq.connector.model.message.codec;

/**
 * Base64 decoder for encoded payloads (format 1). Both the standard and the URL-safe alphabets are
 * read; characters outside them are skipped and the first pad byte ends the input.
 */
public class PayloadCodec extends BaseEncoder {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final int[] DECODE_TABLE = new int[128];

    static {
        java.util.Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0; i < ALPHABET.length(); i++)
            DECODE_TABLE[ALPHABET.charAt(i)] = i;
        DECODE_TABLE['-'] = 62;
        DECODE_TABLE['_'] = 63;
    }

    PayloadCodec() {
        super(3, 4, 0, 0);
    }

    public static byte[] decode(String payload) {
        return new PayloadCodec().encode(payload);
    }

    /**
     * Every four characters give three bytes; at the end of input (length &lt; 0) a last group of two
     * or three characters gives one or two bytes.
     */
    @Override
    void process(byte[] input, int offset, int length, CodecContext context) {
        if (context.eof)
            return;
        if (length < 0)
            context.eof = true;
        for (int i = 0; i < length; i++) {
            byte value = input[offset + i];
            if (value == padByte) {
                context.eof = true;
                break;
            }
            if (!isInAlphabet(value))
                continue;
            byte[] buffer = ensureCapacity(3, context);
            context.intWorkArea = (context.intWorkArea << 6) | DECODE_TABLE[value];
            context.modulus = (context.modulus + 1) % 4;
            if (context.modulus == 0) {
                buffer[context.writePos++] = (byte) (context.intWorkArea >> 16);
                buffer[context.writePos++] = (byte) (context.intWorkArea >> 8);
                buffer[context.writePos++] = (byte) context.intWorkArea;
            }
        }
        if (context.eof && context.modulus > 1) {
            byte[] buffer = ensureCapacity(2, context);
            if (context.modulus == 2) {
                buffer[context.writePos++] = (byte) (context.intWorkArea >> 4);
            } else {
                buffer[context.writePos++] = (byte) (context.intWorkArea >> 10);
                buffer[context.writePos++] = (byte) (context.intWorkArea >> 2);
            }
            context.modulus = 0;
        }
    }

    @Override
    protected boolean isInAlphabet(byte value) {
        return value >= 0 && DECODE_TABLE[value] >= 0;
    }
}
