/*
 * Keeps elements in an ArrayList in display order and serves them to BaseElementAdapter by
 * position.
 */
package com.lanravia.universe.adapter;

import com.lanravia.universe.element.Element;

import java.util.ArrayList;
import java.util.List;

public class ElementListAdapter extends BaseElementAdapter {

    private List<Element> elements = new ArrayList<>();

    @Override
    public Element getElement(int position) {
        return elements.get(position);
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    /**
     * None of these mutators notify the adapter, so callers must send RecyclerView the matching
     * change notifications themselves.
     */
    public void addElement(Element element) {
        elements.add(element);
    }

    public void addElements(List<? extends Element> elements) {
        this.elements.addAll(elements);
    }

    public void removeAt(int position) {
        // An out-of-range position throws IndexOutOfBoundsException.
        elements.remove(position);
    }

    public void clear() {
        elements.clear();
    }

}
