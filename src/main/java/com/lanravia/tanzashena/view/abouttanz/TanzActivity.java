/*
 * Opens a Tanz screen in full-screen mode. createIntent builds an explicit intent for this
 * activity and attaches the element through the inherited putElement.
 */
package com.lanravia.tanzashena.view.abouttanz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.lanravia.tanzashena.activity.BaseActivity;
import com.lanravia.universe.element.Element;

public class TanzActivity extends BaseActivity {

    public static Intent createIntent(Context context, Element element) {
        Intent intent = new Intent(context, TanzActivity.class);
        return putElement(intent,element);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing FLAG_FULLSCREEN as both value and mask turns on only that flag and leaves the
        // other window flags as they were.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
