/*
 * Shows five rows as child views, rebuilt from the adapter whenever the adapter, cyclic flag or
 * current item changes; no pixel scrolling happens. A drag accumulates travel and each full item
 * height moves the current item by one, so change listeners hear every step while scrolling
 * listeners hear one start and one finish per drag or animated setCurrentItem. A release without a
 * drag becomes a click on the row under the finger. The wheel takes every touch from its children
 * and, once a touch goes down, asks its parent not to intercept.
 */
package com.sysalio.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.sysalio.mobclient.R;
import com.sysalio.view.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker that shows five items of its adapter, the current one in the middle between two rules.
 * Dragging turns it one item per item height (a cyclic wheel wraps round at its ends); tapping an
 * item reports that item to the clicking listeners.
 */
public class WheelView extends LinearLayout {

    /**
     * Odd so that one row sits in the middle, with VISIBLE_ITEMS / 2 = 2 rows each side; it also
     * sets the height and the rule positions.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter mAdapter;
    /**
     * Middle row's index; setCurrentItem keeps it in range and rebuild clamps it when the adapter
     * has shrunk.
     */
    private int mCurrentItem;
    private boolean mCyclic;
    /**
     * Rows are 40 dp high, e.g. 120 px at density 3, giving a 600 px wheel.
     */
    private final int mItemHeight, mTouchSlop;
    private final Paint mRulePaint = new Paint();
    /**
     * mDownY serves the slop test, mLastY the previous move, and mDragged holds travel not yet
     * turned into item steps, positive downward.
     */
    private float mDownY, mLastY, mDragged;
    private boolean mScrolling;
    /**
     * Each notification iterates a copy, so a listener may add listeners during its callback.
     */
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        mItemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRulePaint.setColor(getResources().getColor(R.color.views_divider));
        mRulePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        mAdapter = adapter;
        // A null adapter leaves the wheel with no rows.
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        rebuild();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes the item current; out of range, a cyclic wheel wraps the index round and another wheel
     * ignores it. Animated, the wheel also reports a turn to its scrolling listeners.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            // Wraps into range: with count 10, -1 becomes 9 and 23 becomes 3.
            index = ((index % count) + count) % count;
        }
        // No change means no rebuild, no change call and no scroll events.
        if (index == mCurrentItem) {
            return;
        }
        if (animated) {
            // Animation only brackets the change with start and finish; no motion is drawn.
            notifyScrollingStarted();
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        // Rows are rebuilt before the change listeners run, so they see the new rows.
        rebuild();
        for (OnWheelChangedListener l : new ArrayList<>(mChangingListeners)) {
            l.onChanged(this, old, index);
        }
        if (animated) {
            notifyScrollingFinished();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    /** The adapter index shown at the given offset from the middle row, or -1 for an empty row. */
    private int indexAt(int offset) {
        int count = itemsCount();
        int index = mCurrentItem + offset;
        // Offsets wrap too: count 3, current 0, offset -2 gives 1; with fewer than five items rows
        // repeat.
        if (mCyclic && count > 0) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private void rebuild() {
        // All rows are recreated each time; no views are reused.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        if (mCurrentItem >= itemsCount()) {
            // This clamp changes the current item without calling change listeners.
            mCurrentItem = Math.max(0, itemsCount() - 1);
        }
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = indexAt(offset);
            View item = index >= 0 ? mAdapter.getItem(index, null, this) : mAdapter.getEmptyItem(null, this);
            if (item == null) {
                // A placeholder keeps five rows, so the current item stays in the middle one.
                item = new View(getContext());
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to five rows whatever the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * VISIBLE_ITEMS, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The two rules bound the middle row, which begins two item heights down.
        int top = mItemHeight * (VISIBLE_ITEMS / 2);
        canvas.drawLine(0, top, getWidth(), top, mRulePaint);
        canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mRulePaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Item views never get touches; taps become clicks in onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Declining the down means this gesture sends no further events here.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragged = 0;
                mScrolling = false;
                // Keeps an enclosing scroller from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mScrolling && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mScrolling = true;
                    notifyScrollingStarted();
                }
                if (mScrolling) {
                    mDragged += ev.getY() - mLastY;
                    mLastY = ev.getY();
                    // Dragging down brings earlier items to the middle.
                    while (Math.abs(mDragged) >= mItemHeight) {
                        // Example with item height 120: mDragged +250 steps back twice, 250 to 130
                        // to 10, and the 10 carries over.
                        int step = mDragged > 0 ? -1 : 1;
                        int next = mCurrentItem + step;
                        // At a non-cyclic end the leftover travel is dropped, so dragging the
                        // other way turns at once.
                        if (!mCyclic && (next < 0 || next >= itemsCount())) {
                            mDragged = 0;
                            break;
                        }
                        setCurrentItem(next, false);
                        mDragged += step * mItemHeight;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mScrolling) {
                    mScrolling = false;
                    notifyScrollingFinished();
                } else {
                    // Row from the tap's Y: with item height 120, y 300 is row 2, offset 0, the
                    // current item; a blank row gives -1 and no report.
                    int index = indexAt((int) (ev.getY() / mItemHeight) - VISIBLE_ITEMS / 2);
                    if (index >= 0) {
                        for (OnWheelClickedListener l : new ArrayList<>(mClickingListeners)) {
                            l.onItemClicked(this, index);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    mScrolling = false;
                    // A cancelled drag still reports its finish, keeping start and finish paired.
                    notifyScrollingFinished();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void notifyScrollingStarted() {
        for (OnWheelScrollListener l : new ArrayList<>(mScrollingListeners)) {
            l.onScrollingStarted(this);
        }
    }

    private void notifyScrollingFinished() {
        for (OnWheelScrollListener l : new ArrayList<>(mScrollingListeners)) {
            l.onScrollingFinished(this);
        }
    }
}
