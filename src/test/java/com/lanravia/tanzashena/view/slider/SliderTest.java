package com.lanravia.tanzashena.view.slider;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.universe.TaElementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanravia.tanzashena.view.ContentTestSupport.find;
import static com.lanravia.tanzashena.view.ContentTestSupport.open;
import static com.lanravia.tanzashena.view.ContentTestSupport.session;
import static com.lanravia.tanzashena.view.ContentTestSupport.target;
import static com.lanravia.tanzashena.view.ContentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SliderTest {

    @Test
    public void slidesSwipeByThemselvesMoveWithTheButtonsAndOpenTheirTarget() throws Exception {
        session();
        final Activity activity = open(target(TaAtoms.LIST_PAGE, "tanz"));
        waitFor(() -> find(activity, SliderView.class) != null);
        final SliderView slider = find(activity, SliderView.class);
        final ViewPager pager = slider.findViewById(R.id.vp_slides);
        waitFor(() -> pager.getAdapter() != null);
        // three slides and a padding page at each end; it starts on the last slide
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        // the element's interval (3 s) steps it back one page
        waitFor(() -> pager.getCurrentItem() == 2);

        slider.findViewById(R.id.b_previous).performClick();
        assertEquals(3, pager.getCurrentItem());
        slider.findViewById(R.id.b_next).performClick();
        assertEquals(2, pager.getCurrentItem());

        find(activity, SliderRowView.class).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaElementActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void thePaddingPagesWrapAroundToTheRealSlides() throws Exception {
        session();
        final Activity activity = open(target(TaAtoms.LIST_PAGE, "tanz"));
        waitFor(() -> find(activity, SliderView.class) != null && find(activity, SliderRowView.class) != null);
        final SliderView slider = find(activity, SliderView.class);
        final ViewPager pager = slider.findViewById(R.id.vp_slides);
        // from the last slide (3) onto the padding page after it, which stands for the first slide
        slider.findViewById(R.id.b_previous).performClick();
        // the frames of a phone run the scroll (computeScroll) to its end
        waitFor(() -> { pager.computeScroll(); return pager.getCurrentItem() == 1; });
        // and from the first slide onto the padding page before it, the last slide
        slider.findViewById(R.id.b_next).performClick();
        waitFor(() -> { pager.computeScroll(); return pager.getCurrentItem() == 3; });
    }
}
