package com.lanravia.tanzashena.view.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lanravia.tanzashena.TestTanzApp;
import com.lanravia.tanzashena.universe.TaAtoms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.lanravia.tanzashena.view.ContentTestSupport.*;

@RunWith(RobolectricTestRunner.class)
public class DebugTmpTest {
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void dbg() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = open(target(TaAtoms.LIST_PAGE, "news"));
        try { waitFor(() -> false); } catch (Throwable t) {}
        dump(activity.getWindow().getDecorView(), "");
        ListView l = find(activity, ListView.class);
        System.out.println("list " + l + " presenter " + (l == null ? null : l.getPresenter()) + " count " + (l == null ? -1 : l.adapter.getItemCount()));
    }
}
