package ir.quavilin.rtlizer;

/**
 * Views that report their own isRtl: the Rtlizer layouts and text view here.
 */
public interface RtlizerView extends RtlizerListener {
}
