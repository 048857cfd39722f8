/*
 * Rebuilds four strings at run time from the byte table, one for each instance field, by calling
 * decodeString with a different seed. decodeString takes a length from the table, starts from a
 * fixed first character, then walks the table backward, adding each byte to the running character.
 * The static counters stateIndex and lastState are shared by every call and change on each one.
 * Which branches run therefore depends on how many calls came before.
 */
package ir.normebex.mpl.pecpayment.crypto;

/** Decodes strings from an encoded byte table. */
public final class StringDecryptor {
    private static int seedOffset = 1694586651;
    private static int shiftValue = 105;
    private static int charBase = 2036186639;
    private static int stateIndex = 0;
    private static int lastState = 1;
    /**
     * A call reads the cell at seedOffset plus seed as the length. The deltas sit in the cells
     * just above it and are read from the top down.
     */
    private static byte[] cipherBytes = {
            -62, 18, 23, -43, 24, 17, -21, -7, 11, 14, -33, 11, -5, 37, 26, -65, 1, 7, 21, 14, 22, -58, -7, 15, 50, -67, 9, 59, -53, -2,
            -11, 66, -62, -4, 3, 62, 0, -11, -57, 3, -4, 0, 12, -66, 18, 23, -30, 0, 3, 39, -50, 11, -5, 5, 58, -61, 0, 3, 39, 19, -58, -7,
            15, 50, -67, 9, 59, -53, -2, 21, 34, -62, -4, 3, 62, 0, -11, -57, 3, -4, 0, 12, -64, 18, 23, -34, -5, 5, 1, 27, -32, 11, -5, 5,
            58, -65, -5, 5, 1, -5, 69, -58, -7, 15, 50, -67, 9, 59, -53, -2, 21, 34, -62, -4, 3, 62, 0, -11, -57, 3, -4, 0, 12, -67, -7, -5,
            10, -57, 19, 1, -10, 5, 58, -64, 9, -8, 5, -7, 1, 7, -11, 14, 54, -67, 9, 59, -53, -2, -11, 66, -62, -4, 3, 62, 0, -11, -57, 3,
            -4, 0, 12
    };

    /**
     * These seeds put the starting cells at 0, 43, 82 and 123. The four calls run in field order
     * on each construction, moving the shared counters as they go.
     */
    private String firstString = decodeString((short) 0, -106, (byte) 0, -2036186535, -1694586651).intern();
    private String secondString = decodeString((short) 0, -106, (byte) 0, -2036186535, -1694586608).intern();
    private String thirdString = decodeString((short) 0, -106, (byte) 0, -2036186535, -1694586569).intern();
    private String fourthString = decodeString((short) 0, -106, (byte) 0, -2036186535, -1694586528).intern();

    private static String decodeString(short step, int offset, byte xorKey, int base, int seed) {
        StringBuilder builder = new StringBuilder();
        // With offset -106 and shiftValue 105 this is -1, so the block below runs, and an odd
        // state swaps in a length from the table.
        int length = offset + StringDecryptor.shiftValue;
        boolean forceReturn = false;
        if (length == -1) {
            // On the first call stateIndex is 0, so state is 83, which is odd, and forceReturn
            // becomes true.
            int state = stateIndex + 83;
            lastState = state % 128;
            forceReturn = state % 2 != 0;
        }

        if (forceReturn) {
            if (cipherBytes != null) {
                length = (byte) (cipherBytes[seedOffset + seed] + StringDecryptor.shiftValue);
            } else {
                length = (short) (((short[]) null)[seedOffset + seed] + StringDecryptor.shiftValue);
            }
        }

        if (length > 0) {
            int state = lastState + 87;
            stateIndex = state % 128;
            boolean temp = state % 2 != 0;
            int index = seed + length + (-2) + seedOffset;
            if (forceReturn) {
                int extraState = lastState + 57;
                stateIndex = extraState % 128;
                index += 1;
            }

            // The first character comes from base plus charBase, not from the table, so each
            // string holds at least that one character once length is positive.
            char decodedChar = (char) (base + charBase);
            builder.append(decodedChar);

            for (int i = 1; i < length; i++) {
                int loopState = stateIndex + 11;
                lastState = loopState % 128;
                boolean flag = loopState % 2 != 0;

                if (cipherBytes != null ? false : true) {
                    decodedChar += (short) (((short[]) null)[index] + step) ^ xorKey;
                    index--;
                } else {
                    // Each step adds the byte, shifted by step and masked with xorKey, to the
                    // previous character, and the compound assignment narrows back to char.
                    decodedChar += (byte) (cipherBytes[index] + step) ^ xorKey;
                    index--;
                }

                builder.append(decodedChar);
            }
        }

        return builder.toString();
    }
}
