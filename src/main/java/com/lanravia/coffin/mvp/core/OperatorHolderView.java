/*
 * A horizontally scrolling strip of operator logos that lets the user pick at most one operator
 * from a group held in an OperatorModel. setModelAndLoader must come before loadOperators, which
 * fills the strip from one group and clears the selection. Clicks toggle the selection, recolour
 * the item foregrounds and notify the listener. showMessage flashes the background red and shows a
 * toast, and SavedState carries the group key, model and selection across recreation so the strip
 * can rebuild itself.
 */
package com.lanravia.coffin.mvp.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.model.configuration.CoffinOperator;
import com.lanravia.coffin.model.configuration.OperatorModel;
import com.lanravia.coffin.model.configuration.image.CoffinImageLoader;
import com.lanravia.coffin.model.configuration.image.FileImageLoader;

public class OperatorHolderView extends HorizontalScrollView
{
    /**
     * Holds one inflated FrameLayout per operator, each tagged with its CoffinOperator.
     */
    private LinearLayout operatorContainer;
    private LayoutInflater layoutInflater;
    private CoffinImageLoader imageLoader;
    private OperatorModel operatorModel;
    /**
     * Key of the group currently shown; it is saved so the same group can be reloaded after
     * restore.
     */
    private String selectedKey;
    /**
     * Null means no operator is picked. Items are compared with it by name, not by identity.
     */
    private CoffinOperator selectedOperator;
    private ValueAnimator flashAnimator;
    private OperatorSelectionListener listener;

    public OperatorHolderView(Context context)
    {
        super(context);
        init();
    }

    public OperatorHolderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public OperatorHolderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        layoutInflater = LayoutInflater.from(getContext());
        // WRAP_CONTENT width lets the inner row grow wider than this view so it can scroll.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        operatorContainer = new LinearLayout(getContext());
        operatorContainer.setLayoutParams(params);
        this.addView(operatorContainer);
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // When no layout params exist yet, fresh ones are made. Either way the height is then
        // forced to 42 dp and the width to match the parent, for example 84 px at density 2.0.
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, (int) (42 * this.getContext().getResources().getDisplayMetrics().density));

        layoutParams.height = (int) (42 * this.getContext().getResources().getDisplayMetrics().density);
        layoutParams.width = LayoutParams.MATCH_PARENT;
        this.setLayoutParams(layoutParams);
        // Adds 2 dp of padding on every side, rounded to whole pixels by DensityUtil.
        int padding = DensityUtil.dpToPx(this.getContext(), 2);
        this.setPadding(padding, padding, padding, padding);
        setupEditPreview();
    }

    // Fills the view with sample operators for the layout editor preview.
    private void setupEditPreview()
    {
        if (this.isInEditMode())
        {
            imageLoader = new FileImageLoader();
            operatorModel = new OperatorModel();
            operatorModel.putOperators("98", new
                    CoffinOperator[]{new CoffinOperator(Uri.parse("android.resource://" + this.getContext().getPackageName() + "/drawable/ic_delete"), "1"),
                    new CoffinOperator(Uri.parse("android.resource://" + this.getContext().getPackageName() + "/drawable/ic_delete"), "2"),
                    new CoffinOperator(Uri.parse("android.resource://" + this.getContext().getPackageName() + "/drawable/ic_delete"), "3")});

            loadOperators("98");
            // The selection is a separate object named 2. It still highlights the second sample
            // because updateForegrounds matches by name.
            selectedOperator = new CoffinOperator(Uri.parse("android.resource://" + this.getContext().getPackageName() + "/drawable/ic_delete"), "2");
            updateForegrounds();
        }
    }

    /**
     * Must be set before loadOperators runs, including the reload done in onRestoreInstanceState,
     * because the loader is not part of SavedState.
     */
    public void setModelAndLoader(OperatorModel operatorModel, CoffinImageLoader loader)
    {
        this.operatorModel = operatorModel;
        this.imageLoader = loader;
    }

    public void setListener(OperatorSelectionListener listener)
    {
        this.listener = listener;
    }

    public CoffinOperator getSelectedOperator()
    {
        return selectedOperator;
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState state = new SavedState(selectedKey, operatorModel, selectedOperator);
        state.setSuperState(parcelable);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        SavedState savedState = ((SavedState) state);
        // The cast assumes the state came from onSaveInstanceState. The parent's own state is
        // unwrapped and passed up first.
        super.onRestoreInstanceState(savedState.superState);
        this.operatorModel = savedState.model;
        this.selectedKey = savedState.key;
        // Reloading clears selectedOperator, so the saved selection is put back only afterwards;
        // reversing these steps would lose it.
        if (this.selectedKey != null)
            loadOperators(selectedKey);
        selectedOperator = savedState.operator;
        updateForegrounds();
        this.requestLayout();
    }

    public void loadOperators(String key)
    {
        this.selectedKey = key;
        // Old items are dropped and the selection is reset, since the previous choice may not
        // exist in the new group.
        operatorContainer.removeAllViews();
        operatorContainer.invalidate();
        selectedOperator = null;
        // Each operator gets an item tagged with it, so the click listener and updateForegrounds
        // can read it back from the view.
        for (CoffinOperator operator : operatorModel.getGroup(key).getOperators())
        {
            FrameLayout layout = (FrameLayout) layoutInflater.inflate(AppResources.Layout.coffin_operator_item, operatorContainer, false);
            operatorContainer.addView(layout);
            layout.setTag(operator);
            layout.setOnClickListener(new OperatorClickListener());
            // Logo loading is left to the injected CoffinImageLoader, which targets the item's
            // operator_image view.
            imageLoader.load(operator.getUri(), (ImageView) layout.findViewById(AppResources.Id.operator_image));
        }
        updateForegrounds();
        operatorContainer.invalidate();
        invalidate();
    }

    // Dims every operator except the selected one; with no selection all are dimmed.
    private void updateForegrounds()
    {
        for (int i = 0; i < operatorContainer.getChildCount(); i++)
        {
            FrameLayout layout = (FrameLayout) operatorContainer.getChildAt(i);
            // The overlay is the model's colour string parsed by Color.parseColor, so it must be
            // in a format that method accepts, such as #RRGGBB or #AARRGGBB.
            if (selectedOperator == null)
                layout.setForeground(new ColorDrawable(Color.parseColor(operatorModel.getColor())));
            else
            {
                CoffinOperator operator = (CoffinOperator) layout.getTag();
                if (selectedOperator.getName().equals(operator.getName()))
                    layout.setForeground(new ColorDrawable(Color.TRANSPARENT));
                else layout.setForeground(new ColorDrawable(Color.parseColor(operatorModel.getColor())));
            }
        }
    }

    public void showMessage(String message)
    {
        // A new animator is built for each message, so a flash that is already running is
        // cancelled and restarted rather than overlapped.
        setupAnimator();
        flashAnimator.start();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    // Builds a short red flash of the background that fades back out.
    private void setupAnimator()
    {
        // The first two steps only cancel a running flash, whose cancel listener resets the
        // background. The animator is then rebuilt regardless.
        if (flashAnimator == null)
            flashAnimator = ValueAnimator.ofInt(255);
        if (flashAnimator.isRunning())
            flashAnimator.cancel();

        flashAnimator = ValueAnimator.ofInt(255);
        flashAnimator.setDuration(300);
        flashAnimator.setInterpolator(new LinearInterpolator());
        flashAnimator.addUpdateListener(new AnimationUpdateListener());
        // REVERSE with one repeat plays the 300 ms ramp forward and then backward, so the red
        // fades in and out over about 600 ms.
        flashAnimator.setRepeatMode(ValueAnimator.REVERSE);
        flashAnimator.setRepeatCount(1);
        flashAnimator.addListener(new AnimationEndListener());
    }

    private class OperatorClickListener implements OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            CoffinOperator operator = (CoffinOperator) v.getTag();
            // Tapping the selected operator again deselects it, so the listener may receive null.
            if (selectedOperator != null && selectedOperator.getName().equals(operator.getName()))
                selectedOperator = null;
            else selectedOperator = operator;

            updateForegrounds();
            if (listener != null)
                listener.onOperatorSelected(selectedOperator);
        }
    }

    private class AnimationEndListener implements Animator.AnimatorListener
    {

        @Override
        public void onAnimationStart(Animator animation)
        {

        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
            // Ending and cancelling both clear the tint, so no red is left behind when a flash is
            // interrupted.
            setBackground(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void onAnimationCancel(Animator animation)
        {
            setBackground(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void onAnimationRepeat(Animator animation)
        {

        }
    }

    private class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {

        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            // The animated int is used as the alpha of pure red, so the tint strength follows the
            // animation.
            setBackground(new ColorDrawable(Color.argb((int) animation.getAnimatedValue(), 255, 0, 0)));
        }
    }

    /**
     * Receives the newly selected operator, or null when the selection was cleared.
     */
    public interface OperatorSelectionListener
    {
        void onOperatorSelected(CoffinOperator operator);
    }

    /**
     * The parcel holds the parent state, then the model, then a 0/1 flag before each of key and
     * operator so that nulls round-trip. The reading constructor must read in exactly the order
     * writeToParcel writes.
     */
    public static class SavedState implements Parcelable
    {

        /**
         * A raw Creator whose typed methods forward to helpers that build a SavedState from a
         * parcel or an empty array of the given size.
         */
        public static final Creator<SavedState> CREATOR = new Creator()
        {
            @Override
            public OperatorHolderView.SavedState createFromParcel(Parcel source)
            {
                return readState(source);
            }

            @Override
            public OperatorHolderView.SavedState[] newArray(int size)
            {
                return newStateArray(size);
            }

            public SavedState readState(Parcel source)
            {
                return new SavedState(source);
            }

            public SavedState[] newStateArray(int size)
            {
                return new SavedState[size];
            }
        };

        private String key;
        private CoffinOperator operator;
        private OperatorModel model;
        private Parcelable superState;

        SavedState(String key, OperatorModel model, CoffinOperator operator)
        {
            this.key = key;
            this.model = model;
            this.operator = operator;
        }

        SavedState(Parcel parcel)
        {
            superState = parcel.readParcelable(HorizontalScrollView.class.getClassLoader());
            this.model = parcel.readParcelable(OperatorModel.class.getClassLoader());
            boolean hasKey = parcel.readInt() != 0;
            if (hasKey)
                key = parcel.readString();
            boolean hasOperator = parcel.readInt() != 0;
            if (hasOperator)
                operator = parcel.readParcelable(CoffinOperator.class.getClassLoader());
        }

        public void setSuperState(Parcelable superState)
        {
            this.superState = superState;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeParcelable(superState, flags);
            dest.writeParcelable(model, flags);
            // For example, with key null and operator set, this writes 0, then 1 followed by the
            // operator, so the reader skips the string and reads the parcelable.
            boolean hasKey = key != null;
            dest.writeInt(hasKey ? 1 : 0);
            if (hasKey) dest.writeString(key);
            boolean hasOperator = operator != null;
            dest.writeInt(hasOperator ? 1 : 0);
            if (hasOperator)
                dest.writeParcelable(operator, flags);
        }
    }

    static class DensityUtil
    {

        static int dpToPx(final Context context, final float dp)
        {
            // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For
            // example, 2 dp at density 1.5 gives 3.0 + 0.5, which truncates to 3, and at 2.625
            // gives 5.75, which becomes 5.
            return (int) (dpToPxFloat(context, dp) + 0.5f);
        }

        static float dpToPxFloat(Context context, final float dp)
        {
            return dp * context.getResources().getDisplayMetrics().density;
        }

    }
}
