/*
 * A ViewPager that turns its own pages on a timer. startAutoSwipe swaps in a scroller that
 * animates every scroll over a fixed 1500 ms. It then starts a Timer whose background ticks, while
 * the view is attached, post a page change to the UI thread. Detaching cancels the timer, and only
 * another startAutoSwipe call schedules a new one. previousPage and nextPage move one page on
 * request.
 */
package com.lanravia.tanzashena.view.slider;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class AutoSwipeViewPager extends ViewPager {

    /**
     * Background timer that drives auto swipe; it is null when none is running.
     */
    private Timer timer;

    public AutoSwipeViewPager(Context context)
    {
        super(context);
        this.initAttributes(null);
    }

    public AutoSwipeViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.initAttributes(attrs);
    }


    public void startAutoSwipe(long delay)
    {
        // Delays under one second, including 0, are ignored and leave any running timer as it is.
        if (delay < 1000) {
            return;
        }
        // The earlier timer is cancelled so that repeated calls never leave two schedules running.
        if (timer != null) {
            timer.cancel();
        }
        configureScroller();
        timer = new Timer();
        // The first tick comes after one delay and each later one a delay apart, so 4000 ms gives
        // swipes at 4 s, 8 s and 12 s.
        timer.schedule(new SwipeTask(), delay, delay);
    }

    private class SwipeTask extends TimerTask {

        @Override
        public void run()
        {
            // This runs on the timer thread. A detached pager skips the tick, and post moves the
            // page change onto the UI thread that owns the view.
            if (!ViewCompat.isAttachedToWindow(AutoSwipeViewPager.this)) {
                return;
            }
            AutoSwipeViewPager.this.post(new Runnable() {
                @Override
                public void run()
                {
                    advance();
                }
            });
        }

        // From the last page wraps to the first; otherwise steps back one page.
        private void advance() {
            PagerAdapter adapter = getAdapter();
            int current = getCurrentItem();
            // With 5 pages (3 elements plus 2 padding pages), current 4 goes to 0 and current 3
            // goes to 2.
            int last = adapter.getCount() - 1;
            int next = (current == last ? 0 : current - 1);
            setCurrentItem(next);
        }
    }

    // Replaces the pager's private scroller via reflection with one that uses a fixed duration.
    private void configureScroller() {
        try {
            // Both lookups use the names of ViewPager's private members. If any reflective step
            // throws, the exception is dropped and the pager keeps the scroller it had.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            ScrollerWithDuration scroller = new ScrollerWithDuration(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        }
        catch (Exception e) {
        }
    }


    public class ScrollerWithDuration extends Scroller {

        /**
         * Fixed animation length in milliseconds, used for every scroll this scroller starts.
         */
        private int scrollDuration = 1500;

        public ScrollerWithDuration(Context context, Interpolator interpolator)
        {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration the caller asks for is ignored and scrollDuration is used instead.
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // The timer is stopped and dropped so that no ticks run while the view is detached.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void previousPage() {
        // ViewPager clamps the index into 0 to count minus 1, so at the first page this call stays
        // on the same page.
        setCurrentItem(getCurrentItem() - 1);
    }

    public void nextPage() {
        setCurrentItem(getCurrentItem() + 1);
    }

    private void initAttributes(AttributeSet attrs)
    {

    }
}
