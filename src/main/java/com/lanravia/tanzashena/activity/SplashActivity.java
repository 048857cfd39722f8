/*
 * Full-screen splash that shows a two-line coloured title and waits four seconds on a background
 * thread. It then opens the main screen if the walkthrough was already seen, or the walkthrough if
 * not, and finishes itself. WalkthroughActivity sets the preference flag read here, so the
 * walkthrough appears only until it has been opened once.
 */
package com.lanravia.tanzashena.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.AppPreferences;
import com.lanravia.tanzashena.view.text.TaTitleTextView;

public class SplashActivity extends Activity {


    private TaTitleTextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.splash);
        titleView = (TaTitleTextView) findViewById(R.id.tv_splash);
        // Both resource strings get the same colour and are split by a line break.
        titleView.setText(Html.fromHtml("<font color=#004968>" + getResources().getString(R.string.text1_splash) + "</font><br>"
                + "<font color=#004968>" + getResources().getString(R.string.text2_splash) + "</font></br>"));
        Thread timer = new Thread() {
            @Override
            public void run() {
                try {
                    // The 4000 ms pause runs on this thread, which keeps the UI thread free while
                    // the splash shows.
                    sleep(4000);

                    Intent intent;
                    if (AppPreferences.getInstance(SplashActivity.this).isUserSeeWalkThrough()) {
                        intent = new Intent(getBaseContext(), MainActivity.class);
                    } else {
                        intent = new Intent(getBaseContext(), WalkthroughActivity.class);
                    }
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    finish();
                } catch (Exception e) {
                    // An interrupt during the sleep lands here, and in that case no next screen is
                    // started.
                    Log.e("SplashError", "error: " + e);
                }
            }
        };
        timer.start();
    }

    /**
     * Back is swallowed, so the timer alone decides where the user goes.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
}
