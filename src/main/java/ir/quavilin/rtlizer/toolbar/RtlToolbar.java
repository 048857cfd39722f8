/*
 * A support Toolbar whose title, indicator, logo and menu container are child views found by id,
 * so setTitle, setLogo and setNavigationOnClickListener act on those views rather than on the
 * Toolbar's own. Padding is resolved once in applyAttributes, the same way RtlLinearLayout does
 * it. Action views that use this toolbar as their OnClickListener are routed through onClick to
 * the registered ActionClickListeners in order, until one of them returns true. These methods need
 * a layout with the matching ids to be present as children before they are called.
 */
package ir.quavilin.rtlizer.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quavilin.rtlizer.R;
import ir.quavilin.rtlizer.Rtlizer;
import ir.quavilin.rtlizer.RtlizerListener;
import ir.quavilin.rtlizer.RtlizerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar that uses its own title, indicator and logo views and resolves its start and end
 * padding using {@link Rtlizer}.
 * <p>
 * You can add views directly using {@link #getMenuGroup()} plus {@link #getMenuItems()}.
 * </p>
 */

public class RtlToolbar extends Toolbar implements View.OnClickListener, RtlizerView {

    /**
     * The indicator, title and menu views are looked up lazily and cached.
     */
    private ImageView indicatorView;
    private TextView titleView;
    private ViewGroup menuGroup;
    /**
     * Created on the first getMenuItems call and filled by callers.
     */
    private ArrayList<Object> menuItems;
    /**
     * Created in applyAttributes, so addActionClickListener works from the moment the toolbar is
     * constructed.
     */
    private List<ActionClickListener> actionClickListeners;

    private RtlizerListener rtlizerListener;


    public RtlToolbar(Context context) {
        super(context);

        applyAttributes(context, null, 0, 0);
    }

    public RtlToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(context, attrs, 0, 0);
    }

    public RtlToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * Each constructor calls this; defStyleRes is 0 from all three. In the layout editor it sets
     * the global forceRtl flag.
     */
    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (isInEditMode()) Rtlizer.forceRtl = true;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RtlToolbar, defStyleAttr, defStyleRes);
        int start = (int) ta.getDimension(R.styleable.RtlToolbar_padStart, 0);
        int end   = (int) ta.getDimension(R.styleable.RtlToolbar_padEnd, 0);

        Rtlizer.applyPadding(this, isRtl(), start, end);
        ta.recycle();
        actionClickListeners = new ArrayList<>();
    }

    public void setRtlizerListener(RtlizerListener listener) {
        this.rtlizerListener = listener;
    }


    @Override
    public void setTitle(int resId) {
        // Resolves the string and goes through the CharSequence overload, so both overloads update
        // the custom title view.
        setTitle(getResources().getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        getTvTitle().setText(title);
    }


    public TextView getTvTitle() {
        // The result is cached after the first non-null lookup; a null result is looked up again
        // on the next call.
        if (titleView == null)
            titleView = (TextView) findViewById(R.id.tv_title);

        return titleView;
    }

    public ImageView getIvIndicator() {
        if (indicatorView == null)
            indicatorView = ((ImageView) findViewById(R.id.iv_indicator));

        return indicatorView;
    }

    public View getViewActionBar() {
        return findViewById(R.id.v_actionBar);
    }

    public View getViewShadow() {
        // The shadow is looked up in the parent, not in the toolbar, so the toolbar must already
        // be attached to a ViewGroup that contains that id.
        ViewGroup parent = (ViewGroup) getParent();

        View shadowView = parent.findViewById(R.id.iv_actionBarShadow);

        return shadowView;
    }

    /**
     * @return action buttons main container
     */
    public ViewGroup getMenuGroup() {
        if (menuGroup == null)
            menuGroup = ((ViewGroup) findViewById(R.id.ll_optionsMenu));

        return menuGroup;
    }

    /**
     * @return lazily created list for the menu items
     */
    public ArrayList<Object> getMenuItems() {
        if (menuItems == null)
            menuItems = new ArrayList<>();

        return menuItems;
    }


    public void setIndicator(int resource) {
        getIvIndicator().setImageResource(resource);
    }

    /**
     * @param visible <code>true</code> if shadow should be visible, <code>false</code> otherwise
     */
    public void setActionBarShadowVisible (boolean visible) {
        // Each call looks the shadow view up in the parent again.
        if (visible) getViewShadow().setVisibility(VISIBLE);
        else getViewShadow().setVisibility(GONE);
    }

    /**
     * Action views added to {@link #getMenuGroup()} with this toolbar as their click listener
     * reach the listeners added here.
     */
    public void addActionClickListener(ActionClickListener listener) {
        actionClickListeners.add(listener);
    }

    @Override
    public void onClick(View v) {
        // Listeners run in the order they were added. The first one that returns true stops the
        // rest; if none does, the click simply goes on to nothing.
        for (ActionClickListener actionClickListener: actionClickListeners) {
            if (actionClickListener.onAction(v, v.getId())) return;
        }

    }

    @Override
    public boolean isRtl() {
        if (rtlizerListener == null) return Rtlizer.isRtl();
        return rtlizerListener.isRtl();
    }

    /**
     * Sets the click listener of the indicator view.
     *
     * @param navigationOnClickListener listener for the indicator view
     */
    @Override
    public void setNavigationOnClickListener(OnClickListener navigationOnClickListener) {
        // The listener goes on the indicator view instead of the Toolbar's own navigation button.
        getIvIndicator().setOnClickListener(navigationOnClickListener);
    }

    @Override
    public void setLogo(Drawable logo) {
        // The logo view is looked up on every call rather than cached, as in each logo setter.
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ivLogo.setImageDrawable(logo);
    }

    @Override
    public void setLogo(int resId) {
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ivLogo.setImageResource(resId);
    }

    @Override
    public void setLogoDescription(int resId) {
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ivLogo.setContentDescription(getResources().getString(resId));
    }

    @Override
    public void setLogoDescription(CharSequence description) {
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ivLogo.setContentDescription(description);
    }


    /**
     * Return true to consume the click and stop the listeners after this one.
     */
    public interface ActionClickListener {

        boolean onAction(View view, int id);
    }

}
