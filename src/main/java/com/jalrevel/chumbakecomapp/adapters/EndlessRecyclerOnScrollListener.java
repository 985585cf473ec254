package com.jalrevel.chumbakecomapp.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore(next page, visible item count) once when the list scrolls to within
 * VISIBLE_THRESHOLD items of its end, and not again until the item count has grown. The first
 * page (page 1) counts as loading until items arrive.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int previousTotal, currentPage = 1;
    private boolean loading = true;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int currentPage, int visibleItemCount);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visible = recyclerView.getChildCount();
        int total = layoutManager.getItemCount();
        // A load counts as finished only once the item count has grown. A load that adds nothing
        // leaves loading true, so onLoadMore is not called again.
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        // With 40 items, 8 visible and the first visible at 27, 32 <= 32, so page 2 is requested.
        if (!loading && total - visible <= layoutManager.findFirstVisibleItemPosition() + VISIBLE_THRESHOLD) {
            loading = true;
            onLoadMore(++currentPage, visible);
        }
    }
}
