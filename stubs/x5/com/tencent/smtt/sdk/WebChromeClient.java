// Stand-in for the Tencent X5 web view's WebChromeClient; the WebView hands android's calls on to it.
package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {
    /** What the page's file input asks for (the app only passes it on). */
    public abstract static class FileChooserParams {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        return false;
    }

    android.webkit.WebChromeClient adapt(WebView owner) {
        return new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView v, String title) {
                WebChromeClient.this.onReceivedTitle(owner, title);
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView v, String url, String message, android.webkit.JsResult r) {
                // Only confirm() is carried over, while X5's JsResult also offers cancel().
                return WebChromeClient.this.onJsAlert(owner, url, message, r::confirm);
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView v, String url, String message, android.webkit.JsResult r) {
                return WebChromeClient.this.onJsConfirm(owner, url, message, r::confirm);
            }

            @Override
            public boolean onJsPrompt(android.webkit.WebView v, String url, String message, String defaultValue,
                                      android.webkit.JsPromptResult r) {
                // No prompt text can be returned, unlike X5's JsPromptResult.confirm(String).
                return WebChromeClient.this.onJsPrompt(owner, url, message, defaultValue, r::confirm);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView v, android.webkit.ValueCallback<Uri[]> callback,
                                             android.webkit.WebChromeClient.FileChooserParams params) {
                // Android's params are dropped and an empty FileChooserParams goes on, unlike
                // X5's, which reports the mode and accept types.
                return WebChromeClient.this.onShowFileChooser(owner, callback::onReceiveValue,
                        new com.tencent.smtt.sdk.WebChromeClient.FileChooserParams() {
                        });
            }
        };
    }
}
