package com.sysalio.Hybird.jsbridge;

/** A native handler that a web page calls by name through {@link BridgeWebView}. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
