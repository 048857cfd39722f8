package com.lanravia.tanzashena;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.lanravia.tanzashena.activity.MainActivity;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.universe.ElementTarget;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.universe.TaElementActivity;
import com.lanravia.tanzashena.view.dialog.AlertDialogView;
import com.lanravia.tanzashena.view.dialog.LoadingDialog;
import com.lanravia.tanzashena.view.dialog.UpdateDialogView;
import com.lanravia.tanzashena.view.list.GlobalList;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.target.common.UrlTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTanzApp.class)
public class NavigationTest {

    private final ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();

    @Test
    public void dialogAtomsOpenInTheScreenAndLoginStartsForAResult() {
        AlertDialogView.Alert alert = AlertDialogView.Alert.builder().setTitle(null)
                .setDescription(Text.builder().setContent("hi").setColor("#000000").build()).setHasCancelButton(false).build();
        new ElementTarget(home.get(), alert).dispatch(alert);
        assertTrue(shown("32").getView() instanceof AlertDialogView);

        UrlTarget login = UrlTarget.builder().withAtom(TaAtoms.LOGIN_VIEW).setTitle("login").setUrl("").build();
        new ElementTarget(home.get(), login).dispatch(login);
        ShadowActivity.IntentForResult started = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(1234, started.requestCode);
        assertEquals(TaElementActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void loadingOverlayHoldsBackAndClosesOnPause() {
        AppUtils.openDefaultTarget();
        Fragment loading = shown("31");
        assertTrue(loading.getView() instanceof LoadingDialog);
        home.get().onBackPressed();
        assertTrue(loading.isAdded());
        home.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag("31"));
        assertFalse(AppUtils.isLaunchPending());
    }

    @Test
    public void newerLastVersionShowsTheUpdateDialog() throws Exception {
        System.setProperty("api.lastVersion", "{\"force\":false,\"version_code\":99,\"url\":\"http://127.0.0.1/app\"}");
        try {
            SessionTest.call("tanz", GlobalList.class);
        } finally {
            System.clearProperty("api.lastVersion");
        }
        assertTrue(shown("30").getView() instanceof UpdateDialogView);
    }

    private Fragment shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.get().getSupportFragmentManager().findFragmentByTag(tag);
    }
}
