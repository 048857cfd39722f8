/*
 * Hosts the Coffin flow for one CoffinElement and turns its outcome into app state. onCreate reads
 * the element from the "Coffin" intent extra and starts a Coffin built around a CoffinConfigurator
 * bound to this activity. When a result arrives in onActivityResult, the activity finishes either
 * way. On success it parses the JSON response, stores operator and unsubscribe permission in
 * AppPreferences, sets the access token, may open the subscription screen and posts two EventBus
 * events.
 */
package com.lanravia.tanzashena.view.profile.coffin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.infinite8.tanzashena.R;
import com.lanravia.coffin.Coffin;
import com.lanravia.tanzashena.AppPreferences;
import com.lanravia.tanzashena.tanzutil.sword.AccessTokenRequest;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.communication.CommunicationView;
import com.lanravia.tanzashena.view.profile.subscription.SubscriptionView;
import com.lanravia.tanzashena.view.video.VideoItemView;
import com.lanravia.universe.Universe;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CoffinActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar color call exists only from Lollipop on, hence the version check around
        // both window settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        super.onCreate(savedInstanceState);
        // An absent extra yields null, which is handed unchanged to the configurator.
        startCoffin( (CoffinElement) getIntent().getParcelableExtra("Coffin") );
    }

    private void startCoffin(CoffinElement coffinElement) {
        Coffin coffin = new Coffin.Builder()
                .setConfigurator(new CoffinConfigurator(coffinElement, this))
                .setActivity(this)
                .build();
        coffin.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Handler h = new Handler(Looper.getMainLooper());
        try {

            // finish runs before the response is parsed, so the activity closes even if a later
            // step throws and the catch block only prints the stack trace.
            if (resultCode == Activity.RESULT_OK) {
                finish();
                if (data != null) {
                    sendAdjustEvent();

                    // The response is a JSON string under "ExtraAppResponse"; an absent key or
                    // wrong type makes getString or getBoolean throw JSONException, which skips
                    // the preferences, token and events.
                    JSONObject jsonObject = new JSONObject(data.getExtras().getString("ExtraAppResponse"));

                    String token = jsonObject.getString("token");

                    String operator = jsonObject.getString("operator");
                    boolean userStatus = jsonObject.getBoolean("user_status");
                    boolean user_can_unsubscribe = jsonObject.getBoolean("user_can_unsubscribe");
                    // Preferences and the access token are stored before the navigation and the
                    // events that follow.
                    AppPreferences.getInstance(CoffinActivity.this).setUserCanUnsubscribe(user_can_unsubscribe);
                    AppPreferences.getInstance(CoffinActivity.this).setOperator(operator);

                    AccessTokenRequest.setAccessToken(token);

                    // With user_status false the subscription view for this operator is opened by
                    // clicking navigate's result directly, with a fresh Button as the view
                    // argument.
                    if (!userStatus) {
                        final SubscriptionView.Model model = SubscriptionView.Model.builder()
                                .operator(operator).withAtom(TaAtoms.SUBSCRIPTION)
                                .withTitle(getResources().getString(R.string.subscription))
                                .build();
                        Universe.getInstance().navigate(model).onClick(new Button(CoffinActivity.this));
                    }
                    // Both events are posted whatever user_status is, after the optional
                    // navigation.
                    EventBus.getDefault().post(new CommunicationView.LikeEvent());
                    EventBus.getDefault().post(new VideoItemView.Holder());
                }
            } else {
                finish();
                h.post(() -> {
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendAdjustEvent() {
        try {
            if (this.getApplicationContext() == null) return;
            String configKey = "none";
            String devKey = "";
            if (configKey.equals("none") || devKey.equals("none")) return;
            AdjustEvent adjustEvent = new AdjustEvent("none");
            Adjust.trackEvent(adjustEvent);
        } catch (Exception e) {
            Log.e("Adjust", "Error happened raising adjust event.", e);
        }
    }
}
