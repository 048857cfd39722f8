/*
 * Activity that shows an element passed in its intent; createIntent2 puts the element into an
 * intent aimed at this class.
 */
package com.lanravia.tanzashena.view.video;

import android.content.Context;
import android.content.Intent;

import com.lanravia.tanzashena.universe.TaElementActivity;
import com.lanravia.universe.element.Element;

public class VideoPlayerActivity extends TaElementActivity {

    public static Intent createIntent2(Context context, Element element) {
        return putElement(new Intent(context, VideoPlayerActivity.class), element);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    public void setFullscreen(boolean isFullscreen) {
        // Sets or clears the window flag value 1024, depending on isFullscreen.
        if (isFullscreen)
            getWindow().setFlags(1024, 1024);
        else
            getWindow().clearFlags(1024);
    }
}
