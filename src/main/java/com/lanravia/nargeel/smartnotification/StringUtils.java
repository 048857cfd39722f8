/*
 * Treats null and zero-length strings as empty; a string of spaces counts as non-empty.
 */
package com.lanravia.nargeel.smartnotification;

public class StringUtils {

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }
}
