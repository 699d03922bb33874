// Stand-in for the app's fork of SwipeMenuListView (com.baoyz.swipemenulistview): fills each row's menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
