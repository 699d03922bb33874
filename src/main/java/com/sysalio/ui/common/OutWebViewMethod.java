/*
 * Touch listener for a TextView that opens any URLSpan link under the finger. It maps the touch
 * point to a character offset and, on release, starts an ACTION_VIEW intent for the first link at
 * that offset. A single shared instance is created lazily and keeps the application context.
 */
package com.sysalio.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class OutWebViewMethod implements View.OnTouchListener{

	private static OutWebViewMethod sInstance;
	static Context mcontent;

	private OutWebViewMethod(Context context) {
		mcontent = context.getApplicationContext();
	}

	public static OutWebViewMethod getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new OutWebViewMethod(context);
		}
		return sInstance;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    boolean ret = false;
	    TextView widget = (TextView) v;
	    CharSequence text = widget.getText();
	    Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
	    int action = event.getAction();

	    if (action == MotionEvent.ACTION_UP ||
	        action == MotionEvent.ACTION_DOWN) {
	        int x = (int) event.getX();
	        int y = (int) event.getY();

	        // The touch point is moved into text-layout space by removing padding and adding
	        // scroll. For example, x 120 with left padding 20 and scrollX 0 gives 100.
	        x -= widget.getTotalPaddingLeft();
	        y -= widget.getTotalPaddingTop();

	        x += widget.getScrollX();
	        y += widget.getScrollY();

	        Layout layout = widget.getLayout();
	        int line = layout.getLineForVertical(y);
	        int off = layout.getOffsetForHorizontal(line, x);

	        URLSpan[] link = stext.getSpans(off, off, URLSpan.class);
	        // Down and up touches on a link return true and are consumed; touches anywhere else
	        // return false, so the TextView handles them itself.
	        if (link.length != 0) {
	            if (action == MotionEvent.ACTION_UP) {
	            	Uri uri = Uri.parse(link[0].getURL());
	            	Intent intent  =  new  Intent(Intent.ACTION_VIEW,uri);
	                widget.getContext().startActivity(intent);
	            }
	            ret = true;
	        }
	    }
	    return ret;
	}

}
