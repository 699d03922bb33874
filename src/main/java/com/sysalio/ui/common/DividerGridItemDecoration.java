/*
 * Paints light-gray dividers between the cells of a grid RecyclerView and reserves room for them.
 * getItemOffsets gives each item a right and bottom inset one divider wide. It drops the bottom
 * inset in the last row and the right inset in the last column, checking the row test first.
 * onDraw then paints a bar under and to the right of each attached child, sharing mItemSize and
 * mPaint.
 */
package com.sysalio.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Divider thickness in pixels: the constructor replaces the 1 with 1dp scaled by screen
     * density and truncated by the int cast, so a density of 2.75 gives 2.
     */
    private int mItemSize = 1;

    private Paint mPaint;

    public DividerGridItemDecoration(Context context) {
        mItemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#e0e0e0"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * Gives -1 for managers other than the two grid types; that -1 never reaches a modulo, because
     * both row and column helpers return false for such managers before using it.
     */
    private int getSpanCount(RecyclerView parent) {

        int spanCount = -1;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();

        }

        return spanCount;

    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getLeft() - params.leftMargin;

            // The extra mItemSize carries the bar under the neighbouring vertical divider, filling
            // the corner where they meet. Example: left 0, right 100, bottom 200, no margins and
            // size 2 give the rectangle (0, 200, 102, 202).
            final int right = child.getRight() + params.rightMargin + mItemSize;

            final int top = child.getBottom() + params.bottomMargin;

            final int bottom = top + mItemSize;

            c.drawRect(left, top, right, bottom, mPaint);

        }

    }

    public void drawVertical(Canvas c, RecyclerView parent) {

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;

            final int bottom = child.getBottom() + params.bottomMargin;

            final int left = child.getRight() + params.rightMargin;

            final int right = left + mItemSize;

            c.drawRect(left, top, right, bottom, mPaint);

        }

    }

    /**
     * The grid branch ignores orientation, so span 3 marks positions 2, 5 and 8. A horizontal
     * staggered grid marks positions at or past the count rounded down to a multiple of the span,
     * so 7 items with span 3 mark only position 6.
     */
    private boolean isLastColum(RecyclerView parent, int pos, int spanCount, int childCount) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {

            if ((pos + 1) % spanCount == 0) {

                return true;

            }

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();

            if (orientation == StaggeredGridLayoutManager.VERTICAL) {

                if ((pos + 1) % spanCount == 0) {

                    return true;

                }

            } else {

                childCount = childCount - childCount % spanCount;

                if (pos >= childCount) {

                    return true;

                }

            }

        }

        return false;

    }

    /**
     * The count is rounded down to a whole number of rows, and for a grid an exact multiple drops
     * one full row. For example, 7 items with span 2 gives 6, so only position 6 counts as last
     * row.
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {

            int lastRowCount = childCount % spanCount == 0 ? spanCount : childCount % spanCount;
            childCount = childCount - lastRowCount;

            if (pos >= childCount) {

                return true;

            }

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            int orientation =

                    ((StaggeredGridLayoutManager) layoutManager).getOrientation();

            if (orientation == StaggeredGridLayoutManager.VERTICAL) {

                // Unlike the grid branch, an exact multiple marks nothing here: 6 items with span
                // 2 stay 6, which no position reaches.
                childCount = childCount - childCount % spanCount;

                if (pos >= childCount) {

                    return true;

                }

            } else {

                if ((pos + 1) % spanCount == 0) {

                    return true;

                }

            }

        }

        return false;

    }

    /**
     * RecyclerView's default four-argument getItemOffsets forwards here with the item's layout
     * position; the count comes from the adapter, which must be set. With a grid of span 2 and 6
     * items, position 5 gets only a right inset, position 3 only a bottom inset, and position 0
     * both.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {

        int spanCount = getSpanCount(parent);

        int childCount = parent.getAdapter().getItemCount();

        if (isLastRaw(parent, itemPosition, spanCount, childCount)) {

            outRect.set(0, 0, mItemSize, 0);

        } else if (isLastColum(parent, itemPosition, spanCount, childCount)) {

            outRect.set(0, 0, 0, mItemSize);

        } else {

            outRect.set(0, 0, mItemSize, mItemSize);

        }

    }

}
