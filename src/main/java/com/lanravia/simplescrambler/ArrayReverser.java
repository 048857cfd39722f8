/*
 * Reverses bytes in place, either over the whole array or over the range from start up to, but not
 * including, end.
 */
package com.lanravia.simplescrambler;

public class ArrayReverser {

    public static final byte[] EMPTY = new byte[0];

    public static void reverse(final byte[] array) {
        if (array == null) {
            return;
        }
        reverse(array, 0, array.length);
    }

    public static void reverse(final byte[] array, final int start, final int end) {
        if (array == null) {
            return;
        }
        // A negative start counts as 0, and end is capped at the array length. Example: reversing
        // {1,2,3,4} from 1 to 3 gives {1,3,2,4}.
        int i = (start < 0) ? 0 : start;
        int j = Math.min(array.length, end) - 1;
        while (j > i) {
            final byte tmp = array[j];
            array[j] = array[i];
            array[i] = tmp;
            --j;
            ++i;
        }
    }
}
