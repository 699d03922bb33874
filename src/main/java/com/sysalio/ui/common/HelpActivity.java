/*
 * Shows a product description page from the advertisement host in a WebView, under the
 * about-product title. The WebView is found in initViews but the page is loaded in onResume, so
 * loadUrl and the zoom settings run again each time the screen returns to the foreground.
 */
package com.sysalio.ui.common;

import android.os.Bundle;
import android.webkit.WebView;

import com.sysalio.config.Const;
import com.sysalio.mobclient.R;

public class HelpActivity extends BaseActivity {
	private WebView webView;
	protected String tag = "HelpActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_help);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		webView.loadUrl(Const.ADS_HOST + "ProductDesc/Sysalio_cc.html");

		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.setInitialScale(60);
		super.onResume();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView.setText(getString(R.string.app_about_product));
		webView = (WebView) findViewById(R.id.w_help);
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
	}
}
