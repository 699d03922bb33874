/*
 * Hosts a WebView for the "url" extra, with title, progress bar and optional share,
 * add-to-card-package and confirm buttons driven by intent extras and a stored preference. The web
 * client hands Alipay links to the external app, reloads http links in the same view, and asks the
 * user about SSL errors. Page scripts can copy text or compose an email through the "lxwm_java"
 * bridge. When the MENDIAN preference reads "yes", the confirm button, title back button and back
 * key all go to MainActivity. With "isHighLight", brightness is forced to full while in front.
 */
package com.sysalio.Hybird;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.mypush.ReceiverMessageEvent;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.UmengShareUtils;
import com.sysalio.view.SysalioAlertDialog;
import com.lidroid.xutils.exception.HttpException;

import org.greenrobot.eventbus.Subscribe;

public class WebViewDingDongActivity extends SysalioBaseActivity implements UmengShareUtils.DoRightCallback{
	private WebView mHelpView;
	private String newTitle = "";
	/**
	 * Holds the handler of an SSL error whose dialog is still open, so the back key can cancel it.
	 */
	SslErrorHandler sslHandler = null ;
	/**
	 * Window brightness saved in onResume and restored in onPause; touched only when "isHighLight"
	 * is set.
	 */
	float saveScreenBrightness = -1;

	/*动态卡券*/
	private ImageButton img_add_cardpackage;
	/**
	 * Card package id and source read from the intent; sent with the join request and passed to
	 * the share dialog.
	 */
	String cardpackageid;
	String cardfrom;


	/**
	 * The starting intent must carry extras, since the bundle is read without a null check; "isno"
	 * sets the inherited isNotification flag that quit later checks before leaving.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		showControlBar = true;
		setContentView(R.layout.activity_webview);
		super.onCreate(savedInstanceState);
		UmengShareUtils.getInstance(this).setDoRightCallback(this);
		Button btn_sure = (Button) findViewById(R.id.btn_confirm);
		//打开页面需要用到notification
		Bundle bundle = mIntent.getExtras();
		isNotification = bundle.getBoolean("isno",false);
		className = bundle.getString("classname");

		// The confirm button appears only in MENDIAN mode; otherwise it keeps the layout's
		// visibility.
		if (PrefFactory.getDefaultPref().getMENDIAN().equals("yes")) {
			btn_sure.setVisibility(View.VISIBLE);
			btn_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent jumtomain = new Intent(WebViewDingDongActivity.this,MainActivity.class);
					startActivity(jumtomain);
					finish();
				}
			});

		}

		// 标题的返回
		findViewById(R.id.b_back).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// Same MENDIAN check as the back key: go to MainActivity and close, or simply
				// close without stepping back through page history.
				if (PrefFactory.getDefaultPref().getMENDIAN().equals("yes")) {
					Intent jumtomain = new Intent(WebViewDingDongActivity.this,MainActivity.class);
					startActivity(jumtomain);
					finish();
				}else {
					WebViewDingDongActivity.this.finish();
				}

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Saves the current window brightness before forcing the maximum of 1.0 so onPause can put
		// it back.
		if (mIntent.getExtras().getBoolean("isHighLight", false)) {
			WindowManager.LayoutParams layoutParams = getWindow()
					.getAttributes();
			saveScreenBrightness = layoutParams.screenBrightness;
			layoutParams.screenBrightness = 1.0f;
			getWindow().setAttributes(layoutParams);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Restores the value saved in onResume; the same extra gates both so they stay paired.
		if (mIntent.getExtras().getBoolean("isHighLight", false)) {
			WindowManager.LayoutParams layoutParams = getWindow()
					.getAttributes();
			layoutParams.screenBrightness = saveScreenBrightness;
			getWindow().setAttributes(layoutParams);
		}
	}
	@Override
	public void onClick(View view) {
		switch(view.getId())
		{
			// Sharing first asks for storage permission; the share dialog opens from
			// storagePermissionsOK once it is granted.
			case R.id.b_func2:{
				openPermissionsStorage();

			}break;
			default:break;
		}
		super.onClick(view);
	}
	@Override
	protected void initWidgetProperty()
	{
		super.initWidgetProperty();

		//设置分享按钮
		if (getIntent().getBooleanExtra("enableSend",false))
		{
            mXFunc2.setVisibility(View.VISIBLE);
			mXFunc2.setImageResource(R.drawable.gift_cardpackage);
		}else{
			mXFunc2.setVisibility(View.INVISIBLE);
		}






		img_add_cardpackage = (ImageButton)findViewById(R.id.b_func_plus);
		img_add_cardpackage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				add_to_cardpakage();
			}
		});


		// Only a cardstatus of exactly "0" shows the add button; other values leave its layout
		// visibility unchanged.
		if (getIntent().hasExtra("cardstatus"))
		{
          	String card_status = getIntent().getStringExtra("cardstatus");
			if (card_status.equals("0")){
				img_add_cardpackage.setVisibility(View.VISIBLE);
				img_add_cardpackage.setImageResource(R.drawable.add_to_cardpackage);
			}
		}
		cardpackageid = getIntent().getStringExtra("cardpackageid");
		cardfrom = getIntent().getStringExtra("cardfrom");

		mHelpView = (WebView) this.findViewById(R.id.mywebview);
		WebSettings webSettings = mHelpView.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		/*使界面能够适应不同分辨率（设备）*/
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
		webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
		webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
		webSettings.setAllowFileAccess(true);//设置可以访问文件
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);

		// Offline, the view prefers cached pages even when stale; online it follows normal cache
		// rules.
		if (!NetUtil.CheckNetWork(this)) {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		webSettings.setAppCacheEnabled(true);
        // The stored title is read here and cleared in onDestroy.
        final SharedPreferences preferences = getSharedPreferences("WEBTITLE",MODE_PRIVATE);
		newTitle =  preferences.getString("TITLE","");
        Log.d("MyReceiver", "[MyReceiver]  newTitle" + newTitle);

		String url = getIntent().getStringExtra("url");

		mHelpView.loadUrl(url);
		LogX.d(TAG, "url= "+url);
		final ProgressBar bar = (ProgressBar) findViewById(R.id.myProgressBar);
		// Each page title the WebView reports replaces the screen title.
		mHelpView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				mServiceTitle.setText(title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Hidden at 100 percent and shown again when a new load reports lower progress,
				// such as after following a link.
				if (newProgress == 100) {
					bar.setVisibility(View.GONE);

				} else {
					if (View.GONE == bar.getVisibility()) {
						bar.setVisibility(View.VISIBLE);
					}
					bar.setProgress(newProgress);

				}
				super.onProgressChanged(view, newProgress);

			}
		});
		mHelpView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				final Activity context = WebViewDingDongActivity.this;
				// Any URL starting "alipay", which also covers "alipays:", goes to the system; if
				// no app takes it, a dialog offers the Alipay download page.
				if (url.startsWith("alipays:") || url.startsWith("alipay")) {
					try {
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(url)));
					} catch (Exception e) {
						new AlertDialog.Builder(WebViewDingDongActivity.this)
								.setMessage("未检测到支付宝客户端，请安装后重试。")
								.setPositiveButton("立即安装",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Uri alipayUrl = Uri
														.parse("https://d.alipay.com");
												context.startActivity(new Intent(
														Intent.ACTION_VIEW,
														alipayUrl));
											}
										}).setNegativeButton("取消", null).show();
					}
					return true;
				} else if (url.startsWith("http") || url.startsWith("https")) {
					mHelpView.loadUrl(url);
					return true;
				}
				return true;
			}

			@Override
			public void onReceivedSslError(final WebView view,
										   final SslErrorHandler handler, SslError error) {

				// Kept so the back key can cancel the request while the dialog is open.
				sslHandler = handler ;

				// The dialog cannot be dismissed by touch or back; both buttons call
				// handler.cancel, and the negative one also closes the activity.
				final SysalioAlertDialog dialog = new SysalioAlertDialog(WebViewDingDongActivity.this);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.setTitle("");
				dialog.setContentText("是否授权信任当前网页证书？")
						.setPositiveText("授权")
						.setNegativeText("取消").setShowEndTag(true)
						.setContentTextGravity(Gravity.CENTER)
						.setOnPositiveListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								sslHandler = null ;
								handler.cancel();
							}
						})
						.setOnNegativeListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								handler.cancel();
								sslHandler = null ;
								dialog.dismiss();
								finish();
							}
						})
						.show();

			}

			// Any load error hides the WebView and shows the no-network toast, whatever the error
			// code.
			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				dismissProgressBar();
				showToast(R.string.no_network);
				mHelpView.setVisibility(View.GONE);

			}

		});
			mHelpView.getSettings().setUseWideViewPort(true);
			mHelpView.getSettings().setLoadWithOverviewMode(true);
			// Starts the page at 60 percent scale.
			mHelpView.setInitialScale(60);

			// Exposes a jsObject to page scripts under the name lxwm_java.
			mHelpView.addJavascriptInterface(new jsObject(), "lxwm_java");
		    mHelpView.addJavascriptInterface(new jsObject(), "lxwm_java");


	}

	/**
	 * 动态卡券加入卡包
	 */
	public void add_to_cardpakage(){

		// Sends the stored card package id and source; on result code 0 the server's Details text
		// is shown, while any other code only closes the progress dialog.
		showProgressDialog();
		HttpRequestParam param = new HttpRequestParam("joincardpackage");
		param.addParam("cardpackageid", cardpackageid);
		param.addParam("cardfrom", cardfrom);
		SysalioHttpUtil.getInstance(this).sendHttpRequest(param,new IHttpRequestCallBack() {
			@Override
			public void onSuccessd(int resultCode, AlaResponse response) {
				dismissProgressBar();
				if (resultCode == 0){
					JsonResponse jsonResponse = response.getResponseContent();
					showToast(jsonResponse.getBodyField("Details"));
				}
			}

			@Override
			public void onFailed(HttpException error, String msg) {
				dismissProgressBar();
				showToast(msg);
			}
		});

	}


	/**
	 * Both subscribers only log the event title.
	 */
	@Subscribe
	public void onEvent(ReceiverMessageEvent event){
		Log.d("WebViewActivity","onEvent ---" + event.title);

	}

	@Subscribe
	public void onMoonEvent(ReceiverMessageEvent event){
		Log.d("WebViewActivity","onEvent ---" + event.title);

	}


	/**
	 * Steps back through WebView history first; only when none is left does it leave, returning to
	 * the app first when opened from a notification.
	 */
	private void quit() {
		if (mHelpView.canGoBack()) {
			mHelpView.goBack();
		} else {
			if (isNotification){
				backToSysalio();
			}
			finish();
		}
	}

	/**
	 * In MENDIAN mode the activity jumps to MainActivity; a pending SSL handler is cancelled
	 * either way; otherwise back goes through quit.
	 */
	@Override
	public void onBackPressed() {
		if (PrefFactory.getDefaultPref().getMENDIAN().equals("yes")) {
			Intent jumtomain = new Intent(WebViewDingDongActivity.this,MainActivity.class);
			startActivity(jumtomain);
			finish();
		}
		if(null != sslHandler) {
			sslHandler.cancel();
			sslHandler = null ;
		}
		if (!PrefFactory.getDefaultPref().getMENDIAN().equals("yes")) {
			quit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clears the stored title so the next read in initWidgetProperty gets "".
		SharedPreferences preferences = getSharedPreferences("WEBTITLE",MODE_PRIVATE);
		preferences.edit().putString("TITLE","").apply();

	}
	//提供给js调取client发送邮箱的接口
	public class jsObject {

		/**
		 * Puts the page-supplied text on the clipboard as a plain-text clip with no label.
		 */
		@JavascriptInterface
		public void copWeChatNo (String change) {
			// Gets a handle to the clipboard service.
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// Creates a new text clip to put on the clipboard
			ClipData clip = ClipData.newPlainText(null,change);
			// Set the clipboard's primary clip.
			clipboard.setPrimaryClip(clip);

			if (clipboard.hasPrimaryClip()) {
				clip = clipboard.getPrimaryClip();
				ClipData.Item item = clip.getItemAt(0);
				// Gets the clipboard as text.
				CharSequence pasteData = item.getText();
			}

		}
		/**
		 * Called from page script; the email intent is built on the UI thread through
		 * runOnUiThread.
		 */
		@JavascriptInterface
		public void sendEmail(String address, String title ){

			final String emailTitle = title;
		  	final String emailAddress = address;

			WebViewDingDongActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Uri uri = Uri.parse("mailto:"+emailAddress);
					String subject  = "";
					if(FusionField.user.isUserLogin()){
						 // Replaces every "#mobile#" in the title with the user's mobile number,
						 // or 未登录 when logged out; for example "Help #mobile#" logged out becomes
						 // "Help 未登录".
						 subject = emailTitle.replaceAll("#mobile#", FusionField.user.getMobile());
					}else{
						 subject = emailTitle.replaceAll("#mobile#", "未登录");

					}

					Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
					intent.putExtra(Intent.EXTRA_SUBJECT, subject); // 主题
					  // If no installed app handles mailto, nothing happens and the page gets no
					  // signal.
					  if (getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
						return;
					  }
					// Always shows a chooser titled 请选择邮件类应用, even when only one mail app exists.
					startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
				}
			});

		 }
	}

	@Override
	public void callbcak(int code) {
		// The share utility reports 1 to close this screen; other codes are ignored.
		if(code==1){
			finish();
		}
	}

	@Override
	public void storagePermissionsOK() {
		super.storagePermissionsOK();
		// Runs after the storage permission requested by the share button is granted, using the
		// card id and source read in initWidgetProperty.
		UmengShareUtils.getInstance(this).showShareTicketDialog(this, cardfrom, cardpackageid);
	}



}
