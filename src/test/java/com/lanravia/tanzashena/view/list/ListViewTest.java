package com.lanravia.tanzashena.view.list;

import android.app.Activity;
import android.widget.TextView;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.TestTanzApp;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.news.News;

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
        for (int i = 0; i < 3; i++) {
            list.recyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
            waitFor(() -> true);
        }
        waitFor(() -> list.adapter.getItemCount() == 6);
        assertEquals("News 5", ((News) list.adapter.getElement(4)).getTitle().getContent());
        // the last page has no next link: no further load
        assertFalse(list.getPresenter().hasPendingWork());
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
