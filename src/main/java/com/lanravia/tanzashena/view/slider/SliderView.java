/*
 * Hosts the slide pager and two arrow buttons, and builds them from a Slider model. setSlider sets
 * up an adapter with one padding page at each end and starts on a real page. It then adds a
 * listener that jumps from a padding page to its twin once scrolling stops, and starts the auto
 * swipe. bind only installs a presenter factory built from the target URL, and attaching the view
 * starts a presenter if one exists.
 */
package com.lanravia.tanzashena.view.slider;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.view.list.PresenterFrameLayout;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

import java.util.List;

import nucleus.factory.PresenterFactory;

public class SliderView extends PresenterFrameLayout<SliderPresenter> implements ViewBinder<UrlTarget> {

    private Slider slider;
    private AutoSwipeViewPager pager;
    private ImageView nextButton;
    private ImageView previousButton;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout because setSlider uses all three views.
        pager = (AutoSwipeViewPager) findViewById(R.id.vp_slides);
        nextButton = (ImageView) findViewById(R.id.b_next);
        previousButton = (ImageView) findViewById(R.id.b_previous);
    }

    public void setSlider(Slider slider) {

        // Null is ignored and the same instance is not set up twice, but a different slider with
        // equal content is rebuilt from scratch.
        if (slider== null ||this.slider == slider) {
            return;
        }

        this.slider = slider;

        // setTranslationY exists only from Honeycomb on. This clears any vertical offset left on
        // the pager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            pager.setTranslationY(0);
        }

        List<Element> elements = slider.getElements();
        SliderPagerAdapter adapter = new SliderPagerAdapter(slider);
        pager.setAdapter(adapter);
        // Index elements.size() is the last real page: with 3 elements that is page 3, which shows
        // element 2.
        pager.setCurrentItem(elements.size());
        SliderView.PageChangeListener pageListener = new SliderView.PageChangeListener(elements.size());
        // Listeners from an earlier slider are removed because they were built for a different
        // page count.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(pageListener);
        // A duration below one second leaves auto swipe off.
        pager.startAutoSwipe(slider.getSwipeDuration());

        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.previousPage();
            }
        });
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.nextPage();
            }
        });

    }

    @Override
    public void bind(final UrlTarget target) {
        // A null target leaves any earlier presenter factory in place.
        if (target == null) {
            return;
        }
        setPresenterFactory(new PresenterFactory<SliderPresenter>() {
            @Override
            public SliderPresenter createPresenter() {
                return new SliderPresenter(target.getUrl());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the presenter on attach only when getPresenter returns one.
        if (getPresenter() != null) {
            getPresenter().onStart();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    // Once scrolling settles on one of the padding pages at either end,
    // jumps without animation to the matching real page.
    private class PageChangeListener implements ViewPager.OnPageChangeListener {


        /**
         * Page count including the two padding pages.
         */
        private int pageCount;
        /**
         * Real page to jump to, or -1 when no jump is set.
         */
        private int targetPage = -1;
        /**
         * Set when a padding page is selected and cleared after the jump.
         */
        private boolean pendingReset;

        public PageChangeListener(int count) {
            pageCount = count + 2;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The target is cleared when a scroll callback reports that page as its position.
            if (position == targetPage) {
                targetPage = -1;
            }
        }

        @Override
        public void onPageSelected(int position) {

            // With 3 elements pageCount is 5. Selecting page 0, a copy of element 2, targets page
            // 3, and selecting page 4, a copy of element 0, targets page 1.
            if (position == 0) {
                pendingReset = true;
                targetPage = pageCount - 2;
            }
            else if (position == pageCount - 1) {
                pendingReset = true;
                targetPage = 1;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is the idle scroll state, so the jump waits until the settle animation has
            // ended. Passing false makes the jump happen without animation.
            if (pendingReset && state == 0) {
                pager.setCurrentItem(targetPage, false);
                pendingReset = false;
            }
        }
    }

}
