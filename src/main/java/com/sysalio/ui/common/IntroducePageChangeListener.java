/*
 * Forwards each newly selected pager page to IntroduceActivity.updateIndicator so the indicator
 * follows the page; scroll callbacks are ignored.
 */
package com.sysalio.ui.common;

import androidx.viewpager.widget.ViewPager;

/** IntroduceActivity's pager: the dot of the page shown is made solid. */
class IntroducePageChangeListener implements ViewPager.OnPageChangeListener {
	private final IntroduceActivity activity;

	IntroducePageChangeListener(IntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// position is the zero-based index of the page that was just selected.
		activity.updateIndicator(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
