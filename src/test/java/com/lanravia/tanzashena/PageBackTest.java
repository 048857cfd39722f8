package com.lanravia.tanzashena;

import android.app.Activity;

import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.news.NewsItemView;
import com.lanravia.tanzashena.view.video.VideoDetailInfoView;
import com.lanravia.universe.util.UniverseFactories;
import com.lanravia.universe.view.fragment.transaction.BackStackFragmentAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.lanravia.tanzashena.view.ContentTestSupport.find;
import static com.lanravia.tanzashena.view.ContentTestSupport.open;
import static com.lanravia.tanzashena.view.ContentTestSupport.session;
import static com.lanravia.tanzashena.view.ContentTestSupport.target;
import static com.lanravia.tanzashena.view.ContentTestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTanzApp.class)
public class PageBackTest {

    /** A page whose view is made again under the shown window (back in the same screen) loads again. */
    @Test
    public void backToAPageInTheSameScreenLoadsIt() throws Exception {
        session();
        final Activity activity = open(target(TaAtoms.VIDEO_WIDE, "video/1"));
        waitFor(() -> find(activity, VideoDetailInfoView.class) != null);
        new BackStackFragmentAction(UniverseFactories.createFragment(target(TaAtoms.LIST_PAGE, "news")), "news").register();
        waitFor(() -> find(activity, NewsItemView.class) != null);
        activity.onBackPressed();
        waitFor(() -> find(activity, VideoDetailInfoView.class) != null);
    }
}
