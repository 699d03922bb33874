package com.sysalio.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The start button of IntroduceActivity's last guide page: into the main screen, closing the guide. The page adapter
 * that made the button hands itself over; the button's page knows its activity.
 */
class StartExperienceClickListener implements View.OnClickListener {

	StartExperienceClickListener(IntroduceActivity.ViewPagerAdapter adapter) {
	}

	@Override
	public void onClick(View v) {
		Activity activity = (Activity) v.getContext();
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
