/*
 * Hosts a web page in a bridged WebView and carries out the native requests that page sends over
 * the bridge: closing, retitling, showing or hiding the toolbar, paying for an order and reading
 * the device location. onCreate loads the "url" extra and wires up a HybridHandler whose callback
 * is this activity, so bridge calls arrive in the IHybridHandlerCallback methods. A file-upload
 * request from the page first passes a camera permission check. It then opens a chooser that
 * combines a content picker with a camera capture, and onActivityResult hands one file Uri or null
 * back to the page. orderPay creates an order on the server and opens the pay confirmation screen,
 * and the stored bridge reply is answered in onResume.
 */
package com.sysalio.Hybird;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.sysalio.Hybird.jsbridge.BridgeWebView;
import com.sysalio.Hybird.jsbridge.CallBackFunction;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.RealPathFromUriUtils;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lidroid.xutils.exception.HttpException;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class HybridActivity extends SysalioBaseActivity implements IHybridHandlerCallback {
    /**
     * Set to this in onCreate; the bridge callbacks use it to reach runOnUiThread and finish.
     */
    protected Activity activity;

    protected BridgeWebView webView;

    protected String webUrl;

    protected HybridHandler handler;
    String strTitle;
    /**
     * Reply function from the latest orderPay call. onResume answers it while it is non-null, and
     * a failed order creation clears it.
     */
    CallBackFunction cb;
    /**
     * Built with fixed gift defaults in CreatOrder, filled from the server response, then passed
     * to the confirmation page as a Serializable.
     */
    GiftOrder giftOrder;
    /**
     * Read from the "bussinesscode" extra; sent with the create-order request and forwarded to the
     * confirmation page.
     */
    String bussinesscode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showControlBar = true;

        setContentView(R.layout.activity_hybrid);
        super.onCreate(savedInstanceState);
        // Needed for onMessageEvent to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        webUrl = this.getIntent().getStringExtra("url");
        bussinesscode = this.getIntent().getStringExtra("bussinesscode");
        Log.d("HybridActivity", "webUrl: " + webUrl);
        webView = (BridgeWebView) findViewById(R.id.hybrid_webView);

        if (NetUtil.CheckNetWork(HybridActivity.this)) {
            // The page loads only when a network is available; otherwise the view stays empty and
            // only a toast is shown.
            webView.loadUrl(webUrl, value -> Log.d("HybridActivity", "loadUrl callback: " + value));
        } else {
            showToast("当前网络不可用，请稍后再试");
        }

        // 为webview设置硬件加速
        try {
            // Build.VERSION.SDK holds the API level as a string. If parsing fails, the empty catch
            // leaves the window flags unchanged.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        // Each registered handler calls callback without a null check, so callback must be set
        // before the page invokes any handler.
        handler = new HybridHandler(webView);
        handler.callback = this;
        handler.registerHandlers();

        // Fallback title, used when the page reports an empty title or one that looks like a URL.
        strTitle = this.getIntent().getStringExtra("ad_title");

        ((TextView) findViewById(R.id.t_service)).setText("");


        activity = this;
        findViewById(R.id.b_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Steps back through the page history before closing; see quit.
                quit();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, java.lang.String title) {
                super.onReceivedTitle(view, title);
                Log.i("onReceivedTitle", title);
                if (title == null || title.length() == 0 || title.startsWith("http")) {
                    mServiceTitle.setText(strTitle);
                } else {
                    mServiceTitle.setText(title);
                }
                Log.i("onReceivedTitle", "uti--" + view.getUrl());

                if (view.getUrl().contains(title)) {
                    mServiceTitle.setText("");
                }
            }

            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // The page's callback is held until onActivityResult or clearUploadMessage answers
                // it with a Uri array or null.
                mUploadCallBackAboveL = valueCallback;
                String[] perms = {Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(HybridActivity.this, perms)) {
                    showFileChooser();
                } else {
                    // The user's answer arrives in onRequestPermissionsResult under request code
                    // 10001.
                    EasyPermissions.requestPermissions(HybridActivity.this, "需要打开相机拍照", 10001, perms);
                }
                // Returning true tells the WebView that the app handles the chooser and will
                // answer valueCallback itself.
                return true;
            }
        });

    }

    /**
     * 接收RefreshEvent事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        Log.i("TFTF", "onMessageEvent---" + event.messAge);
        if (event != null) {
            if (event.messAge.equals("showSSL")){
            }
        }
    }

    /*
     * 打开相机回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked because CAMERA is the only permission requested.
        if (requestCode == 10001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showFileChooser();
            } else {
                showToast("未授予拍照权限");
                // A denial still ends the page's pending upload, with a null result.
                clearUploadMessage();
            }
        }
    }

    private void showFileChooser() {
        //step1
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        //step2
        Intent intentCarema = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Example: the path becomes "<filesDir>/1234567890123.jpg". It is kept in mCameraFilePath
        // because a capture with EXTRA_OUTPUT returns no data Uri, so onActivityResult has to look
        // for the file by path.
        mCameraFilePath = getFilesDir() + File.separator + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCarema.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.sysalio.mobclient.provider", new File(mCameraFilePath)));
        } else {
            intentCarema.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        }

        //step3
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intentCarema});
        // The result is handled in onActivityResult under REQUEST_CODE_FILE_CHOOSER.
        startActivityForResult(chooser, REQUEST_CODE_FILE_CHOOSER);
    }

    /**
     * closeHybrid goes through this protected method, so a subclass can change what closing does.
     */
    protected void onBack() {
        activity.finish();
    }

    @Override
    public void closeHybrid() {
        // runOnUiThread runs the close on the UI thread whatever thread the bridge call arrives
        // on.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                onBack();
            }
        });
    }

    @Override
    public void setTitle(final String title) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                mServiceTitle.setText(title);
            }
        });
    }

    @Override
    public void showToolBar(boolean isShow) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // GONE also removes the bar's space from the layout, unlike INVISIBLE.
                findViewById(R.id.hybrid_title_bar).setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void orderPay(String orderInfo, CallBackFunction cb) {

        Log.i("orderLOog", "--->" + orderInfo);
        // Stored before parsing. Even if the JSON is invalid or has no "tradeNo" key, onResume
        // still answers this reply.
        this.cb = cb;
        try {
            JSONObject jsons = new JSONObject(orderInfo);
            // Only "tradeNo" is read from the page's order JSON; it is sent as the order number.
            CreatOrder(jsons.getString("tradeNo"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // cb is not cleared here, so it stays set across later resumes until an order failure
        // clears it.
        if (this.cb != null)
            this.cb.onCallBack("123");//支付完成后回调h5
    }

    AMapLocationClient mLocationClient;
    AMapLocationListener mLocationListener;

    /**
     * Reply for the latest getMyLocation call; locationSingleListener writes its result here.
     */
    CallBackFunction callbackLocation;

    private void initLoc(CallBackFunction callback) {
        // The fallback is used only when fine and coarse location are both missing; either one is
        // enough to start a fix.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Fixed coordinates in the same JSON shape as a successful fix.
            callback.onCallBack("{\"latitude\":31.236896, \"longitude\": 121.500814}");
        } else {
            startSingleLocation();
        }
    }

    @Override
    public void getMyLocation(String params, CallBackFunction callback) {
        Log.i("location", "CallBackFunction");
        // Stored because the fix arrives later in locationSingleListener; a new request replaces
        // any earlier reply.
        this.callbackLocation = callback;
        initLoc(callback);
    }


    /**
     * This is an activity-result code, separate from the permission request code 10001 used in
     * onShowFileChooser, even though both have the same value.
     */
    int REQUEST_CODE_FILE_CHOOSER = 10001;

    /**
     * Pending upload callback from the page; null means no request is waiting.
     */
    ValueCallback<Uri[]> mUploadCallBackAboveL;
    /* 拍照文件路径 */
    String mCameraFilePath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            Uri result = null;
            // A picked item comes back as the data Uri. A cancel or a camera capture with
            // EXTRA_OUTPUT leaves result null.
            if (resultCode == RESULT_OK && intent != null) {
                result = intent.getData();
            }

            // Falls back to the camera file, but only if the capture actually wrote it. Example: a
            // cancelled capture leaves no file at the new path, so result stays null.
            if (result == null) {
                if (!TextUtils.isEmpty(mCameraFilePath)) {
                    File cameraFile = new File(mCameraFilePath);
                    if (cameraFile.exists()) {
                        result = Uri.fromFile(cameraFile);
                        // Asks the media scanner to index the new photo.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                    }
                }
            }

            if (result != null) {
                // 转换成本地文件路径后再回传给网页
                String path = RealPathFromUriUtils.getRealPathFromUri(this, result);
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        Uri cameraUri = Uri.fromFile(file);
                        // Delivers the file on API 21 and above, then clears the field so the page
                        // is not answered twice; the return skips clearUploadMessage.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mUploadCallBackAboveL != null && cameraUri != null) {
                            mUploadCallBackAboveL.onReceiveValue(new Uri[]{cameraUri});
                            mUploadCallBackAboveL = null;
                            return;
                        }
                    }
                }
            }

            // Every path that does not deliver a file answers the page with null.
            clearUploadMessage();
        }
    }

    /**
     * Ends the pending file chooser request without a result.
     */
    private void clearUploadMessage() {

        // Clearing the field makes a second call do nothing.
        if (null != mUploadCallBackAboveL) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }
    }

    /**
     * Fills giftOrder with fixed gift values and the current user's mobile and nickname, then
     * posts "createdingdongorder" with member id, udid, bussinesscode and tradeNo. On success it
     * copies the response body into the order and opens HybirdPayConfirmActivity.
     */
    private void CreatOrder(String tradeNo) {

        giftOrder = new GiftOrder();
        giftOrder.giftCardTypeCode = "dingdong"; //出售卡的编号
        giftOrder.buyCount = 1;
        giftOrder.giftPresentDestination = "";
        giftOrder.giftReceiverName = "";
        giftOrder.giftPresentWishes = "";
        giftOrder.orderType = "gift";
        giftOrder.giftPresenterMobile = FusionField.user.getMobile(); //送礼人手机号
        giftOrder.giftPresenterName = FusionField.user.getNickName();//送礼人姓名
        giftOrder.giftPresentMethod = 0; //送礼方式
        // Yields a day string such as "yyyy-MM-dd"; present and receive time both use the same
        // day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        Date now = new Date();
        giftOrder.giftPresentTime = df.format(now);//赠送时间
        giftOrder.giftReceiveTime = giftOrder.giftPresentTime;


        HttpRequestParam param = new HttpRequestParam("createdingdongorder");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("bussinesscode", bussinesscode);
        param.addParam("ordernumber", tradeNo);
        SysalioHttpUtil.getInstance(HybridActivity.this).sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse jsonResponse) {
                Log.i("orderLOog", "jsonResponse--->" + jsonResponse.getResponseContent());
                // When this returns false, cb is cleared so onResume sends nothing, and no page
                // opens.
                if (!analyzeAsyncResultCode(resultCode, jsonResponse)) {
                    cb = null;
                    return;
                }
                JsonResponse response = jsonResponse.getResponseContent();
                giftOrder.orderNumber = response.getBodyField("OrderNumber");
                giftOrder.orderBarCode = response.getBodyField("Barcode");
                giftOrder.orderCreateTime = response.getBodyField("CreatedOn");
                giftOrder.orderExpireTime = response.getBodyField("ExpireTime");
                // Float.parseFloat and Integer.parseInt throw if a numeric field is missing or
                // non-numeric, which stops before the confirmation page opens. GiveAmount feeds
                // actual money, denomination and price alike.
                giftOrder.giftActualMoney = Float.parseFloat(response.getBodyField("GiveAmount"));
                giftOrder.giftOrderGuid = response.getBodyField("OrderID");
                giftOrder.giftDenamination = Float.parseFloat(response.getBodyField("GiveAmount"));
                giftOrder.orderPrice = Float.parseFloat(response.getBodyField("GiveAmount"));
	            giftOrder.rechargeFeeList = response.getBodyArray("PayTypeFeeList").toString();
                giftOrder.orderPayMode = Integer.valueOf(response.getBodyField("PayType"));//订单默认支付方式
                giftOrder.serviceFee = Float.parseFloat(response.getBodyField("BussinessFee"));
                giftOrder.transactionRecordId = response.getBodyField("TransactionRecordId");//交易的ID
                giftOrder.availableAladuiMoney = response.getBodyField("availableMoney");//可用爱兑个数
                giftOrder.aladui = jsonResponse.getResponseContent().getBodyField("AladuiVouchers");
                giftOrder.aladuiPay = Float.parseFloat(response.getBodyField("AlaDuiMoney"));
                giftOrder.unitPrice = response.getBodyField("UnitPrice");
                giftOrder.orderTitle = response.getBodyField("OrderName");
                giftOrder.buyCount = Integer.parseInt(response.getBodyField("BuyCount"));
                // Saves subBusinessID in the default preferences as the last sub-business id.
                PrefFactory.getDefaultPref().setLastSubBusinessId(response
                        .getBodyField("subBusinessID"));
                giftOrder.imgurl = response.getBodyField("ImgUrl");


                android.os.Bundle bundle = new Bundle();
                bundle.putString("bussinesscode", bussinesscode);
                bundle.putSerializable("order", giftOrder);
                bundle.putString("UserBuyDetails", response.getBodyField("UserBuyDetails"));
                // The confirmation page receives the order, bussinesscode and the raw
                // UserBuyDetails field.
                jumpToPage(HybirdPayConfirmActivity.class, bundle);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // On failure the pending page reply is dropped and the error message is shown.
                cb = null;
                showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.destroy();
        }
        if (locationClientSingle != null) {
            // Released and set to null so a later startSingleLocation builds a fresh client.
            locationClientSingle.onDestroy();
            locationClientSingle = null;
        }
    }

    private void quit() {
        // Used by both the back button and the hardware back key: it steps back in the web history
        // and finishes the activity only when there is no history left.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        this.quit();
    }

    /**
     * Created lazily in startSingleLocation, reused across requests, destroyed in onDestroy.
     */
    private AMapLocationClient locationClientSingle = null;

    /**
     * 单次定位请求回调监听
     */
    AMapLocationListener locationSingleListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            // A null location is ignored, and the page's reply is then never answered.
            if (null != amapLocation) {
                Log.i("location", "amapLocation != null ");
                int errorCode = amapLocation.getErrorCode();
                // 定位成功回调信息，设置相关消息
                if (errorCode == 0) {
                    Log.i("location", amapLocation.getLatitude() + "<<--->> 0" + amapLocation.getLongitude());
                    // Example: latitude 12.5 and longitude 45.25 give {"latitude":12.5,
                    // "longitude": 45.25}.
                    callbackLocation.onCallBack("{\"latitude\":" + amapLocation.getLatitude() + ", \"longitude\": " + amapLocation.getLongitude() + "}");
                } else {
                    Log.i("location", "amapLocation.getErrorCode() != 0");
                    // Any nonzero error code gets the same fixed coordinates as a missing
                    // permission.
                    callbackLocation.onCallBack("{\"latitude\":31.236896, \"longitude\": 121.500814}");
                }

            }

        }
    };

    /**
     * 开始定位
     */
    public void startSingleLocation() {
        // 初始化
        if (locationClientSingle == null) {
            // The application context keeps the long-lived client from holding this activity.
            locationClientSingle = new AMapLocationClient(getApplicationContext());
        }

        // A new option object is applied on each call: one fix, address lookup on, cached
        // positions off, after which the client stops.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 单次定位
        mLocationOption.setOnceLocation(true);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 不使用缓存定位
        mLocationOption.setLocationCacheEnable(false);
        // 给定位客户端对象设置定位参数
        locationClientSingle.setLocationOption(mLocationOption);
        // 设置定位回调监听
        locationClientSingle.setLocationListener(locationSingleListener);
        // 启动定位
        locationClientSingle.startLocation();


    }
}
