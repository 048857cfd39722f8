/*
 * Click handler that opens an Activity for its element. On each click it takes the Context from
 * the clicked view. dispatch then asks UniverseFactories to build an Intent from that Context and
 * the element, and starts it.
 */
package com.lanravia.universe.target.navigator.intent;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanravia.universe.element.Element;
import com.lanravia.universe.creator.intent.IntentCreator;
import com.lanravia.universe.target.navigator.ClickListener;
import com.lanravia.universe.util.UniverseFactories;

/**
 *
 * <p>IntentNavigator is a {@link ClickListener}.
 * <p>It dispatches the element by starting an Activity with an {@link Intent} built from the context and the element.</p>
 */
public class IntentNavigator extends ClickListener {

    private Context context;

    public IntentNavigator(Element element) {
        super(element);
    }

    public IntentNavigator(Context context, Element element) {
        super(element);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The view's Context replaces any Context given to the constructor, so the Activity always
        // starts from the clicked view's context.
        context = view.getContext();
        if (context == null) {
            throw new RuntimeException("View has no context " + view.getContext());
        }
        super.onClick(view);
    }

    @Override
    protected void dispatch(Element element) {
        // Reached with a null context only when dispatch is called without a click and the
        // one-argument constructor was used.
        if (context == null) throw new RuntimeException("No context provided use IntentNavigator(Target, Context) constructor");
        context.startActivity(createIntent(element));
    }

    protected Intent createIntent(Element element) {
        return UniverseFactories.createIntent(new IntentCreator.IntentParams(context, element));
    }

    public Context getContext() {
        return context;
    }
}
