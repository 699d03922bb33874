package com.sysalio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sysalio.mobclient.R;

/**
 * A message with two buttons (layout custom_dialog). The setters return this so that calls chain.
 * A button runs its listener, which dismisses the dialog when it means to; a button with no listener
 * just dismisses.
 */
public class ConfirmDialog extends Dialog {

    private final TextView mMessage, mFirst, mSecond;
    private View.OnClickListener mFirstListener, mSecondListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.sysalio_dialog);
        setContentView(R.layout.custom_dialog);
        mMessage = (TextView) findViewById(R.id.t_dialog_content);
        mFirst = (TextView) findViewById(R.id.b_ok);
        mSecond = (TextView) findViewById(R.id.b_cancel);
        mFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(mFirstListener, v);
            }
        });
        mSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(mSecondListener, v);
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

    public ConfirmDialog setMessage(String message) {
        mMessage.setText(message);
        return this;
    }

    public ConfirmDialog setMessageGravity(int gravity) {
        mMessage.setGravity(gravity);
        return this;
    }

    public ConfirmDialog setFirstButtonText(String text) {
        mFirst.setText(text);
        return this;
    }

    public ConfirmDialog setSecondButtonText(String text) {
        mSecond.setText(text);
        return this;
    }

    public ConfirmDialog setFirstButtonListener(View.OnClickListener listener) {
        mFirstListener = listener;
        return this;
    }

    public ConfirmDialog setSecondButtonListener(View.OnClickListener listener) {
        mSecondListener = listener;
        return this;
    }

    /** Touch outside and the back key both follow the flag. */
    public ConfirmDialog setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        return this;
    }
}
