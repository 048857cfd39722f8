/*
 * Backs a RecyclerView with Elements and uses, as each row's view type, the index the Universe
 * gives to the Atom that the row's Element builds. onCreateViewHolder turns that index back into
 * an Atom, makes a ViewBinder for it through UniverseFactories, and wraps both in an AtomHolder.
 * onBindViewHolder then hands the row's Element to that binder.
 */
package com.lanravia.universe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanravia.universe.Universe;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.creator.binder.ViewBinderCreator;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.util.UniverseFactories;

public abstract class BaseElementAdapter extends RecyclerView.Adapter {

    /**
     * Taken once when the adapter is built, so a later Universe.setInstance does not reach this
     * adapter.
     */
    private Universe universe = Universe.getInstance();

    public static class AtomHolder extends RecyclerView.ViewHolder {

        public final ViewBinder binder;
        public final Atom atom;

        public AtomHolder(ViewBinder binder, Atom atom) {
            super(binder.getView());
            this.binder = binder;
            this.atom = atom;
            // Callback binders receive their holder here, before their first bind.
            if (binder instanceof ViewHolderCallback) {
                ((ViewHolderCallback) binder).onBind(this);
            }
        }

    }

    public abstract Element getElement(int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from createHolder.
        bindHolder((AtomHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AtomHolder createHolder(ViewGroup parent, int viewType) {
        Atom atom = universe.getAtomAt(viewType);
        return new AtomHolder(createBinder(atom, parent), atom);
    }

    public ViewBinder createBinder(Atom atom, ViewGroup parent) {
        return UniverseFactories.createBinder(atom, ViewBinderCreator.ViewInflater.of(LayoutInflater.from(parent.getContext()), parent));
    }

    public void bindHolder(AtomHolder holder, int position) {
        bindAtom(holder.binder, holder.atom, getElement(position));
    }

    @SuppressWarnings("unchecked")
    public void bindAtom(ViewBinder binder, Atom atom, Object element) {
        binder.bind(element);
    }

    @Override
    public int getItemViewType(int position) {
        // Calls build on the row's element each time the view type is asked for.
        return universe.indexOfAtom(getElement(position).build());
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

}
