package com.lanravia.nargeel.rtlizer;

/**
 * A view that exposes its layout direction through {@link Rtlizable}.
 */
public interface RtlizableView extends Rtlizable {

}
