// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): a vertical layout of a header, the content
// child from XML and a footer. Pulling down at the top of the content refreshes, pulling up at its end (or
// scrolling to its end, with auto load-more on) loads more; the listeners are called, and finishRefresh,
// finishLoadMore and setNoMoreData end those states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull is judged only when the finger is lifted, and neither the header nor the content follows
 * the finger. The header stays hidden except while refreshing. SmartRefreshLayout instead slides
 * the header and the content along with the drag.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader header;
    private View content;
    private final TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore, manualLoadMore, enableAutoLoadMore = true;
    private boolean refreshing, loading, noMoreData;
    private float downY;
    private boolean canPullDown, canPullUp;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = () -> {
        if (enableAutoLoadMore && content != null && canScroll(content, -1) && !canScroll(content, 1)) startLoadMore();
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) header = (RefreshHeader) child;
            else if (content == null) content = child;
        }
        if (header == null) setRefreshHeader(new ClassicsHeader(getContext()));
        addView(footer);
        update();
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        update();
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) colors[i] = getResources().getColor(colorIds[i]);
        if (header != null) header.setPrimaryColors(colors);
        if (colors.length > 0) footer.setBackgroundColor(colors[0]);
        if (colors.length > 1) footer.setTextColor(colors[1]);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // A null listener switches load-more off here, unlike SmartRefreshLayout, where this call
        // can only switch it on.
        if (!manualLoadMore) enableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        update();
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        update();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This ends the refresh at once, unlike SmartRefreshLayout's finishRefresh(), which delays
        // the end so that the refresh stays shown for a short minimum time.
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    private RefreshLayout finishRefresh(int delayed, boolean success) {
        later(delayed, () -> {
            if (!refreshing) return;
            refreshing = false;
            header.onRefreshState(false, success);
            update();
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, noMoreData);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, noMoreData);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, noMoreData);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMore) {
        later(delayed, () -> {
            loading = false;
            noMoreData = noMore;
            update();
        });
        return this;
    }

    private void later(int delayed, Runnable r) {
        if (delayed > 0) postDelayed(r, delayed);
        else r.run();
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing || loading) return;
        refreshing = true;
        header.onRefreshState(true, true);
        update();
        if (refreshListener != null) refreshListener.onRefresh(this);
        else finishRefresh();
    }

    private void startLoadMore() {
        if (!enableLoadMore || noMoreData || loading || refreshing || loadMoreListener == null) return;
        loading = true;
        update();
        loadMoreListener.onLoadMore(this);
    }

    private void update() {
        if (header != null) header.getView().setVisibility(refreshing ? VISIBLE : GONE);
        footer.setText(loading ? "正在加载..." : "没有更多数据了");
        footer.setVisibility(loading || (noMoreData && enableLoadMore) ? VISIBLE : GONE);
        requestLayout();
    }

    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (canScroll(g.getChildAt(i), direction)) return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            canPullDown = content == null || !canScroll(content, -1);
            canPullUp = content == null || !canScroll(content, 1);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = e.getY() - downY, min = 48 * getResources().getDisplayMetrics().density;
            // A refresh starts after any release more than 48 dp below the touch-down point,
            // rather than once the header has been pulled past its trigger height.
            if (dy > min && canPullDown) startRefresh();
            else if (dy < -min && canPullUp) startLoadMore();
        }
        // Every event still goes on to the children, so the content also scrolls during a pull,
        // unlike SmartRefreshLayout, which takes over the drag.
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec), used = 0, wrapHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View child : new View[]{header == null ? null : header.getView(), footer}) {
            if (child != null && child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), wrapHeight);
                used += child.getMeasuredHeight();
            }
        }
        int height = MeasureSpec.getSize(heightSpec), mode = MeasureSpec.getMode(heightSpec);
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            int h = Math.max(0, height - used);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    mode == MeasureSpec.UNSPECIFIED ? wrapHeight : MeasureSpec.makeMeasureSpec(h, mode));
            contentHeight = content.getMeasuredHeight();
        }
        setMeasuredDimension(width, mode == MeasureSpec.EXACTLY ? height : used + contentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = 0;
        for (View v : new View[]{header == null ? null : header.getView(), content, footer}) {
            if (v == null || v.getVisibility() == GONE) continue;
            v.layout(0, y, r - l, y + v.getMeasuredHeight());
            y += v.getMeasuredHeight();
        }
    }
}
