/*
 * Callback receiving a MyGridView together with its new and old scroll offsets.
 */
package com.sysalio.util;

import com.sysalio.view.MyGridView;

/**
 * 滚动变化回调接口
 */
public interface ScrollViewListener {
    public  void onScrollChanged(MyGridView scrollView, int x, int y, int oldx, int oldy);
}
