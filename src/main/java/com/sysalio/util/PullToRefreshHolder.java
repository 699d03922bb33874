/*
 * Sets the loading labels of pull-to-refresh scroll and list views from string resources, resolved
 * through the context given to the constructor. It also lets a list choose its pull mode from
 * whether its items overflow the visible area. Methods that pass (true, false) to
 * getLoadingLayoutProxy set the pull, refreshing and release texts on that proxy; methods that
 * pass (false, true) set the texts for the other end.
 */
package com.sysalio.util;

import android.content.Context;
import android.widget.AbsListView;

import com.sysalio.mobclient.R;
import com.sysalio.view.pulltorefresh.library.ILoadingLayout;
import com.sysalio.view.pulltorefresh.library.PullToRefreshBase;
import com.sysalio.view.pulltorefresh.library.PullToRefreshListView;
import com.sysalio.view.pulltorefresh.library.PullToRefreshScrollView;

public class PullToRefreshHolder {
    private Context mContext;

    public PullToRefreshHolder(Context context) {
        this.mContext = context;
    }

    public  void setScrollDownRefreshText(
            PullToRefreshScrollView refreshScrollView) {
        // The proxy for flags (true, false) receives three different texts, one for each pull
        // state.
        ILoadingLayout startLabels = refreshScrollView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(mContext.getString(R.string.pull_to_refresh_pull_label));
        startLabels.setRefreshingLabel(mContext.getString(
                R.string.pull_to_refresh_refreshing_label));
        startLabels.setReleaseLabel(mContext.getString(
                R.string.pull_to_refresh_release_label));

    }

    public  void setScrollUpRefreshText(PullToRefreshScrollView refreshScrollView) {

        // Each call fetches the (false, true) proxy again, and all three states get the same
        // completed text, so this end shows one fixed message whatever its state.
        refreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel(
                mContext.getString(R.string.pull_to_refresh_completed_label));
        refreshScrollView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(
                        mContext.getString(R.string.pull_to_refresh_completed_label));
        refreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                mContext.getString(R.string.pull_to_refresh_completed_label));

    }



    public  void setListDownRefreshText(
            PullToRefreshListView refreshListView) {
        ILoadingLayout startLabels = refreshListView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(mContext.getString(R.string.pull_to_refresh_pull_label));
        startLabels.setRefreshingLabel(mContext.getString(
                R.string.pull_to_refresh_refreshing_label));
        startLabels.setReleaseLabel(mContext.getString(
                R.string.pull_to_refresh_release_label));
    }


    public  void setListUpRefresh(PullToRefreshListView refreshListView) {
        // Unlike setListUpRefreshText, this gives the (false, true) proxy three different texts.
        // Pull gets the from-bottom pull label, release gets the refreshing label, and refreshing
        // gets the from-bottom release label.
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(
                mContext.getString(R.string.pull_to_refresh_from_bottom_pull_label));
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                mContext.getString(R.string.pull_to_refresh_refreshing_label));
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                mContext.getString(R.string.pull_to_refresh_from_bottom_release_label));

    }

    /**
     * Gives all three states the same completed text, as setScrollUpRefreshText does, but on a
     * list view.
     */
    public  void setListUpRefreshText(PullToRefreshListView refreshListView) {
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(
                mContext.getString(R.string.pull_to_refresh_completed_label));
        refreshListView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(
                        mContext.getString(R.string.pull_to_refresh_completed_label));
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                mContext.getString(R.string.pull_to_refresh_completed_label));

    }

    public  void ListOverViewJudgement(final PullToRefreshListView ptr_listView) {
        ptr_listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // This is checked again on every scroll callback. With 20 items and 8 visible, the
                // list allows pulling from both ends; with 5 items and 5 visible the counts are
                // equal, so only pulling from the start is allowed.
                if (totalItemCount > visibleItemCount) {
                    ptr_listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    ptr_listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

            }
        });
    }
}
