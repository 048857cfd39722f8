package com.lanravia.tanzashena.view.abouttanz;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.infinite8.tanzashena.R;
import com.lanravia.nargeel.sword.Sword;
import com.lanravia.tanzashena.TestTanzApp;
import com.lanravia.tanzashena.universe.ElementFragmentFactory;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.aboutus.AboutUsDescriptionView;
import com.lanravia.tanzashena.view.aboutus.AboutUsPageView;
import com.lanravia.universe.element.Element;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanravia.tanzashena.view.ContentTestSupport.find;
import static com.lanravia.tanzashena.view.ContentTestSupport.findAll;
import static com.lanravia.tanzashena.view.ContentTestSupport.next;
import static com.lanravia.tanzashena.view.ContentTestSupport.open;
import static com.lanravia.tanzashena.view.ContentTestSupport.session;
import static com.lanravia.tanzashena.view.ContentTestSupport.target;
import static com.lanravia.tanzashena.view.ContentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {

    @Test
    public void aButtonRowOpensATanzPageWhosePlayOpensThePlayer() throws Exception {
        session();
        final Activity list = open(target(TaAtoms.LIST_PAGE, "tanz"));
        waitFor(() -> find(list, TanzButtonView.class) != null);
        find(list, TanzButtonView.class).performClick();
        final Activity page = next(list);
        waitFor(() -> find(page, TanzPageView.class) != null && find(page, AboutTanzView.class) != null);
        assertEquals("Persian dance", ((TextView) find(page, AboutTanzView.class).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(find(page, AboutUsDescriptionView.class).isShown());

        find(page, AboutTanzView.class).findViewById(R.id.iv_play).performClick();
        Activity player = next(page);
        assertTrue(player instanceof TanzActivity);
        waitFor(() -> find(player, TanzPlayer.class) != null);
    }

    @Test
    public void theFragmentMadeForATanzShowsItsCard() throws Exception {
        session();
        Tanz tanz = (Tanz) Sword.getInstance().getGson().fromJson("{\"a\": \"25\", \"tt\": {\"ct\": \"Kurdish dance\"}, "
                + "\"d\": {\"ct\": \"Steps\"}, \"i\": {\"i_u\": \"" + TestTanzApp.api.baseUrl() + "image/tanz2\"}}", Element.class);
        FragmentActivity page = (FragmentActivity) open(target(TaAtoms.ABOUT_US, "about-us"));
        Fragment fragment = (Fragment) ElementFragmentFactory.getInstance().create(tanz);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("Kurdish dance", ((TextView) fragment.getView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aboutUsShowsItsTextBlocks() throws Exception {
        session();
        final Activity page = open(target(TaAtoms.ABOUT_US, "about-us"));
        waitFor(() -> find(page, AboutUsPageView.class) != null && findAll(page.getWindow().getDecorView(), AboutUsDescriptionView.class).size() == 2);
        assertEquals("We teach dance through short video lessons.",
                ((TextView) find(page, AboutUsDescriptionView.class).findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void aPageThatFailsShowsTheErrorAndRetryLoadsIt() throws Exception {
        session();
        TestTanzApp.api.setDown(true);
        final Activity page = open(target(TaAtoms.ABOUT_US, "about-us"));
        waitFor(() -> find(page, AboutUsPageView.class) != null);
        final TextView message = find(page, AboutUsPageView.class).findViewById(R.id.tv_message);
        waitFor(() -> "server down".contentEquals(message.getText()));
        TestTanzApp.api.setDown(false);
        find(page, AboutUsPageView.class).findViewById(R.id.btn_positive).performClick();
        waitFor(() -> findAll(page.getWindow().getDecorView(), AboutUsDescriptionView.class).size() == 2);
    }
}
