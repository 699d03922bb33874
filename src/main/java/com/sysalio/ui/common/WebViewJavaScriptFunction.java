/*
 * A single-method callback interface that hands its implementer one string tag.
 */
package com.sysalio.ui.common;

public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);

}
