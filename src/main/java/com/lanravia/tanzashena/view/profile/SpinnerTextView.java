/*
 * A spinner whose setBackground calls whichever platform method exists on the running API level.
 * Each constructor forwards to the matching AppCompatSpinner constructor and then calls
 * initAttributes, passing null when it has no attribute set.
 */
package com.lanravia.tanzashena.view.profile;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * Extends AppCompatSpinner, adding only a background setter that works on every API level.
 */
public class SpinnerTextView extends AppCompatSpinner {

    public SpinnerTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    /**
     * The int goes to AppCompatSpinner's (Context, int) constructor, which takes it as the spinner
     * mode, dialog or dropdown.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SpinnerTextView(Context context, int defStyle) {
        super(context, defStyle);
        initAttributes(null);
    }

    public SpinnerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SpinnerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * The last int goes to AppCompatSpinner's four-argument constructor, which takes it as the
     * spinner mode.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SpinnerTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initAttributes(AttributeSet attrs) {
        // In the layout editor preview the method returns at once.
        if (isInEditMode()) {
            return;
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // setBackground exists from Jelly Bean up; older versions get setBackgroundDrawable with
        // the same Drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.setBackground(background);
        } else {
            setBackgroundDrawable(background);
        }
    }


}
