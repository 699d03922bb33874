// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): called when the user pulls up, or the
// content reaches its end, to load the next page.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
