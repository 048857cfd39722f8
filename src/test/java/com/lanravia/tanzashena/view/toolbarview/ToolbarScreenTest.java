package com.lanravia.tanzashena.view.toolbarview;

import android.app.Activity;
import android.widget.TextView;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.dialog.AlertDialogView;
import com.lanravia.tanzashena.view.list.ListView;
import com.lanravia.tanzashena.view.news.NewsItemView;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.Universe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanravia.tanzashena.view.ContentTestSupport.find;
import static com.lanravia.tanzashena.view.ContentTestSupport.open;
import static com.lanravia.tanzashena.view.ContentTestSupport.session;
import static com.lanravia.tanzashena.view.ContentTestSupport.target;
import static com.lanravia.tanzashena.view.ContentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolbarScreenTest {

    @Test
    public void anElementShowsInTheToolbarScreenStyledByItsFooterAndBackClosesIt() throws Exception {
        session();
        final Activity screen = open(target(TaAtoms.LIST_PAGE_2, "news"));
        waitFor(() -> find(screen, NewsItemView.class) != null);
        ToolbarElementView toolbar = find(screen, ToolbarElementView.class);
        assertEquals("news", ((TextView) toolbar.findViewById(R.id.tv_title)).getText().toString());
        // footer 1 (LIST_PAGE_2): the gradient background
        assertEquals(R.drawable.background_gradiant, shadowOf(toolbar.getBackground()).getCreatedFromResId());

        // an overlay over the screen closes back to the list
        Universe.getInstance().navigate(AlertDialogView.Alert.builder().setDescription(Text.builder().setContent("!").build())
                .setHasCancelButton(true).build()).onClick(toolbar);
        waitFor(() -> find(screen, AlertDialogView.class) != null);
        find(screen, AlertDialogView.class).findViewById(R.id.b_cancel).performClick();
        waitFor(() -> find(screen, NewsItemView.class) != null);

        find(screen, ToolbarElementView.class).findViewById(R.id.iv_indicator).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherFootersUseTheActionColour() throws Exception {
        session();
        final Activity screen = open(target(TaAtoms.LIST_PAGE, "news"));
        waitFor(() -> find(screen, ListView.class) != null);
        assertEquals(R.drawable.action_color,
                shadowOf(find(screen, ToolbarElementView.class).findViewById(R.id.v_actionBar).getBackground()).getCreatedFromResId());
    }
}
