/*
 * Boots the SDK. start stores the token and app id, and asks the server to register if no
 * registration is recorded. It then queues a start event, hooks activity resume and pause into
 * CrashReporter, runs AppInitializer and calls the onReady hook. A registration result with code 1
 * stores the elapsed time it carries.
 */
package ir.pellalia.monolyticsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import ir.pellalia.monolyticsdk.Utils.DeviceInfo2;
import ir.pellalia.monolyticsdk.lifecycle.ActivityLifecycleListener;
import ir.pellalia.monolyticsdk.lifecycle.LifecycleRegistry;
import ir.pellalia.monolyticsdk.model.ComponentInfo;
import ir.pellalia.monolyticsdk.model.ElapsedTime;
import ir.pellalia.monolyticsdk.model.MessageResponse;
import ir.pellalia.monolyticsdk.network.ApiClient;
import ir.pellalia.monolyticsdk.network.ResultCallback;

public class Monolytic {
    /**
     * Holds the Application passed to start, so it stays valid beyond any single activity.
     */
    protected static Context appContext;

    protected static void registerActivityCallbacks(Application application){
        try{
            LifecycleRegistry.register(application, new ActivityLifecycleListener() {
                @Override
                public void onActivityResumed(Activity activity) {
                    // Resume and pause are told apart only by the code given to ComponentInfo:
                    // 5065 here and 5066 below.
                    CrashReporter.getInstance(activity).reportActivity(ComponentInfo.fromActivity(activity, 5065));
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    CrashReporter.getInstance(activity).reportActivity(ComponentInfo.fromActivity(activity, 5066));
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    
    protected static boolean isUnregistered(Context context) {
        // A registration count below 1 means no registration is stored.
        return DeviceInfo2.getRegistrationCount(context) < 1L;
    }

    protected static void start(final Application application, String appId, String token) {
        appContext = application;

        DeviceInfo2.saveToken(application, token);
        DeviceInfo2.saveAppId(application, appId);

        // Unless the registration count is already above zero when saveReport runs, the start
        // event queued below is not stored.
        if (isUnregistered(application)){ // register if no registration is stored yet
            ApiClient client = ApiClient.create(application, new ResultCallback() {
                @Override
                public void deliver(Object data, int statusCode) {
                    switch (statusCode) {
                        case 1:
                            try {
                                // Code 1 is expected to carry an ElapsedTime; any other type
                                // throws ClassCastException, which is caught and printed.
                                DeviceInfo2.saveElapsedTime(application, ((ElapsedTime) data).getElapsedMillis());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case -1:
                            try {
                                TextUtils.isEmpty(((MessageResponse) data).getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });
            client.register(appId);
        }

        // save start log
        CrashReporter.getInstance(application).reportActivity(ComponentInfo.create(application.getPackageName(), 5060));

        // Callbacks are registered after the start event, so activity events are queued after it.
        registerActivityCallbacks(application);

        AppInitializer.init(application);

        // onReady is an empty hook called last.
        onReady();
    }

    protected static void onReady(){
        // no-op
    }
}
