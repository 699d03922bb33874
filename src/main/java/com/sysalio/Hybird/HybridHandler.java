/*
 * Registers five named bridge handlers on the WebView, each forwarding a call from the page to the
 * callback field. Build it with the WebView, set callback, then call registerHandlers. The
 * handlers read callback only when the page calls them, so it must be non-null by then. orderPay
 * and getMyLocation pass the page's reply function on; the other three handlers never reply.
 */
package com.sysalio.Hybird;

import android.util.Log;

import com.sysalio.Hybird.jsbridge.BridgeHandler;
import com.sysalio.Hybird.jsbridge.BridgeWebView;
import com.sysalio.Hybird.jsbridge.CallBackFunction;

public class HybridHandler {
    /**
     * Handler names the page calls through the bridge; they must match the page's script exactly.
     */
    private static String WEB_GETLOCATION ="SysalioHybrid.getMyLocation";
    private static String WEB_BACK_TO_NATIVE = "SysalioHybrid.closeHybrid";
    private static String SET_DOCUMENT_TITLE = "SysalioHybrid.setTitle";
    private static String SHOW_OR_HIDE_TOOLBAR = "SysalioHybrid.showToolBar";
    private static String ORDER_PAY = "SysalioHybrid.orderPay";

    private BridgeWebView webView;
    public IHybridHandlerCallback callback;

    public HybridHandler(BridgeWebView webView){
        this.webView = webView;
    }

    public void registerHandlers(){
        webView.registerHandler(WEB_BACK_TO_NATIVE, new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction function) {
                callback.closeHybrid();
            }
        });

        webView.registerHandler(SET_DOCUMENT_TITLE, new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction function) {
                callback.setTitle(data);
            }
        });

        webView.registerHandler(SHOW_OR_HIDE_TOOLBAR, new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction function) {
                // Boolean.parseBoolean gives true only for "true", ignoring case; any other value,
                // including null, hides the toolbar.
                Boolean show = Boolean.parseBoolean(data);
                Log.d("HybridHandler", "SHOW_OR_HIDE_TOOLBAR:" + data + ";show:" + show.toString());
                callback.showToolBar(show);
            }
        });
        webView.registerHandler(ORDER_PAY, new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d("HybridHandler", "ORDER_PAY:" + data);
                callback.orderPay(data, function);
            }
        });
        
        webView.registerHandler(WEB_GETLOCATION, new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d("HybridHandler", "WEB_GETLOCATION:" + data);
                callback.getMyLocation(data, function);
            }
        });
    }
}
