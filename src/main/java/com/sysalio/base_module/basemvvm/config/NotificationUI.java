/*
 * Holds what a ViewModel posts to its page. Status, data and msg are set when it is built, type
 * may be set afterwards, and data can only be read from then on.
 */
package com.sysalio.base_module.basemvvm.config;

/**
 * ViewModel通知页面的内容：状态、数据和提示文字；type区分同一页面的多种请求
 */
public class NotificationUI<D> {
    public int type;
    public ViewStatus status;
    public String msg;
    private D data;

    public NotificationUI(ViewStatus status, D data, String msg) {
        this.status = status;
        this.data = data;
        this.msg = msg;
    }

    public D getData() {
        return data;
    }
}
