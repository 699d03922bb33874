// Stand-in for the Tencent X5 web view's JsPromptResult: the answer to a page's prompt.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
}
