/*
 * Layout that shows a toolbar above a container holding the view for a wrapped element. bind
 * styles the toolbar from the model's footer flag, takes a title from the element, creates a
 * binder for the element's atom through UniverseFactories, swaps the binder's view into the
 * container and binds the element. A binder that is also a ToolbarHost then receives the toolbar.
 */
package com.lanravia.tanzashena.view.toolbarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.tanzutil.Titled;
import com.lanravia.tanzashena.view.TaToolBar;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.creator.binder.ViewBinderCreator;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;
import com.lanravia.universe.util.UniverseFactories;

public class ToolbarElementView extends LinearLayout implements ViewBinder<ToolbarElementView.Model> {
    /**
     * Both are looked up in onFinishInflate, so bind needs the view to be inflated from a layout
     * holding R.id.v_toolbar and R.id.v_element.
     */
    private FrameLayout elementContainer;
    private TaToolBar toolbar;


    public ToolbarElementView(Context context) {
        super(context);
    }

    public ToolbarElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarElementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ToolbarElementView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        toolbar = findViewById(R.id.v_toolbar);
        elementContainer = findViewById(R.id.v_element);
    }

    @Override
    public void bind(Model data) {
        if(data == null)
            return;

        // Flag 1 selects the gradient background, the simple header icon and the video top margin;
        // any other value, 0 included, uses the action color and the view top margin.
        if (data.getToolbarFooter() == 1) {
            setBackgroundResource(R.drawable.background_gradiant);
            toolbar.setUpActionBar(R.drawable.ic_header_simple, (int) getResources().getDimension(R.dimen.action_video_height), (int) getResources().getDimension(R.dimen.action_video_top_margin));
        } else {
            toolbar.setBackground(R.drawable.action_color);
            toolbar.setUpActionBar(R.drawable.ic_header, (int) getResources().getDimension(R.dimen.action_video_height), (int) getResources().getDimension(R.dimen.action_view_top_margin));
        }

        Element element = data.getElement();
        // Titled is checked before UrlTarget, so an element implementing both shows the Titled
        // title; an element implementing neither gets "DEFAULT TITLE".
        String title = data.getElement() instanceof Titled ? ((Titled) data.getElement()).getTitle() : data.getElement() instanceof UrlTarget ? ((UrlTarget) data.getElement()).getTitle() : "DEFAULT TITLE";

        toolbar.setTitle(title);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewBinder binder = UniverseFactories.createBinder(element.build(), ViewBinderCreator.ViewInflater.of(inflater, elementContainer));
        // Clearing first makes each bind replace the previous child instead of stacking a new one.
        elementContainer.removeAllViews();
        elementContainer.addView(binder.getView());
        binder.bind(element);
        // Runs last, so the host can change the toolbar after the title and setup above.
        if (binder instanceof ToolbarHost)
            ((ToolbarHost) binder).bindToolbar(toolbar);
    }

    @Override
    public View getView() {
        return this;
    }

    public static abstract class Model implements Element {
        public abstract Element getElement();

        public abstract int getToolbarFooter();


        /**
         * withAtom, which the builder in $AutoValue_ToolbarElementView_Model overrides, comes from
         * ElementBuilder.
         */
        public static abstract class ModelBuilder implements ElementBuilder<Model.ModelBuilder> {
            public abstract Model.ModelBuilder setElement(Element element);

            public abstract Model.ModelBuilder setToolbarFooter(int toolbarFooter);


            public abstract Model build();

        }

        /**
         * build throws IllegalStateException unless atom, element and toolbarFooter have all been
         * set.
         */
        public static Model.ModelBuilder builder() {
            return new $AutoValue_ToolbarElementView_Model.ToolbarModelBuilder();
        }

    }

    public interface ToolbarHost {
        void bindToolbar(TaToolBar toolBar);
    }
}
