/*
 * Hosts a web page in an X5WebView, loaded from the url extra of the launching intent, with a
 * session cookie and a small script bridge. The header title comes first from the ad_title extra,
 * then from a title saved under WEBTITLE/TITLE, and otherwise from the page's own title; onDestroy
 * clears the saved title. Links in the page go through shouldOverrideUrlLoading, which hands
 * payment and app links to other apps and re-sends the cookie only for the starting host. The
 * header buttons either join a card package over HTTP or, once storage permission is granted, open
 * a share dialog whose callback can post a refresh and close the page.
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
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

public class H5WebViewActivity extends SysalioBaseActivity implements UmengShareUtils.DoRightCallback {

    X5WebView mWebView;
    private ViewGroup mViewParent;
    private ImageButton img_add_cardpackage;
    private String newTitle = "";
    String cardpackageid;
    String cardfrom;
    /**
     * Handler for a certificate error that is still waiting for an answer. It is kept so
     * onBackPressed can cancel it while the dialog is open, and it is null when nothing is
     * pending.
     */
    SslErrorHandler sslHandler = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showControlBar =false;
        setContentView(R.layout.activity_xwebview);
        super.onCreate(savedInstanceState);
        // Registers this activity to receive callbcak from the share utility; see callbcak for
        // what type 1 does.
        UmengShareUtils.getInstance(this).setDoRightCallback(this);

        // Callers must start this activity with extras; with none, data is null and the next line
        // throws.
        Bundle data = mIntent.getExtras();
        isNotification = data.getBoolean("isno",false);
        className = data.getString("classname");

        try {
            // Build.VERSION.SDK is a string, so the try block absorbs any parse failure and
            // hardware acceleration is then simply not requested.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow()
                        .setFlags(
                                android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }
        catch (Exception e) {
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
        // b_func2 first asks for storage permission; the share dialog itself opens later in
        // storagePermissionsOK.
        if (v.getId() == R.id.b_func2) {
            openPermissionsStorage();
        }
        super.onClick(v);
    }
    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();

        // Without enableSend the button is made INVISIBLE rather than GONE, so it keeps its space
        // and the header layout does not shift.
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
        // The add button is shown only when cardstatus is "0"; for other values it keeps its
        // layout visibility. hasExtra avoids calling equals on a missing extra.
        if (getIntent().hasExtra("cardstatus") && getIntent().getStringExtra("cardstatus").equals("0")) {
            img_add_cardpackage.setVisibility(View.VISIBLE);
            img_add_cardpackage.setImageResource(R.drawable.add_to_cardpackage);
        }

        cardpackageid = getIntent().getStringExtra("cardpackageid");
        cardfrom = getIntent().getStringExtra("cardfrom");
        // The stored title is used only when ad_title is empty; if both are empty, onReceivedTitle
        // fills the header later.
        SharedPreferences preferences = getSharedPreferences("WEBTITLE", MODE_PRIVATE);
        newTitle = preferences.getString("TITLE", "");
        Log.d("MyReceiver", "[MyReceiver]  newTitle" + newTitle);
        String title = getIntent().getStringExtra("ad_title");
        String url =getIntent().getStringExtra("url");
        if (!StringUtil.isEmpty(title)) {
            mServiceTitle.setText(title);
        } else if (!newTitle.equals("")){
            mServiceTitle.setText(newTitle);
        }
        Log.d("WebViewActivity", title + " ---" + url);

        mWebView = new X5WebView(this,null);
        mViewParent = (ViewGroup) findViewById(R.id.webView1);
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));


        // File access, zoom, wide viewport, DOM storage and geolocation are turned on, while app
        // cache and multiple windows are off, so pages that ask for a new window stay in this
        // view.
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setGeolocationEnabled(true);
        // Page scripts reach the jsObject methods through the name lxwm_java, for example
        // lxwm_java.sendEmail(...).
        mWebView.addJavascriptInterface(new jsObject(), "lxwm_java");

        // The cookie is written before the first load so that the first request already carries
        // it.
        syncCookie(url);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Activity context = H5WebViewActivity.this;
                // URLs with these payment-app schemes are handed to an external app. If no app can
                // open them, a dialog offers to open the download page instead. Returning true
                // stops the web view from trying to load the scheme itself.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(context)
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
                                                        "android.intent.action.VIEW",
                                                        alipayUrl));
                                            }
                                        }).setNegativeButton("取消", null)
                                .show();
                    }
                    return true;
                }
                // startLinkApp decides whether another app takes the URL, and a true result ends
                // handling here.
                if (XWebViewActivity.startLinkApp(context, url)) {
                    return true;
                }

                Log.e("==url==", "加载1");
                String startUrl = getIntent().getStringExtra("url");
                String startHost = startUrl == null ? null : Uri.parse(startUrl).getHost();
                if (startHost != null && startHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    syncCookie(url);
                }
                // The view loads the URL itself and returns true, so every remaining link stays
                // inside this web view.
                mWebView.loadUrl(url);
                return true;
            }

            // 当收到SSL错误的时候会进入这个回调中，不信任当前证书，加载将被取消
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The handler is stored so onBackPressed can cancel it if the user leaves while
                // the non-cancelable dialog is still showing.
                sslHandler = handler;
                view.getUrl();
                final SysalioAlertDialog dialog = new SysalioAlertDialog(H5WebViewActivity.this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setTitle("");
                dialog.setContentText("是否授权信任当前网页证书？")
                        .setPositiveText("授权")
                        .setNegativeText("取消")
                        .setShowEndTag(true)
                        .setContentTextGravity(Gravity.CENTER)
                        .setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                sslHandler = null;
                                handler.cancel();
                            }
                        })
                        .setOnNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Declining also opens MainActivity and finishes this page.
                                handler.cancel();
                                sslHandler = null;
                                dialog.dismiss();
                                Intent i = new Intent(H5WebViewActivity.this, MainActivity.class);
                                startActivity(i);
                                finish();
                            }
                        })
                        .show();

            }


        });
        Log.i("umeng",url+"----<");

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String content) {
                super.onReceivedTitle(view, content);
                Log.i("onReceivedTitle",content);
                // 在这里处理标题信息
                if (content != null && content.length() != 0 && !content.startsWith("http")){
                    if (newTitle.equals("") && StringUtil.isEmpty(getIntent().getStringExtra("ad_title"))) {
                        mServiceTitle.setText(content);
                    }
                }
            }
        });

    }

    /**
     * Sends a joincardpackage request with the card ids taken from the launching intent. The
     * progress dialog is dismissed on both success and failure, but only resultCode 0 shows the
     * Details field; other codes end silently.
     */
    public void add_to_cardpakage() {
        showProgressDialog();
        HttpRequestParam requestParam = new HttpRequestParam("joincardpackage");
        requestParam.addParam("cardpackageid", cardpackageid);
        requestParam.addParam("cardfrom", cardfrom);

        SysalioHttpUtil.getInstance(this).sendHttpRequest(requestParam, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse responseContent) {
                dismissProgressBar();
                if (resultCode == 0) {
                    JsonResponse jsonResponse = responseContent.getResponseContent();
                    String details = jsonResponse.getBodyField("Details");
                    showToast(details);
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
     * Both subscribers only log the title of the received message.
     */
    @Subscribe
    public void onEvent(ReceiverMessageEvent event) {
        Log.d("WebViewActivity", "onEvent ---" + event.title);

    }

    @Subscribe
    public void onMoonEvent(ReceiverMessageEvent event) {
        Log.d("WebViewActivity", "onEvent ---" + event.title);

    }

    public class jsObject {

        @JavascriptInterface
        public void copWeChatNo(String text){
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText(null, text);
            cm.setPrimaryClip(myClip);
            if (cm.hasPrimaryClip()) {
                cm.getPrimaryClip().getItemAt(0).getText();
            }
        }

        @JavascriptInterface
        public void sendEmail(String email, String title) {
            // Bridge calls arrive on a background thread, so the intent is built and started on
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Uri uri = Uri.parse("mailto:" + email);
                    String subject = title;
                    // The #mobile# placeholder in the subject becomes the user's mobile number
                    // when logged in, and a fixed not-logged-in text otherwise. For example, the
                    // title "Help #mobile#" becomes "Help " followed by the number.
                    if (FusionField.user.isUserLogin()) {
                        subject = title.replaceAll("#mobile#", FusionField.user.getMobile());
                    } else {
                        subject = title.replaceAll("#mobile#", "未登录");
                    }
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    PackageManager packageManager = getPackageManager();
                    List<ResolveInfo> resolveinfos = packageManager.queryIntentActivities(intent, 0);
                    // If no app can handle the mailto intent, the call returns without any
                    // feedback instead of opening a chooser.
                    if (resolveinfos.size() == 0) {
                        return;
                    }
                    startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling runs, any certificate decision still pending is
        // cancelled so its handler is not left waiting.
        super.onBackPressed();
        if (sslHandler != null) {
            sslHandler.cancel();
            sslHandler = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the stored title stops the next page opened here from reusing it as its header.
        SharedPreferences preferences = getSharedPreferences("WEBTITLE", MODE_PRIVATE);
        preferences.edit().putString("TITLE", "").apply();

        mWebView.destroy();
    }

    @Override
    public void callbcak(int type) {
        Log.i("umeng",type+"----<");
        if (type==1){
            EventBus.getDefault().post(new RefreshEvent("TicketFragment"));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Forwards activity results to UMShareAPI so the share SDK can finish flows that returned
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 同步cookie
     *
     * @param webUrl
     */
    private void syncCookie(String webUrl) {
        // Writes the user's udid as the cookie for webUrl. The CookieSyncManager instance is
        // created first so that the sync call works; before Lollipop the cookie store is pushed
        // with sync, and from Lollipop on with flush.
        CookieSyncManager.createInstance(this);// 创建一个同步实例
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);// 启用cookie
        cookieManager.setCookie(webUrl, FusionField.user.getUdid());// 把cookie同步到webview
        if(Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    @Override
    public void storagePermissionsOK() {
        super.storagePermissionsOK();
        UmengShareUtils.getInstance(this).showShareTicketDialog(this, cardfrom, cardpackageid);
    }
}
