/*
 * Shows a payment code as a barcode, a QR image and grouped digits, in one of three modes picked
 * by the "pagefrom" extra: a voucher parsed from the "obj" extra ("ActivationCode"), a card
 * fetched from the server ("cardpackage"), or the default pay mode. In pay mode a Timer posts a
 * tick every five seconds, and mHandler steps through the intent's code list on each tick, asking
 * the server for a new list once the last code is shown. A WebSocketManager connection is opened,
 * kept alive and reopened on a handler loop, and its pushes for this order open a success page,
 * start order creation or open the password page. When "isShowAladui" is set, a second timer asks
 * for a createsaomafuorder order until one is created, and that order is then handed to the pay
 * confirmation page. Brightness is forced to full while resumed, and onDestroy cancels timers,
 * clears messages and closes the socket.
 */
package com.sysalio.ui.wallet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GoodsInfo;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.VoucherBean;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.mvvm.ui.activity.ExchangePasswordActivity;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.OutWebViewMethod;
import com.sysalio.ui.common.ShowCodeDetailActivity;
import com.sysalio.ui.payment.RhdPayConfirmActivity;
import com.sysalio.ui.payment.SelectVoucherActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.BarcodeCreater;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.util.QrCodeCreator;
import com.sysalio.util.StringUtil;
import com.sysalio.util.WebSocketManager;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherActivity extends SysalioBaseActivity {
    private Button btn_confirm;
    /**
     * Five seconds in milliseconds, used as the first delay and the period of both timers and as
     * the delay of the 888 reconnect loop.
     */
    private static final int intervel = 5 * 1000;
    private static final int MSG_TIMER_TICK = 0x1234;
    private TextView txtMoney;
    /**
     * Set only in the default pay mode; onResume reopens the socket only when it is true.
     */
    private boolean isUsedWS = false;
    private Timer mTimer ,mTimer1;
    ImageView imgBarCode;
    TextView txtBarCode;
    ImageView imgQrCode;
    WebSocketManager mWebSocketManager;
    JSONArray jsonArrayBarCodes;
    /**
     * Index into jsonArrayBarCodes of the code on screen; it starts at 0, and getBarCode sets it
     * to -1 so that the next refresh steps to 0.
     */
    private int currentIndex = 0;
    /**
     * Stops a second refresh request while one is in flight, because ticks keep landing on the
     * last code until the response arrives.
     */
    private boolean isLoading = false;
    String orderNumber;
    ScrollView scroll_view_touch;
    float saveScreenBrightness;
    ImageView img_code_logo;
    ImageView middle_logo;
    private TextView product_name;
    private RelativeLayout layout_bottom;
    String mAladui, mAvailableMoney;
    private TextView product_rule_details;
    String mRefreshGuid;
    private String adUrl;
    private String pageFrom = "";
    private JSONObject jsonObj=null;
    private String fromdb="0";
    private String iscontinuepay="0" ;
    private String tipsString="";
    /**
     * When 1, setView reads the intent's "jsonResponse" as a plain JSON object with top-level
     * keys; otherwise it reads it through the JsonResponse body accessors.
     */
    private int isAllInDui=0;
    /**
     * Becomes true after the first successful order response; it stops further order requests and
     * makes mTimerTask1 send 1000 to stop itself.
     */
    private boolean createOrder=false;
    GiftOrder giftOrder;
    /**
     * Each tick sets this to true and a socket push or onError sets it to false, so a tick that
     * finds it still true logs "-1": nothing arrived since the last tick, or onClose fired.
     */
    private boolean iserror=false;



    /**
     * Runs on the Timer thread and only posts a message, so refresh and all view updates happen on
     * the handler's thread.
     */
    TimerTask mTimerTask=new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = MSG_TIMER_TICK;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Keeps asking for order creation (999) every tick until createOrder is true, then asks the
     * handler to cancel this timer (1000).
     */
    TimerTask mTimerTask1 =new TimerTask() {
        @Override
        public void run() {
            if(!createOrder){
                mHandler.sendEmptyMessage(999);
            }else{
                mHandler.sendEmptyMessage(1000);
            }
        }
    };


    /**
     * Codes: MSG_TIMER_TICK shows the next code, 888 reconnects, 999 creates the order, 777 opens
     * the pay confirmation page, and 1000 stops the order timer.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TIMER_TICK) {
              // The flag is checked before it is set again, so the first tick never logs because
              // the flag starts false.
              if(iserror){
                  websocketLog(orderNumber,"-1");
              }
                iserror=true;
                refresh();
                if (mWebSocketManager != null) {
                    mWebSocketManager.sendAndkeepAlive();
                }
            } else if (msg.what == 888) {
                if (!NetUtil.CheckNetWork(VoucherActivity.this)) {
                    showToast(getString(R.string.no_network));
                } else {
                    if (mWebSocketManager != null) {
                        mWebSocketManager.open();
                    }
                }
                mHandler.sendEmptyMessageDelayed(888, intervel);
            } else if (msg.what == 999) {
               createsaomafuorder();
            } else if (msg.what == 777) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", giftOrder);
                bundle.putString("iscontinuepay",iscontinuepay );

                bundle.putSerializable("Tip", tipsString);
                bundle.putString("titlename", "兑换金额");
                bundle.putSerializable("isvibrator", "1");
                jumpToPage(RhdPayConfirmActivity.class, bundle);
                dismissProgressBar();
            } else if (msg.what == 1000) {
                if (mTimer1 != null) {
                    mTimer1.cancel();
                    mTimer1 = null;
                }
                if (mTimerTask1 != null) {
                    mTimerTask1.cancel();
                    mTimerTask1 = null;
                }

            }

            // Returning false also lets Handler.handleMessage run, which does nothing for a plain
            // Handler.
            return false;
        }
    });

    /**
     * Set by setView from the intent; onCreate reads it right after setView to decide whether the
     * order timer runs.
     */
    private int isShowAladui=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_voucher);
        showControlBar = false;
         pageFrom = getIntent().getStringExtra("pagefrom");
        super.onCreate(savedInstanceState);
        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
        }
        if (BuildConfig.isgoogle ==3) {
            img_code_logo = (ImageView) findViewById(R.id.img_code_logo);
            img_code_logo.setImageResource(R.drawable.block_alalogo);
            middle_logo = (ImageView) findViewById(R.id.middle_logo);
            middle_logo.setImageResource(R.drawable.allaslogo);

        }
        scroll_view_touch = (ScrollView) findViewById(R.id.scroll_view_touch);
        // The reconnect loop starts here for every mode, before the mode is known.
        mHandler.sendEmptyMessageDelayed(888, intervel);


        // The mode setups below write into these views, so they must be looked up first.
        initCommonView();

        if(!TextUtils.isEmpty(pageFrom)&&pageFrom.equals("ActivationCode")){
            setFromActivationView();

        }else if(!TextUtils.isEmpty(pageFrom)&&pageFrom.equals("cardpackage")){
            setFromCardPackage();

        }else{
            isUsedWS=true;
            // Must run before the check of isShowAladui below, because setView is what sets it.
            setView();
            mWebSocketManager = WebSocketManager.getInstance(ServerInfo.webSocketUrl);
            // The socket is opened and first kept alive on a new thread rather than in onCreate
            // itself.
            new Thread(new Runnable() {
                public void run() {
                    mWebSocketManager.open();
                    mWebSocketManager.sendAndkeepAlive();
                }
            }).start();

            // The first code change happens five seconds after creation, then every five seconds.
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, intervel, intervel);
            if (isShowAladui==1){
                mTimer1 = new Timer();
                mTimer1.schedule(mTimerTask1, intervel, intervel);
            }else {
                // Without the flag the order task is discarded and never scheduled, so no order is
                // created unless a socket push with result 6 asks for one.
                if (mTimerTask1!=null){
                    mTimerTask1.cancel();
                    mTimerTask1=null;
                }
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The current brightness is saved before forcing it to 1.0 so that onPause can put it
        // back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        saveScreenBrightness = lp.screenBrightness;
        lp.screenBrightness = 1.0f;
        getWindow().setAttributes(lp);
        // Only pay mode creates the socket, so the other modes register no push callback.
        if (mWebSocketManager == null)return;
        if (isUsedWS)mWebSocketManager.open();
        mWebSocketManager.registerCallBack(new WebSocketManager.IPayCallBack() {


            @Override
            public void onPaySucceed(String str) {

                // Any push counts as a sign of life for the tick check, even one that is later
                // ignored.
                iserror=false;
                Gson gson = new Gson();
                VoucherBean bean;
                bean = gson.fromJson(str, VoucherBean.class);
                // Pushes that fail to parse, have no result data or carry result 0 are ignored.
                if (bean == null || bean.getResultData() == null || bean.getResultData().getResult() == 0) return;
                // Pushes for other orders are ignored, so only the order shown on screen reacts.
                if (!bean.getResultData().getOrderNumber().equals(orderNumber)) return;
                switch (bean.getResultData().getResult()) {
                    case 1://后台推送交易成功
                        // The success page gets the message, price, voucher price, balance and the
                        // ad link from setView, and this activity finishes.
                        Intent intent = new Intent(VoucherActivity.this, PaySucceedActivity.class);
                        intent.putExtra("msg", bean.getResultData().getMsg());
                        intent.putExtra("money", bean.getResultData().getPrice());
                        intent.putExtra("voucherprice",bean.getResultData().getVoucherprice());
                        intent.putExtra("balance",bean.getResultData().getBalance());
                        intent.putExtra("adUrl",adUrl);
                        startActivity(intent);
                        VoucherActivity.this.finish();
                        websocketLog(orderNumber,"10");


                        break;
                    // Result 6 does not create the order here; it posts 999 so that creation runs
                    // through the handler like the timer's requests.
                    case 6:
                        mHandler.sendEmptyMessage(999);//扫码付生成
                        websocketLog(orderNumber,"60");

                        break;

                    // The password page opens on top, and this activity stays open and keeps
                    // cycling codes.
                    case 7:
                        VoucherActivity.this.startActivity(new Intent(VoucherActivity.this, ExchangePasswordActivity.class).putExtra("orderNumber", bean.getResultData().getOrderNumber()).putExtra("adUrl", adUrl));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onClose(String aboutStr) {
                // 关闭连接
                iserror=true;

            }

            @Override
            public void onError(String errorStr) {
                // 有异常
                iserror=false;
                websocketLog(orderNumber,"-1");


            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = saveScreenBrightness;
        getWindow().setAttributes(lp);

    }

    /**
     * The card view has no confirm button or bottom layout, and its content comes from
     * getCardPackage.
     */
    public void setFromCardPackage() {
        mServiceTitle.setText("票券");
        mXFunc3.setVisibility(View.INVISIBLE);
        btn_confirm.setVisibility(View.GONE);
        layout_bottom.setVisibility(View.GONE);
       getCardPackage();
    }
    /**
     * Loads one card by the intent's "cardpackageid" and "cardfrom", with fromdb fixed at "0", and
     * fills price, rules, description, logo and codes from the response body.
     */
    public void getCardPackage(){
        String cardpackageid= getIntent().getStringExtra("cardpackageid");
        String cardfrom=getIntent().getStringExtra("cardfrom");
        HttpRequestParam request = new HttpRequestParam(
                "getuseraladuicardpackagedetailv34");
        request.addParam("memberid", FusionField.user.getMemberID());
        request.addParam("udid", FusionField.user.getUdid());
        request.addParam("cardpackageid", cardpackageid);
        request.addParam("cardfrom", cardfrom);
        request.addParam("fromdb", fromdb);
        showProgressDialog();
        SysalioHttpUtil.getInstance(this).sendHttpRequest(request, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // A rejected result stops here, leaving the views empty.
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                JsonResponse jsonResponse=response.getResponseContent();
                String code=jsonResponse.getBodyField("VoucherCode");
                setTextBarCode(code);
                txtMoney.setText(getString(R.string.plus_service_fee1,jsonResponse.getBodyField("CardFacePrice")));
               // replaceAll turns both <h3> and </h3> into big tags, then a line break follows
               // each closing tag: "<h3>Use</h3>once" becomes "<big>Use</big><br/>once".
               product_rule_details.setText(Html.fromHtml(jsonResponse.getBodyField("VoucherUseRule").replaceAll("h3>", "big>").replace("</big>", "</big><br/>")));
                product_name.setText(Html.fromHtml(jsonResponse.getBodyField("VoucherDesc")));
                product_rule_details.setOnTouchListener(OutWebViewMethod.getInstance(VoucherActivity.this));
                String logopic=jsonResponse.getBodyField("CardVoucherSmallLogo");
                if (!TextUtils.isEmpty(logopic)) {
                    showPartnerLogo(logopic);
                }
                // The images use "VoucherBarCode" while the digits above use "VoucherCode", so the
                // two can show different values.
                showBarCodeAndQrCode(jsonResponse.getBodyField("VoucherBarCode"));
            }

            @Override
            public void onFailed(HttpException error, String msg) {
              showToast(msg);
                dismissProgressBar();
            }
        });

    }
    public void initCommonView() {

        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        // The click goes to this activity's onClick, which sends the user to the main page.
        btn_confirm.setOnClickListener(this);
        imgBarCode = (ImageView) findViewById(R.id.img_barcode);
        txtBarCode = (TextView) findViewById(R.id.txt_code);
        imgQrCode = (ImageView) findViewById(R.id.img_qrcode);
        product_name = (TextView) findViewById(R.id.product_name);
        layout_bottom = (RelativeLayout) findViewById(R.id.layout_bottom);
        txtMoney = (TextView) findViewById(R.id.et_money);
        product_rule_details = (TextView) findViewById(R.id.product_rule_details);
    }

    /**
     * Reads the card from the "cardPackage" object inside the "obj" extra; the rules are shown
     * without the heading change used in the other modes.
     */
    public void setFromActivationView(){
        mServiceTitle.setText("票券");
        mXFunc3.setVisibility(View.INVISIBLE);
        String jsonString=getIntent().getStringExtra("obj");
        String code="";

        // A missing key stops parsing at that point, and the fields set before it stay.
        try {
           jsonObj=new JSONObject(jsonString);
           jsonObj=jsonObj.getJSONObject("cardPackage");
           code=jsonObj.getString("VoucherBarCode");
           txtMoney.setText("¥ "+jsonObj.getString("CardFacePrice"));
            setTextBarCode(jsonObj.getString("VoucherCode"));
            String imgurl=jsonObj.getString("CardVoucherSmallLogo");
            if (!TextUtils.isEmpty(imgurl)) {
                showPartnerLogo(imgurl);
            }
            product_name.setText(Html.fromHtml(jsonObj.getString("VoucherDesc")));
            product_rule_details.setText(Html.fromHtml(jsonObj.getString("VoucherUseRule")));
            product_rule_details.setOnTouchListener(OutWebViewMethod.getInstance(this));



        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Images are drawn only if "VoucherBarCode" was read before any parse error; otherwise
        // code is still empty.
        if (!StringUtil.isEmpty(code)) {
            showBarCodeAndQrCode(code);
        }


    }

    @Override
    public void onClick(final View v) {
        // Every branch except the func3 fetch also runs the base class click handling.
        switch (v.getId()) {
            case R.id.btn_confirm:
                jumpToMain(1);
                break;
            case R.id.b_back:
                // Back only goes to the main page in ActivationCode mode; other modes leave it to
                // the base class.
                if(!TextUtils.isEmpty(pageFrom)&&pageFrom.equals("ActivationCode")){
                    goBack();
                }
                break;


            case R.id.b_func3:
                // Without a "voucher" extra the list is fetched by merchant ID and opened in the
                // response, and the base handling is skipped; with it, the intent's list opens
                // directly.
                if (!getIntent().hasExtra("voucher")) {
                    getVoucher(getIntent().getStringExtra("merchantId"));
                    return;
                } else {
                    gotoAladui();
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In ActivationCode mode only the first back event, with repeat count 0, goes to main.
        // Other modes finish on a back key-down, and false is returned in every case.
        if(!TextUtils.isEmpty(pageFrom)&&pageFrom.equals("ActivationCode")){
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                goBack();

            }
            return false;
        }else{
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        return false;
    }

    /**
     * The same main-page jump the confirm button uses, with the extra true argument.
     */
    private void goBack(){
        jumpToMain(1,true);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timers are cancelled before the messages are cleared, so no new tick or order
        // request is posted once the queue is emptied.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;

        }
        if (mTimerTask != null) {

            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mTimer1 != null) {
            mTimer1.cancel();
            mTimer1 = null;

        }
        if (mTimerTask1 != null) {

            mTimerTask1.cancel();
            mTimerTask1 = null;
        }
        // This also ends the self-reposting 888 reconnect loop.
        mHandler.removeCallbacksAndMessages(null);
        if (mWebSocketManager != null) {
            mWebSocketManager.removerCallBack();
            mWebSocketManager.close();
        }
    }

    /**
     * Opens the voucher list read-only, using the list and amount from the intent or from
     * getVoucher.
     */
    private void gotoAladui() {
        Intent intent = new Intent(this, SelectVoucherActivity.class);
        intent.putExtra("isAllowSelect", false);
        intent.putExtra("strAladui", mAladui);
        intent.putExtra("available_money", mAvailableMoney);
        startActivity(intent);
    }

    /**
     * The type is "bar" or "qr", and the order number is passed along so the detail page can show
     * it.
     */
    private void goToDetailPage(String type, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("type", type);
        bundle.putString("orderNo", orderNumber);
        jumpToPage(ShowCodeDetailActivity.class, bundle);
    }

    /**
     * With three codes and index 0, the first tick shows code 1 and the second shows code 2 and
     * requests a new list; until it arrives, ticks keep showing code 2 while isLoading blocks more
     * requests.
     */
    public void refresh() {
        if (jsonArrayBarCodes == null) return;
        if (currentIndex < jsonArrayBarCodes.length() - 1) {
            // The index never passes the last entry, so a slow refresh keeps the last code on
            // screen.
            currentIndex++;
        }
        String barCode = "";
        // An empty list leaves the index at -1; getString then throws and the empty code makes
        // refresh return.
        try {
            barCode = jsonArrayBarCodes.getString(currentIndex);
        } catch (Exception e) {
        }

        if (StringUtil.isEmpty(barCode)) return;
        showBarCodeAndQrCode(barCode);
        setTextBarCode(barCode);
        // Reaching the last code is what starts the refresh, so a new list is ready before this
        // one runs out.
        if (jsonArrayBarCodes != null && currentIndex == jsonArrayBarCodes.length() - 1) {
            getBarCode();
        }
    }

    /**
     * @Title: setView @Description: 根据前页面传入的阿拉兑赋值view
     */
    private void setView() {
        // Reads the intent's "jsonResponse" payload in one of two formats and shows the first
        // code, the rules, the amount and the partner logo.
        mServiceTitle.setText("券码");
        // The func3 button is shown only when the flag is present, whatever its value.
        if(getIntent().hasExtra("isShowAladui")){
            mXFunc3.setVisibility(View.VISIBLE);
            mXFunc3.setText("阿拉兑可抵");
            // Callers put the flag as the text "1" (PayForChannelActivity) or as true.
            isShowAladui=String.valueOf(getIntent().getExtras().get("isShowAladui")).matches("1|true")?1:0;
        }
        layout_bottom.setVisibility(View.GONE);
        product_name.setVisibility(View.GONE);
        mAladui = getIntent().getStringExtra("voucher");
        mAvailableMoney = getIntent().getStringExtra("available_money");
        isAllInDui=getIntent().getIntExtra("isAllInDui",0);
        String PayVoucherLogo = "";
        // Both branches read the same keys; the first reads them as top-level keys of a plain
        // object, the second through the JsonResponse body accessors.
        if (isAllInDui == 1) {
            try {
                JSONObject  jsonobj = new JSONObject(getIntent().getStringExtra("jsonResponse"));
                jsonArrayBarCodes = jsonobj.getJSONArray("barcodes");
                PayVoucherLogo = jsonobj.getString("PayVoucherLogo");
                mRefreshGuid = jsonobj.getString("RefreshGuid");
                adUrl = jsonobj.getString("PaySuccessAdUrl");
                product_rule_details.setText(Html.fromHtml(jsonobj.getString("UseRule").replaceAll("h3>", "big>").replace("</big>", "</big><br/>")));
                product_rule_details.setOnTouchListener(OutWebViewMethod.getInstance(VoucherActivity.this));
                orderNumber = jsonobj.getString("orderNumber");
                // A negative amount hides the money text: "-1" hides it, "12.50" shows the
                // currency sign followed by 12.50; a value that is not a number throws and sends
                // parsing to the catch.
                if (Float.parseFloat(jsonobj.getString("payAmount")) < 0) {
                    txtMoney.setVisibility(View.GONE);
                } else {
                    txtMoney.setText(getString(R.string.rmb) + jsonobj.getString("payAmount"));
                }

            } catch (Exception e) {
                jsonArrayBarCodes = null;
                Log.e("===jsonResponse==", "解析错误");
                PayVoucherLogo = "";
            }
        } else {
            try {
                JsonResponse jsonResponse = new JsonResponse(getIntent().getStringExtra("jsonResponse"));
                jsonArrayBarCodes = jsonResponse.getBodyArray("barcodes");
                PayVoucherLogo = jsonResponse.getBodyField("PayVoucherLogo");
                mRefreshGuid = jsonResponse.getBodyField("RefreshGuid");
                adUrl = jsonResponse.getBodyField("PaySuccessAdUrl");
                Log.i("adUrl",  "jsonResponseurl====" + adUrl);
                product_rule_details.setText(Html.fromHtml(jsonResponse.getBodyField("UseRule").replaceAll("h3>", "big>").replace("</big>", "</big><br/>")));
                product_rule_details.setOnTouchListener(OutWebViewMethod.getInstance(VoucherActivity.this));
                orderNumber = jsonResponse.getBodyField("orderNumber");
                if (Float.parseFloat(jsonResponse.getBodyField("payAmount")) < 0) {
                    txtMoney.setVisibility(View.GONE);
                } else {
                    txtMoney.setText(getString(R.string.rmb) + jsonResponse.getBodyField("payAmount"));
                }

            } catch (Exception e) {
                jsonArrayBarCodes = null;
                Log.e("===jsonResponse==", "解析错误");
                PayVoucherLogo = "";
            }
        }

        // Called even with an empty URL after a parse error.
        showPartnerLogo(PayVoucherLogo);
        if (jsonArrayBarCodes == null)
            return;
        String barCode = "";
        try {
            // currentIndex is still 0 here, so the first code of the list is shown.
            barCode = jsonArrayBarCodes.getString(currentIndex);
        } catch (Exception e) {
        }

        showBarCodeAndQrCode(barCode);
        setTextBarCode(barCode);
    }

    private void showPartnerLogo(String url) {
        // Tapping the partner logo closes the socket when there is one.
        final ImageView imgLog = (ImageView) findViewById(R.id.img_partner_log);
        ImageUtils.getInstance().display2Bitmap(this, url, imgLog);

        imgLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebSocketManager != null) {
                    mWebSocketManager.close();
                }

            }
        });

    }

    private void showBarCodeAndQrCode(final String barCode) {
        // Empty codes leave the previous images and click targets on screen.
        if (StringUtil.isEmpty(barCode)) return;
        // 生成条形码
        imgBarCode.setImageBitmap(createBarcode(barCode));
        // Each listener captures the code drawn with it and is replaced on every refresh, so a tap
        // opens the code shown at that moment.
        imgBarCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToDetailPage("bar", barCode);
            }
        });

        // 生成二维码
        try {
            // The size is density times 170, so a density of 2.75 gives 467 pixels. Generation
            // errors are swallowed, and the previous QR image stays.
            imgQrCode.setImageBitmap(QrCodeCreator.createQrCode(barCode, (int) (FusionField.deviceDensity * 170), (int) (FusionField.deviceDensity * 170)));
        } catch (Exception e) {
        }
        imgQrCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToDetailPage("qr", barCode);
            }
        });
    }

    /**
     * Puts a space every four characters; each insert makes the builder longer, so the fixed
     * positions fall after each group of four.
     */
    private void setTextBarCode(String barCode) {
        if (StringUtil.isEmpty(barCode)) return;
        StringBuilder builder = new StringBuilder(barCode);
        // Example "1234567890123456": a space goes in at 4, then 9, then 14, giving "1234 5678
        // 9012 3456"; the loop ends as the length is now 19.
        for (int i = 0; i < builder.length(); i++) {
            if (i == 4 || i == 9 || i == 14 || i == 19) {
                builder.insert(i, ' ');
            }else if (i == 24 || i == 29 || i == 34 || i == 39) {
                builder.insert(i, ' ');
            }else if (i == 44){
                builder.insert(i, ' ');
            }
        }
        txtBarCode.setText(builder.toString());
    }

    private Bitmap createBarcode(final String content) {
        // The size scales with the density: 3.0 gives 1100 by 220 pixels. The identity matrix
        // leaves the size unchanged.
        Bitmap bitmap = BarcodeCreater.creatBarcode(this.getApplicationContext(), content, (int) (FusionField.deviceDensity * 300) + 200, (int) (FusionField.deviceDensity * 60) + 40, false);
        Matrix matrix = new Matrix();
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * @Description:刷新二维码,条形码
     */
    private void getBarCode() {
        if (isLoading) return;
        isLoading = true;
        HttpRequestParam request = new HttpRequestParam("refreshpaybarcodes");
        request.addParam("udid", FusionField.user.getUdid());
        request.addParam("memberid", FusionField.user.getMemberID());
        request.addParam("refreshguid", mRefreshGuid);
        SysalioHttpUtil.getInstance(this).sendHttpRequest(request,
                new IHttpRequestCallBack() {

                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        if (!analyzeAsyncResultCode(resultCode, response)) {
                            isLoading = false;
                            return;
                        }
                        // The new GUID is kept even if the list fails to parse, so the next
                        // request uses it.
                        mRefreshGuid = response.getResponseContent().getBodyField("RefreshGuid");
                        try {
                            // -1 makes the next refresh step to index 0, the first new code.
                            currentIndex = -1;
                            jsonArrayBarCodes = new JSONArray(response.getResponseContent().getBodyField("barcodes"));

                        } catch (Exception e) {
                            // A bad list stops the cycle, because refresh returns at once on a
                            // null list.
                            jsonArrayBarCodes = null;

                        }
                        isLoading = false;
                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {
                        showToast(msg);
                        isLoading = false;
                    }
                });
    }

    /**
     * @param merchantId
     * @Description: 根据商家ID获取阿拉兑
     */
    private void getVoucher(String merchantId) {
        HttpRequestParam request = new HttpRequestParam(
                "getuserpaymerchantaladuivoucher");
        request.addParam("udid", FusionField.user.getUdid());
        request.addParam("memberid", FusionField.user.getMemberID());
        request.addParam("merchantid", merchantId);
        showProgressDialog();
        SysalioHttpUtil.getInstance(VoucherActivity.this).sendHttpRequest(
                request, new IHttpRequestCallBack() {

                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        if (!analyzeAsyncResultCode(resultCode, response)) return;
                        mAladui = response.getResponseContent().getBodyField("availableVouchers");
                        mAvailableMoney = response.getResponseContent().getBodyField("availableMoney");
                        // A missing field opens nothing, and the progress dialog is not dismissed
                        // here.
                        if (mAladui == null || mAvailableMoney == null) return;
                        gotoAladui();
                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {
                        dismissProgressBar();
                        showToast(msg);
                    }
                });
    }

    /**
     * Builds a gift order for the current order number and asks the server to create it; only the
     * first successful response is used.
     */
    public void createsaomafuorder() {
        if (createOrder) return;
        giftOrder = new GiftOrder();
        giftOrder.buyCount = 1;
        giftOrder.giftPresentDestination = "";
        giftOrder.giftReceiverName = "";
        giftOrder.giftPresentWishes = "";
        giftOrder.orderType = "gift";
        giftOrder.giftPresenterMobile = FusionField.user.getMobile();//转增人手机号
        giftOrder.giftPresenterName = FusionField.user.getNickName();
        giftOrder.giftPresentMethod = 0;
        // The present and receive times are both today's date as yyyy-MM-dd.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);//设置日期格式
        Date date = new Date();
        giftOrder.giftPresentTime = df.format(date);// new Date()为获取当前系统时间
        giftOrder.giftReceiveTime = giftOrder.giftPresentTime;
        HttpRequestParam request = new HttpRequestParam("createsaomafuorder");
        request.addParam("udid", FusionField.user.getUdid());
        request.addParam("memberid", FusionField.user.getMemberID());
        request.addParam("ordernumber", orderNumber);
        request.addParam("iscontinuepay", iscontinuepay);
        SysalioHttpUtil.getInstance(this).sendHttpRequest(request, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                Log.i("onMessage", "RhdPayConfirmActivity-- ---" + response.getResponseContent());
                JsonResponse jsonResponse = response.getResponseContent();
                // The body is logged before the result check, so rejected responses are logged
                // too.
                if (!analyzeAsyncResultCode(resultCode, response)) return;

                String rs = jsonResponse.getBodyField("OrderNumber");//获取订单号，下一个页面支付用
                // Timer and push requests can overlap, so a later response after createOrder is
                // set is ignored and the confirmation page opens once.
                if (TextUtils.isEmpty(rs) || createOrder) return;
                // Set before the fields are filled, so the order timer asks to stop on its next
                // run.
                createOrder = true;
                giftOrder.orderNumber = rs;
                // Balance, OrderMoney, Tip and the face value are kept in order fields with other
                // names, so readers of this order must look in these fields rather than go by
                // name.
                giftOrder.orderCreateTime = jsonResponse.getBodyField("Balance");//下一个页面支付用
                giftOrder.orderExpireTime = jsonResponse.getBodyField("OrderMoney");//下一个页面支付用
                giftOrder.rechargeitemvalue = jsonResponse.getBodyField("Tip");
                giftOrder.RechargeItemName = jsonResponse.getBodyField("AlaDuiFaceMoney");
                giftOrder.unitPrice = jsonResponse.getBodyField("AlaDuiMoney");
                giftOrder.transactionRecordId = jsonResponse.getBodyField("TransactionRecordId");
                giftOrder.serviceFee = Float.parseFloat(jsonResponse.getBodyField("BussinessFee"));
                giftOrder.orderPayMode = Integer.valueOf(jsonResponse.getBodyField("PayType"));
                giftOrder.availableAladuiMoney = jsonResponse.getBodyField("availableMoney");
                giftOrder.aladui = response.getResponseContent().getBodyField("AladuiVouchers");
                giftOrder.rechargeFeeList = jsonResponse.getBodyArray("PayTypeFeeList").toString();
                String goods=jsonResponse.getBodyField("GoodsInfo");
                Gson gson = new Gson();
                // Goods data is optional; without it the title, price and image stay unset and
                // buyCount stays 1.
                GoodsInfo goodsInfo=gson.fromJson(goods, GoodsInfo.class);
                if(goodsInfo!=null){
                    giftOrder.orderTitle=goodsInfo.getGoodsName();
                    giftOrder.orderPrice=goodsInfo.getGoodsPrice();
                    giftOrder.buyCount=goodsInfo.getGoodsQuantity();
                    giftOrder.imgurl=goodsInfo.getLogo();
                }

                tipsString = jsonResponse.getBodyField("Tip");
                //扫码付直接调支付成功
                mHandler.sendEmptyMessage(777);
                Log.i("onMessage", "RhdPayConfirmActivity-- ---aladui" + giftOrder.aladui);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                dismissProgressBar();
            }
        });
    }

}
