/*
 * Answers whether the layout is right-to-left by asking a settable delegate, and falls back to the
 * global RtlHelper check while no delegate is set.
 */
package com.lanravia.nargeel.rtlizer.util;

import com.lanravia.nargeel.rtlizer.RtlHelper;
import com.lanravia.nargeel.rtlizer.Rtlizable;

public class RtlDelegate implements Rtlizable {
    private Rtlizable delegate;

    public void setDelegate(Rtlizable delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isRtl() {
        if (delegate == null)
            return RtlHelper.isRtl();
        else
            return delegate.isRtl();
    }
}
