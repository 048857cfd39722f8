/*
 * Auto-complete field using the Sep font, with a clear icon as its right compound drawable. A text
 * watcher keeps the icon shown only while there is text, and a tap on the icon empties the field.
 * Any touch on an enabled field opens the suggestion list, which is allowed at any text length.
 */
package ir.dorrora.mobilepayment.binder.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ir.dorrora.mobilepayment.R;

public class SepAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private final Drawable clearIcon = VectorDrawableCompat.create(getResources(), R.drawable.zz_bank_ic_close, getContext().getTheme());
    // Clears the text when the clear icon at the right edge is tapped.
    private final OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View clickedView, MotionEvent motionEvent) {
            SepAutoCompleteTextView editText = SepAutoCompleteTextView.this;
            if (editText.getCompoundDrawables()[2] == null) {
                return false;
            }
            // Only the finger-up action, value 1, can clear the text.
            if (motionEvent.getAction() != 1) {
                return false;
            }
            // The hit zone is the icon's width just inside the right padding. With width 400,
            // right padding 16 and icon width 24, taps at x above 360 clear the text.
            if (motionEvent.getX() > ((float) ((editText.getWidth() - editText.getPaddingRight()) - SepAutoCompleteTextView.this.clearIcon.getIntrinsicWidth()))) {
                editText.setText("");
                SepAutoCompleteTextView.this.updateClearIcon();
            }
            // Returning false lets the event reach onTouchEvent, so the dropdown still opens.
            return false;
        }
    };

    public SepAutoCompleteTextView(Context context, AttributeSet set) {
        super(context, set);
        if (!isInEditMode()) {
            FontHelper.applyFont(this, context, set);
            init();
        }
    }

    public SepAutoCompleteTextView(Context context, AttributeSet set, int i) {
        super(context, set, i);
        if (!isInEditMode()) {
            FontHelper.applyFont(this, context, set);
            init();
        }
    }

    private void init() {
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // before the icon is attached.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        updateClearIcon();
        setOnTouchListener(touchListener);
        addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                SepAutoCompleteTextView.this.updateClearIcon();
            }
        });
    }

    public void updateClearIcon() {
        Drawable compoundDrawables;
        Drawable compoundDrawables2;
        Drawable drawable;
        Drawable compoundDrawables3;
        // Empty text drops the right drawable. Non-empty text adds the clear icon only when the
        // field is enabled, and a disabled field is left unchanged. The left, top and bottom
        // drawables are kept in both cases.
        if (getText().toString().equals("")) {
            compoundDrawables = getCompoundDrawables()[0];
            compoundDrawables2 = getCompoundDrawables()[1];
            drawable = null;
            compoundDrawables3 = getCompoundDrawables()[3];
        } else {
            if (!isEnabled()) {
                return;
            }
            compoundDrawables = getCompoundDrawables()[0];
            compoundDrawables2 = getCompoundDrawables()[1];
            drawable = clearIcon;
            compoundDrawables3 = getCompoundDrawables()[3];
        }
        setCompoundDrawables(compoundDrawables, compoundDrawables2, drawable, compoundDrawables3);
    }

    /**
     * Re-installs the clear-icon handler after callers have swapped the touch listener.
     */
    public void restoreTouchListener() {
        setOnTouchListener(touchListener);
    }

    /**
     * Returning true lets filtering and the dropdown run even with no text typed.
     */
    public boolean enoughToFilter() {
        return true;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Every touch event on an enabled field, not just taps, refreshes the icon, opens the
        // suggestions, clears any error and requests focus before normal handling.
        if (isEnabled()) {
            updateClearIcon();
            showDropDown();
            setError(null);
            requestFocus();
            updateClearIcon();
        }
        return super.onTouchEvent(motionEvent);
    }
}
