/*
 * Gives every cell of a grid list equal horizontal gaps between columns and a gap above every row
 * except the first.
 */
package com.sysalio.base_module.basemvvm.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等宽间距：列与列之间、行与行之间都留space(px)
 */
public class BaseGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public BaseGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // With spanCount 3 and space 30, columns 0, 1 and 2 get left/right 0/20, 10/10 and 20/0.
        // Each item gives up 20 px, so all columns end up the same width.
        int column = position % spanCount;
        // 每个item分到的左右间距之和相同，列宽因此相等
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Only positions past the first spanCount items get a top gap, so nothing is added above
        // the first row; this counts every item as one column wide.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
