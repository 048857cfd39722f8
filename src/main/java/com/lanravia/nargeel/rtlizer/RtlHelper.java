/*
 * Holds process-wide direction state for the rtlizer views. A one-time init installs the font
 * configuration and a Rtlizable. Static helpers map start/end padding and gravity onto left/right
 * for a given direction.
 */
package com.lanravia.nargeel.rtlizer;

import android.view.Gravity;
import android.view.View;

import com.lanravia.nargeel.rtlizer.util.RtlFont;

public class RtlHelper {
    /**
     * Until init runs, direction comes from DefaultRtlizable, which always reports right-to-left.
     */
    private static Rtlizable rtlizer = new DefaultRtlizable();
    private static boolean initialized;
    public static boolean editMode;

    public static void init(String faceRoot, Float faceLineSpacingScale, Float uiLineSpacingScale, Rtlizable rtlizable) {
        // Later calls are ignored, so the first caller's fonts and Rtlizable stay in place.
        if (initialized) return;
        RtlFont.configure(faceRoot, faceLineSpacingScale, uiLineSpacingScale);
        rtlizer = rtlizable;
        initialized = true;
    }

    public static boolean isRtl() {
        // The views set editMode when created in edit mode; after that, isRtl returns true
        // whatever the rtlizer says.
        if (editMode) return true;
        return getRtlizer().isRtl();
    }

    private static Rtlizable getRtlizer() {
        return rtlizer;
    }

    public static void applyPadding(View view, boolean isRtl, int padStart, int padEnd) {
        if (isRtl) {
            int t = padStart;
            padStart = padEnd;
            padEnd = t;
        }

        // Zero counts as unset, so a zero cannot clear existing padding. Example: right-to-left
        // with padStart 0 and padEnd 12 gives left padding 12 and keeps the right padding.
        if (padStart == 0) padStart = view.getPaddingLeft();
        if (padEnd == 0) padEnd = view.getPaddingRight();

        view.setPadding(padStart, view.getPaddingTop(), padEnd, view.getPaddingBottom());
    }

    /**
     * Replaces relative START/END gravity with absolute LEFT/RIGHT for the given direction.
     */
    public static int resolveGravity(boolean isRtl, int gravity) {
        // START contains the LEFT bit and END the RIGHT bit, so plain LEFT or RIGHT fail these
        // checks and pass through unchanged. Clearing START also drops LEFT before the resolved
        // side is added.
        if ((gravity & Gravity.START) == Gravity.START) {
            gravity = (gravity & ~Gravity.START);
            return isRtl ?
                    gravity | Gravity.RIGHT : gravity | Gravity.LEFT;
        }
        if ((gravity & Gravity.END) == Gravity.END) {
            gravity = (gravity & ~Gravity.END);
            return isRtl ?
                    gravity | Gravity.LEFT : gravity | Gravity.RIGHT;
        }

        return gravity;
    }

    private static class DefaultRtlizable implements Rtlizable {

        @Override
        public boolean isRtl() {
            return true;
        }
    }
}
