package com.sysalio.ui.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sysalio.util.LogX;

/**
 * AdvertisementActivity's page client: web links open inside the ad's page; other links (tel:, mailto:…) go to the
 * app that handles them.
 */
class AdWebViewClient extends WebViewClient {
	private final Activity activity;

	AdWebViewClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			view.loadUrl(url);
		} else {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				LogX.d("AdWebViewClient", "no app for " + url);
			}
		}
		return true;
	}
}
