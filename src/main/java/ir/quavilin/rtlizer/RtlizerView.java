package ir.quavilin.rtlizer;

/**
 * Views that report their own isRtl: the Rtlizer layouts and text view here.
 * Base interface for views wishing to be integrated into RTL stuff by interface
 */
public interface RtlizerView extends RtlizerListener {

    /**
     * True when this view puts start content on the right. It may differ per view from the global
     * setting.
     */
    boolean isRtl();
}
