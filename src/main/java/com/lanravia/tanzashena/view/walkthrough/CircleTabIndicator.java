/*
 * Shows a centred horizontal row of CircleView dots and marks one position by scaling its dot up.
 * initialize turns the dp radii into even pixel sizes, and setCount adds or trims children to
 * reach a count. setSelectedPosition shrinks the old dot and grows the new one with fill-after
 * scale animations. Setting selectedPosition to -1 forces the next selection to run, as setCount
 * and the re-attach path both do.
 */
package com.lanravia.tanzashena.view.walkthrough;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

public class CircleTabIndicator extends LinearLayout {

    private int normalRadius = 2;
    private int largeRadius = 5;
    private int marginDp = 3;
    private int selectedPosition;
    private int count;
    private int dotSize;
    private int largeDotSize;
    private boolean detached;
    private boolean initialized;

    public CircleTabIndicator(Context context) {
        super(context);
        initialize();
    }

    public CircleTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CircleTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleTabIndicator(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        // The flag keeps setup to a single run, unless a radius setter clears it to resize dots.
        if (initialized) return;
        initialized = true;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Each size is the radius in dp times density, truncated, plus 2, then rounded up to even.
        // At density 1.5, radius 2 gives 3+2=5, so 6, and radius 5 gives 7+2=9, so 10.
        dotSize = (int) (normalRadius * getResources().getDisplayMetrics().density);
        dotSize += 2;
        largeDotSize = (int) (largeRadius * getResources().getDisplayMetrics()
                .density);
        largeDotSize += 2;
        if (dotSize % 2 != 0) {
            dotSize += 1;
        }
        if (largeDotSize % 2 != 0) {
            largeDotSize += 1;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The selected dot grows only by animation, which leaves layout untouched, so the height
        // reserves the large size plus 2, which is 12 pixels in the example above.
        setMeasuredDimension(getMeasuredWidth(), largeDotSize + 2);
    }

    public void setCount(int count, int position) {
        // Forces the final selection call to run; getChildAt(-1) is null, so no dot is shrunk.
        this.selectedPosition = -1;
        int cc = getChildCount();
        if (cc > count) {
            for (int i = cc - 1; i >= count; i--) {
                removeView(getChildAt(i));
            }
        }
        this.count = count;
        int margin = (int) (marginDp * getResources().getDisplayMetrics().density);
        // Dots already present keep the size they were created with; only new ones take the
        // current dotSize.
        for (int i = cc; i < count; i++) {
            CircleView view = new CircleView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(lp);
            addView(view);
        }
        setSelectedPosition(position, false);
    }

    public int getCount() {
        return count;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void selectPosition(int position) {
        setSelectedPosition(position, true);
    }

    public void setSelectedPosition(int position, boolean anim) {
        if (this.selectedPosition == position) return;

        View oldView = getChildAt(this.selectedPosition);
        View newView = getChildAt(position);

        // With sizes 10 and 6 the factor is about 1.67. scaleAtoL shrinks from it to 1 and
        // scaleLtoA grows from 1 to it, both about the view centre.
        float scaleFactor = (float) largeDotSize / (float) dotSize;
        Animation scaleAtoL = new ScaleAnimation(
                scaleFactor, 1, scaleFactor, 1,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);

        Animation scaleLtoA = new ScaleAnimation(
                1, scaleFactor,
                1, scaleFactor,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);

        // Fill-after holds the end scale once each animation finishes, which keeps the selected
        // dot large.
        scaleAtoL.setFillAfter(true);
        scaleLtoA.setFillAfter(true);

        // Without a duration the animations have zero length, so the dots jump straight to their
        // end scale.
        if (anim) {
            scaleAtoL.setDuration(200);
            scaleLtoA.setDuration(200);
        }
        if (oldView != null) oldView.startAnimation(scaleAtoL);
        if (newView != null) newView.startAnimation(scaleLtoA);
        this.selectedPosition = position;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (detached) {
            detached = false;
            // Re-applies the stored selection without animation after the view was detached.
            int position = selectedPosition;
            this.selectedPosition = -1;
            setSelectedPosition(position, false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    public void setNormalRadius(int normalRadius) {
        this.normalRadius = normalRadius;
        // Clearing the flag lets initialize recompute both sizes, which changes onMeasure and the
        // scale factor but only affects dots added later.
        initialized = false;
        initialize();
    }

    public void setLargRadius(int radius) {
        this.largeRadius = radius;
        initialized = false;
        initialize();
    }
}
