/*
 * Supplies the layout direction that Rtlizer and the Rtl views ask for whenever they resolve start
 * and end.
 */
package ir.quavilin.rtlizer;

public interface RtlizerListener {

    boolean isRtl();
}
