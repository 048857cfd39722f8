/*
 * Exposes a static flag, starting as false, that is read through isEnabled.
 */
package ir.quavilin.util;

public class RtlState {
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
