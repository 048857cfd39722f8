/*
 * Base type of a notification that carries an element to open on tap and an optional element for a
 * dialog. typeAdapter exposes the Gson adapter for JSON conversion. show records this
 * notification's id in Prefs and then posts it through SmartNotificationPoster with
 * TargetNotificationDelegate.
 */
package com.lanravia.tanzashena.view.notification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.nargeel.smartnotification.smart.BaseSmartNotification;
import com.lanravia.nargeel.smartnotification.smart.SmartNotificationPoster;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.universe.element.Element;

import ir.quavilin.util.Prefs;

public abstract class TargetNotification extends BaseSmartNotification {

    @SerializedName("target")
    public abstract Element target();

    @SerializedName("dt")
    public abstract Element dialogTarget();

    public static TypeAdapter<TargetNotification> typeAdapter(Gson gson) {
        return new $AutoValue_TargetNotification.TargetNotificationTypeAdapter(gson);
    }

    public static void saveLastId(String id) {
        // Each call overwrites the single LAST_NOTIFICATION_ID key, so only the most recent id is
        // kept.
        Prefs.edit(TanzApp.getAppContext())
                .putString("LAST_NOTIFICATION_ID", id)
                .apply();
    }

    public void show() {
        // The id is stored before posting, so it is recorded even if posting fails.
        saveLastId(getId());
        new SmartNotificationPoster<>(new TargetNotificationDelegate())
                .show(TanzApp.getAppContext(), this);
    }
}
