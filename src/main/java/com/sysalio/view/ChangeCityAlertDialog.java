package com.sysalio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalio.fusion.FusionField;
import com.sysalio.mypush.R;

/**
 * Override dialog class.
 * show the result of position service and offer to change to the located city.
 * <p/>
 * Customize dialog which has properties of:
 * dialog title, dialog content, change button, stay button, close icon
 */
public class ChangeCityAlertDialog extends Dialog {

    /**
     * Dialog's title text
     */
    private TextView mTitleText;


    /**
     * Dialog's content text
     */
    private TextView mContentsText;

    /**
     * Change preference city.
     */
    private Button mChangeToButton;

    /**
     * Stay on current city.
     */
    private Button mStayStillButton;

    /**
     * close dialog.
     */
    private ImageView mCloseIcon;

    private OnChangePreferenceCity mChangePreferenceCityListener;
    private Context mContext;

    public ChangeCityAlertDialog(Context context) {
        super(context, R.style.sysalio_dialog);
        mContext = context;
        setCustomView();
    }

    /**
     * Set dialog custom view
     */
    public void setCustomView() {
        View customView = LayoutInflater.from(getContext()).inflate(
                com.sysalio.mobclient.R.layout.change_city_alert_dialog, null);

        mTitleText = (TextView) customView.findViewById(R.id.t_dialog_title);

        mContentsText = (TextView) customView.findViewById(R.id.t_dialog_content);

        // Closing via the icon dismisses without notifying the listener or setting
        // preferenceCityConfirmed.
        mCloseIcon = (ImageView) customView.findViewById(com.sysalio.mobclient.R.id.i_close);
        mCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeCityAlertDialog.this.dismiss();
            }
        });

        mChangeToButton = (Button) customView.findViewById(com.sysalio.mobclient.R.id.b_change_to);
        mChangeToButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one the change button only dismisses the
                // dialog.
                if (null != mChangePreferenceCityListener) {
                    mChangePreferenceCityListener.onPreferenceCityChange();
                }
                ChangeCityAlertDialog.this.dismiss();
            }
        });

        mStayStillButton = (Button) customView.findViewById(com.sysalio.mobclient.R.id.b_stay_still);
        mStayStillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the stay choice records the city as confirmed; the change choice leaves
                // this flag as it was.
                FusionField.preferenceCityConfirmed = true;
                ChangeCityAlertDialog.this.dismiss();
            }
        });

        setCanceledOnTouchOutside(false);

        // The content width is fixed at 300 dp, for example 600 px at density 2.0. Height follows
        // the content.
        super.setContentView(customView, new ViewGroup.LayoutParams(
                (int) (300 * FusionField.deviceDensity),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * set dialog title text
     *
     * @param titleText dialog title
     * @return this dialog
     */
    public ChangeCityAlertDialog setTitleText(String titleText) {
        mTitleText.setText(titleText);
        return this;
    }

    /**
     * set dialog content text
     *
     * @param contentText dialog content
     * @return this dialog
     */
    public ChangeCityAlertDialog setContentText(String contentText) {
        mContentsText.setText(contentText);
        return this;
    }

    /**
     * set dismiss or not when touch dialog outside.
     *
     * @param dismissOnTouchOutside true or false
     * @return this dialog
     */
    public ChangeCityAlertDialog setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        // This affects touches outside only; the back key still cancels unless
        // setCancelable(false) is called.
        setCanceledOnTouchOutside(dismissOnTouchOutside);
        return this;
    }

    /**
     * Set the result of positioning: the city to stay on and the located city to change to.
     *
     * @param stayCityId   city to stay on
     * @param changeCityId located city to change to
     */
    public void setLocatedCityId(String stayCityId, String changeCityId) {
        // The same located city id fills both the change button and the content message; the stay
        // city id appears only on the stay button.
        mChangeToButton.setText(mContext.getString(com.sysalio.mobclient.R.string.change_to_city, changeCityId));
        mStayStillButton.setText(mContext.getString(com.sysalio.mobclient.R.string.stay_on_city, stayCityId));
        mContentsText.setText(mContext.getString(com.sysalio.mobclient.R.string.position_result_option, changeCityId));
    }


    public interface OnChangePreferenceCity {
        void onPreferenceCityChange();
    }

    public void setOnChangePreferenceCityListener
            (OnChangePreferenceCity onChangePreferenceCityListener) {
        this.mChangePreferenceCityListener = onChangePreferenceCityListener;
    }
}
