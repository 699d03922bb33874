// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): a RecyclerView touch listener that
// reports a tap on a row (down and up within the touch slop) to onSimpleItemClick.
package com.chad.library.adapter.base.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private float downX, downY;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // A tap is judged by movement within the slop alone, so a long press counts too; the
            // library's listener tells long presses apart.
            if (child != null && Math.abs(e.getX() - downX) < slop && Math.abs(e.getY() - downY) < slop
                    && rv.getAdapter() instanceof BaseQuickAdapter) {
                int position = rv.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION) onSimpleItemClick((BaseQuickAdapter) rv.getAdapter(), child, position);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
