/*
 * Shows a web page in an X5 WebView inside a base activity screen, with a title bar, an optional
 * share button and an optional add-to-card-package button, all set up from the launching Intent's
 * extras. initWidgetProperty builds the view, sets cookies and loads the starting url. Its
 * WebViewClient then routes each navigation: Alipay links, tel:, mailto: and intent: links go to
 * outside apps, and every other link loads in the same view. Page scripts call back into the
 * activity through the bridge object registered as lxwm_java. A title saved in the WEBTITLE
 * preferences is shown when no title extra is given, and it is cleared in onDestroy.
 */
package com.sysalio.ui.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.mypush.ReceiverMessageEvent;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.util.UmengShareUtils;
import com.sysalio.view.SysalioAlertDialog;
import com.lidroid.xutils.exception.HttpException;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

public class XWebViewActivity extends SysalioBaseActivity implements UmengShareUtils.DoRightCallback {
	X5WebView mWebView;
	private ViewGroup mViewParent;
	/**
	 * Title read from the WEBTITLE preferences; it is an empty string, never null, when nothing is
	 * stored.
	 */
	private String newTitle = "";
	String title;
	String cardfrom;
	String cardpackageid;
	private ImageButton img_add_cardpackage;
	/**
	 * Holds the handler from the most recent SSL error while its dialog is open; both dialog
	 * buttons set it back to null.
	 */
	SslErrorHandler sslHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already in place while the base activity is
		// created.
		super.showControlBar = true;
		setContentView(R.layout.activity_xwebview);
		super.onCreate(savedInstanceState);
		UmengShareUtils.getInstance(this).setDoRightCallback(this);
		// With no network the method returns before the extras are read, so isNotification and
		// className keep their defaults.
		if (!NetUtil.CheckNetWork(this)) {
			this.showToast("网络不给力，请稍后重试");
			return;
		}

		Bundle bundle = mIntent.getExtras();
		isNotification = bundle.getBoolean("isno", false);
		className = bundle.getString("classname");

		try {
			// Build.VERSION.SDK is a string, so it is parsed here; any parse failure is caught and
			// hardware acceleration is then left unset.
			if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
				getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Share button: a storage permission request comes first, and the share dialog opens from
		// storagePermissionsOK.
		if (v.getId() == R.id.b_func2) {
			openPermissionsStorage();
		}
		super.onClick(v);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		if (getIntent().getBooleanExtra("enableSend", false)) {
			mXFunc2.setVisibility(View.VISIBLE);
			mXFunc2.setImageResource(R.drawable.gift_cardpackage);
		} else {
			mXFunc2.setVisibility(View.INVISIBLE);
		}
		img_add_cardpackage = (ImageButton) findViewById(R.id.b_func_plus);
		img_add_cardpackage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				add_to_cardpakage();

			}
		});
		// The add-to-card-package button is shown only when the cardstatus extra is exactly "0";
		// otherwise it keeps the visibility set by the layout.
		if (getIntent().hasExtra("cardstatus") && getIntent().getStringExtra("cardstatus").equals("0")) {
			img_add_cardpackage.setVisibility(View.VISIBLE);
			img_add_cardpackage.setImageResource(R.drawable.add_to_cardpackage);
		}
		cardpackageid = getIntent().getStringExtra("cardpackageid");
		cardfrom = getIntent().getStringExtra("cardfrom");
		SharedPreferences pref = getSharedPreferences("WEBTITLE", MODE_PRIVATE);
		newTitle = pref.getString("TITLE", "");
		Log.d("MyReceiver", "[MyReceiver]  newTitle" + newTitle);
		title = getIntent().getStringExtra("ad_title");
		String url = getIntent().getStringExtra("url");
		// Title order is the ad_title extra, then the saved preference title, then a string
		// resource. For example, with no ad_title and a stored "Offers", "Offers" is shown until
		// onPageFinished may replace it.
		if (!StringUtil.isEmpty(title)) {
			mServiceTitle.setText(title);
		} else if (!newTitle.equals("")) {
			mServiceTitle.setText(newTitle);
		} else {
			mServiceTitle.setText(getString(R.string.page_financial_loan_list_tips));
		}
		mWebView = new X5WebView(this, null);
		mViewParent = (ViewGroup) findViewById(R.id.webView1);
		mViewParent.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		WebSettings webSetting = mWebView.getSettings();
		webSetting.setAllowFileAccess(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setSupportMultipleWindows(false);
		webSetting.setAppCacheEnabled(true);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSetting.setDomStorageEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setGeolocationEnabled(true);
		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		webSetting.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
		webSetting.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
		webSetting.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
		webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
		// Page scripts reach the jsObject methods under the name lxwm_java, for example
		// lxwm_java.sendEmail(address, subject).
		mWebView.addJavascriptInterface(new jsObject(), "lxwm_java");
		// 同步cookie
		syncCookie(url);

		mWebView.loadUrl(url);

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				final Activity context = XWebViewActivity.this;
				// 支付宝协议交给支付宝客户端处理
				if (url.startsWith("alipays:") || url.startsWith("alipay")) {
					try {
						context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
					} catch (Exception e) {
						new AlertDialog.Builder(XWebViewActivity.this).setMessage("未检测到支付宝客户端，请安装后重试。")
								.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Uri alipayUrl = Uri.parse("https://d.alipay.com");
										context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
									}
								}).setNegativeButton("取消", null).show();
					}
					// True stops the WebView from trying to load the Alipay scheme itself.
					return true;
				} else if (startLinkApp(context, url)) {
					return true;
				} else {
					Log.e("==url==", "加载1");
					// The cookie is set again only when the link's host matches the starting url's
					// host, ignoring case. If the starting url has no host, startHost is null and
					// no cookie is set.
					String startHost = Uri.parse(getIntent().getStringExtra("url")).getHost();
					if (startHost != null && startHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
						syncCookie(url);
					}
					mWebView.loadUrl(url);
				}
				// Every link that reaches this point is loaded by hand, so the method always
				// returns true.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// 没有标题时使用网页标题
				if (TextUtils.isEmpty(title) || TextUtils.isEmpty(mServiceTitle.getText().toString().trim())) {
					String t = view.getTitle();
					if (!TextUtils.isEmpty(t))
						mServiceTitle.setText(t);
				}
			}

			@Override
			public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
				sslHandler = handler;
				view.getUrl();
				// The dialog cannot be closed by touching outside it or by pressing back, so the
				// user must press one of the two buttons.
				final SysalioAlertDialog dialog = new SysalioAlertDialog(XWebViewActivity.this);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.setTitle("");
				dialog.setContentText("是否授权信任当前网页证书？").setPositiveText("授权").setNegativeText("取消").setShowEndTag(true).setContentTextGravity(Gravity.CENTER).setOnPositiveListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						sslHandler = null;
						handler.cancel();
					}
				}).setOnNegativeListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.cancel();
						sslHandler = null;
						dialog.dismiss();
						// Declining cancels the load and returns to MainActivity, then closes this
						// screen.
						Intent intent = new Intent(XWebViewActivity.this, MainActivity.class);
						startActivity(intent);
						XWebViewActivity.this.finish();
					}
				}).show();
			}
		});
	}

	public void add_to_cardpakage() {
		showProgressDialog();
		// Sends a joincardpackage request with the card ids read from the Intent. Result code 0
		// toasts the Details field of the response body. Any other code only closes the progress
		// dialog.
		HttpRequestParam param = new HttpRequestParam("joincardpackage");
		param.addParam("cardpackageid", cardpackageid);
		param.addParam("cardfrom", cardfrom);
		SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
			@Override
			public void onSuccessd(int resultCode, AlaResponse response) {
				dismissProgressBar();
				if (resultCode == 0) {
					JsonResponse jr = response.getResponseContent();
					showToast(jr.getBodyField("Details"));
				}
			}

			@Override
			public void onFailed(HttpException error, String msg) {
				// On failure the progress dialog is closed and the message from the HTTP layer is
				// toasted.
				dismissProgressBar();
				showToast(msg);
			}
		});
	}

	/**
	 * Both subscriber methods take the same event type, so each delivered event is logged twice.
	 */
	@Subscribe
	public void onEvent(ReceiverMessageEvent event) {
		Log.d("WebViewActivity", "onEvent ---" + event.title);

	}

	@Subscribe
	public void onMoonEvent(ReceiverMessageEvent event) {
		Log.d("WebViewActivity", "onEvent ---" + event.title);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SharedPreferences pref = getSharedPreferences("WEBTITLE", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Clearing the saved title means it applies only until this screen is destroyed.
		editor.putString("TITLE", "");
		editor.apply();
		mWebView.destroy();
	}

	public class jsObject {

		@JavascriptInterface
		public void copWeChatNo(String param) {
			ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText(null, param));
			if (cmb.hasPrimaryClip()) {
				cmb.getPrimaryClip().getItemAt(0).getText();
			}
		}

		@JavascriptInterface
		public void sendEmail(final String email, final String title) {
			// Bridge methods are called on a WebView thread rather than the main thread, so
			// starting the chooser is posted to the UI thread.
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					Uri uri = Uri.parse("mailto:" + email);
					String subject = title;
					// Each "#mobile#" in the subject is replaced by the logged-in user's mobile
					// number, or by "未登录" when no user is logged in.
					if (FusionField.user.isUserLogin())
						subject = subject.replaceAll("#mobile#", FusionField.user.getMobile());// mobileReplace
					else
						subject = subject.replaceAll("#mobile#", "未登录");
					Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);
					// 检查手机中是否存在邮件app，从而方式调用错误
					if (getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
						return;
					}
					startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
				}
			};
			runOnUiThread(runnable);
		}
	}

	@Override
	public void callbcak(int type) {
		// Type 1 closes the screen; other types are ignored.
		if (1 == type) {
			finish();
			return;
		}
	}

	/**
	 * 同步一下cookie
	 */
	private void syncCookie(String url) {
		// createInstance must run before CookieSyncManager.getInstance is used in the pre-Lollipop
		// branch.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		// The user's udid string is stored as the cookie for this url.
		cookieManager.setCookie(url,  FusionField.user.getUdid());
		// Older platforms write cookies out through CookieSyncManager.sync, while Lollipop and
		// later use CookieManager.flush.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CookieSyncManager.getInstance().sync();
		} else {
			CookieManager.getInstance().flush();
		}
	}

	@Override
	public void storagePermissionsOK() {
		super.storagePermissionsOK();
		// Runs after the base permission handling and opens the share dialog with the card ids
		// read in initWidgetProperty.
		UmengShareUtils.getInstance(this).showShareTicketDialog(this, cardfrom, cardpackageid);
	}

	/** Opens a tel:, mailto: or intent: link in the app that handles it; false for any other link. */
	static boolean startLinkApp(Context context, String url) {
		if (!url.startsWith("tel:") && !url.startsWith("mailto:") && !url.startsWith("intent:")) {
			return false;
		}
		try {
			// intent: links are parsed into a full Intent, while tel: and mailto: become a plain
			// ACTION_VIEW on the uri.
			Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
					: new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// Adding BROWSABLE and clearing the component and selector make the intent resolve
			// only by its action, data and categories, not by a class named in the link.
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			intent.setSelector(null);
			context.startActivity(intent);
		} catch (Exception e) {
		}
		// The link is handled even if it fails to start, so true is still returned and the WebView
		// does not load it.
		return true;
	}
}
