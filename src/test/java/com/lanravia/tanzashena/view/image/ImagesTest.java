package com.lanravia.tanzashena.view.image;

import android.app.Activity;
import android.view.View;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.news.NewsDetailInfoView;
import com.lanravia.tanzashena.view.news.NewsItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanravia.tanzashena.view.ContentTestSupport.find;
import static com.lanravia.tanzashena.view.ContentTestSupport.open;
import static com.lanravia.tanzashena.view.ContentTestSupport.session;
import static com.lanravia.tanzashena.view.ContentTestSupport.target;
import static com.lanravia.tanzashena.view.ContentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    @Test
    public void glideLoadsTheElementsImagesSizedByTheirDimension() throws Exception {
        session();
        final Activity page = open(target(TaAtoms.NEWS_WIDE, "news/4"));
        waitFor(() -> find(page, NewsDetailInfoView.class) != null && find(page, NewsItemView.class) != null);
        final TaImageView header = page.findViewById(R.id.iv_news);
        final TaCircleImageView circle = find(page, NewsItemView.class).findViewById(R.id.iv_image);
        waitFor(() -> header.getDrawable() != null && circle.getDrawable() != null);
        // 16:9 at the screen's width
        assertEquals((int) Math.ceil(page.getResources().getDisplayMetrics().widthPixels / 16f * 9), header.getLayoutParams().height);
    }

    @Test
    public void aMissingImageHidesTheView() throws Exception {
        session();
        final Activity page = open(target(TaAtoms.NEWS_WIDE, "news/4"));
        waitFor(() -> find(page, NewsDetailInfoView.class) != null);
        TaImageView header = page.findViewById(R.id.iv_news);
        header.bind(null);
        assertEquals(View.GONE, header.getVisibility());
    }
}
