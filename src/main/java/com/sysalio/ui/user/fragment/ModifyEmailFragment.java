/*
 * Lets the user edit the email held on the shared FusionField.user object. onCreateView inflates
 * the layout, and onActivityCreated binds the field, confirm button and tips text through the host
 * activity and prefills the current email. onClick then validates the input before writing it
 * back. The host must implement CommitListener, which onAttach enforces; it receives validation
 * messages through notifyMessage and a call to onCommit once the email is stored.
 */
package com.sysalio.ui.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.SysalioAlertDialog;

public class ModifyEmailFragment extends Fragment implements OnClickListener {

	/**
	 * Set in onAttach to the host activity; onClick relies on it for every outcome of a confirm
	 * tap.
	 */
	private CommitListener mListener;
	private EditText mEmailET;
	private Button mConfirmBT;
	private String TAG = "Sysalio - ModifyNickNameFragment";
	private TextView mWarmTipsTx;

	public static ModifyEmailFragment newInstance() {
		ModifyEmailFragment fragment = new ModifyEmailFragment();
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		LogX.trace(TAG, "onActivityCreated");
		// Views are looked up through the activity, which works because by onActivityCreated this
		// fragment's inflated layout is already part of the activity's view hierarchy.
		mEmailET = (EditText) getActivity().findViewById(R.id.e_email);
		mEmailET.setText(FusionField.user.getEmail());
		mConfirmBT = (Button) getActivity().findViewById(R.id.b_confirm);
		mConfirmBT.setOnClickListener(this);
        mWarmTipsTx = (TextView) getActivity().findViewById(R.id.t_user_tips);
        mWarmTipsTx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes icon id 0, so showWarmTips adds no illustration to this dialog.
                showWarmTips(getResources().getString(R.string.user_email_warm_tips) , 0);
            }
        });
		super.onActivityCreated(savedInstanceState);
	}

    protected void showWarmTips(String  contentText , int iconId){
        // Declared final so the positive-button listener below can dismiss this same dialog.
        final SysalioAlertDialog dialog;
        dialog = new SysalioAlertDialog(getActivity(), 2);
        dialog.setTitleText(getString( R.string.app_warm_tips))
                .setContentText(contentText)
                .setPositiveText(getString( R.string.app_ok))
                .setShowEndTag(true)
                .hideNegative()
                .setOnPositiveListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        // Only positive ids are applied as an illustration; 0 skips this step.
        if (iconId > 0){
            dialog.setBunssinessIllustration(iconId);
        }
        dialog.show();
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mListener = (CommitListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement CommitListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogX.trace(TAG, "onCreateView");
		View v = inflater.inflate(R.layout.modify_email_fragment, container,
				false);
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b_confirm:
			// Checks run in the order empty, format, emoji; the first failure sends its message
			// and returns, leaving FusionField.user unchanged.
			String email = mEmailET.getText().toString();
			if (StringUtil.isEmpty(email)){
                mListener.notifyMessage("请输入邮箱地址");
				return;
			}
            if (!ValidateUtil.emailFormat(email)){
                 mListener.notifyMessage("请输入正确的邮箱地址");
                return;
            }

            if (StringUtil.containsEmoji(email)){
                 mListener.notifyMessage("请输入正确的邮箱地址");
                return;
            }
			// The shared user is updated before onCommit, so the host sees the new email when it
			// is notified.
			FusionField.user.setEmail(email);
			mListener.onCommit();
			break;
		}
	}
}
