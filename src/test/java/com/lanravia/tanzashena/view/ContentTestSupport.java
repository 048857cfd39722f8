package com.lanravia.tanzashena.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.ResponseCallback;
import com.lanravia.tanzashena.TestTanzApp;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.tanzutil.sword.AccessTokenRequest;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.creator.intent.IntentCreator;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;
import com.lanravia.universe.util.UniverseFactories;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens content screens of the app against its API server stand-in and waits for their loads. */
public class ContentTestSupport {

    private static ActivityController<? extends Activity> shown;

    /**
     * Starts this install's API session as the app's first call does (420: token, then 421: device
     * registration) and answers its access token. Each test starts with it.
     */
    public static String session() throws Exception {
        AppUtils.setLaunchPending(false);
        final Object[] done = new Object[1];
        new RequestCallback<>(ApiUrl.getRequest(TestTanzApp.api.baseUrl() + "tanz"), Object.class, new ResponseCallback<Object>() {
            public void onSuccess(Object result) { done[0] = true; }
            public void onError(Exception e) { done[0] = e; }
        }).execute();
        waitFor(() -> done[0] != null);
        return AccessTokenRequest.getAccessToken();
    }

    public static UrlTarget target(Atom atom, String path) {
        return UrlTarget.builder().withAtom(atom).setUrl(TestTanzApp.api.baseUrl() + path).setTitle(path).build();
    }

    /** Opens the element as the app's navigator does: the activity its intent creator names. */
    public static Activity open(Element element) {
        return start(UniverseFactories.createIntent(new IntentCreator.IntentParams(RuntimeEnvironment.getApplication(), element)));
    }

    /** Starts the activity that the given one started last (a tap that navigated). */
    public static Activity next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Pauses the shown activity (also one a former test left) and starts the new one, as a phone does. */
    private static Activity start(Intent intent) {
        if (shown != null && !shown.get().isFinishing()) shown.pause();
        shown = Robolectric.buildActivity(activityClass(intent), intent).setup();
        return shown.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            // the app's clock runs with the wall clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) return;
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static <T extends View> T find(Activity activity, Class<T> type) {
        List<T> all = findAll(activity.getWindow().getDecorView(), type);
        return all.isEmpty() ? null : all.get(0);
    }
}
