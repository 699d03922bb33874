// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): a header view that SmartRefreshLayout
// shows above its content while it refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Told when a refresh starts (refreshing true) and when it ends, and whether it succeeded. */
    void onRefreshState(boolean refreshing, boolean success);

    /** Colours from setPrimaryColorsId: the background, then the text. */
    void setPrimaryColors(int... colors);
}
