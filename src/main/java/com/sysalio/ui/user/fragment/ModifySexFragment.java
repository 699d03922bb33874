/*
 * Lets the user choose male or female for the shared FusionField.user. onActivityCreated finds two
 * indicator images, two rows and the confirm button through the host activity, registers this
 * fragment as the click listener on all five, and shows the stored value. The local sex field
 * tracks the current choice as taps on an image or row switch it. Only the confirm button writes
 * it to FusionField.user and calls onCommit on the host, which onAttach requires to implement
 * CommitListener.
 */
package com.sysalio.ui.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.util.LogX;

public class ModifySexFragment extends Fragment implements OnClickListener {

	private CommitListener mListener;
	private Button mConfirmBT;
	private String TAG = "Sysalio - ModifyNickNameFragment";
	/**
	 * Whichever image carries agre_seled marks the current choice; the other carries agre_sel.
	 */
	private ImageView maleImageView, femaleImageView;
	/**
	 * Each row is a second tap target for its option and is handled by the same onClick case as
	 * the matching image.
	 */
	private RelativeLayout mUserModifyMaleRelativeLayout;
	private RelativeLayout mUserModifyFemaleRelativeLayout;
	// 0 = male, 1 = female
	private int sex = 0;

	public static ModifySexFragment newInstance() {
		ModifySexFragment fragment = new ModifySexFragment();
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		LogX.trace(TAG, "onActivityCreated");
		maleImageView = (ImageView) getActivity().findViewById(
				R.id.image_male);
		femaleImageView = (ImageView) getActivity().findViewById(
				R.id.image_female);
		mConfirmBT = (Button) getActivity().findViewById(R.id.b_confirm);
		mUserModifyMaleRelativeLayout = (RelativeLayout) getActivity()
				.findViewById(R.id.r_user_modify_sex_male);
		mUserModifyFemaleRelativeLayout = (RelativeLayout) getActivity()
				.findViewById(R.id.r_user_modify_sex_female);

		// Because one listener serves all five views, onClick tells them apart by view id.
		mConfirmBT.setOnClickListener(this);
		maleImageView.setOnClickListener(this);
		femaleImageView.setOnClickListener(this);
		mUserModifyMaleRelativeLayout.setOnClickListener(this);
		mUserModifyFemaleRelativeLayout.setOnClickListener(this);
		// Any stored sex other than 0 is shown as female and sets sex to 1. For example, a
		// stored 2 is written back as 1 if the user confirms without tapping.
		if (FusionField.user.getSex() == 0) {
			maleImageView.setBackgroundResource(R.drawable.agre_seled);
			femaleImageView.setBackgroundResource(R.drawable.agre_sel);
			sex = 0;
		} else {
			maleImageView.setBackgroundResource(R.drawable.agre_sel);
			femaleImageView.setBackgroundResource(R.drawable.agre_seled);
			sex = 1;
		}
		super.onActivityCreated(savedInstanceState);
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

	/**
	 * Inflated without attaching; the views inside are looked up later through the activity in
	 * onActivityCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogX.trace(TAG, "onCreateView");
		View v = inflater.inflate(R.layout.modify_sex_fragment,
				container, false);
		return v;
	}

	@Override
	public void onClick(View v) {
		// Option taps only update sex and swap the agre_seled/agre_sel backgrounds. Nothing is
		// stored until b_confirm.
		switch (v.getId()) {
		case R.id.b_confirm:
			// Saved as is: 0 for male, 1 for female.
			FusionField.user.setSex(sex);
			mListener.onCommit();
			break;
		// Tapping the option that is already chosen just reapplies the same state, so repeated
		// taps change nothing.
		case R.id.image_female:
		case R.id.r_user_modify_sex_female:
			sex = 1;
			maleImageView.setBackgroundResource(R.drawable.agre_sel);
			femaleImageView.setBackgroundResource(R.drawable.agre_seled);

			break;
		case R.id.image_male:
		case R.id.r_user_modify_sex_male:
			sex = 0;
			maleImageView.setBackgroundResource(R.drawable.agre_seled);
			femaleImageView.setBackgroundResource(R.drawable.agre_sel);

			break;
		}
	}
}
