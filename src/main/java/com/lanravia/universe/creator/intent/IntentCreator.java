/*
 * Base for creators that build an Intent, found under the name "intent". IntentParams passes the
 * Context and the Element together because create takes a single parameter.
 */
package com.lanravia.universe.creator.intent;

import android.content.Context;
import android.content.Intent;

import com.lanravia.universe.creator.UniverseCreator;
import com.lanravia.universe.element.Element;

public abstract class IntentCreator implements UniverseCreator<Intent, IntentCreator.IntentParams> {

    public static final String NAME = "intent";

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Both fields are set only in the constructor and have no setters.
     */
    public static class IntentParams{

        private Context context;
        private Element element;

        public IntentParams(Context context, Element element){
            this.context = context;
            this.element = element;
        }

        public Context getContext() {
            return context;
        }

        public Element getElement() {
            return element;
        }
    }

}
