/*
 * Lets the user edit the nickname on the shared FusionField.user: onActivityCreated prefills the
 * field from it through views found via the host activity, and the confirm button's onClick checks
 * the text before writing it back. The host must implement CommitListener, enforced in onAttach,
 * which gets notifyMessage on rejected input and onCommit after the nickname is stored.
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

public class ModifyNickNameFragment extends Fragment implements OnClickListener {

	/**
	 * Assigned in onAttach from the host activity; used only in onClick.
	 */
	private CommitListener mListener;
	private EditText mUserNickNameET;
	private Button mConfirmBT;
	private String TAG = "Sysalio - ModifyNickNameFragment";

	public static ModifyNickNameFragment newInstance() {
		ModifyNickNameFragment fragment = new ModifyNickNameFragment();
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		LogX.trace(TAG, "onActivityCreated");
		mUserNickNameET = (EditText) getActivity().findViewById(
				R.id.e_user_nick_name);
		mUserNickNameET.setText(FusionField.user.getNickName());
		mConfirmBT = (Button) getActivity().findViewById(R.id.b_confirm);
		mConfirmBT.setOnClickListener(this);
		mUserNickNameET.setText(FusionField.user.getNickName());
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that is not a CommitListener fails here at attach time, with a message naming
			// the activity, instead of later on a click.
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
		View v = inflater.inflate(R.layout.modify_nick_name_fragment,
				container, false);
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b_confirm:
			// An empty nickname is rejected first, then one containing emoji; either case returns
			// without touching FusionField.user.
			String nickName = mUserNickNameET.getText().toString();
			if (StringUtil.isEmpty(nickName)){
                mListener.notifyMessage("请输入昵称");
				return;
			}
            if (StringUtil.containsEmoji(nickName)){
                 mListener.notifyMessage("请输入您的正确的昵称");
                return;
            }

			// Written to the shared user before onCommit, so the host reads the new value when
			// notified.
			FusionField.user.setNickName(nickName);
			mListener.onCommit();
			break;
		}
	}
}
