package com.sysalio.Hybird.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A web view with a JavaScript bridge: the page calls
 * {@code WebViewJavascriptBridge.callHandler(name, data, callbackId)}, the native handler registered under that name
 * runs on the main thread, and its answer goes back to {@code window.WebViewJavascriptBridge_callback(callbackId, data)}.
 */
public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "WebViewJavascriptBridge");
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** Loads the url; the callback gets the url once it is handed to the page. */
    public void loadUrl(String url, CallBackFunction returnCallback) {
        loadUrl(url);
        if (returnCallback != null) {
            returnCallback.onCallBack(url);
        }
    }

    @JavascriptInterface
    public void callHandler(final String name, final String data, final String callbackId) {
        main.post(() -> {
            BridgeHandler handler = handlers.get(name);
            if (handler != null) {
                handler.handler(data, result -> loadUrl("javascript:window.WebViewJavascriptBridge_callback("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(result) + ")"));
            }
        });
    }
}
