/*
 * Native actions that bridge calls are forwarded to. The two methods taking a CallBackFunction
 * reply to the page through it.
 */
package com.sysalio.Hybird;

import com.sysalio.Hybird.jsbridge.CallBackFunction;

public interface IHybridHandlerCallback {
    public void closeHybrid();
    public void setTitle(String title);
    public void showToolBar(boolean isShow);
    public void orderPay(String orderInfo, CallBackFunction cb);
    public void getMyLocation(String params, CallBackFunction cb);
}
