package com.sysalio.Hybird.jsbridge;

/** Hands a native result back to the web page that asked for it. */
public interface CallBackFunction {
    void onCallBack(String data);
}
