// Stand-in for the Tencent X5 web view's WebViewClient; the WebView hands android's calls on to it.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    android.webkit.WebViewClient adapt(WebView owner) {
        return new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView v, String url) {
                return WebViewClient.this.shouldOverrideUrlLoading(owner, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView v, String url) {
                WebViewClient.this.onPageFinished(owner, url);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView v, android.webkit.SslErrorHandler h, android.net.http.SslError e) {
                // The SslError passed on is empty, unlike X5's, which gives the certificate and
                // the primary error.
                WebViewClient.this.onReceivedSslError(owner, new SslErrorHandler() {
                    public void proceed() { h.proceed(); }

                    public void cancel() { h.cancel(); }
                }, new SslError() {
                });
            }
        };
    }
}
