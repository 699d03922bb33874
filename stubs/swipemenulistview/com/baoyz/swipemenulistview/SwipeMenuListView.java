// Stand-in for the app's fork of SwipeMenuListView (com.baoyz.swipemenulistview): a ListView whose rows show a menu
// of buttons when swiped left, with a header row (position 0, not clickable) that shows a refresh started by pulling
// down at the top, and a footer that shows a load started by pulling up, or scrolling, to the end.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {
    /** Page size of the lists that use this view: a shorter page is the last one. */
    private static final int PAGE_SIZE = 15;
    private final TextView headerText, footerText;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuListener;
    private OnSwipeListener swipeListener;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private ListAdapter data;
    private boolean refreshing, loading, loadFull, showLoad = true, swiping, atTop, atEnd;
    private float downX, downY;
    private int touched = -1, openPosition = -1;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerText = line(context, "正在刷新...");
        footerText = line(context, "加载中...");
        addHeaderView(wrap(headerText), null, false);
        addFooterView(wrap(footerText), null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) startLoad();
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    private static TextView line(Context context, String text) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        t.setText(text);
        t.setVisibility(GONE);
        return t;
    }

    private static View wrap(View v) {
        LinearLayout l = new LinearLayout(v.getContext());
        l.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return l;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        data = adapter;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerText.setVisibility(GONE);
    }

    public void onLoadComplete() {
        loading = false;
        updateFooter();
    }

    public void isShowIsload(boolean show) {
        showLoad = show;
        updateFooter();
    }

    /** The size of the page just received: a short page means nothing more can be loaded. */
    public void setResultSize(int size) {
        loadFull = size < PAGE_SIZE;
        updateFooter();
    }

    private void updateFooter() {
        footerText.setText(loading ? "加载中..." : "已加载全部");
        footerText.setVisibility(showLoad && (loading || loadFull) ? VISIBLE : GONE);
    }

    private void startRefresh() {
        if (refreshing || loading || refreshListener == null) return;
        refreshing = true;
        headerText.setVisibility(VISIBLE);
        refreshListener.onRefresh();
    }

    private void startLoad() {
        if (refreshing || loading || loadFull || loadListener == null || data == null || data.isEmpty()) return;
        loading = true;
        updateFooter();
        loadListener.onLoad();
    }

    private void setOpen(int position) {
        if (openPosition == position) return;
        openPosition = position;
        ((BaseAdapter) ((WrapperListAdapter) getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
    }

    /**
     * Unlike the library, whose row slides with the finger to uncover its menu, this stub moves
     * nothing during a swipe: a swipe that ends to the left opens that row's menu all at once by
     * rebuilding the list's rows, and any other swipe closes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touched = pointToPosition((int) downX, (int) downY) - getHeaderViewsCount();
                if (openPosition >= 0 && touched != openPosition) setOpen(-1);
                atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
                atEnd = getLastVisiblePosition() >= getCount() - 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && menuCreator != null && data != null && touched >= 0 && touched < data.getCount()
                        && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    if (swipeListener != null) swipeListener.onSwipeStart(touched);
                }
                if (swiping) return true;
                break;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    swiping = false;
                    setOpen(dx < 0 ? touched : -1);
                    if (swipeListener != null) swipeListener.onSwipeEnd(touched);
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                }
                float pull = 48 * getResources().getDisplayMetrics().density;
                if (dy > pull && atTop) startRefresh();
                else if (dy < -pull && atEnd) startLoad();
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Puts each row of the app's adapter beside its menu, shown only for the swiped row. */
    private class MenuAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(parent.getContext());
            View old = row.getChildCount() > 0 ? row.getChildAt(0) : null;
            View content = inner.getView(position, old, row);
            row.removeAllViews();
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (menuCreator != null && position == openPosition) {
                final SwipeMenu menu = new SwipeMenu(parent.getContext());
                menuCreator.create(menu);
                for (int i = 0; i < menu.items.size(); i++) {
                    SwipeMenuItem item = menu.items.get(i);
                    TextView button = new TextView(parent.getContext());
                    button.setGravity(Gravity.CENTER);
                    button.setBackground(item.background);
                    button.setText(item.title);
                    button.setTextColor(item.titleColor);
                    if (item.titleSize > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                    final int index = i;
                    button.setOnClickListener(v -> {
                        setOpen(-1);
                        if (menuListener != null) menuListener.onMenuItemClick(position, menu, index);
                    });
                    row.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            return row;
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
