/*
 * A FrameLayout toolbar that finds its title text, back indicator, extra icon and action-bar
 * container among its inflated children. Callers can then set the title, icon and background. A
 * click on the indicator finishes the hosting activity. setUpActionBar sizes the toolbar to the
 * theme's action-bar height plus a shadow strip and overlays a shadow view across the bar's bottom
 * edge. The bind contract just sets the title from a string.
 */
package com.lanravia.tanzashena.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.view.text.TaTitleTextView;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.view.activity.lifecycle.BaseUniverseActivity;

public class TaToolBar extends FrameLayout implements ViewBinder<String> {
    private TaTitleTextView tvTitle;
    private ImageView ivIndicator;
    private ImageView ivExtraIcon;
    private RelativeLayout actionBar;
    private View shadowView;
    /**
     * Stays 0 until setUpActionBar resolves the theme attribute, and stays 0 if that attribute
     * does not resolve.
     */
    private int actionBarHeight = 0;

    public TaToolBar(Context context) {
        super(context);
    }

    public TaToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TaToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TaToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called only from onFinishInflate, so a toolbar created in code keeps null fields and its
     * setters would throw. The indicator's click handler casts the context, so the host context
     * must be a BaseUniverseActivity.
     */
    private void initViews() {
        tvTitle = (TaTitleTextView) findViewById(R.id.tv_title);
        ivIndicator = (ImageView) findViewById(R.id.iv_indicator);
        ivExtraIcon = (ImageView) findViewById(R.id.iv_extra_icon);
        actionBar = (RelativeLayout) findViewById(R.id.v_actionBar);
        // Created here but added to the hierarchy only by setUpActionBar.
        shadowView = new ImageView(getContext());
        ivIndicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseUniverseActivity) getContext()).finish();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }


    public void setTitle(CharSequence title) {
        getTvTitle().setText(title);
    }

    public TaTitleTextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getIvIndicator() {
        return ivIndicator;
    }

    public ImageView getIvExtraIcon() {
        return ivExtraIcon;
    }

    public void setIvExtraIcon(int ivExtraIconDrawableRes) {
        // Pads 8 dp on every side, converted through dpToPx, before setting the drawable.
        ivExtraIcon.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        ivExtraIcon.setImageResource(ivExtraIconDrawableRes);
    }

    public void setBackground(int backgroundRes) {
        // A resource id of 0 is treated as "none", and the current background is kept.
        if (backgroundRes != 0)
            actionBar.setBackgroundResource(backgroundRes);
    }


    /**
     * Precondition: the parent must supply LinearLayout.LayoutParams, because of the cast below.
     * The height is read from the application context's theme. For example, with a 168 px action
     * bar and shadowSize 12, the toolbar becomes 180 px tall and the shadow's top margin is 168 −
     * 12/3 = 164. The shadow therefore overlaps the bar's bottom 4 px.
     */
    public void setUpActionBar(int shadowDrawable, int shadowSize, int topMarginDifferent) {

        TypedValue tv = new TypedValue();
        if (TanzApp.getAppContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.height = actionBarHeight + shadowSize;
        setLayoutParams(layoutParams);

        shadowView.setBackgroundResource(shadowDrawable);
        LayoutParams shadowParams = new LayoutParams(LayoutParams.MATCH_PARENT, shadowSize);
        shadowParams.topMargin = actionBarHeight - shadowSize / 3;
        shadowView.setLayoutParams(shadowParams);
        addView(shadowView);
    }

    @Override
    public void bind(String data) {
        setTitle(data);
    }

    /**
     * Scales by densityDpi/160 and truncates. For example, 8 dp is 24 px at 480 dpi and 12 px at
     * 240 dpi.
     */
    private int dpToPx(float dpValue) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return (int) (dpValue * (dm.densityDpi / 160f));
    }


    @Override
    public View getView() {
        return this;
    }
}
