package com.lanravia.tanzashena.view.list;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.TestTanzApp;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.news.News;
import com.lanravia.tanzashena.view.video.VideoItemView;
import com.lanravia.tanzashena.view.video.VideoPlayerActivity;

import org.greenrobot.eventbus.EventBus;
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
public class ListViewTest {

    @Test
    public void pagesLoadAsTheListScrollsToItsEnd() throws Exception {
        session();
        Activity activity = open(target(TaAtoms.LIST_PAGE, "news"));
        final ListView list = find(activity, ListView.class);
        waitFor(() -> list.adapter.getItemCount() > 1);
        assertEquals("News 1", ((News) list.adapter.getElement(0)).getTitle().getContent());
        assertTrue(list.adapter.getElement(list.adapter.getItemCount() - 1) instanceof FooterLoadingView.Model);
        // the user keeps scrolling to the end until the last page is in
        waitFor(() -> {
            list.recyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
            return list.adapter.getItemCount() == 6;
        });
        assertEquals("News 5", ((News) list.adapter.getElement(4)).getTitle().getContent());
        // the last page has no next link: no further load
        assertFalse(list.getPresenter().hasPendingWork());
    }

    @Test
    public void videoItemsShowInAGridAndATapOpensTheVideoPage() throws Exception {
        session();
        final Activity activity = open(target(TaAtoms.LIST_PAGE_2, "videos"));
        waitFor(() -> find(activity, VideoItemView.class) != null);
        assertTrue(find(activity, ListView.class).recyclerView.getLayoutManager() instanceof GridLayoutManager);
        VideoItemView item = find(activity, VideoItemView.class);
        assertEquals("Persian dance, lesson 1", ((TextView) item.findViewById(R.id.tv_text)).getText().toString());
        item.performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefreshEventRestartsTheList() throws Exception {
        session();
        final ListView list = find(open(target(TaAtoms.LIST_PAGE, "news")), ListView.class);
        waitFor(() -> list.adapter.getItemCount() > 1);
        EventBus.getDefault().post(new VideoItemView.Holder());
        assertEquals(0, list.adapter.getItemCount());
        waitFor(() -> list.adapter.getItemCount() > 1);
    }

    @Test
    public void anErrorShowsRetryAndRetryLoads() throws Exception {
        session();
        TestTanzApp.api.setDown(true);
        final ListView list = find(open(target(TaAtoms.LIST_PAGE, "news")), ListView.class);
        final TextView message = list.findViewById(R.id.tv_message);
        waitFor(() -> "server down".contentEquals(message.getText()));
        TestTanzApp.api.setDown(false);
        list.findViewById(R.id.btn_positive).performClick();
        waitFor(() -> list.adapter.getItemCount() > 1);
    }

    @Test
    public void anElementOfAnUnknownAtomFailsTheListWithRetry() throws Exception {
        session();
        final ListView list = find(open(target(TaAtoms.LIST_PAGE, "news/archive")), ListView.class);
        waitFor(() -> list.findViewById(R.id.btn_positive).isShown());
        assertEquals(0, list.adapter.getItemCount());
    }
}
