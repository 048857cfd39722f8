/*
 * Holds the global direction state and the helpers that map start/end to absolute left/right.
 * initialise stores a direction listener once and configures RtlFont. isRtl reports RTL when
 * forceRtl is set and otherwise asks that listener.
 */
package ir.quavilin.rtlizer;

import android.view.Gravity;
import android.view.View;

public class Rtlizer {

    private static RtlizerListener listener;
    private static boolean initialised;
    public static boolean forceRtl;


    /**
     * Only the first call has any effect; later calls, even with a different listener or font
     * settings, are ignored.
     */
    public static void initialise( String regularFontPath, int regularTextSize, int uiTextSize, RtlizerListener listener){
        if (initialised) return;
        RtlFont.configure(regularFontPath, regularTextSize, uiTextSize);
        Rtlizer.listener = listener;
        initialised = true;

    }

    public static boolean isRtl() {
        if (forceRtl) return true;
        return requireListener().isRtl();
    }

    private static RtlizerListener requireListener() {
        if (listener == null)
            throw new RuntimeException("Rtlizer must be initiated using Rtlizer.initialise()");
        return listener;
    }

    /**
     * In RTL this swaps start and end. Any side that comes out zero falls back to the view's
     * current left or right padding. For example, RTL with start=16 and end=0 keeps the current
     * left padding and sets right to 16.
     */
    public static void applyPadding(View v, boolean isRtl, int start, int end) {
        int paddingStart, paddingEnd;
        if (isRtl) {
            paddingStart = end;
            paddingEnd   = start;
        }
        else {
            paddingStart = start;
            paddingEnd   = end;
        }

        if (paddingStart == 0) paddingStart = v.getPaddingLeft();
        if (paddingEnd   == 0) paddingEnd   = v.getPaddingRight();
        v.setPadding(paddingStart, v.getPaddingTop(), paddingEnd, v.getPaddingBottom());
    }


    /**
     * START is checked before END. The matched relative bits are cleared and LEFT or RIGHT is
     * added, so START|CENTER_VERTICAL in RTL becomes RIGHT|CENTER_VERTICAL.
     */
    public static int resolveGravity(boolean isRtl, int gravity) {
        if ((gravity & Gravity.START) == Gravity.START) {
            gravity = gravity & (~Gravity.START);
            return isRtl? gravity | Gravity.RIGHT: gravity | Gravity.LEFT;
        }
        else if ((gravity & Gravity.END) == Gravity.END) {
            gravity = gravity & (~Gravity.END);
            return isRtl? gravity | Gravity.LEFT: gravity | Gravity.RIGHT;
        }
        else return gravity;
    }
}
