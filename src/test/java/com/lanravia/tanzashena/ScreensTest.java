package com.lanravia.tanzashena;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.activity.MainActivity;
import com.lanravia.tanzashena.activity.SplashActivity;
import com.lanravia.tanzashena.activity.WalkthroughActivity;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.universe.TaElementActivity;
import com.lanravia.tanzashena.view.HomeView;
import com.lanravia.tanzashena.view.toolbarview.ToolbarElementView;
import com.lanravia.tanzashena.view.walkthrough.CircleTabIndicator;
import com.lanravia.universe.target.common.UrlTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTanzApp.class)
public class ScreensTest {

    @Test
    public void splashShowsTitleThenWalkthroughOnFirstRunAndIgnoresBack() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(((TextView) splash.findViewById(R.id.tv_splash)).getText().toString().startsWith("Tanz"));
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertEquals(WalkthroughActivity.class.getName(), nextStarted(splash, 6000).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensHomeOnceWalkthroughSeen() throws Exception {
        AppPreferences.getInstance(TanzApp.getAppContext()).setUserSeeWalkThrough(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(splash, 6000).getComponent().getClassName());
    }

    @Test
    public void walkthroughPagesRightToLeftAndGoesToApp() {
        WalkthroughActivity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class).setup().get();
        assertTrue(AppPreferences.getInstance(walkthrough).isUserSeeWalkThrough());
        ViewPager pager = walkthrough.findViewById(R.id.wt_viewpager);
        CircleTabIndicator indicator = walkthrough.findViewById(R.id.ti_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, indicator.getSelectedPosition());
        walkthrough.findViewById(R.id.txt_go_to_app).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(walkthrough).getNextStartedActivity().getComponent().getClassName());
        assertTrue(walkthrough.isFinishing());
    }

    @Test
    public void walkthroughComesBackAfterARotation() {
        WalkthroughActivity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class).setup().recreate().get();
        ViewPager pager = walkthrough.findViewById(R.id.wt_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void homeShowsItsEntriesAndReportsThePageView() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeView view = (HomeView) home.findViewById(R.id.b_videos).getParent();
        TextView videos = view.findViewById(R.id.b_videos).findViewById(R.id.tv_text);
        assertEquals(home.getString(R.string.videos), videos.getText().toString());
        view.findViewById(R.id.b_videos).findViewById(R.id.iv_image).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TaElementActivity.class.getName(), next.getComponent().getClassName());
        ToolbarElementView.Model model = next.getParcelableExtra("ELEMENT");
        assertEquals(TaAtoms.TOOLBAR_ELEMENT, model.build());
        assertEquals(ApiUrl.getFullUrl("videos"), ((UrlTarget) model.getElement()).getUrl());
        assertTrue(ShadowLog.getLogsForTag("Amaroid").get(0).msg.contains("BaseActivity"));
    }

    static Intent nextStarted(android.app.Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }
}
