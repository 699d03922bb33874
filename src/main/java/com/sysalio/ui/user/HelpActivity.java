/*
 * Shows two help pages loaded from the server path into two WebViews and lets a radio group choose
 * which one is visible. Both pages start loading in onCreate, so switching tabs only toggles
 * visibility and does not reload either page.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.SysalioBaseActivity;

@Deprecated
public class HelpActivity extends SysalioBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_help);
		super.onCreate(savedInstanceState);
		mServiceTitle.setText("使用帮助");

		// Declared final so the anonymous listener below can capture both views.
		final WebView webViewSysalio = (WebView) this
				.findViewById(R.id.webView_sysalio_help);
		final WebView webViewOther = (WebView) this
				.findViewById(R.id.webView_other_help);
		// Both URLs are built by appending a fixed relative page to ServerInfo.SERVER_URL_PATH, so
		// that prefix must end with a path separator.
		webViewSysalio.loadUrl(ServerInfo.SERVER_URL_PATH
				+ "ProductDesc/Sysalio_cc_v3_4.html");
		webViewOther.loadUrl(ServerInfo.SERVER_URL_PATH
				+ "ProductDesc/thirdmanual-dingdong.html");

		RadioGroup group = (RadioGroup) this.findViewById(R.id.r_switch_mode);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than r_sysalio shows the other manual. INVISIBLE keeps both
				// views in the layout.
				switch (checkedId) {
				case R.id.r_sysalio:
					webViewSysalio.setVisibility(View.VISIBLE);
					webViewOther.setVisibility(View.INVISIBLE);
					break;
				default:
					webViewSysalio.setVisibility(View.INVISIBLE);
					webViewOther.setVisibility(View.VISIBLE);
					break;
				}
			}
		});
	}
}
