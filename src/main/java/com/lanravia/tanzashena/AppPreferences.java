/*
 * Wraps the default SharedPreferences with typed getters and setters for a walk-through flag, a
 * token string, an operator name and an unsubscribe flag. getInstance lazily creates one shared
 * instance. The constructor is also public, and every construction replaces the static preferences
 * handle that all instances read. Each setter writes synchronously with commit.
 */
package com.lanravia.tanzashena;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    private static AppPreferences instance;
    private static SharedPreferences preferences;

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setUserSeeWalkThrough(boolean userSeeWalkThrough) {
        preferences.edit().putBoolean("userSeeWalkThrough"
                , userSeeWalkThrough).commit();
    }

    public boolean isUserSeeWalkThrough() {
        // Reads false until setUserSeeWalkThrough has stored a value.
        return preferences.getBoolean("userSeeWalkThrough", false);
    }

    public void setToken(String token) {
        // TanzApp stores a generated UUID here on the first run and reads it back as its user id.
        preferences.edit().putString("", token).commit();
    }

    public String getToken() {
        // Returns null when no token has been stored, which is how TanzApp detects the first run.
        return preferences.getString("", null);
    }

    public void setOperator(String operator) {
        preferences.edit().putString("operator", operator).commit();
    }

    public String getOperator() {
        return preferences.getString("operator", null);
    }

    public boolean isUserCanUnsubscribe() {
        // Defaults to true when nothing has been written.
        return preferences.getBoolean("userCanUnsubscribe"
                , true);
    }

    public void setUserCanUnsubscribe(boolean userSeeWalkThrough) {
        preferences.edit().putBoolean("userCanUnsubscribe"
                , userSeeWalkThrough).commit();
    }
}
