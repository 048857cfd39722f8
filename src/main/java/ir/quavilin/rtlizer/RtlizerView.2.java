package ir.quavilin.rtlizer;

/**
 * Base interface for views wishing to be integrated into RTL stuff by interface
 */

public interface RtlizerView {

    /**
     * True when this view puts start content on the right. It may differ per view from the global
     * setting.
     */
    boolean isRtl();
}
