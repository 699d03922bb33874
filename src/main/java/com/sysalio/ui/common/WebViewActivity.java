/*
 * Shows the page named by the "url" extra in a WebView, with a title, a load progress bar and
 * optional buttons that send a "joincardpackage" request or open a share dialog.
 * initWidgetProperty configures the WebView, picks the title and installs clients that route
 * links, handle certificate errors and report load failures. Pages can call into Java through the
 * jsObject bridge. Back steps through WebView history unless the MENDIAN preference is "yes", in
 * which case most exits go to MainActivity. The window can be forced to full brightness while
 * visible, and the stored page title is blanked when the activity is destroyed.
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
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.util.UmengShareUtils;
import com.sysalio.view.SysalioAlertDialog;
import com.lidroid.xutils.exception.HttpException;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class WebViewActivity extends SysalioBaseActivity implements UmengShareUtils.DoRightCallback {

    private String newTitle = "";
    private WebView mHelpView;
    /**
     * Holds the handler of an SSL error whose dialog is still open, so onBackPressed can cancel
     * it; set back to null once a dialog button is pressed.
     */
    SslErrorHandler sslHandler = null;

    /**
     * Window brightness captured in onResume before forcing full brightness and written back in
     * onPause; -1 until first captured.
     */
    float saveScreenBrightness = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.showControlBar = true;
        setContentView(R.layout.activity_webview);
        super.onCreate(savedInstanceState);
        UmengShareUtils.getInstance(this).setDoRightCallback(this);
        Button btn = (Button) findViewById(R.id.btn_confirm);
        // The launching intent must carry extras: getExtras returns null otherwise, and the
        // getBoolean call below would throw.
        Bundle bundle = mIntent.getExtras();
        //是否从消息通知过来
        isNotification = bundle.getBoolean("isno", false);
        className = bundle.getString("classname");

        // With the MENDIAN preference "yes", a confirm button appears that opens MainActivity and
        // closes this screen.
        if (PrefFactory.getDefaultPref().getMENDIAN().equals("yes")) {
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
        findViewById(R.id.b_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same MENDIAN rule as onBackPressed: "yes" leaves for MainActivity, otherwise the
                // activity finishes directly, without walking WebView history.
                if (PrefFactory.getDefaultPref().getMENDIAN().equals("yes")) {
                    Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();

                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = mIntent.getExtras();
        //是否需要高亮显示
        boolean isHightLight = bundle.getBoolean("isHighLight", false);
        // Example: a window following system brightness has screenBrightness -1; that is saved,
        // replaced here by 1f (maximum), and onPause writes -1 back. This runs on every resume, so
        // each resume/pause pair saves and restores once.
        if (isHightLight) {
            WindowManager.LayoutParams layout = getWindow().getAttributes();
            saveScreenBrightness = layout.screenBrightness;
            layout.screenBrightness = 1f;
            getWindow().setAttributes(layout);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mIntent.getExtras().getBoolean("isHighLight", false)) {
            WindowManager.LayoutParams layout = getWindow().getAttributes();
            layout.screenBrightness = saveScreenBrightness;
            getWindow().setAttributes(layout);
        }
    }

    @Override
    public void onClick(View view) {
        int iid = view.getId();
        // The gift button only starts the storage-permission step; the share dialog itself is
        // opened from storagePermissionsOK.
        if (iid == R.id.b_func2) {
            openPermissionsStorage();
        }
        super.onClick(view);
    }

    private ImageButton img_add_cardpackage;

    String cardpackageid;
    String cardfrom;

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        // The gift/share button is shown only when the enableSend extra is true; otherwise it is
        // invisible but keeps its space.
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
        // hasExtra guards the equals call, since getStringExtra returns null for a missing extra;
        // the add button is shown only for cardstatus "0".
        if (getIntent().hasExtra("cardstatus") && getIntent().getStringExtra("cardstatus").equals("0")) {
            img_add_cardpackage.setVisibility(View.VISIBLE);
            img_add_cardpackage.setImageResource(R.drawable.add_to_cardpackage);
        }
        // Both ids may be null when the extras are absent; they are sent unchanged by
        // add_to_cardpakage and passed to the share dialog.
        cardpackageid = getIntent().getStringExtra("cardpackageid");
        cardfrom = getIntent().getStringExtra("cardfrom");
        mHelpView = (WebView) findViewById(R.id.mywebview);
        WebSettings settings = mHelpView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // Offline, the WebView serves cached copies where it has them and only then tries the
        // network; online it uses the normal cache rules.
        if (!NetUtil.CheckNetWork(this)) {
            // 不联网
            //webView默认是联网状态，在无网状态下，设置缓存模式为cache,
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        settings.setAppCacheEnabled(true);

        SharedPreferences getSharedPreferences = getSharedPreferences("WEBTITLE", Context.MODE_PRIVATE);
        newTitle = getSharedPreferences.getString("TITLE", "");
        Log.d("MyReceiver", "[MyReceiver]  newTitle" + newTitle);
        String title = "";

        // Title precedence: a non-empty ad_title extra, then the TITLE string stored in the
        // WEBTITLE preferences, then a fixed string resource. onDestroy writes an empty TITLE, so
        // a stored title is not reused after this screen closes.
        title = getIntent().getStringExtra("ad_title");
        String url = getIntent().getStringExtra("url");
        if (!StringUtil.isEmpty(title)) {
            mServiceTitle.setText(title);
        } else {

            if (!newTitle.equals("")) {
                mServiceTitle.setText(newTitle);
            } else {
                mServiceTitle.setText(getString(R.string.page_financial_loan_list_tips));
            }
        }
        Log.d("WebViewActivity", "setText---" + title);
        mHelpView.loadUrl(url);
        LogX.d(TAG, "url= " + url);
        final ProgressBar bar = (ProgressBar) findViewById(R.id.myProgressBar);

        mHelpView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value re-shows it if hidden, so a new
                // navigation after a finished load shows the bar again.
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
                final Activity context = WebViewActivity.this;
                // Links with these scheme prefixes are handed to an external app; if none can
                // handle the intent, startActivity throws and a dialog offers a button that opens
                // an install page in a browser.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(WebViewActivity.this).setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    // 使用WebView加载显示url
                    mHelpView.loadUrl(url);
                    // 返回true
                    return true;
                }

                // Every other scheme is also reported as handled, so such links are neither loaded
                // here nor passed to another app.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The load stays paused until the handler is proceeded or cancelled; keeping it
                // lets a back press cancel it. The dialog cannot be dismissed without pressing a
                // button.
                sslHandler = handler;
                final SysalioAlertDialog dialog = new SysalioAlertDialog(WebViewActivity.this);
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
                                // This button cancels the handler too, so the page with the
                                // certificate error is not loaded; unlike the negative button it
                                // keeps the screen open.
                                dialog.dismiss();
                                sslHandler = null;
                                handler.cancel();
                            }
                        })

                        .setOnNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handler.cancel(); // Android默认的处理方式
                                sslHandler = null;
                                dialog.dismiss();
                                // The negative choice also closes the screen.
                                finish();
                            }
                        })
                        .show();

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the WebView is hidden and a no-network toast shown; nothing in
                // this class makes the WebView visible again.
                dismissProgressBar();
                showToast(R.string.no_network);
                mHelpView.setVisibility(View.GONE);
            }
        });

        mHelpView.getSettings().setUseWideViewPort(true);
        mHelpView.getSettings().setLoadWithOverviewMode(true);//适应屏幕  
        // Initial zoom is 60 percent of the page's natural scale.
        mHelpView.setInitialScale(60);
        // Pages reach jsObject's annotated methods as window.lxwm_java, e.g.
        // lxwm_java.sendEmail(to, text).
        mHelpView.addJavascriptInterface(new jsObject(), "lxwm_java");
        mHelpView.addJavascriptInterface(new jsObject(), "lxwm_java");
    }

    /**
     * Posts a "joincardpackage" request with the ids read in initWidgetProperty. A progress dialog
     * covers the call and both callbacks call dismissProgressBar. On success only resultCode 0
     * shows the server's Details field; other codes just close the dialog. Failures show the error
     * message as a toast.
     */
    public void add_to_cardpakage() {
        showProgressDialog();
        HttpRequestParam param = new HttpRequestParam("joincardpackage");
        param.addParam("cardpackageid", cardpackageid);
        param.addParam("cardfrom", cardfrom);
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse rep) {
                dismissProgressBar();
                if (resultCode == 0) {
                    JsonResponse bodyJson = rep.getResponseContent();
                    showToast(bodyJson.getBodyField("Details"));
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                dismissProgressBar();
                showToast(msg);
            }
        });


    }


    //添加JS方法
    public class jsObject {       // @JavascriptInterface使java 方法可以被Js调用
        @JavascriptInterface
        public void copWeChatNo(String weChatNo) {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText(null, weChatNo);
            cm.setPrimaryClip(myClip);
            if (cm.hasPrimaryClip()) {
                ClipData cdp = cm.getPrimaryClip();
                ClipData.Item item = cdp.getItemAt(0);
                // 获取粘贴信息
                item.getText();
            }
        }

        @JavascriptInterface
        public void sendEmail(String toEmail, String bodyText) {
            // Starting an activity is moved to the UI thread, since this method runs on the
            // WebView's JavaScript thread.
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Uri uri = Uri.parse("mailto:" + toEmail);
                    // bodyText becomes the email subject with every "#mobile#" replaced; e.g.
                    // "Help #mobile#" for a logged-in user with mobile 123 becomes "Help 123", and
                    // for a guest the not-logged-in text is used.
                    String subject = bodyText;
                    if (FusionField.user.isUserLogin()) {
                        subject = subject.replaceAll("#mobile#", FusionField.user.getMobile());
                    } else {
                        subject = subject.replaceAll("#mobile#", "未登录");
                    }
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    PackageManager manager = getPackageManager();
                    List<ResolveInfo> infos = manager.queryIntentActivities(emailIntent, 0);
                    // With no app that handles mailto, the call does nothing and the page gets no
                    // feedback.
                    if (infos.size() == 0) {
                        return;
                    }

                    // The chooser lets the user pick a mail app each time, even when a default is
                    // set.
                    startActivity(Intent.createChooser(emailIntent, "请选择邮件类应用"));
                }
            });

        }
    }

    /**
     * Both subscribers take the same event type, so each ReceiverMessageEvent delivered to this
     * activity is logged twice; neither does more than log.
     */
    @Subscribe
    public void onEvent(ReceiverMessageEvent event) {
        Log.d("WebViewActivity", "onEvent ---" + event.title);
    }

    @Subscribe
    public void onMoonEvent(final ReceiverMessageEvent event) {
        Log.d("WebViewActivity", "onEvent ---" + event.title);
    }

    /**
     * 返回上一页
     */
    private void quit() {
        // Back first steps through WebView history; only at the first page does it leave, calling
        // backToSysalio beforehand when the screen was opened from a notification.
        if (mHelpView.canGoBack()) {
            mHelpView.goBack();
        } else {
            if (isNotification) {
                backToSysalio();
            }

            finish();
        }
    }

    @Override
    public void onBackPressed() {

        // With MENDIAN "yes", back opens MainActivity and skips WebView history and quit entirely.
        if (PrefFactory.getDefaultPref().getMENDIAN().equals("yes")) {
            Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        // A pending SSL error is cancelled in both branches so the WebView is not left waiting on
        // an unanswered handler.
        if (null != sslHandler) {
            sslHandler.cancel();
            sslHandler = null;
        }
        if (!PrefFactory.getDefaultPref().getMENDIAN().equals("yes")) {
            quit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Blanks the stored title so a later WebViewActivity without an ad_title falls back to the
        // string resource unless a title is stored again.
        SharedPreferences getSharedPreferences = getSharedPreferences("WEBTITLE", Context.MODE_PRIVATE);
        getSharedPreferences.edit().putString("TITLE", "").apply();

    }


    @Override
    public void callbcak(int type) {
        //分享成功关闭当前界面
        if (type == 1) {
            finish();
        }
    }

    @Override
    public void storagePermissionsOK() {
        super.storagePermissionsOK();
        UmengShareUtils.getInstance(this).showShareTicketDialog(this, cardfrom, cardpackageid);
    }
}
