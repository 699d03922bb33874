/*
 * Callback through which a view model sends notifications to its page.
 */
package com.sysalio.base_module.basemvvm.base;

/**
 * ViewModel的监听回调，内容自定义，提供给Activity等，使得可以通过ViewModel进行回调
 */
public interface IViewModelListener<NotificationUI> {
    void onCallBack(NotificationUI notificationUI);
}
