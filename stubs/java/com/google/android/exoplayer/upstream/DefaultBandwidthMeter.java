// Stand-in for ExoPlayer r1.5 (not served): only what the project's code and the ExoMedia stand-in use.
// Makes no bitrate estimate.
package com.google.android.exoplayer.upstream;

import android.os.Handler;

public class DefaultBandwidthMeter implements TransferListener {

    public interface EventListener {
    }

    public DefaultBandwidthMeter(Handler eventHandler, EventListener eventListener) {
    }

    @Override
    public void onTransferStart() {
    }

    @Override
    public void onBytesTransferred(int bytes) {
    }

    @Override
    public void onTransferEnd() {
    }
}
