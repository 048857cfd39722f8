package com.lanravia.tanzashena.view.dialog;

import android.app.Activity;
import android.content.Intent;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.view.aboutus.AboutUsPageView;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.Universe;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanravia.tanzashena.view.ContentTestSupport.find;
import static com.lanravia.tanzashena.view.ContentTestSupport.open;
import static com.lanravia.tanzashena.view.ContentTestSupport.session;
import static com.lanravia.tanzashena.view.ContentTestSupport.target;
import static com.lanravia.tanzashena.view.ContentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    public static class Confirms {
        int count;

        @Subscribe
        public void onConfirm(AlertDialogView.ConfirmEvent event) {
            count++;
        }
    }

    private static Activity page() throws Exception {
        session();
        final Activity page = open(target(TaAtoms.ABOUT_US, "about-us"));
        waitFor(() -> find(page, AboutUsPageView.class) != null);
        return page;
    }

    private static void alert(Activity page, boolean confirmControl) throws Exception {
        AlertDialogView.Alert alert = AlertDialogView.Alert.builder()
                .setDescription(Text.builder().setContent("Sure?").build())
                .setHasCancelButton(true).setHasConfirmControl(confirmControl).build();
        Universe.getInstance().navigate(alert).onClick(find(page, AboutUsPageView.class));
        waitFor(() -> find(page, AlertDialogView.class) != null);
    }

    @Test
    public void anAlertConfirmPostsItsEventAndClosesAndCancelCloses() throws Exception {
        final Activity page = page();
        Confirms confirms = new Confirms();
        EventBus.getDefault().register(confirms);
        try {
            alert(page, true);
            find(page, AlertDialogView.class).findViewById(R.id.b_confirm).performClick();
            waitFor(() -> find(page, AlertDialogView.class) == null && find(page, AboutUsPageView.class) != null);
            assertEquals(1, confirms.count);

            alert(page, true);
            find(page, AlertDialogView.class).findViewById(R.id.b_cancel).performClick();
            waitFor(() -> find(page, AlertDialogView.class) == null && find(page, AboutUsPageView.class) != null);
            assertEquals(1, confirms.count);
        } finally {
            EventBus.getDefault().unregister(confirms);
        }
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogWhoseConfirmOpensItsUrl() throws Exception {
        System.setProperty("api.lastVersion", "{\"a\":\"30\",\"force\":false,\"version_code\":99,\"url\":\"http://127.0.0.1/app.apk\"}");
        try {
            session();
            final Activity page = open(target(TaAtoms.ABOUT_US, "about-us"));
            waitFor(() -> find(page, UpdateDialogView.class) != null);
            find(page, UpdateDialogView.class).findViewById(R.id.b_confirm).performClick();
            Intent view = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://127.0.0.1/app.apk", view.getDataString());
            // "later" stops asking while the app runs
            find(page, UpdateDialogView.class).findViewById(R.id.b_cancel).performClick();
            assertTrue(TanzApp.debugMode);
        } finally {
            System.clearProperty("api.lastVersion");
            TanzApp.debugMode = false;
        }
    }

    @Test
    public void theLoadingOverlayShowsUntilTheTopFragmentCloses() throws Exception {
        final Activity page = page();
        AppUtils.openDefaultTarget();
        waitFor(() -> find(page, LoadingDialog.class) != null);
        AppUtils.closeTopFragment(page);
        waitFor(() -> find(page, LoadingDialog.class) == null);
        assertFalse(AppUtils.isLaunchPending());
    }
}
