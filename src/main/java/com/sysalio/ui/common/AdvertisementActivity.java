/*
 * Shows an advertisement page in a WebView, taking the page address and a title from the launching
 * intent's extras. A missing title falls back to a fixed placeholder, and nothing is loaded when
 * no address is given. The back key steps back through the page history and ends the whole process
 * once no earlier page remains.
 */
package com.sysalio.ui.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sysalio.mobclient.R;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;

public class AdvertisementActivity extends SysalioBaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_advertisement);
		webView = (WebView) this.findViewById(R.id.ads_webview);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
	}

	@Override
	protected void initViews() {
		super.initViews();
		Bundle bundle = intent.getExtras();
		String title = bundle != null ? bundle.getString("ad_title") : null;
		LogX.d(tag, "title: " + title);
		if (StringUtil.isEmpty(title)) {
			title = "未知广告";
		}
		if (bundle != null) {

			// The title is set only when extras exist, so with no bundle the header keeps whatever
			// the layout shows.
			titleView.setText(title);
		}

		// An absent bundle and a missing key both give the empty string, which skips all of the
		// WebView setup below.
		String url = bundle != null ? bundle.getString("ad_url", "") : "";

		if (!url.equals("")) {
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
			webView.loadUrl(url);
			webView.setWebViewClient(new AdWebViewClient(this));

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// navigate back inside the page first, otherwise quit the process
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				System.exit(0);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
