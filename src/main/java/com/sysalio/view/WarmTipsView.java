package com.sysalio.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.mobclient.R;

/**
 * A "温馨提示" block for a screen's layout (layout warm_tips): a heading and a text, given as HTML.
 */
public class WarmTipsView extends LinearLayout {

    private final TextView mContent;

    public WarmTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.warm_tips, this, true);
        mContent = (TextView) findViewById(R.id.tx_warm_tips);
    }

    public void setContent(String content) {
        mContent.setText(Html.fromHtml(content == null ? "" : content));
    }
}
