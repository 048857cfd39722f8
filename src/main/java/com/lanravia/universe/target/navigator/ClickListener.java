/*
 * Android click handler bound to one Element at construction; each click passes that element to
 * dispatch, which subclasses implement to decide what the click does.
 */
package com.lanravia.universe.target.navigator;

import android.view.View;

import com.lanravia.universe.element.Element;

public abstract class ClickListener
    implements android.view.View.OnClickListener {

    private Element element;

    public ClickListener(Element element) {
        this.element = element;
    }

    @Override
    public void onClick(View view) {
        dispatch(element);
    }

    protected abstract void dispatch(Element element);

}
