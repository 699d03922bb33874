/*
 * Base fragment that inflates a subclass-supplied layout once, binds ButterKnife views to it, and
 * runs initData on first creation.
 */
package com.sysalio.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseNEWFragment extends Fragment {
	public View view;
	public Activity mContext;
	private Unbinder mUnbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The view is inflated and initialised only once. Later calls rebind and return the cached
		// view without running initData again.
		if (view == null) {
			view = inflater.inflate(getLayoutId(), container, false);
			mUnbinder = ButterKnife.bind(this, view);
			mContext = getActivity();
			initData();
		} else {
			mUnbinder = ButterKnife.bind(this, view);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// Any exception thrown while unbinding is caught and ignored.
			mUnbinder.unbind();
		}catch (Exception e){

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the cached view makes a later onCreateView on this instance inflate again and
		// run initData again.
		view = null;
	}

	protected abstract int getLayoutId();

	/**
	 * Runs once per inflation, after view and mContext have been set.
	 */
	protected abstract void initData();
}
