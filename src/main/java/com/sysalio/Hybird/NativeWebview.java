/*
 * Hosts a test page in an embedded WebView and uses JavaScript prompt dialogs as a command channel
 * to native code. Each prompt's default value is searched for keywords, and every keyword found
 * runs its action. The actions close the screen, toast shared content, toggle the tvshow bar, open
 * the dialer, launch login, check GPS, open location settings, or write the last known position
 * into tvshow. Alerts and confirms are accepted at once, so page scripts never wait on them.
 */
package com.sysalio.Hybird;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.ui.user.LoginActivity;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class NativeWebview extends Activity {
    WebView webView;
    TextView tvshow;
    LocationManager lm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);

        // Both views must be bound before initwebView, because the prompt handler reads tvshow.
        webView = (WebView) findViewById(R.id.webview);

        tvshow = (TextView) findViewById(R.id.tvshow);

        initwebView();
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(ServerInfo.H5_TEST_URL);
    }




    private void initwebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on, since commands arrive through prompt() calls made by page
        // scripts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);

            }

            // The alert is confirmed without showing anything. Returning true tells the WebView
            // the dialog was handled.
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsresult) {
                jsresult.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsresult) {
                jsresult.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
                Log.d("LOGWBE", "url:===" + url);
                Log.d("LOGWBE", "message:===" + message);
                Log.d("LOGWBE", "defaultValue:===" + defaultValue);
                Log.d("LOGWBE", "result:===" + result.toString());
                if (defaultValue.contains("back")) {

                    finish();

                }
                if (defaultValue.contains("share")) {

                    Toast.makeText(NativeWebview.this, "分享的内容===" + defaultValue, Toast.LENGTH_LONG).show();

                }
                if (defaultValue.contains("showToolBar")) {
                    if (tvshow.getVisibility() == View.VISIBLE) {
                        tvshow.setVisibility(View.INVISIBLE);
                    } else {
                        tvshow.setVisibility(View.VISIBLE);
                    }
                }
                //拨打电话
                if (defaultValue.contains("callPhoneNumber")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call.
                    Uri data = Uri.parse("tel:" + "10086");
                    intent.setData(data);
                    startActivity(intent);

                }
                //普通页面跳转通道
                if (defaultValue.contains("open") && !defaultValue.contains("openGPS")) {
                    Intent intent = new Intent();
                    intent.setClass(NativeWebview.this, LoginActivity.class); //登录界面
                    startActivity(intent);
                }
                //显示GPS提示
                if (defaultValue.contains("openGPS")) {
                    showGPSContacts();
                }
                //跳转到系统定位界面
                if (defaultValue.contains("closeGPS")) {
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(i, PRIVATE_CODE);
                }
                //获取坐标
                if (defaultValue.contains("getMyLocation")) {
                    getLocation();
                }

                // Confirming after all the actions lets the page's prompt() call return.
                result.confirm();

                return true;
            }
        });
    }

    private static final int BAIDU_READ_PHONE_STATE = 100;
    private static final int PRIVATE_CODE = 1315;//开启GPS权限
    /**
     * All three permissions are requested together when fine location is missing.
     */
    static final String[] LOCATIONGPS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                               Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    /**
     * 判断GPS权限
     */
    public void showGPSContacts() {
        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (ok) {//开了定位服务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//版本大于6.0才会执行
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else { //有权限直接执行逻辑
                    Toast.makeText(this, " 开启GPS定位服务 ", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, " 开启GPS定位服务 ", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT)
                    .show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }

    /**
     * Reads only the cached last fix from the best enabled provider for fine accuracy and low
     * power; no location updates are requested. It returns silently when neither location
     * permission is held, no provider matches, or no fix is cached.
     */
    private void getLocation() {
        //获取地理位置管理器
        LocationManager mLocationManager= (LocationManager) getSystemService(Context.LOCATION_SERVICE);;
        //获取所有可用的位置提供器
        Criteria criteria = new Criteria();
        //设置精确到米
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //是否需要获取海拔
        criteria.setAltitudeRequired(false);
        //是否需要获取方位
        criteria.setBearingRequired(false);
        //是否允许产生费用
        criteria.setCostAllowed(true);
        //耗电量
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        //匹配最佳的位置提供器
        String provider = mLocationManager.getBestProvider(criteria, true);
        
        // Either coarse or fine permission is enough to continue.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
           return;
        }
        //没有可用的位置提供器
        if (provider == null) {
            return;
        }
        
        Location location = mLocationManager.getLastKnownLocation(provider);
        //暂无已知位置
        if (location == null) {
            return;
        }

        // Latitude and longitude are written into tvshow, separated by "--".
        tvshow.setText("当前位置-->"+location.getLatitude()+"--"+location.getLongitude());
    }
}
