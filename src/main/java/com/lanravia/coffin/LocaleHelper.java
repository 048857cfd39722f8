package com.lanravia.coffin;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {
    private static final String KEY_LANGUAGE = "coffin_language_key";

    public static void setLanguage(Context context, String language) {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY_LANGUAGE, language)
                .apply();
    }

    public static Context wrapContext(Context context) {
        String language = getLanguage(context);
        // No language saved (Coffin.start() saves "") keeps the device's locale.
        if (language.isEmpty()) return context;
        return createLocaleContext(context, language);
    }

    private static String getLanguage(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString(KEY_LANGUAGE, "");
    }

    private static Context createLocaleContext(Context context, String language) {
        Locale locale = new Locale(language);

        Resources res = context.getResources();
        Configuration conf = new Configuration(res.getConfiguration());

        conf.setLocale(locale);

        return context.createConfigurationContext(conf);
    }
}
