package ir.quavilin.rtlizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import ir.quavilin.rtlizer.toolbar.RtlToolbar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RtlizerViewsTest {
    private static boolean rtl;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void init() {
        Rtlizer.initialise("iransans.ttf", -1, -1, () -> rtl);
    }

    @Test
    public void layoutsPutTheStartSideRightOnlyWhenRtl() {
        for (boolean direction : new boolean[]{true, false}) {
            rtl = direction;
            assertChildAtStart(new RtlLinearLayout(context, attrs().addAttribute(android.R.attr.orientation, "vertical").build()),
                    attrs().addAttribute(android.R.attr.layout_gravity, "start"));
            assertChildAtStart(new RtlFrameLayout(context, attrs().build()),
                    attrs().addAttribute(android.R.attr.layout_gravity, "start"));
            assertChildAtStart(new RtlRelativeLayout(context, attrs().build()),
                    attrs().addAttribute(R.attr.alignParentStart, "true"));
        }
    }

    @Test
    public void textViewsTakeTheAssetFontAndStartGravity() {
        for (boolean direction : new boolean[]{true, false}) {
            rtl = direction;
            AttributeSet attrs = attrs().addAttribute(android.R.attr.gravity, "start").build();
            for (TextView view : new TextView[]{new RtlTextView(context, attrs)}) {
                assertEquals(direction ? Gravity.RIGHT : Gravity.LEFT, view.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
                ShadowLegacyTypeface font = Shadow.extract(view.getTypeface());
                assertEquals("iransans.ttf", font.getFontDescription().getFamilyName());
            }
        }
    }

    @Test
    public void aViewsOwnSourceOverridesTheGlobalOneAndEndMirrorsStart() {
        rtl = true;
        RtlFrameLayout layout = new RtlFrameLayout(context, attrs().build());
        layout.setRtlizerListener(() -> false);
        View child = addChild(layout, attrs().addAttribute(android.R.attr.layout_gravity, "end")
                .addAttribute(R.attr.marginEnd, "5px"));
        assertEquals(95, child.getRight());
    }

    @Test
    public void toolbarActionClicksReachTheFirstListenerThatTakesThem() {
        RtlToolbar toolbar = new RtlToolbar(context, attrs().build());
        final int[] got = new int[2];
        toolbar.addActionClickListener((view, id) -> { got[0] = id; return true; });
        toolbar.addActionClickListener((view, id) -> { got[1] = id; return true; });
        View action = new View(context);
        action.setId(7);
        action.setOnClickListener(toolbar);
        action.performClick();
        assertEquals(7, got[0]);
        assertEquals(0, got[1]);
    }

    private void assertChildAtStart(ViewGroup parent, Robolectric.AttributeSetBuilder childAttrs) {
        View child = addChild(parent, childAttrs.addAttribute(R.attr.marginStart, "5px"));
        if (rtl) assertEquals(parent.getClass().getSimpleName(), 95, child.getRight());
        else assertEquals(parent.getClass().getSimpleName(), 5, child.getLeft());
    }

    private View addChild(ViewGroup parent, Robolectric.AttributeSetBuilder childAttrs) {
        View child = new View(context);
        parent.addView(child, parent.generateLayoutParams(childAttrs.build()));
        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        parent.measure(exactly, exactly);
        parent.layout(0, 0, 100, 100);
        return child;
    }

    private static Robolectric.AttributeSetBuilder attrs() {
        return Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "10px")
                .addAttribute(android.R.attr.layout_height, "10px");
    }
}
