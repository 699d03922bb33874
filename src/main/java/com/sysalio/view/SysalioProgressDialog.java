/*
 * Small translucent, undimmed progress dialog that shows a looping frame animation above a line of
 * text. setCustomView runs from each constructor; it inflates the layout, starts the animation and
 * sizes the window. setContentText and setDismissOnTouchOutside return the dialog, so calls can be
 * chained.
 */
package com.sysalio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.fusion.FusionField;
import com.sysalio.mypush.R;

public class SysalioProgressDialog extends Dialog {

    private ImageView mProgressIV;


    /**
     * Whether the back key cancels the dialog. A constructor must set it before setCustomView,
     * which applies it.
     */
    private boolean isCancelable = false;

    /**
     * Progress dialog's content text
     */
    private TextView mContentsText;


    public SysalioProgressDialog(Context context) {
        super(context, R.style.sysalio_dialog_no_dim);
        setCustomView();
    }


    public SysalioProgressDialog(Context context, boolean isCancelable) {
        super(context, R.style.sysalio_dialog_no_dim);
        this.isCancelable = isCancelable;
        setCustomView();
    }

    /**
     * Set dialog custom view
     */
    public void setCustomView() {

        View customView = LayoutInflater.from(getContext()).inflate(
                R.layout.sysalio_progress_dialog, null);

        mContentsText = (TextView) customView
                .findViewById(R.id.t_dialog_content);

        mProgressIV = (ImageView) customView.findViewById(R.id.i_progress);
        mProgressIV.setImageResource(R.drawable.sysalio_dialog_loading);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The cast requires sysalio_dialog_loading to be an AnimationDrawable (a frame animation).
        final AnimationDrawable animationDrawable = (AnimationDrawable) mProgressIV
                .getDrawable();

        // Starting the animation is deferred to a posted runnable so it begins once the view is
        // attached, which AnimationDrawable needs in order to run.
        mProgressIV.post(new Runnable() {
            @Override
            public void run() {
                animationDrawable.start();
            }
        });
        // dialog window params
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) (60 * FusionField.deviceDensity), (int) (110 * FusionField.deviceDensity)) ;
        mProgressIV.setLayoutParams(layoutParams);

        // Sizes are in dp scaled by FusionField.deviceDensity. At density 2 the window is 240 by
        // 300 pixels and the image 120 by 220.
        lp.width = (int) (120 * FusionField.deviceDensity);
        lp.height = (int) (150 * FusionField.deviceDensity);
        // Makes the whole window 70% opaque, content included.
        lp.alpha = .7f;

        getWindow().setAttributes(lp);

        setCancelable(isCancelable);
        setCanceledOnTouchOutside(false);

        super.setContentView(customView);
    }

    /**
     * set dialog content text
     *
     * @param contentText dialog content
     * @return this dialog
     */
    public SysalioProgressDialog setContentText(String contentText) {
        mContentsText.setText(contentText);
        return this;
    }

    public SysalioProgressDialog setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        setCanceledOnTouchOutside(dismissOnTouchOutside);
        // Both kinds of dismissal are switched together, so passing true also lets the back key
        // cancel the dialog.
        setCancelable(dismissOnTouchOutside);
        return this;
    }
}
