/*
 * Serves a fixed list of fragments and titles to a ViewPager by position. Pages stay alive when
 * they scroll away. reMoveAll takes the fragments out through the fragment manager, then notifies
 * the pager, and the pager rebuilds every page because each item reports POSITION_NONE.
 */
package com.sysalio.ui.common.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerMoreAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> mFragments;
	private List<String> mStringTitle;
	private FragmentManager fm;
	private List<String> myTag = new ArrayList<String>();

	public ViewPagerMoreAdapter(FragmentManager fm, List<Fragment> fragments,
			List<String> pageTitle) {
		super(fm);
		this.fm = fm;
		mFragments = fragments;
		mStringTitle = pageTitle;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mStringTitle.get(position);
	}

	/**
	 * Because super is not called, a fragment that leaves the pager's window keeps its views and
	 * state until reMoveAll removes it.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 不销毁Fragment
	}

	/**
	 * 移除所有存储Fragment
	 */
	public void reMoveAll() {
		if (myTag != null) {
			// All removals go into one transaction: first fragments found by stored tag, then each
			// fragment from the list that is still added.
			FragmentTransaction ft = fm.beginTransaction();
			for (int i = 0; i < myTag.size(); i++) {
				Fragment fragment = fm.findFragmentByTag(myTag.get(i));
				ft.remove(fragment);
			}
			for (Fragment fragment : mFragments) {
				if (fragment != null && fragment.isAdded()) {
					ft.remove(fragment);
				}
			}
			// Allowing state loss lets the commit run even after the host saved its state.
			// executePendingTransactions applies the removals at once, so they are done before the
			// pager rebuilds.
			ft.commitAllowingStateLoss();
			fm.executePendingTransactions();
			myTag.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every object as gone makes notifyDataSetChanged re-create all pages instead of
		// keeping them.
		return POSITION_NONE;
	}

}
