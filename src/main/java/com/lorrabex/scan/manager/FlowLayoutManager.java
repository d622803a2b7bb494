/*
 * Places a RecyclerView's items in rows. Each item goes to the right of the last one, and a new
 * row starts when an item plus its margins would pass the right padding edge. onLayoutChildren
 * rebuilds every child from position 0 on each pass and records the total content height.
 * scrollVerticallyBy then moves the attached children by the scroll amount, limited to the range 0
 * to content height minus view height. Both methods share mVerticalOffset, and layout subtracts
 * it, so a relayout keeps the current scroll position.
 */
package com.lorrabex.scan.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right and wraps to a new row when the next one does not fit, like
 * words in a paragraph (tags). The rows scroll vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * How far the content is scrolled up, in pixels. It is kept between 0 and mContentHeight minus
     * the view height.
     */
    private int mVerticalOffset;
    /**
     * Height of all rows plus top and bottom padding, as measured by the last layout pass;
     * scrolling uses it as the limit.
     */
    private int mContentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached view is scrapped first because the loop below gets and adds every item
        // again from position 0.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            mVerticalOffset = 0;
            mContentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullWidth = width + lp.leftMargin + lp.rightMargin;
            int fullHeight = height + lp.topMargin + lp.bottomMargin;
            // A row wraps only when it already holds an item (x > left), so an item wider than the
            // row gets a row of its own instead of leaving an empty row above it. Example: right
            // 300, x 250, fullWidth 80 gives 330 > 300, so the item starts at left, and y moves
            // down by the tallest item of the finished row.
            if (x + fullWidth > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            // Top and bottom subtract mVerticalOffset so the items land where the current scroll
            // position shows them.
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin - mVerticalOffset,
                    x + lp.leftMargin + width, y + lp.topMargin + height - mVerticalOffset);
            x += fullWidth;
            rowHeight = Math.max(rowHeight, fullHeight);
        }
        mContentHeight = y + rowHeight + getPaddingBottom();
        // If the content shrank, the old offset can pass the new limit, and the children are
        // shifted down by the excess. Example: content 900, view 600, offset 400 gives maxOffset
        // 300 and shift 100, so the offset becomes 300.
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        if (mVerticalOffset > maxOffset) {
            int shift = mVerticalOffset - maxOffset;
            mVerticalOffset = maxOffset;
            offsetChildrenVertical(shift);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        // The new offset is held between 0 and maxOffset, and only the distance actually moved is
        // returned, so RecyclerView sees when an edge is reached. Example: offset 280, max 300, dy
        // 50 gives target 300 and scrolled 20, so the children move up 20.
        int target = Math.max(0, Math.min(maxOffset, mVerticalOffset + dy));
        int scrolled = target - mVerticalOffset;
        mVerticalOffset = target;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }
}
