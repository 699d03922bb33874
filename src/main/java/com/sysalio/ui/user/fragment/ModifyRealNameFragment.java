/*
 * Lets the user edit the real name on the shared FusionField.user object. onActivityCreated
 * prefills the field and hooks up the confirm button through views found on the host activity;
 * onClick validates the text, writes it back, then tells the host through CommitListener, which
 * onAttach requires the activity to implement.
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

import androidx.fragment.app.Fragment;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;

public class ModifyRealNameFragment extends Fragment implements OnClickListener {

	private CommitListener mListener;
	private EditText mUserRealNameET;
	private Button mConfirmBT;
	private String TAG = "Sysalio - ModifyNickNameFragment";

	public static ModifyRealNameFragment newInstance() {
		ModifyRealNameFragment fragment = new ModifyRealNameFragment();
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		LogX.trace(TAG, "onActivityCreated");
		// mUserRealNameET is bound here to the real-name field e_user_real_name.
		mUserRealNameET = (EditText) getActivity().findViewById(
				R.id.e_user_real_name);
		mUserRealNameET.setText(FusionField.user.getUserRealName());
		mConfirmBT = (Button) getActivity().findViewById(R.id.b_confirm);
		mConfirmBT.setOnClickListener(this);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Casting here makes a host without CommitListener fail at attach time with a message
			// naming the activity.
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
		// attachToRoot is false: the fragment manager adds the returned view to the container,
		// after which onActivityCreated can find its widgets.
		View v = inflater.inflate(R.layout.modify_real_name_fragment,
				container, false);
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b_confirm:
			// Rejects empty text, then text containing emoji, each with its own notifyMessage and
			// an early return that leaves the stored name unchanged.
			String realName = mUserRealNameET.getText().toString();
			if (StringUtil.isEmpty(realName)){
                mListener.notifyMessage("请输入姓名");
				return;
			}
            if (StringUtil.containsEmoji(realName)){
                mListener.notifyMessage("请输入您的正确的姓名");
				return;
			}
			// Stored before onCommit so the host sees the new name when notified.
			FusionField.user.setUserRealName(realName);
			mListener.onCommit();
			break;
		}
	}
}
