// Stand-in for the Tencent X5 WebView (whose engine is a downloaded browser core): a FrameLayout, inflatable from
// XML, holding an android WebView that does the work; settings, clients and JS interfaces are passed on to it.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    private final android.webkit.WebView web;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        web = new android.webkit.WebView(context);
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new WebSettings(web.getSettings());
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void loadUrl(String url) {
        web.loadUrl(url);
    }

    public void setWebViewClient(WebViewClient client) {
        web.setWebViewClient(client == null ? new android.webkit.WebViewClient() : client.adapt(this));
    }

    public void setWebChromeClient(WebChromeClient client) {
        web.setWebChromeClient(client == null ? null : client.adapt(this));
    }

    public void addJavascriptInterface(Object object, String name) {
        web.addJavascriptInterface(object, name);
    }

    public String getUrl() {
        return web.getUrl();
    }

    public String getTitle() {
        return web.getTitle();
    }

    public boolean canGoBack() {
        return web.canGoBack();
    }

    public void goBack() {
        web.goBack();
    }

    public void destroy() {
        removeView(web);
        web.destroy();
    }
}
