/*
 * Edits the signed-in user's ID card number, filling the field from FusionField.user. On confirm
 * the input must be non-empty and pass StringUtil.IDCardValidate. Only then is it stored back and
 * reported through the host's onCommit. Otherwise notifyMessage is called. The host activity must
 * implement CommitListener, which onAttach checks.
 */
package com.sysalio.ui.user.fragment;

import android.app.Activity;
import android.net.ParseException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;

public class ModifyCommunityIdFragment extends Fragment implements View.OnClickListener {
	
	private String TAG = "Sysalio - ModifyNickNameFragment";
	private EditText mIdEditTextET;
	private Button mConfirmBT;
	private CommitListener mListener;

	public static ModifyCommunityIdFragment newInstance() {
		ModifyCommunityIdFragment fragment = new ModifyCommunityIdFragment();
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		LogX.trace(TAG, "onActivityCreated");
		// The views are looked up through the activity after onCreateView has inflated the layout.
		mIdEditTextET = (EditText) getActivity().findViewById(R.id.e_id);
		mConfirmBT = (Button) getActivity().findViewById(R.id.b_confirm);
		mConfirmBT.setOnClickListener(this);
		
		// The current number is shown so the user edits it rather than retyping it.
		mIdEditTextET.setText(FusionField.user.getIdCardNumber());

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {  
            mListener = (CommitListener) activity;  
        } catch (ClassCastException e) {  
            // A host that does not implement CommitListener fails here with a clearer message.
            throw new ClassCastException(activity.toString() + " must implement CommitListener");  
        }  

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogX.trace(TAG, "onCreateView");
		return inflater.inflate(R.layout.modify_id_fragment, container, false);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.b_confirm) {
			String id = mIdEditTextET.getText().toString();
			// Empty input gets the "enter ID number" message; each validation failure gets the
			// "invalid ID number" message.
			if (StringUtil.isEmpty(id)) {
				 mListener.notifyMessage("请输入身份证号");
				return;
			}

			// If validation throws one of these exceptions, it is logged and the number is
			// rejected as invalid.
			try {
				if (!StringUtil.IDCardValidate(id)) {
					mListener.notifyMessage("请输入正确的身份证号");
					return;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				mListener.notifyMessage("请输入正确的身份证号");
				return;
			} catch (ParseException e) {
				e.printStackTrace();
				mListener.notifyMessage("请输入正确的身份证号");
				return;
			} catch (java.text.ParseException e) {
				e.printStackTrace();
				mListener.notifyMessage("请输入正确的身份证号");
				return;
			}
			
			// Reached only when validation passes.
			FusionField.user.setIdCardNumber(id);
			// The host decides what follows once the new number has been stored.
			mListener.onCommit();
		}
	}
}
