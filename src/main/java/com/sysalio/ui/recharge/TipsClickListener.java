/*
 * A click listener that opens WebViewActivity on the server's note.aspx page, passing business
 * type 3 and the navigation id last stored in the default preferences.
 */
package com.sysalio.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.ui.common.WebViewActivity;

/** Opens the recharge notes page (note.aspx, business type 3, the current navigation id). */
class TipsClickListener implements View.OnClickListener {
	/**
	 * The screen that builds the Intent and starts the web page.
	 */
	private final Activity activity;

	TipsClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The URL is built on each click, so the current stored navigation id is used.
		activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", ServerInfo.SERVER_URL_PATH
				+ "/note.aspx?businessType=3&navid=" + PrefFactory.getDefaultPref().getLastNavId()));
	}
}
