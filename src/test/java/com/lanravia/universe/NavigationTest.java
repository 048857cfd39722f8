package com.lanravia.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravia.universe.adapter.BaseElementAdapter;
import com.lanravia.universe.adapter.ElementListAdapter;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.atom.creator.CreatorAtom;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.condition.Condition;
import com.lanravia.universe.creator.binder.ViewBinderCreator;
import com.lanravia.universe.creator.fragment.FragmentCreator;
import com.lanravia.universe.creator.intent.IntentCreator;
import com.lanravia.universe.element.BasicElement;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.navigator.intent.IntentNavigator;
import com.lanravia.universe.util.UniverseFactories;
import com.lanravia.universe.view.fragment.ElementFragment;
import com.lanravia.universe.view.fragment.ElementFragmentActivity;
import com.lanravia.universe.view.fragment.UniverseComponent;
import com.lanravia.universe.view.fragment.transaction.BackStackFragmentAction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** A binder view that can hold back presses. */
    public static class GateView extends View implements ViewBinder<Element>, Condition {
        static GateView last;
        boolean enabled;
        Element bound;

        public GateView(Context context) {
            super(context);
            last = this;
        }

        @Override
        public void bind(Element data) {
            bound = data;
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }

    private static final ViewBinderCreator<GateView> BINDER = new ViewBinderCreator<GateView>(0) {
        @Override
        public GateView create(ViewInflater inflater) {
            return new GateView(inflater.getParent() != null ? inflater.getParent().getContext()
                    : RuntimeEnvironment.getApplication());
        }
    };
    private static final FragmentCreator FRAGMENTS = new FragmentCreator() {
        @Override
        public UniverseComponent create(Element element) {
            return ElementFragment.withElement(new ElementFragment<>(), element);
        }
    };
    private static final IntentCreator INTENTS = new IntentCreator() {
        @Override
        public Intent create(IntentParams params) {
            return ElementFragmentActivity.putElement(
                    new Intent(params.getContext(), ElementFragmentActivity.class), params.getElement());
        }
    };
    private static final Atom SCREEN = CreatorAtom.builder().withId("nav-screen").addCreators(BINDER, FRAGMENTS, INTENTS).build();
    private static final Atom DIALOG = CreatorAtom.builder().withId("nav-dialog").addCreators(BINDER, FRAGMENTS).build();

    static {
        Universe.getInstance().addAtom(SCREEN);
        Universe.getInstance().addAtom(DIALOG);
    }

    private ActivityController<ElementFragmentActivity> controller;

    @After
    public void pause() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private ElementFragmentActivity<?> open(Element element) {
        Intent intent = ElementFragmentActivity.putElement(
                new Intent(RuntimeEnvironment.getApplication(), ElementFragmentActivity.class), element);
        controller = Robolectric.buildActivity(ElementFragmentActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void navigatingAnElementHandsItToTheRegisteredNavigator() {
        Universe.setInstance(Universe.builder().setNavigator(IntentNavigator::new).build());
        ElementFragmentActivity<?> activity = open(BasicElement.of(DIALOG));
        BasicElement screen = BasicElement.of(SCREEN);

        Universe.getInstance().navigate(screen).onClick(new View(activity));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElementFragmentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(screen, started.getParcelableExtra("ELEMENT"));
    }

    @Test
    public void fragmentActionRegisteredBeforeResumeRunsOnceResumed() {
        Intent intent = ElementFragmentActivity.putElement(
                new Intent(RuntimeEnvironment.getApplication(), ElementFragmentActivity.class), BasicElement.of(SCREEN));
        controller = Robolectric.buildActivity(ElementFragmentActivity.class, intent).create().start();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = controller.get().findViewById(ResourceIds.Id.container);
        assertEquals(0, container.getChildCount());

        controller.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(GateView.last, container.getChildAt(0));
        assertEquals(BasicElement.of(SCREEN), GateView.last.bound);
    }

    @Test
    public void backIsSwallowedWhileAShownConditionIsEnabled() {
        ElementFragmentActivity<?> activity = open(BasicElement.of(SCREEN));
        GateView.last.enabled = true;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        GateView.last.enabled = false;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backStackActionLaysItsFragmentOverTheScreenAndBackRemovesIt() {
        ElementFragmentActivity<?> activity = open(BasicElement.of(SCREEN));
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(ResourceIds.Id.container);

        // An activity is resumed, so the action runs at once
        new BackStackFragmentAction(UniverseFactories.createFragment(BasicElement.of(DIALOG)), "dialog").replace().register();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isAdded());
        assertEquals(BasicElement.of(DIALOG), GateView.last.bound);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertTrue(screen.isAdded());
    }

    @Test
    public void listAdapterBuildsEachElementWithItsAtomsBinder() {
        ElementListAdapter adapter = new ElementListAdapter();
        adapter.addElement(BasicElement.of(SCREEN));
        adapter.addElement(BasicElement.of(DIALOG));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        BaseElementAdapter.AtomHolder holder = (BaseElementAdapter.AtomHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);

        assertSame(DIALOG, holder.atom);
        assertEquals(BasicElement.of(DIALOG), ((GateView) holder.binder).bound);
    }

    @Test
    public void elementThatCrossedAParcelFindsItsCreatorsInTheRegistry() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(BasicElement.of(SCREEN), 0);
        parcel.setDataPosition(0);
        Element element = parcel.readParcelable(Element.class.getClassLoader());
        parcel.recycle();

        assertEquals(BasicElement.of(SCREEN), element);
        assertSame(INTENTS, element.build().getCreator(IntentCreator.NAME));
    }
}
