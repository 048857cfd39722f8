package com.lanravia.tanzashena.view.list;

import android.app.Activity;

import com.lanravia.tanzashena.TestTanzApp;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.news.News;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanravia.tanzashena.view.ContentTestSupport.find;
import static com.lanravia.tanzashena.view.ContentTestSupport.open;
import static com.lanravia.tanzashena.view.ContentTestSupport.target;
import static com.lanravia.tanzashena.view.ContentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ListViewTest {

    @After
    public void up() {
        TestTanzApp.api.setDown(false);
    }

    @Test
    public void pagesLoadAsTheListScrollsToItsEnd() throws Exception {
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
}
