/*
 * Wraps any adapter set on the grid in an inner adapter that places header rows before the items.
 * addHeaderView wraps each header in a FrameLayout forced to the grid's inner width, then notifies
 * the wrapper if one exists so the grid lays out again. The header list is read on every call, so
 * headers added before or after setAdapter both show. Positions below headers.size() times
 * numColumns are header cells, and the rest are shifted down by that count into the wrapped
 * adapter. Data-set observers are registered on both adapters, so a change in either refreshes the
 * grid.
 */
package com.jalrevel.chumbakecomapp.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView with header views. Each header takes a whole row: it sits in the row's first cell,
 * measured to the grid's full width, and the other cells of that row are invisible fillers of
 * the same height. Grid positions therefore count numColumns cells per header before the
 * adapter's items; header cells are disabled.
 */
public class HeaderFooterGridView extends GridView {

    /**
     * Holds the FrameLayout rows, not the caller's views, in the order they were added, which is
     * also their row order.
     */
    private final ArrayList<View> headers = new ArrayList<>();
    private HeaderAdapter headerAdapter;

    public HeaderFooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        FrameLayout row = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The grid's measured width less its horizontal padding, e.g. 720 wide with 16
                // padding on each side gives 688; it is clamped at 0 while the grid is still
                // unmeasured.
                int width = HeaderFooterGridView.this.getMeasuredWidth() - HeaderFooterGridView.this.getPaddingLeft()
                        - HeaderFooterGridView.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        row.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headers.add(row);
        // With no adapter set yet, nothing is notified; the row appears once setAdapter builds the
        // wrapper.
        if (headerAdapter != null)
            headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Each call builds a new wrapper around the given adapter, while the header list stays
        // shared across wrappers.
        headerAdapter = new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        private int headerCells() {
            // With 2 headers and 3 columns, positions 0 to 5 are header cells and position 6 maps
            // to item 0 of the wrapped adapter.
            return headers.size() * getNumColumns();
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // ITEM_VIEW_TYPE_IGNORE keeps header rows and fillers out of the grid's recycler, so
            // they never come back as another position's convertView.
            return position < headerCells() ? AbsListView.ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells())
                return adapter.getView(position - headerCells(), convertView, parent);
            // position / numColumns picks the header's row; with 3 columns, position 4 is row 1,
            // column 1, so it gets a filler.
            final View header = headers.get(position / getNumColumns());
            if (position % getNumColumns() == 0)
                return header;
            // Filler: keeps the row as tall as its header (GridView takes the row height from its last cell).
            View filler = new View(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // The width comes from the grid's column spec, and the height copies whatever
                    // height the header last measured to.
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                }
            };
            filler.setVisibility(INVISIBLE);
            return filler;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            // The grid's observer also listens on the wrapped adapter, so notifyDataSetChanged
            // there refreshes the grid with the positions still shifted.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
