package com.sysalio.view.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView; the children given in the layout go into the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The layout's attributes (divider, scroll bars...) also style the inner view; its id, padding,
        // background and visibility stay with the outer one.
        ScrollView scroll = new ScrollView(context, attrs);
        scroll.setId(View.NO_ID);
        scroll.setPadding(0, 0, 0, 0);
        scroll.setBackground(null);
        scroll.setVisibility(View.VISIBLE);
        return scroll;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scroll = getRefreshableView();
        View child = scroll.getChildAt(0);
        return child == null || scroll.getScrollY() + scroll.getHeight() >= child.getHeight();
    }
}
