/*
 * Shows a message page in a WebView and loads the URL from the "request_url" extra. It exposes an
 * object named "sysalio" to page scripts for going back or to the main screen. The screen closes
 * whenever a URL containing "#FirstPage" or "#LastPage" is requested, started or loaded as a
 * resource. The back key and the b_back button both leave the screen. When it was opened from a
 * notification ("isno"), backToSysalio is called before finish.
 */
package com.sysalio.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.util.StringUtil;

import org.json.JSONObject;

/**
 * 阿拉丁消息界面
 *
 */
public class SysalioMsgH5 extends BaseActivity {
	
	private WebView mWebView;
	private String mUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sysalio_msgh5);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        //是否来自通知及来源类名
		isNotification = bundle.getBoolean("isno",false);
		className = bundle.getString("classname");
		// The page loads only for a non-empty "request_url", and mWebView must already be assigned
		// by initWidgetProperty at this point.
		if(!StringUtil.isEmpty(bundle.getString("request_url"))){
			mWebView.loadUrl(bundle.getString("request_url"));
		}
	}
	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
	}

	@Override
	public void onClick(View v) {
		// Only the b_back id is handled, and super.onClick is not called, so other clicks do
		// nothing here.
		if (v.getId() == R.id.b_back) {
			hideInputMethod();
			
			if (isNotification) {
				backToSysalio();
			}
			
			finish();
		}
	}
	
	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText(getIntent().getStringExtra("title"));
		mWebView = (WebView) findViewById(R.id.w_web_view);
		mWebView.setWebChromeClient(new WebChromeClient());
		WebSettings webSetting =  mWebView.getSettings();
		// JavaScript must stay enabled for page scripts to reach the "sysalio" interface
		// registered below.
		webSetting.setJavaScriptEnabled(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		mWebView.setInitialScale(100);
		webSetting.setDefaultTextEncodingName("utf-8");
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setDisplayZoomControls(false);
		mWebView.setWebViewClient(new MyWebViewClient());
		webSetting.setBlockNetworkImage(false);
		mWebView.setSaveEnabled(false);
		//设置充满全屏
		mWebView.getSettings().setUseWideViewPort(true);
		//开启DOM存储
		mWebView.getSettings().setDomStorageEnabled(true);
		// backToPrevious closes this screen. backToMain opens MainActivity with tab_index 0 and
		// the boolean flag true.
		mWebView.addJavascriptInterface(new Object() {
			
			@JavascriptInterface
			public void backToPrevious() {
				finish();
			}
			
			@JavascriptInterface
			public void backToMain() {
				Bundle data = new Bundle();
				data.putInt("tab_index", 0);
				jumpToPage(MainActivity.class, data, true);
			}
			
			@JavascriptInterface
			public void jumpToQrActivity(String storeName, String tenantId,
	                String posNo, String curTableNo, String aladuiPath,
	                String operatePwd, String batchAdvertMessage) {
			}
		}, "sysalio");
	};
	
	JSONObject jsonObj = new JSONObject();
	String jsonStr = new String();
	
	private class MyWebViewClient extends WebViewClient {		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// For "page.html#LastPage", the screen closes and true is returned, so the WebView
			// does not navigate.
			if(url.indexOf("#FirstPage") >=0 || url.indexOf("#LastPage") >=0){
				finish();
				return true;
			}
			// Any URL containing "javascript:" is consumed without loading. Every other URL is
			// loaded into this same WebView, keeping navigation inside it.
			if (url.indexOf("javascript:") >=0) {
				return true;
			}else {
				view.loadUrl(url);
				return true;
			}
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			// Repeats the marker check for resource requests, which do not pass through
			// shouldOverrideUrlLoading.
			if(url.indexOf("#FirstPage") >=0 || url.indexOf("#LastPage") >=0){
				finish();
			}
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if(url.indexOf("#FirstPage") >=0 || url.indexOf("#LastPage") >=0){
				finish();
			}else{
				try {
					// The progress dialog is shown for each page start. Any exception from showing
					// it is printed, and loading continues.
					showProgressDialog(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Closes the progress dialog on both finish and error, so a failed page does not leave
			// it showing.
			dismissProgressBar();
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			dismissProgressBar();
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键
            // Back first walks the WebView history. Only when there is no history does it leave
            // the screen, and it returns true in both cases so the base class never sees the key.
            if(mWebView.canGoBack()){  
            	mWebView.goBack();   //后退     
            }else{
            	if (isNotification) {
            		backToSysalio();
    			}
            	finish();
            }
            return true;   //已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
