package com.lanravia.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.atom.creator.CreatorAtom;
import com.lanravia.universe.creator.intent.IntentCreator;
import com.lanravia.universe.element.BasicElement;
import com.lanravia.universe.target.common.BasicTarget;
import com.lanravia.universe.target.common.UrlTarget;
import com.lanravia.universe.util.UniverseTypeAdapterFactory;

import org.junit.Test;

public class ElementJsonTest {

    private static final IntentCreator INTENTS = new IntentCreator() {
        @Override
        public Intent create(IntentParams params) {
            return null;
        }
    };
    private static final Atom NEWS = CreatorAtom.builder().withId("json-news").addCreators(INTENTS).build();
    private static final Atom HOME = CreatorAtom.builder().withId("json-home").build();

    static {
        Universe.getInstance().addAtom(NEWS);
        Universe.getInstance().addAtom(HOME);
    }

    // As the app configures its Gson
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Atom.class, new Atom.AtomDeserializer())
            .registerTypeAdapter(Atom.class, new Atom.AtomSerializer())
            .registerTypeAdapterFactory(UniverseTypeAdapterFactory.createDefault())
            .create();

    @Test
    public void elementJsonBecomesItsAtomsModelAndBack() {
        String json = "{\"a\":\"json-news\",\"t\":\"News\",\"u\":\"news/1\"}";
        UrlTarget target = gson.fromJson(json, UrlTarget.class);
        assertSame(NEWS, target.build());
        assertEquals("news/1", target.getUrl());
        assertEquals(json, gson.toJson(target));

        BasicElement home = gson.fromJson("{\"a\":\"json-home\"}", BasicElement.class);
        assertEquals(BasicElement.of(HOME), home);
        assertEquals("{\"a\":\"json-home\"}", gson.toJson(home));
    }

    @Test
    public void unknownAtomIsRefused() {
        try {
            gson.fromJson("{\"a\":\"json-nothing\"}", BasicTarget.class);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("'json-nothing' was not registered"));
        }
    }

    @Test
    public void registryKeepsFirstAtomOfAnIdAndItsIndex() {
        Universe universe = Universe.getInstance();
        int index = universe.indexOfAtom(NEWS);
        assertSame(NEWS, universe.getAtomAt(index));
        try {
            universe.addAtom(CreatorAtom.builder().withId("json-news").build());
            fail();
        } catch (RuntimeException expected) {
            assertSame(NEWS, universe.getAtomByName("json-news"));
            assertEquals(index, universe.indexOfAtom(NEWS));
        }
    }

    @Test
    public void creatorIsFoundByNameAndAMissingOneIsRefused() {
        assertSame(INTENTS, NEWS.getCreator(IntentCreator.NAME));
        try {
            NEWS.getCreator("binder");
            fail();
        } catch (RuntimeException e) {
            assertEquals("Atom 'json-news' doesn't have 'binder' Creator", e.getMessage());
        }
    }

    @Test(expected = RuntimeException.class)
    public void navigatingWithoutANavigatorFails() {
        Universe.builder().build().navigate(BasicElement.of(NEWS));
    }
}
