package com.lanravia.tanzashena.view.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once each time the item count has grown and the first visible position is
 * within 5 of the end. For example, with 20 items it fires once firstVisiblePosition reaches 16.
 */
public abstract class EndlessScrollListener
        extends RecyclerView.OnScrollListener {

    /**
     * true while waiting for the item count to grow after a load was requested
     */
    private boolean enabled = true;

    /**
     * item count seen when the last load finished
     */
    private int maxItemCount;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The layout manager must be a LinearLayoutManager or a subclass such as
        // GridLayoutManager, or this cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager)
                recyclerView.getLayoutManager();
        int currentItemCount = layoutManager.getItemCount();
        int firstVisiblePosition = layoutManager
                .findFirstVisibleItemPosition();

        // A position of -1 leaves the state untouched until something has a position.
        if (firstVisiblePosition == -1) return;

        // Growth past maxItemCount arms the trigger once. It cannot fire again until the count
        // grows further.
        if (enabled && currentItemCount > maxItemCount) {
            enabled = false;
            maxItemCount = currentItemCount;
        }

        if (!enabled) {
            if ((firstVisiblePosition + 5) > currentItemCount) {
                enabled = true;
                onLoadMore();
            }
        }
    }

    /**
     * invoked when the view is about to reach the end of the view
     */
    public abstract void onLoadMore();
}
