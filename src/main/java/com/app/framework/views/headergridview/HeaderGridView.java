/*
 * Puts full-row header views above a GridView's items by wrapping the caller's adapter. Each
 * header added through addHeaderView is wrapped in a frame that measures itself to the grid's full
 * content width. setAdapter then swaps in an inner adapter that reserves numColumns cells per
 * header in front of the data cells. The first cell of each header row returns the header frame,
 * and the other cells in that row return invisible placeholders of the same height. Every data
 * position is shifted down by the number of header cells before it reaches the wrapped adapter.
 */
package com.app.framework.views.headergridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * 可以加头部的 GridView：每个头部占满一整行（占 numColumns 个格子，第一个格子画头部，其余是等高的空白）。
 * 头部格子不可点击；数据格子的 id 是外部适配器给的 id，位置要减去头部占的格子数。
 * addHeaderView 要在 setAdapter 之前调用。
 */
public class HeaderGridView extends GridView {

    /**
     * Header frames in display order; frame i owns grid row i, that is cells i*columns through
     * i*columns+columns-1.
     */
    private final ArrayList<FrameLayout> mHeaderFrames = new ArrayList<>();

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View view) {
        FrameLayout frame = new FullWidthFrame(getContext());
        frame.addView(view);
        mHeaderFrames.add(frame);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no headers, or with a null adapter, the adapter is passed through unwrapped, so the
        // grid behaves like a plain GridView.
        super.setAdapter(mHeaderFrames.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    private int getColumns() {
        // Clamped to at least 1, so the division and modulo in getView and the multiplication in
        // headerCells never use a zero or negative column count.
        return Math.max(1, getNumColumns());
    }

    // 宽度取整个 GridView 的内容宽度，而不是一个格子的宽度
    private class FullWidthFrame extends FrameLayout {

        FullWidthFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the cell width that GridView offers and takes the grid's measured width
            // minus its horizontal padding, so the header spans the whole row; the height spec is
            // passed on unchanged.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    // 头部所在行其余格子的占位，高度与头部相同
    private static class PlaceHolderView extends View {

        private final View header;

        PlaceHolderView(Context context, View header) {
            super(context);
            this.header = header;
            // INVISIBLE rather than GONE, so the cell still takes up space and keeps the row as
            // tall as the header.
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the header's last measured height, so the placeholder matches the header only
            // after the header frame has been measured.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    private class HeaderAdapter implements ListAdapter {

        private final ListAdapter mAdapter;

        HeaderAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        private int headerCells() {
            // Example: 2 headers in a 3-column grid give 6 header cells, at positions 0 to 5.
            return mHeaderFrames.size() * getColumns();
        }

        @Override
        public int getCount() {
            return headerCells() + mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : mAdapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            // Header cells report id -1; data ids come unchanged from the wrapped adapter.
            return position < headerCells() ? -1 : mAdapter.getItemId(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                // Example with 3 columns and 2 headers: position 4 gives header 4 / 3 = 1 and 4 %
                // 3 = 1, so it gets a placeholder for the second header. Position 3 returns that
                // header's frame itself, and position 7 becomes data position 1.
                View header = mHeaderFrames.get(position / getColumns());
                if (position % getColumns() == 0) {
                    return header;
                }
                // A new placeholder is made on every call, since header cells are never recycled.
                return new PlaceHolderView(getContext(), header);
            }
            // convertView is passed straight through; it can only be a data view, because
            // getItemViewType keeps header cells out of recycling.
            return mAdapter.getView(position - headerCells(), convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            // ITEM_VIEW_TYPE_IGNORE keeps header frames and placeholders out of the grid's
            // recycler, so they are never handed back as convertView for data cells.
            return position < headerCells() ? AdapterView.ITEM_VIEW_TYPE_IGNORE : mAdapter.getItemViewType(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            // Header cells count too, so with any header the grid is never empty, even when the
            // wrapped adapter has no data.
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the grid ask isEnabled for each position instead of treating
            // every cell as clickable.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && mAdapter.isEnabled(position - headerCells());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the wrapped adapter, so its notifyDataSetChanged
            // refreshes the grid and headerCells is recomputed on the next getCount.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }
    }
}
