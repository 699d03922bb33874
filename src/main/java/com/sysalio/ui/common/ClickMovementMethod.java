/*
 * Touch listener for TextViews that opens tapped links in an in-app web page. onTouch maps the
 * touch point to a character offset and checks for a URLSpan there. It consumes down and up events
 * over a link, and on release starts XxWebViewActivity with the link's URL. The single shared
 * instance guards against repeated opens with isLinkOpened until setclick resets it.
 */
package com.sysalio.ui.common;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickMovementMethod implements View.OnTouchListener {

    private static ClickMovementMethod sInstance;
    private TextView mTitleText;
    /**
     * Set when a link is opened and shared by every view that uses the singleton; further link
     * taps are ignored until setclick clears it.
     */
    public boolean isLinkOpened = false;

    private ClickMovementMethod(Context context) {
        mcontent = context.getApplicationContext();
    }

    /**
     * Singleton. Only the first caller's application context is kept, in the static mcontent;
     * contexts passed later are ignored. A link starts from the tapped view's own context.
     */
    public static ClickMovementMethod getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ClickMovementMethod(context);
        }
        return sInstance;
    }

    public void setclick() {
        isLinkOpened = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener must be attached to a TextView, or this cast throws.
        TextView widget = (TextView)v;
        CharSequence text = widget.getText();

        Spannable buffer = Spannable.Factory.getInstance()
                .newSpannable(text);
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int)event.getX();
            int y = (int)event.getY();

            // Converts view coordinates to layout coordinates. For example, a touch at x 50 with
            // left padding 10 and scroll 0 gives 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Finds the spans covering exactly this offset; when several overlap, only the first
            // is used.
            URLSpan[] link = buffer.getSpans(off, off,
                    URLSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {

                    // 防止重复点击打开多个页面
                    if (isLinkOpened) {
                        return false;
                    }
                    isLinkOpened = true;
                    Intent intent = new Intent(mcontent,XxWebViewActivity.class);
                    // Only the first span's URL is passed, together with a fixed title extra.
                    intent.putExtra("url",link[0].getURL());
                    intent.putExtra("ad_title","服务及隐私协议");
                    widget.getContext().startActivity(intent);

                }
                // Both down and up over a link are consumed. Touches elsewhere return false and
                // fall through to the TextView's own handling.
                return true;
            }
        }

        return false;
    }

    private static long lastClickTime;
    public static final int DELAY = 1000;

    static Context mcontent;

}
