/*
 * Loads the intent's "url" extra into an X5WebView that it builds at runtime, with optional
 * buttons to share a card or add it to a card package. initWidgetProperty does most of the setup.
 * It picks the title, writes the user's UDID as a cookie for the start URL and for same-host
 * links, and sends payment-scheme links and app links out of the WebView. A certificate error
 * opens a dialog, and the pending handler is kept in sslHandler so that a back press can cancel
 * it. onDestroy clears the saved title. A share result of 1 posts a refresh event and closes the
 * screen.
 */
package com.sysalio.ui.common;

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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.mypush.ReceiverMessageEvent;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.StringUtil;
import com.sysalio.util.UmengShareUtils;
import com.sysalio.view.SysalioAlertDialog;
import com.lidroid.xutils.exception.HttpException;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 通过webview组件显示页面
 */
public class XxWebViewActivity extends SysalioBaseActivity implements UmengShareUtils.DoRightCallback {

    X5WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.showControlBar = false;
        this.setContentView(R.layout.activity_xwebview);
        super.onCreate(savedInstanceState);
        UmengShareUtils util = UmengShareUtils.getInstance(this);
        util.setDoRightCallback(this);

        // Extras must be present: getExtras returns null for an intent without extras, and the
        // next line would then throw.
        Bundle b = mIntent.getExtras();

        isNotification = b.getBoolean("isno", false);
        className = b.getString("classname");

        // Build.VERSION.SDK is a string, so any parse failure is swallowed and hardware
        // acceleration is simply not requested.
        try {
            // 开启硬件加速,11版本以上才有效
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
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
    public void onClick(View view) {
        // b_func2 is the share button, shown only when "enableSend" is true; storagePermissionsOK
        // opens the share dialog.
        if (view.getId() == R.id.b_func2) {
            /*1、判断是否拥有权限
            2、如果不存在申请获取*/
            openPermissionsStorage();
        }

        super.onClick(view);
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();

        if(getIntent().getBooleanExtra("enableSend",false)){
            mXFunc2.setVisibility(View.VISIBLE);
            mXFunc2.setImageResource(R.drawable.gift_cardpackage);
        }else{
            // INVISIBLE rather than GONE, so the button keeps its space in the title bar.
            mXFunc2.setVisibility(View.INVISIBLE);
        }

        img_add_cardpackage = (ImageButton) findViewById(R.id.b_func_plus);
        img_add_cardpackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_to_cardpakage();
            }
        });


        // The plus button is only shown when "cardstatus" is exactly "0"; any other value leaves
        // it as the layout defines it.
        if(getIntent().hasExtra("cardstatus")) {
            String cardstatus = getIntent().getStringExtra("cardstatus");
            if (cardstatus.equals("0")) {
                img_add_cardpackage.setVisibility(View.VISIBLE);
                img_add_cardpackage.setImageResource(R.drawable.add_to_cardpackage);
            }
        }

        // Either id may be null; both are passed unchanged to the join request and to the share
        // dialog.
        cardpackageid = getIntent().getStringExtra("cardpackageid");
        cardfrom  = getIntent().getStringExtra("cardfrom");




        // Title order: the "ad_title" extra, then the saved "TITLE" preference, then the page's
        // own title. For example, with no extra and a saved "TITLE", the saved value is shown and
        // later page titles are ignored.
        SharedPreferences mSharedPreferences = getSharedPreferences("WEBTITLE", MODE_PRIVATE);
        newTitle = mSharedPreferences.getString("TITLE", "");
        Log.d("MyReceiver", "[MyReceiver]  newTitle" + newTitle);
        String title = this.getIntent().getStringExtra("ad_title");
        String url = this.getIntent().getStringExtra("url");
        if (!StringUtil.isEmpty(title))
            this.mServiceTitle.setText(title);
        else if (!newTitle.equals("")) {
            this.mServiceTitle.setText(newTitle);
        }
        Log.d("WebViewActivity", title + " ---" + url);

        // The WebView is created in code and added to fill the webView1 container, so the layout
        // holds only the parent.
        mWebView = new X5WebView(this, null);
        mViewParent = (ViewGroup) findViewById(R.id.webView1);
        mViewParent.addView(mWebView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //启用内置缩放装置
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // With a maximum of Long.MAX_VALUE the app cache has no practical cap; cache, database and
        // geolocation data live in app-private directories.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE)
                .getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
//        webview中加入接口
        mWebView.addJavascriptInterface(new jsObject(), "lxwm_java");

        // The cookie is written before the first load so that the initial request already carries
        // the UDID.
        this.syncCookie(url);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                      /*判断是否是支付链接*/
                    if (url.startsWith("alipays:")|| url.startsWith("alipay")) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                        } catch (Exception e) {
                            new AlertDialog.Builder(XxWebViewActivity.this)
                                    .setMessage("未检测到支付宝客户端，请安装后重试。")
                                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                            startActivity(new Intent("android.intent.action.VIEW", alipayUrl));

                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                        return true;
                    } else if (XWebViewActivity.startLinkApp(XxWebViewActivity.this, url)) {
                        return true;
                    } else {
                        Log.e("==url==", "加载1");
                        // The cookie is only re-synced for links on the same host as the starting
                        // "url" extra, compared case-insensitively. A null host on either side
                        // skips the sync, because equalsIgnoreCase(null) is false.
                        String targetHost = Uri.parse(url).getHost();
                        if (targetHost != null && targetHost.equalsIgnoreCase(Uri.parse(getIntent().getStringExtra("url")).getHost())) {
                            syncCookie(url);
                        }
                        // Loading the URL here and returning true keeps every other navigation
                        // inside this WebView.
                        mWebView.loadUrl(url);
                        return true;
                    }

            }

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
                // The handler is stored so that onBackPressed can cancel it while the dialog is
                // still open.
                sslHandler = handler;
                String url = webView.getUrl();
                final SysalioAlertDialog dialog = new SysalioAlertDialog(XxWebViewActivity.this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setTitle("");
                // The dialog cannot be dismissed by touch or back, so one of its two buttons has
                // to be pressed. Each button cancels the handler and clears sslHandler, and the
                // negative one also returns to MainActivity.
                dialog.setContentText("是否授权信任当前网页证书？").setPositiveText("授权").setNegativeText("取消")
                        .setShowEndTag(true).setContentTextGravity(Gravity.CENTER).setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        sslHandler = null;
                        handler.cancel();// 证书无效，不加载页面
                    }
                }).setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.cancel();// 取消
                        sslHandler = null;
                        dialog.dismiss();
                        Intent intent = new Intent(XxWebViewActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
            }
        });
        Log.i("umeng",url + "----<");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title)
            {
                super.onReceivedTitle(webView, title);
                Log.i("onReceivedTitle", title);
                // 未指定标题时使用网页标题
                if (title != null && title.length() != 0) {
                    if (!title.startsWith("http")) {
                        if (newTitle.equals("") && StringUtil.isEmpty(getIntent().getStringExtra("ad_title"))) {
                            XxWebViewActivity.this.mServiceTitle.setText(title);
                        }
                    }
                }
            }
        });
    }

    /**
     * Exposed to page scripts as "lxwm_java"; its methods are invoked from script through
     * addJavascriptInterface.
     */
    public class jsObject{
        @JavascriptInterface
        public void copWeChatNo(String str){
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts the given text on the clipboard as plain text with no label.
            cmb.setPrimaryClip(ClipData.newPlainText(null, str));


            if (cmb.hasPrimaryClip()) {
                cmb.getPrimaryClip().getItemAt(0).getText();
            }
        }

        @JavascriptInterface
        public void sendEmail(final String address ,final String body){

            // Work that starts an activity is posted to the UI thread, since interface calls
            // arrive from the WebView's script thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The address is appended as given after "mailto:".
                    Uri uri = Uri.parse("mailto:"+address);
                    String subject = body;
                    if(FusionField.user.isUserLogin()){
                        // The page's text goes into the subject, with every "#mobile#" replaced.
                        // "Tel #mobile#" becomes "Tel " plus the user's mobile number, or "Tel
                        // 未登录" when nobody is logged in. replaceAll treats the replacement as a
                        // pattern replacement, so "$" or "\" in it would be interpreted.
                        subject = subject.replaceAll("#mobile#",FusionField.user.getMobile());
                    }else{
                        subject = subject.replaceAll("#mobile#","未登录");
                    }
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    // With no app able to handle mailto, the call returns without showing
                    // anything.
                    if(getPackageManager().queryIntentActivities(intent, 0).size() == 0)return;
                    startActivity(Intent.createChooser(intent, "请选择邮件类应用"));

                }
            });

        }

    }
    /**
     * Filled from the "WEBTITLE" preferences in initWidgetProperty and read by onReceivedTitle; an
     * empty value means no saved title.
     */
    private String newTitle = "";

    /**
     * Sends a "joincardpackage" request carrying the card package id and source. The progress
     * dialog is closed on both success and failure. On success a toast is shown only when
     * resultCode is 0, with the response's "Details" field.
     */
    public void add_to_cardpakage(){
        //直接加入卡包
        showProgressDialog();
        HttpRequestParam joinrequestParam = new HttpRequestParam("joincardpackage");
        joinrequestParam.addParam("cardpackageid",cardpackageid);
        joinrequestParam.addParam("cardfrom",cardfrom);
        SysalioHttpUtil.getInstance(XxWebViewActivity.this).sendHttpRequest(joinrequestParam, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode , AlaResponse mAlaResponse) {
                dismissProgressBar();
                if(resultCode == 0) {
                    JsonResponse jsonResponse = mAlaResponse.getResponseContent();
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
     * Only logs the title of a received push message.
     */
    @Subscribe
    public void onEvent(ReceiverMessageEvent event) {

        Log.d("WebViewActivity", "onEvent ---" +event.title );

    }

    /**
     * Takes the same event type as onEvent and also only logs its title.
     */
    @Subscribe
    public void onMoonEvent(ReceiverMessageEvent  event) {

        Log.d("WebViewActivity", "onEvent ---" +event.title );

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so an SSL handler still waiting on the dialog is cancelled and cleared
        // as the screen goes back.
        if (sslHandler != null) {
            sslHandler.cancel();
            sslHandler = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences mSharedPreferences = getSharedPreferences("WEBTITLE",
                MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        // Resets the saved title to "", so a later web screen falls back to the extra or the page
        // title.
        mEditor.putString("TITLE", "");
        mEditor.apply();
        // The WebView is destroyed last, after the base class's own teardown.
        mWebView.destroy();
    }

    @Override
    public void callbcak(int result) {
        Log.i("umeng",result + "----<");
        // A share result of 1 posts a refresh for "TicketFragment" and closes this screen; any
        // other result is only logged.
        if(result==1){
            EventBus.getDefault().post(new RefreshEvent("TicketFragment"));
            this.finish();
        }

    }

    /**
     * Set in onReceivedSslError and cleared by either dialog button or by onBackPressed; null
     * means no certificate prompt is pending.
     */
    SslErrorHandler sslHandler = null;
    String cardfrom;
    String cardpackageid;
    private ViewGroup mViewParent;
    private ImageButton img_add_cardpackage;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share library receives the results of the activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 初始化Cookie
     */
    private void syncCookie(String url) {
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        // The UDID is written as the whole cookie string for the given URL.
        CookieManager.getInstance().setCookie(url, FusionField.user.getUdid());//UDID为cookie值
        // Before Lollipop, cookies are persisted through CookieSyncManager.sync; from Lollipop on,
        // CookieManager.flush is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    @Override
    public void storagePermissionsOK() {
        super.storagePermissionsOK();
        // Reached once storage permission is granted, and opens the ticket share dialog for the
        // current card source and package id.
        UmengShareUtils.getInstance(this).showShareTicketDialog(this,cardfrom,cardpackageid);
    }
}
