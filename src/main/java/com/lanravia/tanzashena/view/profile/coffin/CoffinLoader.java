/*
 * Fetches a CoffinElement over HTTP and launches CoffinActivity with it, keeping at most one fetch
 * registered in the request cache. start registers a loader under a shared key and refreshes it.
 * createRequest builds the GET request, and the callback ends in onSuccess or onError, both of
 * which remove the entry so a later start can run again.
 */
package com.lanravia.tanzashena.view.profile.coffin;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.SwordException;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.tanzutil.cache.RequestCacheItem;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.universe.view.activity.lifecycle.BaseUniverseActivity;

import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class CoffinLoader extends RequestCacheItem {

    /**
     * Generated once when the class loads, so every loader in the process shares this single cache
     * key.
     */
    private static final String requestKey = UUID.randomUUID().toString();
    private String url;
    private Context context;

    public CoffinLoader(Context context, String url) {
        super(requestKey);
        this.context = context;
        this.url = url;
    }

    public static CoffinLoader getRunning() {
        return (CoffinLoader) get(requestKey);
    }

    public static void start(Context context, String url) {

        // A second start while a loader is registered is ignored, even with a different url.
        if (CoffinLoader.getRunning() == null) {
            CoffinLoader coffinLoader = new CoffinLoader(context, url);
            put(requestKey, coffinLoader).refresh();
        }
    }


    @Override
    protected RequestCallback<CoffinElement> createRequest() {
        AppUtils.openDefaultTarget();
        HttpUrl.Builder builder = ApiUrl.newUrlBuilder(url);
        Request okHttpRequest = ApiUrl.newRequestBuilder()
                .url(builder.build())
                .get()
                .build();
        // The callback parses the response as CoffinElement and reports back to this loader.
        return new RequestCallback<>(okHttpRequest, CoffinElement.class, this);
    }


    @Override
    public void onSuccess(Object o) {
        launch((CoffinElement) o);
    }

    public void launch(CoffinElement coffinElement) {
        // The context must be a BaseUniverseActivity or the casts throw. The whole back stack is
        // popped (null name with the inclusive flag) before the cache entry is removed and
        // CoffinActivity is started for a result.
        AppUtils.closeTopFragment(context);
        ((BaseUniverseActivity) context).getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        remove();
        Intent i = new Intent(context, CoffinActivity.class);
        i.putExtra("Coffin", coffinElement);
        ((BaseUniverseActivity) context).startActivityForResult(i, 687);
    }

    @Override
    public void onError(Exception e) {
        AppUtils.closeTopFragment(context);
        // Removing the entry on failure lets the next start fetch again.
        remove();
        if (e instanceof SwordException) {
            ((SwordException) e).getBody();
        }
    }

}
