/*
 * Loads the web template page named by TemplateURL in the json_config extra into a WebView, with
 * the user's udid and member id appended as query parameters. A JavaScript bridge lets the page
 * close the screen, go to the main tab or open the QR order screen. MyWebViewClient keeps
 * same-host links inside the WebView and passes other hosts to an external app. It closes the
 * activity whenever a URL carrying the #FirstPage or #LastPage marker is seen. A progress dialog
 * opens at the end of initWidgetProperty and is dismissed when a page finishes or fails.
 */
package com.sysalio.ui.template.h5;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sysalio.entity.Menu;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.template.TemplateQrActivity;
import com.sysalio.util.DbHelp;
import com.sysalio.util.LogX;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated public class TemplateH5Activity extends BaseActivity {

    JSONObject jsonObj = new JSONObject();
    String jsonStr = new String();
    private String mUrl;
    private WebView mWebView;

    @Override protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate; the WebView looked up in initWidgetProperty
        // comes from this layout.
        this.setContentView(R.layout.activity_template_h5);
        super.onCreate(savedInstanceState);
    }

    @Override protected void initWidgetEvent() {

        super.initWidgetEvent();
    }

    @Override protected void initWidgetProperty() {

        super.initWidgetProperty();
        jsonStr = mIntent.getStringExtra("json_config");
        try {
            // A malformed config or a missing TemplateURL key only logs the JSONException, which
            // leaves mUrl unset.
            jsonObj = new JSONObject(jsonStr);
            mUrl = jsonObj.getString("TemplateURL");
            LogX.trace(TAG, "url: " + mUrl);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mWebView = (WebView) findViewById(R.id.w_web_view);

        mWebView.loadUrl(mUrl + "?udid=" + FusionField.user.getUdid() + "&memberid=" + FusionField.user.getMemberID() + "&platform=2");

        mWebView.setWebChromeClient(new WebChromeClient());

        // JavaScript must be enabled for the page to call the bridge methods registered below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebView.setInitialScale(100);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        // 禁用缩放
        mWebView.getSettings().setSupportZoom(false);

        mWebView.getSettings().setBuiltInZoomControls(false);

        mWebView.setWebViewClient(new MyWebViewClient());

        mWebView.getSettings().setBlockNetworkImage(false);

        mWebView.setSaveEnabled(false);

        // Page JavaScript can call each @JavascriptInterface method through the name passed to
        // addJavascriptInterface. These calls run on the WebView's bridge thread, not the UI
        // thread.
        Object obj = new Object() {

            @JavascriptInterface public void backToPrevious() {

                finish();
            }

            @JavascriptInterface public void backToMain() {

                Bundle bundle = new Bundle();
                // Tab index 0 selects MainActivity's first tab.
                bundle.putInt("tab_index", 0);
                jumpToPage(MainActivity.class, bundle, true);
            }

            @JavascriptInterface public void jumpToQrActivity(String orderMoney, String orderNumber, String orderTime, String orderExpireTime, String orderBarcode, String orderTitle, String menuId) {

                Intent intent = new Intent();
                String json = "";

                try {
                    // Looks up the menu by menuId to forward its template config. If no menu
                    // matches or the query throws, "json" is sent as an empty string.
                    Menu menu = DbHelp.getDbUtils(TemplateH5Activity.this).findFirst(Selector.from(Menu.class).where("menu_id", "=", menuId));
                    if (menu != null)
                        json = menu.getTemplateConfig();

                } catch (DbException e) {
                    e.printStackTrace();
                }

                intent.putExtra("ordermoney", orderMoney);
                intent.putExtra("ordernumber", orderNumber);
                intent.putExtra("ordertime", orderTime);
                intent.putExtra("orderexpiretime", orderExpireTime);
                intent.putExtra("orderbarcode", orderBarcode);
                intent.putExtra("orderTitle", orderTitle);
                intent.putExtra("json", json);
                intent.putExtra("OrderStatus", 0);
                intent.setClass(TemplateH5Activity.this, TemplateQrActivity.class);
                startActivity(intent);
            }
        };

        mWebView.addJavascriptInterface(obj, "sysalio");

        // Paired with dismissProgressBar in onPageFinished and onReceivedError.
        showProgressDialog();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back walks the web history first and leaves the activity only from the first page. The
        // key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hosts are compared ignoring case, so a host that differs only in letter case still counts as
     * the template host. A null mUrl, a null url or an mUrl without a host gives false.
     */
    private boolean isTemplateHost(String url) {

        if (mUrl == null || url == null) {
            return false;
        }
        String host = Uri.parse(mUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private class MyWebViewClient extends WebViewClient {

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A marker anywhere in the URL, fragment included, closes the screen before anything
            // is loaded.
            if (url.indexOf("#FirstPage") >= 0 || url.indexOf("#LastPage") >= 0) {
                finish();
                return true;
            }

            // Any URL containing "javascript:" is swallowed, neither loaded nor handed off.
            if (url.indexOf("javascript:") >= 0) {
                return true;
            } else if (isTemplateHost(url)) {
                view.loadUrl(url);
                return true;
            } else {
                // Foreign hosts go to whatever app handles ACTION_VIEW; if none does, the error is
                // only logged and the WebView stays on the current page. Every branch returns
                // true, so navigation happens only through the view.loadUrl above.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        @Override public void onLoadResource(WebView view, String url) {

            super.onLoadResource(view, url);
            // The same marker check here covers loads that do not pass through
            // shouldOverrideUrlLoading, such as sub-resources.
            if (url.indexOf("#FirstPage") >= 0 || url.indexOf("#LastPage") >= 0) {
                finish();
                return;
            }
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
            // It also covers the initial loadUrl, which does not go through
            // shouldOverrideUrlLoading.
            if (url.indexOf("#FirstPage") >= 0 || url.indexOf("#LastPage") >= 0) {
                finish();
                return;
            }
        }

        @Override public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            dismissProgressBar();
        }

        @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissProgressBar();
        }
    }
}
