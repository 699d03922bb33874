/*
 * Loads a fixed HTML page from the server into a WebView each time the screen comes to the front,
 * and scales it to fit the screen's width.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.webkit.WebView;

import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.SysalioBaseActivity;

public class SysalioStoryActivity extends SysalioBaseActivity {
	
	protected String pageTag = "HelpActivity";
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sysalio_story);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		// webView is looked up in initViews, which has to run before onResume. Wide-viewport and
		// overview mode fit the page to the screen's width, starting at 60 percent scale.
		webView.loadUrl(ServerInfo.SERVER_URL_PATH + "ProductDesc" + "/Sysalio_story" + ".html");
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setInitialScale(60);
		super.onResume();
	}
	
	// find views
	@Override
	protected void initViews() {
		super.initViews();
		headerTitle.setText(getString(R.string.app_about_product));
		webView = ((WebView) findViewById(R.id.w_help));
		// This title replaces the one set a few lines above, so this string is the one shown.
		headerTitle.setText(R.string.app_sysalio_story);

	}

	@Override
	protected void initData() {
		super.initData();
	}
}
