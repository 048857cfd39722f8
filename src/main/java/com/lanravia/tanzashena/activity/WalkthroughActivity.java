/*
 * Full-screen walkthrough: it records at once that the walkthrough was seen, fills a pager with
 * three pages and keeps a dot indicator in step with the selected page. setupViewPager runs before
 * setupIndicator. That order works because the listener reads the indicator field only when a page
 * is later selected.
 */
package com.lanravia.tanzashena.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.AppPreferences;
import com.lanravia.tanzashena.adapter.WalkthroughPagerAdapter;
import com.lanravia.tanzashena.view.walkthrough.CircleTabIndicator;

public class WalkthroughActivity extends AppCompatActivity {

    ViewPager viewPager;
    CircleTabIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.walk_through);

        // The flag is set before any page is viewed, so leaving early still sends the next launch
        // from the splash to the main screen.
        markWalkthroughSeen();

        setupViewPager();

        setupIndicator();
    }

    private void markWalkthroughSeen() {
        AppPreferences.getInstance(this).setUserSeeWalkThrough(true);
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.wt_viewpager);
        viewPager.setAdapter(new WalkthroughPagerAdapter(getSupportFragmentManager(), this));
        // Item 2 is the last of three indexes, and the adapter maps it to walk_through_1. The user
        // moves toward index 0, where the go-to-app button shows. The listener is added after this
        // call, so this jump does not reach the indicator.
        viewPager.setCurrentItem(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                indicator.selectPosition(position);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupIndicator() {
        indicator = (CircleTabIndicator) findViewById(R.id.ti_indicator);
        // Three dots with dot 2 selected, matching the pager's starting item. Both numbers must
        // change along with the adapter's count.
        indicator.setCount(3, 2);
    }
}
