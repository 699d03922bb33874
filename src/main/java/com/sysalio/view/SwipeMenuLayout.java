/*
 * Measures the content (child 0) and lays the menu children just outside its edge, then opens the
 * menu by scrolling the whole view: scrollX goes from 0 up to menuWidth for leftSwipe, or down to
 * -menuWidth otherwise. onInterceptTouchEvent decides when to take a sideways drag away from the
 * children, onTouchEvent moves the scroll and snaps it on release, and the static sOpen tracks the
 * open row so a touch on another row closes it.
 */
package com.sysalio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.sysalio.mobclient.R;

/**
 * A list row whose first child is the content and whose other children are menu buttons (e.g.
 * delete) hidden beside it. Swiping sideways reveals them: towards the left shows those on the right
 * (leftSwipe, the default), else those on the left. A swipe past half the menu leaves it open; only
 * one row stays open at a time, and a tap on an open row's content closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Static, so all rows share it; it is cleared when its row closes or leaves the window.
     */
    private static SwipeMenuLayout sOpen;

    private boolean swipeEnable, leftSwipe;
    private final int touchSlop;
    /**
     * The sum of the visible menu widths, recomputed on each measure; it bounds the scroll.
     */
    private int menuWidth;
    /**
     * downX and downY hold the touch-down point; lastX holds the last move, so each move scrolls
     * by its own delta.
     */
    private float downX, downY, lastX;
    /**
     * Set once a sideways drag starts; on release it tells a drag from a tap.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout);
        swipeEnable = a.getBoolean(R.styleable.SwipeMenuLayout_swipeEnable, true);
        leftSwipe = a.getBoolean(R.styleable.SwipeMenuLayout_leftSwipe, true);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        // The menus move to the other side, so layout must run again.
        requestLayout();
    }

    /** Closes the menu at once. */
    public void quickClose() {
        scrollTo(0, 0);
        if (sOpen == this) {
            sOpen = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        int height = content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // Each menu takes its natural width and exactly the content's height; e.g. two 80px
            // buttons give menuWidth 160.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        int width = getMeasuredWidth();
        content.layout(0, 0, width, content.getMeasuredHeight());
        // With width 1000 and two 80px menus: leftSwipe lays them at 1000 to 1160, else at -160 to
        // 0.
        int x = leftSwipe ? width : -menuWidth;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(x, 0, x + menu.getMeasuredWidth(), menu.getMeasuredHeight());
            x += menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (sOpen != null && sOpen != this) {
                    sOpen.quickClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // A move past the slop that is more sideways than vertical is taken from the
                // children; the parent is asked not to intercept, so a list does not scroll
                // vertically during the swipe.
                if (swipeEnable && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row only closes it.
                if (getScrollX() != 0 && !dragging && isOnContent(ev.getX())) {
                    quickClose();
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean isOnContent(float x) {
        // With width 1000 and scroll 160 for leftSwipe, the content shows for x below 840; with
        // scroll -160, for x above 160.
        return leftSwipe ? x < getWidth() - getScrollX() : x > -getScrollX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Taking the down when swiping is on lets later moves arrive here even if no child
                // claimed it.
                return swipeEnable || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (!swipeEnable) {
                    break;
                }
                // Moves reach here only after interception or when no child took the down, so no
                // slop check is repeated.
                dragging = true;
                // A finger moving left raises the scroll; e.g. lastX 500 and x 480 turn scroll 0
                // into 20, before clamping.
                int x = (int) (getScrollX() + lastX - ev.getX());
                x = leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.min(0, Math.max(-menuWidth, x));
                scrollTo(x, 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Past half opens; e.g. with menuWidth 160, scroll 81 snaps to 160 while 80
                    // closes.
                    if (Math.abs(getScrollX()) > menuWidth / 2) {
                        scrollTo(leftSwipe ? menuWidth : -menuWidth, 0);
                        sOpen = this;
                    } else {
                        quickClose();
                    }
                    return true;
                }
                break;
        }
        // Any other event goes to the default View handling.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing it keeps the static field from holding a detached row.
        if (sOpen == this) {
            sOpen = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Margin params let measureChildWithMargins read the content's margins from XML.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
