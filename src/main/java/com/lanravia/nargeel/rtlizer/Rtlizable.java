package com.lanravia.nargeel.rtlizer;

/**
 * Provides whether content is laid out right-to-left.
 */
public interface Rtlizable {
    /**
     * Views flip start and end margins, padding and gravity when this returns true.
     */
    boolean isRtl();
}
