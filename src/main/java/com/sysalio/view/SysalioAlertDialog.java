package com.sysalio.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysalio.mobclient.R;

/**
 * The app's prompt dialog (layout sysalio_alert_dialog): a title, a content text, an optional
 * illustration, a download progress block, and a negative and a positive button. The setters return
 * this so that calls chain. A button runs the listener set for it, which dismisses the dialog when
 * it means to; a button with no listener just dismisses.
 */
public class SysalioAlertDialog extends Dialog {

    private final View mRoot;
    private final TextView mTitle, mContent, mPositive, mNegative, mDownLoadText;
    private final View mEndTag, mProgressLayout, mButtonDivider;
    private final ImageView mIllustration;
    private final ProgressBar mProgress;
    private View.OnClickListener mPositiveListener, mNegativeListener;

    public SysalioAlertDialog(Context context) {
        this(context, 1);
    }

    public SysalioAlertDialog(Context context, int type) {
        this(context, type, false);
    }

    /**
     * @param type         the dialog's kind (prompt 2, agreement 3); all kinds share one look here
     * @param touchOutside whether a touch outside the window dismisses it
     */
    public SysalioAlertDialog(Context context, int type, boolean touchOutside) {
        this(context, type, touchOutside, false);
    }

    /**
     * @param withSaveCheck shows the ch_save box ("remember this setting") above the buttons
     */
    public SysalioAlertDialog(Context context, int type, boolean touchOutside, boolean withSaveCheck) {
        this(context, touchOutside, withSaveCheck, R.layout.sysalio_alert_dialog);
    }

    protected SysalioAlertDialog(Context context, boolean touchOutside, boolean withSaveCheck, int layoutId) {
        super(context, R.style.sysalio_dialog);
        mRoot = LayoutInflater.from(context).inflate(layoutId, null);
        mTitle = (TextView) mRoot.findViewById(R.id.t_dialog_title);
        mContent = (TextView) mRoot.findViewById(R.id.t_dialog_content);
        mIllustration = (ImageView) mRoot.findViewById(R.id.i_dialog_illustration);
        mProgressLayout = mRoot.findViewById(R.id.l_dialog_progress);
        mProgress = (ProgressBar) mRoot.findViewById(R.id.t_pbDownload);
        mDownLoadText = (TextView) mRoot.findViewById(R.id.t_tvDownLoad);
        mEndTag = mRoot.findViewById(R.id.v_end_tag);
        mButtonDivider = mRoot.findViewById(R.id.v_button_divider);
        mPositive = (TextView) mRoot.findViewById(R.id.t_positive_text);
        mNegative = (TextView) mRoot.findViewById(R.id.t_negative_text);
        ((CheckBox) mRoot.findViewById(R.id.ch_save)).setVisibility(withSaveCheck ? View.VISIBLE : View.GONE);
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
        setCanceledOnTouchOutside(touchOutside);
        // Set here, not in onCreate, so that callers find ch_save through the window before show().
        setContentView(mRoot);
    }

    private void onButton(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        } else {
            dismiss();
        }
    }

    /** An empty title hides the title line. */
    @Override
    public void setTitle(CharSequence title) {
        setTitleText(title == null ? null : title.toString());
    }

    public SysalioAlertDialog setTitleText(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SysalioAlertDialog setContentText(String content) {
        mContent.setText(content);
        mContent.setVisibility(View.VISIBLE);
        return this;
    }

    public SysalioAlertDialog setContentText(Spanned content) {
        mContent.setText(content);
        mContent.setVisibility(View.VISIBLE);
        return this;
    }

    public SysalioAlertDialog setContentTextHtml(String html) {
        return setContentText(Html.fromHtml(html == null ? "" : html));
    }

    public SysalioAlertDialog setContentTextGravity(int gravity) {
        mContent.setGravity(gravity);
        return this;
    }

    public SysalioAlertDialog setContentLayoutParam(LinearLayout.LayoutParams params) {
        mContent.setLayoutParams(params);
        return this;
    }

    public SysalioAlertDialog hideContentTv() {
        mContent.setVisibility(View.GONE);
        return this;
    }

    public SysalioAlertDialog setPositiveText(String text) {
        mPositive.setText(text);
        return this;
    }

    public SysalioAlertDialog setNegativeText(String text) {
        mNegative.setText(text);
        return this;
    }

    public SysalioAlertDialog setOnPositiveListener(View.OnClickListener listener) {
        mPositiveListener = listener;
        return this;
    }

    public SysalioAlertDialog setOnNegativeListener(View.OnClickListener listener) {
        mNegativeListener = listener;
        return this;
    }

    public SysalioAlertDialog hidePositive() {
        mPositive.setVisibility(View.GONE);
        mButtonDivider.setVisibility(View.GONE);
        return this;
    }

    public SysalioAlertDialog hideNegative() {
        mNegative.setVisibility(View.GONE);
        mButtonDivider.setVisibility(View.GONE);
        return this;
    }

    /** The end tag is the rule that closes the text part above the buttons. */
    public SysalioAlertDialog setShowEndTag(boolean show) {
        mEndTag.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SysalioAlertDialog hideEndtag() {
        return setShowEndTag(false);
    }

    /** Shows a picture (a drawable id) above the content. */
    public SysalioAlertDialog setBunssinessIllustration(int drawableId) {
        mIllustration.setImageResource(drawableId);
        mIllustration.setVisibility(View.VISIBLE);
        return this;
    }

    /** Touch outside and the back key both follow the flag. */
    public SysalioAlertDialog setDismissOnTouchOutside(boolean dismiss) {
        setCanceledOnTouchOutside(dismiss);
        setCancelable(dismiss);
        return this;
    }

    public SysalioAlertDialog showProgressLayout() {
        mProgressLayout.setVisibility(View.VISIBLE);
        return this;
    }

    /** @param progress percent, 0 to 100 */
    public SysalioAlertDialog setProgress(int progress) {
        mProgress.setProgress(progress);
        return this;
    }

    public SysalioAlertDialog showDownLoadText() {
        mDownLoadText.setVisibility(View.VISIBLE);
        return this;
    }

    public SysalioAlertDialog setDownLoadText(String text) {
        mDownLoadText.setText(text);
        return this;
    }
}
