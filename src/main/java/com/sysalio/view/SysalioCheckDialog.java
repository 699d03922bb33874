package com.sysalio.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sysalio.mobclient.R;

/**
 * The consent dialog (layout sysalio_xieyi_dialog): the agreement text as HTML, a check box with a
 * link to the full agreement, an optional note, and the agree and decline buttons. The setters return
 * this so that calls chain. A button runs its listener, which dismisses the dialog when it means to; a
 * button with no listener just dismisses.
 */
public class SysalioCheckDialog extends Dialog {

    private final TextView mContent, mCancelTip, mPositive, mNegative, mUrl;
    private final CheckBox mCheck;
    private View.OnClickListener mPositiveListener, mNegativeListener;

    public SysalioCheckDialog(Context context) {
        super(context, R.style.sysalio_dialog);
        setContentView(R.layout.sysalio_xieyi_dialog);
        mContent = (TextView) findViewById(R.id.t_dialog_content);
        mCancelTip = (TextView) findViewById(R.id.t_cancel_tip);
        mPositive = (TextView) findViewById(R.id.t_positive_text);
        mNegative = (TextView) findViewById(R.id.t_negative_text);
        mUrl = (TextView) findViewById(R.id.t_view_agreement);
        mCheck = (CheckBox) findViewById(R.id.c_agree);
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(mPositiveListener, v);
            }
        });
        mNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(mNegativeListener, v);
            }
        });
    }

    private void onButton(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        } else {
            dismiss();
        }
    }

    public SysalioCheckDialog setContentTextHtml(String html) {
        mContent.setText(Html.fromHtml(html == null ? "" : html));
        return this;
    }

    /** A note under the text, e.g. what declining means; hidden while empty. */
    public SysalioCheckDialog setCancleTextHtml(String html) {
        mCancelTip.setText(Html.fromHtml(html == null ? "" : html));
        mCancelTip.setVisibility(TextUtils.isEmpty(html) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SysalioCheckDialog setPositiveText(String text) {
        mPositive.setText(text);
        return this;
    }

    public SysalioCheckDialog setNegativeText(String text) {
        mNegative.setText(text);
        return this;
    }

    /** Runs on each tap of the check box, with the box as the view. */
    public SysalioCheckDialog setCbListener(View.OnClickListener listener) {
        mCheck.setOnClickListener(listener);
        return this;
    }

    /** Runs when the agreement link is tapped. */
    public SysalioCheckDialog setUrlListener(View.OnClickListener listener) {
        mUrl.setOnClickListener(listener);
        return this;
    }

    public SysalioCheckDialog setOnPositiveListener(View.OnClickListener listener) {
        mPositiveListener = listener;
        return this;
    }

    public SysalioCheckDialog setOnNegativeListener(View.OnClickListener listener) {
        mNegativeListener = listener;
        return this;
    }
}
