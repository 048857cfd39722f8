package com.lanravia.tanzashena;

import android.app.Activity;
import android.os.Looper;

import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.list.ListView;
import com.lanravia.tanzashena.view.news.NewsItemView;
import com.lanravia.tanzashena.view.video.VideoItemView;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTanzApp.class)
public class PageBackTest {

    @Test
    public void backToAPageInTheSameScreenLoadsIt() throws Exception {
        session();
        final Activity activity = open(target(TaAtoms.LIST_PAGE, "news"));
        waitFor(() -> find(activity, NewsItemView.class) != null);
        new BackStackFragmentAction(UniverseFactories.createFragment(target(TaAtoms.LIST_PAGE_2, "videos")), "videos").register();
        waitFor(() -> find(activity, VideoItemView.class) != null);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DBG list=" + find(activity, ListView.class) + " videos=" + find(activity, VideoItemView.class));
        waitFor(() -> find(activity, NewsItemView.class) != null);
    }

    @Test
    public void backToTheVideoPageInTheSameScreenLoadsIt() throws Exception {
        session();
        final Activity activity = open(target(TaAtoms.VIDEO_WIDE, "video/1"));
        waitFor(() -> find(activity, com.lanravia.tanzashena.view.video.VideoDetailInfoView.class) != null);
        new BackStackFragmentAction(UniverseFactories.createFragment(target(TaAtoms.LIST_PAGE, "news")), "news").register();
        waitFor(() -> find(activity, NewsItemView.class) != null);
        activity.onBackPressed();
        waitFor(() -> find(activity, com.lanravia.tanzashena.view.video.VideoDetailInfoView.class) != null);
    }
}
