/*
 * Turns vertical drags at either end of a subclass's scrolling view into refreshes. The
 * constructor stacks header, refreshable view and footer, with header and footer at zero height.
 * onInterceptTouchEvent decides from drag direction, mode and the subclass's isReadyForPull checks
 * whether a pull starts, and onTouchEvent then opens the pulled layout to half the finger's
 * travel. A release at or past a 60 dp opening sets mRefreshing, holds the layout open and calls
 * the listener, until onRefreshComplete closes both layouts. Both touch methods share mDownY,
 * mPulling, mCurrentMode and mRefreshing.
 */
package com.sysalio.view.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.mobclient.R;

/**
 * A vertical container for a scrolling view (the refreshable view) with a header above and a footer
 * below it. Pulling the view down past its start (or up past its end) opens the header (footer);
 * releasing it once it is open far enough starts a refresh and calls the listener, and
 * onRefreshComplete closes it again. The mode says which ends may be pulled.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * DISABLED permits neither end, so no pull can start and onTouchEvent declines the down.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeader, mFooter;
    private final int mTouchSlop, mThreshold;
    private boolean mBuilt;
    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * Set when a pull is detected; picks header or footer and the listener method, and keeps its
     * value after the refresh ends.
     */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    /**
     * mPulling is set once a drag past the slop heads to a permitted, ready end, and cleared on
     * down, release and completion.
     */
    private boolean mRefreshing, mPulling, mScrollingWhileRefreshing = true;
    /**
     * Y of the last down in this view's coordinates; every drag distance is measured from it.
     */
    private float mDownY;
    private OnRefreshListener2<T> mListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Opening that arms a refresh: 60 dp, e.g. 120 px at density 2.0; as the opening is half
        // the travel, the finger must move 240 px.
        mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = new LoadingLayout(context, R.string.pull_to_refresh_pull_label,
                R.string.pull_to_refresh_release_label, R.string.pull_to_refresh_refreshing_label);
        mFooter = new LoadingLayout(context, R.string.pull_to_refresh_from_bottom_pull_label,
                R.string.pull_to_refresh_from_bottom_release_label, R.string.pull_to_refresh_refreshing_label);
        // Runs inside this constructor, before the subclass's own field initialisers, so
        // createRefreshableView must not rely on subclass fields.
        mRefreshableView = createRefreshableView(context, attrs);
        // Zero height hides header and footer; weight 1 gives the refreshable view all the
        // remaining height.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // From here on addView forwards, so the three views above stay direct children while
        // children inflated from the layout go inside the refreshable view.
        mBuilt = true;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its first content, so that a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view shows its last content, so that a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    /** Children given in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The forwarded child keeps its params but drops the requested index.
        if (mBuilt && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    /** The end being pulled or refreshed, or last refreshed. */
    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    /** Over-scroll glow is never drawn here, so the flag changes nothing. */
    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
    }

    /** With false, the refreshable view takes no touches while a refresh runs. */
    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        mScrollingWhileRefreshing = enabled;
    }

    /** The labels of the header (start), the footer (end), or both. */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        // Each call makes a new proxy over the same two layouts; every setter updates the shown
        // text at once through refreshLabels.
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) mHeader.pull = label;
                if (includeEnd) mFooter.pull = label;
                refreshLabels();
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) mHeader.release = label;
                if (includeEnd) mFooter.release = label;
                refreshLabels();
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) mHeader.refreshing = label;
                if (includeEnd) mFooter.refreshing = label;
                refreshLabels();
            }
        };
    }

    private void refreshLabels() {
        // Each layout redisplays at its current height, so a new label appears in the state it
        // belongs to.
        mHeader.show(mHeader.getLayoutParams().height, mRefreshing);
        mFooter.show(mFooter.getLayoutParams().height, mRefreshing);
    }

    /** Ends a refresh and closes the header or footer. */
    public final void onRefreshComplete() {
        // Both layouts close whichever was pulled; mCurrentMode is left alone, so getCurrentMode
        // still names the end just refreshed.
        mRefreshing = false;
        mPulling = false;
        setOpen(mHeader, 0);
        setOpen(mFooter, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, false lets events reach the refreshable view; true takes them all, and
        // onTouchEvent then swallows them.
        if (mRefreshing) {
            return !mScrollingWhileRefreshing;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy is downward. Example: slop 16, a 20 px drag down with the list at
                // its top and a mode permitting start begins a pull from start; within the slop
                // nothing changes and the child keeps the events.
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mMode.permitsStart() && isReadyForPullStart()) {
                    mCurrentMode = Mode.PULL_FROM_START;
                    mPulling = true;
                } else if (dy < -mTouchSlop && mMode.permitsEnd() && isReadyForPullEnd()) {
                    mCurrentMode = Mode.PULL_FROM_END;
                    mPulling = true;
                }
                break;
        }
        // Returning true sends the child a cancel and routes the rest of the gesture to
        // onTouchEvent.
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Claiming the down only when some end may be pulled is what lets the later moves
                // and release arrive here when no child took the touch.
                return mMode != Mode.DISABLED;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling) {
                    // For a gesture that came straight here, the intercept logic runs to detect
                    // the pull.
                    onInterceptTouchEvent(ev);
                }
                if (mPulling) {
                    setOpen(pulled(), pullDistance(ev));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // A cancel never refreshes, even past the threshold. Example with threshold
                    // 120: release after a 300 px drag gives 150, so a refresh starts.
                    if (pullDistance(ev) >= mThreshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        setOpen(pulled(), 0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private LoadingLayout pulled() {
        return mCurrentMode == Mode.PULL_FROM_START ? mHeader : mFooter;
    }

    /** Half the finger's travel towards the pulled end. */
    private int pullDistance(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        // A drag back past the down point is clamped to 0, so the layout closes rather than
        // getting a negative height.
        return (int) Math.max(0, (mCurrentMode == Mode.PULL_FROM_START ? dy : -dy) / 2);
    }

    private void startRefresh() {
        mRefreshing = true;
        // mRefreshing is set first, so the layout, held at exactly the threshold, shows the
        // refreshing label.
        setOpen(pulled(), mThreshold);
        // Without a listener the refresh lasts until onRefreshComplete is called.
        if (mListener != null) {
            if (mCurrentMode == Mode.PULL_FROM_START) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
    }

    private void setOpen(LoadingLayout layout, int height) {
        // The height goes straight into the params; requestLayout makes the change take effect.
        layout.getLayoutParams().height = height;
        layout.show(height, mRefreshing);
        layout.requestLayout();
    }

    private class LoadingLayout extends TextView {
        CharSequence pull, release, refreshing;

        LoadingLayout(Context context, int pullId, int releaseId, int refreshingId) {
            super(context);
            pull = context.getString(pullId);
            release = context.getString(releaseId);
            refreshing = context.getString(refreshingId);
            setGravity(Gravity.CENTER);
            setBackgroundResource(R.color.views_pull_header);
            setTextColor(getResources().getColor(R.color.views_text_light));
        }

        void show(int height, boolean isRefreshing) {
            // The refreshing label wins; otherwise the release label shows from the threshold
            // height up, and the pull label below it.
            setText(isRefreshing ? refreshing : height >= mThreshold ? release : pull);
        }
    }
}
