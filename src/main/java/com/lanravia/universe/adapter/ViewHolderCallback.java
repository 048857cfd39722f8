/*
 * Binders implementing this receive their AtomHolder once, when that holder is constructed.
 */
package com.lanravia.universe.adapter;

import android.support.v7.widget.RecyclerView;

public interface ViewHolderCallback {

    void onBind(RecyclerView.ViewHolder holder);

}
