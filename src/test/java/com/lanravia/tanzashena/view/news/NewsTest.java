package com.lanravia.tanzashena.view.news;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.TestTanzApp;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.communication.CommunicationView;
import com.lanravia.tanzashena.view.dialog.AlertDialogView;
import com.lanravia.tanzashena.view.image.TaImageView;
import com.lanravia.tanzashena.view.profile.login.DialogShowTask;
import com.lanravia.tanzashena.view.profile.login.DialogView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.lanravia.tanzashena.view.ContentTestSupport.find;
import static com.lanravia.tanzashena.view.ContentTestSupport.next;
import static com.lanravia.tanzashena.view.ContentTestSupport.open;
import static com.lanravia.tanzashena.view.ContentTestSupport.session;
import static com.lanravia.tanzashena.view.ContentTestSupport.target;
import static com.lanravia.tanzashena.view.ContentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void anItemOpensItsPageWhoseDetailShares() throws Exception {
        session();
        Activity list = open(target(TaAtoms.LIST_PAGE, "news"));
        waitFor(() -> find(list, NewsItemView.class) != null);
        find(list, NewsItemView.class).performClick();
        final Activity page = next(list);
        waitFor(() -> find(page, NewsDetailInfoView.class) != null);
        assertTrue(find(page, TaImageView.class).isShown());
        assertEquals("News 1", ((TextView) find(page, NewsDetailInfoView.class).findViewById(R.id.tv_title)).getText().toString());
        // the rest of the list follows the detail
        waitFor(() -> find(page, NewsItemView.class) != null);

        find(page, NewsDetailInfoView.class).findViewById(R.id.b_share).performClick();
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("News 1", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("news 1"));
    }

    @Test
    public void aLikeCountsOnceAndASecondOneShowsTheDuplicateAlert() throws Exception {
        String token = session();
        final Activity page = open(target(TaAtoms.NEWS_WIDE, "news/2"));
        waitFor(() -> likes(page).equals("2"));
        TestTanzApp.api.login(token, "dancer");
        find(page, CommunicationView.class).findViewById(R.id.b_like).performClick();
        waitFor(() -> likes(page).equals("3"));
        find(page, CommunicationView.class).findViewById(R.id.b_like).performClick();
        waitFor(() -> find(page, AlertDialogView.class) != null);
        assertEquals(page.getString(R.string.commentLikeDuplicate),
                ((TextView) find(page, AlertDialogView.class).findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void aLikeWithoutLoginOpensTheLoginFormAndIsRetriedAfterIt() throws Exception {
        String token = session();
        get("logout", token);
        final Activity page = open(target(TaAtoms.NEWS_WIDE, "news/1"));
        waitFor(() -> likes(page).equals("1"));
        find(page, CommunicationView.class).findViewById(R.id.b_like).performClick();
        waitFor(() -> find(page, DialogView.class) != null);
        // the user logs in and the form reports back to the task it was opened for: the like is
        // sent again (behind the loading overlay), then the form closes onto the page
        TestTanzApp.api.login(token, "singer");
        DialogShowTask.findByKey("KEY_FORM_LIKE").notifyCallback();
        assertTrue(AppUtils.isLaunchPending());
        waitFor(() -> !AppUtils.isLaunchPending());
        page.onBackPressed();
        waitFor(() -> likes(page).equals("2"));
    }

    @Test
    public void thePageReloadsOnALikeEvent() throws Exception {
        String token = session();
        final Activity page = open(target(TaAtoms.NEWS_WIDE, "news/3"));
        waitFor(() -> likes(page).equals("3"));
        TestTanzApp.api.login(token, "teacher");
        assertEquals(200, get("like/news3", token));
        EventBus.getDefault().post(new CommunicationView.LikeEvent());
        waitFor(() -> likes(page).equals("4"));
    }

    /** A call of this session made outside the app. */
    private static int get(String path, String token) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(TestTanzApp.api.baseUrl() + path).header("access-token", token).build()).execute()) {
            return r.code();
        }
    }

    /** The like count the page shows, "" while it has none. */
    private static String likes(Activity page) {
        CommunicationView bar = find(page, CommunicationView.class);
        return bar == null ? "" : ((TextView) bar.findViewById(R.id.tv_like_count)).getText().toString();
    }
}
