/*
 * Reports a very tall height limit when measuring, so the web view can size itself to its whole
 * content instead of its parent's height.
 */
package com.sysalio.ui.utilitybill;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebViewScroll extends WebView {
	public MyWebViewScroll (Context context) {
		super(context);
	}

	public MyWebViewScroll (Context context, AttributeSet attr) {
		super(context, attr);
	}

	public MyWebViewScroll (Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the height grow to fit the whole content
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4,
				MeasureSpec.AT_MOST);
		// Only the height spec is replaced; the width spec passes through unchanged.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
