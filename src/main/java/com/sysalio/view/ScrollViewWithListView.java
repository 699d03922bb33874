package com.sysalio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the pay-confirm layout gives its full-height list inside a scroll view.
 */
public class ScrollViewWithListView extends ListViewForScrollView {

    public ScrollViewWithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
