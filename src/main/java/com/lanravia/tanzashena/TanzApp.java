/*
 * Application class that sets up the app's process-wide services once in onCreate: crash
 * reporting, preferences, right-to-left text with a custom font, a push connection, the Sword HTTP
 * client with its error type, header interceptor and per-status pending handlers, a Gson
 * configured for Universe atoms and elements, the Universe navigator and Adjust tracking. Static
 * fields expose the instance, the preferences and the Gson to the rest of the app.
 * attachBaseContext installs MultiDex, and Android calls it before onCreate.
 */
package com.lanravia.tanzashena;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.infinite8.tanzashena.R;
import com.lanravia.nargeel.rtlizer.RtlHelper;
import com.lanravia.nargeel.rtlizer.Rtlizable;
import com.lanravia.nargeel.sword.Sword;
import com.lanravia.tanzashena.model.SwordError;
import com.lanravia.tanzashena.push.PushListener;
import com.lanravia.tanzashena.tanzutil.BaseTypeAdapterFactory;
import com.lanravia.tanzashena.tanzutil.sword.AccessTokenRequest;
import com.lanravia.tanzashena.tanzutil.sword.DeviceRegistration;
import com.lanravia.tanzashena.tanzutil.sword.HeaderInterceptor;
import com.lanravia.tanzashena.tanzutil.sword.LogoutRequest;
import com.lanravia.tanzashena.universe.ElementTarget;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.universe.Universe;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.navigator.ClickListener;
import com.lanravia.universe.util.UniverseTypeAdapterFactory;

import io.fabric.sdk.android.Fabric;

import ir.pellalia.monolyticsdk.SdkLogger;
import ir.quavilin.rtlizer.Rtlizer;
import ir.quavilin.rtlizer.RtlizerListener;
import ir.quavilin.rtmq.android.connector.ConnectorSettings;
import ir.quavilin.rtmq.android.connector.RtmqConnector2;

import java.io.File;
import java.util.UUID;

import okhttp3.Cache;
import okhttp3.Dispatcher;

public class TanzApp extends MultiDexApplication implements Rtlizable, RtlizerListener {
    /**
     * Assigned in onCreate, where it ends up holding the private "TANZ_PREF" preferences; it is
     * null before then.
     */
    public static SharedPreferences prefs;
    public static Boolean debugMode = false;
    protected static Gson gson;
    private static TanzApp instance;

    public static Context getAppContext() {
        // Returns the instance set in onCreate, so it is null if called earlier.
        return TanzApp.instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        instance = this;
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefs = getSharedPreferences("TANZ_PREF", Context.MODE_PRIVATE);
        // This flag goes into the default preferences, not into prefs, and apply writes it
        // asynchronously.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("MonoCrash.enable", false).apply();
        SdkLogger.log(this, "", "");

        Rtlizer.initialise("iransans.ttf", 1, 1, this);
        // The push connection's domain comes from getOrCreateUserId, so it uses the id persisted
        // on the first launch.
        initRtmq();

        RtlHelper.init("iransans.ttf", 1.3F, null, this);

        // Sword's client is rebuilt from its own default client with a new Dispatcher and a 5 MiB
        // (5,242,880-byte) HTTP cache in a "Sword" folder under the external cache directory.
        Sword.getInstance().setClient(Sword.getInstance()
                .createClient()
                .newBuilder()
                .dispatcher(new Dispatcher())
                .cache(new Cache(new File(getExternalCacheDir(), "Sword"), 5 * 1024 * 1024))
                .build());
        Sword.getInstance().setType(SwordError.class);
        Sword.getInstance().setInterceptor(new HeaderInterceptor());
        // pending handlers keyed by HTTP status code
        Sword.getInstance().putPending(420, new AccessTokenRequest());
        Sword.getInstance().putPending(421, DeviceRegistration.getInstance());
        Sword.getInstance().putPending(403, LogoutRequest.getInstance());
        // The same Gson goes into the static field and into Sword, so Sword's parsing and direct
        // uses share the Atom and Element adapters.
        gson = this.configureGson(new GsonBuilder()).create();
        Sword.getInstance().setGson(gson);

        // Clicks on an element are resolved through ElementTargetFactory, which wraps each Element
        // in a new ElementTarget.
        Universe.setInstance(Universe.builder().setNavigator(new ElementTargetFactory()).build());
        TaAtoms.initialize();

        initAdjust();
    }

    private void initRtmq() {
        PushListener pushListener = new PushListener();
        ConnectorSettings connectorSettings = new ConnectorSettings.Builder()
                .setSecure(true)
                .setListener(pushListener)
                .setMessageListener(pushListener)
                .setAccount(getResources().getString(R.string.rtmq_token))
                .setDomain(getOrCreateUserId())
                .build();

        RtmqConnector2.create(this).addConnection(connectorSettings).start();
    }

    /**
     * Returns the stored token or, on the first call, a random UUID saved with commit so that
     * later launches return the same value. The method is synchronized on the application so two
     * threads cannot both create ids.
     */
    private synchronized String getOrCreateUserId() {
        String id;
        AppPreferences preferences = AppPreferences.getInstance(this);
        id = preferences.getToken();
        if (id == null) {
            id = UUID.randomUUID().toString();
            AppPreferences.getInstance(this).setToken(id);
        }
        return id;
    }

    private void initAdjust() {
        String appToken = "";
        // Adjust is configured for the production environment, and LifecycleCallbacks then
        // receives the lifecycle events of every activity.
        String environment = "production";
        com.adjust.sdk.AdjustConfig config = new com.adjust.sdk.AdjustConfig(this, appToken, environment);
        com.adjust.sdk.Adjust.onCreate(config);
        registerActivityLifecycleCallbacks(new com.lanravia.tanzashena.LifecycleCallbacks());
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    private class ElementTargetFactory implements Universe.Navigator {

        @Override
        public ClickListener navigate(Element element) {
            return new ElementTarget(element);
        }
    }

    /**
     * Public so that other code can apply the same setup: Atom gets both a deserializer and a
     * serializer, and the builder also receives the Universe and app adapter factories and an
     * Element deserializer from TaAtoms.
     */
    public GsonBuilder configureGson(GsonBuilder builder) {
        builder.registerTypeAdapter(Atom.class, new Atom.AtomDeserializer());
        builder.registerTypeAdapter(Atom.class, new Atom.AtomSerializer());
        builder.registerTypeAdapterFactory(UniverseTypeAdapterFactory.createDefault());
        builder.registerTypeAdapterFactory(BaseTypeAdapterFactory.create());
        builder.registerTypeAdapter(Element.class, new TaAtoms.ElementDeserializer());
        return builder;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded by the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public boolean isRtl() {
        // Always reports a right-to-left layout to Rtlizable consumers.
        return true;
    }
}
