package com.sysalio.view.pulltorefresh.library;

/**
 * The texts a pull-to-refresh header or footer shows while it is pulled, once it is pulled far
 * enough to refresh on release, and while refreshing.
 */
public interface ILoadingLayout {

    void setPullLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);
}
