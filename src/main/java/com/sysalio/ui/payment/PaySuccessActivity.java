/*
 * Shows the screen after a successful payment. It reads the order, gift category and gift details
 * from the launching intent, shows a tip for the order type, places a confirmation fragment and
 * loads a notice page in a WebView. For gift orders that can be sent on, it takes a recipient
 * phone number (typed or picked from contacts) and a giver nickname, posts them to the server, and
 * can hand the result to a WeChat share. It may also ask the server whether to prompt for an app
 * rating and, on consent, opens the store listing. Leaving the screen goes to transaction records,
 * back to the caller, or to the main screen, depending on the order and business type.
 */
package com.sysalio.ui.payment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.GiftDetailInfo;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.recharge.RechargePaySuccessFragment;
import com.sysalio.ui.user.TransactionRecordsActivity;
import com.sysalio.ui.wallet.TicketVoucherActivity1;
import com.sysalio.ui.wallet.WalletActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppConfig;
import com.sysalio.util.CommonUtils;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: PaySuccessActivity.java
 * @Description: 支付成功
 */
public class PaySuccessActivity extends BaseActivity {

    /**
     * Read from the GiftCategory intent extra in initWidgetProperty, where a missing extra becomes
     * -1. It decides whether the card-package button is shown and where it leads.
     */
    private int giftCategory = 0; // 礼品券类别
    /**
     * Mandatory: initWidgetProperty throws when the intent has no order extra.
     */
    private SysalioOrder mOrder;
    /**
     * Request code that onActivityResult matches to recognise a contact-picker result.
     */
    private static final int REQUEST_CONTACT = 1;
    private String mOrderType; // 订单类别
    private Button mConfirm;
    private EditText mEdTphoneNumber;
    CheckBox ch_weixin;
    private ProgressDialog progressDialog;// 进度框
    private Context mContext;
    private TextView textViewTip;
    /**
     * Filled from the DetailInfo JSON extra; stays an empty list when that extra is null or empty.
     */
    public List<GiftDetailInfo> giftDetailInfoList = new ArrayList<GiftDetailInfo>();
    /**
     * Server IsNeedRate flag; the rating dialog is shown only when it equals "1".
     */
    public String rate = "1";
    /**
     * Set to "" in onCreate when the extra is absent, so goBack can call equals on it; "70" makes
     * back simply finish.
     */
    String BusinessType;
    SysalioAlertDialog dialogShowRate;
    private WebView webview_tip;
    /**
     * Notice page loaded when BuildConfig.environment is 1; testUrl is used for any other
     * environment.
     */
    private String Url = "https://member.app.example/ServiceForV31Json/note.aspx?navid=all&businessType=0";
    private String testUrl = "http://203.0.113.23/ServiceJsonForAndroid/note.aspx?navid=all&businessType=0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so it is already in place when base-class
        // setup runs.
        setContentView(R.layout.activity_new_pay_success);
        mContext = PaySuccessActivity.this;
        super.onCreate(savedInstanceState);
        String detailInfo = getIntent().getStringExtra("DetailInfo");
        BusinessType = getIntent().getStringExtra("BusinessType");
        if (BusinessType == null) {
            BusinessType = "";
        }
        // Gson parses the extra as a JSON array of GiftDetailInfo; a malformed string makes
        // fromJson throw here.
        if (detailInfo != null && detailInfo.length() > 0) {
            Log.i("PAYTAG", detailInfo + "==-----------------------");
            giftDetailInfoList = new Gson().fromJson(detailInfo.toString(),
                    new TypeToken<List<GiftDetailInfo>>() {
                    }.getType());
        }

        dialogShowRate = new SysalioAlertDialog(this);
        // 部分礼品券类别不显示卡包入口
        if (giftCategory == -1 || giftCategory == 3 || giftCategory == 5
                || giftCategory == 6 || giftCategory == 7) {
            // Categories -1, 3, 5, 6 and 7 hide the card-package button. For example, GiftCategory
            // 4 shows it with the card-package icon, while a missing extra stored as -1 hides it.
            mXFunc2.setVisibility(View.GONE);
        } else {

            mXFunc2.setVisibility(View.VISIBLE);
            mXFunc2.setImageResource(R.drawable.gift_cardpackage);
        }

        // Posts a "record" refresh event for subscribers; any failure is only logged and the
        // screen carries on.
        try {
            EventBus.getDefault().post(new RefreshEvent("record"));
        } catch (Exception e) {
            Log.i("RefreshEvent", "RefreshEvent--->>>>>error");
        }

        //判断是否提示评分
        if (PrefFactory.getDefaultPref().getCount() >= PrefFactory
                .getDefaultPref().getallCount()) {

            // The server is asked whether to prompt only once the stored count has reached the
            // stored threshold. The request carries the device id and the member id.
            HttpRequestParam param = new HttpRequestParam("getuserisneedrate");
            param.addParam("udid", FusionField.user.getUdid());
            param.addParam("memberid", FusionField.user.getMemberID());
            SysalioHttpUtil.getInstance(PaySuccessActivity.this)
                    .sendHttpRequest(param, new IHttpRequestCallBack() {
                        @Override
                        public void onSuccessd(int resultCode, AlaResponse response) {
                            JsonResponse jsonResponse = response
                                    .getResponseContent();
                            Log.i("getuser", jsonResponse.toString());
                            // analyzeAsyncResultCode is called with false as its third argument; a
                            // false return stops here, before any dialog is built.
                            if (!analyzeAsyncResultCode(resultCode, response, false)) {
                                return;
                            }
                            rate = jsonResponse.getBodyField("IsNeedRate");
                            String ReteInfo = jsonResponse
                                    .getBodyField("ReteInfo");
                            String RateTipContent = "", CancelButton = "", RedirectButton = "";
                            // If ReteInfo is missing or is not valid JSON, the three texts stay
                            // empty strings and the dialog is still configured.
                            try {
                                JSONObject jsonObject = new JSONObject(ReteInfo);
                                RateTipContent = jsonObject
                                        .getString("RateTipContent");
                                CancelButton = jsonObject
                                        .getString("CancelButton");
                                RedirectButton = jsonObject
                                        .getString("RedirectButton");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Not cancelable, so the user must press one of the two buttons to
                            // close it.
                            dialogShowRate.setCancelable(false);
                            dialogShowRate.setTitle("提示");
                            dialogShowRate.setContentText(RateTipContent)
                                    .setPositiveText(RedirectButton)
                                    .setNegativeText(CancelButton)
                                    .setShowEndTag(true)
                                    .setContentTextGravity(Gravity.CENTER)
                                    .setOnPositiveListener(
                                            new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    // Positive button: reports consent ("1"); on a
                                                    // server response, userrate then opens the store
                                                    // listing.
                                                    userrate("1");
                                                    dialogShowRate.dismiss();
                                                }
                                            })
                                    .setOnNegativeListener(
                                            new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    // Negative button: resets the stored count to 0,
                                                    // restarting the count compared with getallCount
                                                    // above, then reports refusal ("0").
                                                    PrefFactory.getDefaultPref()
                                                            .setCount(0);
                                                    userrate("0");
                                                    dialogShowRate.dismiss();
                                                }

                                            });
                            // The dialog is configured in every case but shown only when
                            // IsNeedRate is "1".
                            if (rate.equals("1")) {
                                dialogShowRate.show();
                            }
                        }

                        // A failed request is ignored, so no rating prompt appears.
                        @Override
                        public void onFailed(HttpException error, String msg) {

                        }
                    });

        }

        webview_tip = (WebView) findViewById(R.id.webview_tip);
        AppConfig.initWebView(this, webview_tip, false);
        WebSettings webSettings = webview_tip.getSettings();
        // Offline, the WebView prefers cached copies so the notice can still show; online it uses
        // the default cache rules.
        if(!NetUtil.CheckNetWork(this)){
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }else{
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webSettings.setAppCacheEnabled(true);
        // Environment 1 loads Url; any other value loads testUrl.
        if(BuildConfig.environment ==1){
            webview_tip.loadUrl(Url);
        }else{
            webview_tip.loadUrl(testUrl);
        }

    }

    /**
     * Routes the back, card-package and confirm buttons, then passes the view to the base class.
     * The one exception is the early return after opening the ticket detail page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_back:
                goBack();
                break;
            case R.id.b_func2:
                // A non-empty cardPackage JSON means the order produced cards. Only categories 0
                // and 4 act on it here; other categories do nothing.
                if (mOrder.cardPackage != null && !mOrder.cardPackage.equals("")) {
                    if (giftCategory == 0 || giftCategory == 4) {
                        // Parsed with fastjson. A CardDetailUrl opens the web detail page with the
                        // package id and source, then this screen finishes and returns before
                        // super.onClick.
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(mOrder.cardPackage);
                        String url = jsonObject.getString("CardDetailUrl");
                        if (url != null && !url.equals("")) {
                            PrefFactory.getDefaultPref().setMENDIAN("yes");
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("ad_title", "票券");
                            intent.putExtra("cardpackageid", jsonObject.getString("CardPackageID"));
                            intent.putExtra("cardfrom", jsonObject.getString("CardFrom"));
                            intent.putExtra("isHighLight", true);
                            intent.putExtra("enableSend", true);
                            startActivity(intent);
                            finish();
                            return;
                        } else {
                            // With no detail URL, the raw cardPackage JSON goes to the voucher
                            // list screen instead.
                            Intent intent1 = new Intent(mContext,
                                    TicketVoucherActivity1.class);
                            intent1.putExtra("response", mOrder.cardPackage);
                            startActivity(intent1);
                        }
                    }
                } else {
                    // No card package: category 1 opens the wallet on its voucher page and
                    // categories 0 and 4 on its ticket page. The page is chosen through the static
                    // GoingToPage, set before jumpToMain(1).
                    if (giftCategory == 1) {
                        WalletActivity.GoingToPage = "VOUCHER";
                        jumpToMain(1);
                    } else {
                        if (giftCategory == 0 || giftCategory == 4) {
                            WalletActivity.GoingToPage = "TICKET";
                            jumpToMain(1);
                        } else {
                            // Every other category uses the two-argument jumpToMain.
                            jumpToMain(1, true);
                        }
                    }
                }
                break;
            case R.id.b_confirm:
                // Spaces added by the field's formatting watcher are stripped, so the length check
                // below counts only the typed characters.
                final String phoneNum = mEdTphoneNumber.getText().toString()
                        .replaceAll(" ", "");
                // The send-gift section is visible only for gift orders whose isSendGift is 2.
                // Otherwise confirm just leaves the screen.
                if (findViewById(R.id.lin_send_gift).getVisibility() == View.VISIBLE) {// 赠送礼品
                    final String sendName = ((TextView) findViewById(R.id.e_presenter_nickname))
                            .getText().toString();
                    // Checks run in this order: empty, fewer than 11 characters, blank nickname,
                    // then the ValidateUtil mobile format. The first failure shows its message and
                    // nothing is sent.
                    if (TextUtils.isEmpty(phoneNum)) {
                        showToast("请输入收礼人的手机号码");
                    } else if (phoneNum.length() < 11) {
                        showToast("请输入正确的收礼人手机号码");
                    } else if (TextUtils.isEmpty(sendName.trim())) {
                        showToast("请输入赠送人昵称");
                    } else {
                        if (ValidateUtil.validateMoblie(phoneNum)) {
                            HttpRequestParam param = new HttpRequestParam(
                                    "addgiftreceiver");
                            param.addParam("ordernumber", mOrder.orderNumber);
                            // sendtype is 2 when the WeChat box is ticked and 0 otherwise.
                            if (ch_weixin.isChecked()) {
                                param.addParam("sendtype", 2);
                            } else {
                                param.addParam("sendtype", 0);
                            }
                            param.addParam("receivermobile", phoneNum);
                            param.addParam("memberid",
                                    FusionField.user.getMemberID());
                            param.addParam("givename", sendName);
                            // onFailed calls dismissProgressBar; onResume closes progressDialog
                            // with safeCloseDialog when the user returns to this screen.
                            showProgressDialog();
                            SysalioHttpUtil.getInstance(mContext)
                                    .sendHttpRequest(param,
                                            new IHttpRequestCallBack() {
                                                @Override
                                                public void onSuccessd(
                                                        int resultCode,
                                                        AlaResponse response) {
                                                    if (!analyzeAsyncResultCode(
                                                            resultCode, response)) {
                                                        return;
                                                    }
                                                    JsonResponse jsonResponse = response
                                                            .getResponseContent();
                                                    // Result code "0000" with the WeChat box ticked
                                                    // disables the confirm button and starts a WeChat
                                                    // share of the server's content, title and downUrl.
                                                    // Any other outcome returns to the main screen with
                                                    // jumpToMain(0).
                                                    if (jsonResponse
                                                            .getResultCode()
                                                            .equals("0000")) {
                                                        if (ch_weixin
                                                                .isChecked()) {
                                                            VUtils.disableView(
                                                                    mConfirm, true);

                                                            CommonUtils.addWXPlatform(mContext,
                                                                    jsonResponse.getBodyField("content"),
                                                                    jsonResponse.getBodyField("title"),
                                                                    jsonResponse.getBodyField("downUrl"), 0,
                                                                    progressDialog);
                                                        } else {
                                                            jumpToMain(0);
                                                        }
                                                    } else {
                                                        jumpToMain(0);
                                                    }
                                                }

                                                @Override
                                                public void onFailed(
                                                        HttpException error,
                                                        String msg) {
                                                    showToast(msg);
                                                    dismissProgressBar();
                                                }
                                            });
                        } else {
                            // A number that fails format validation is cleared so the user types
                            // it again.
                            mEdTphoneNumber.setText("");
                            showToast(getString(R.string.page_validate_alert_input_valid_mobile));
                        }
                    }
                } else {
                    goBack();
                }
                break;
        }
        super.onClick(v);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 关闭可能残留的进度框
        SocializeUtils.safeCloseDialog(progressDialog);
    }

    /**
     * Confirm is registered through the base listener so it reaches onClick. The contact button
     * calls ContactsTask directly.
     */
    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        addWidgetEventListener(mConfirm);
        findViewById(R.id.btnsel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsTask();
            }
        });
        // Ticking the WeChat box is undone, with a message, when the WeChat app is not installed.
        // So sendtype can only be 2 when the app is present.
        ch_weixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !WXAPIFactory.createWXAPI(mContext,
                        "WX_APP_ID_PLACEHOLDER", false).isWXAppInstalled()) {
                    showToast("请先安装微信客户端");
                    ch_weixin.setChecked(false);
                }
            }
        });
    }

    /**
     * Every result is passed to UMShareAPI first, for share callbacks. A successful
     * REQUEST_CONTACT result reads the first row of the picked contact, gets its phone through
     * RechargeManager, filters it with StringUtil.phoneFilter and puts it in the phone field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CONTACT == requestCode && resultCode == RESULT_OK) {
            Cursor cursor = managedQuery(data.getData(), null, null, null, null);
            cursor.moveToFirst();
            String phoneNum = RechargeManager.getInstance(
                    PaySuccessActivity.this).getContactPhone(cursor);
            mEdTphoneNumber.setText(StringUtil.phoneFilter(phoneNum));
        }
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        // A missing GiftCategory extra gives -1, which hides the card-package button in onCreate.
        giftCategory = getIntent().getExtras().getInt("GiftCategory", -1);
        Log.e("==giftCategory==", "1111"+giftCategory);
        Bundle bundle = mIntent.getExtras();
        // Without the order extra the screen stops at once with an exception.
        if (!bundle.containsKey("order")) {
            throw new IllegalArgumentException("order object not found!");
        }
        mOrder = (SysalioOrder) bundle.getSerializable("order");

        mOrderType = mOrder.orderType;
        textViewTip = (TextView) findViewById(R.id.paysuccess_tip);
        //根据订单类型显示不同的提示文字
        if (mOrderType.equals("phone_recharge")) {
            textViewTip.setText("话费充值成功的短信会有漏发情况，请以运营商的充值明细为准。");
        } else if (mOrderType.equals("amazon_recharge")) {
            textViewTip.setText("亚马逊充值码以短信形式发送，请注意查收您的手机短信。");
        } else if (mOrderType.equals("utility_bill")) {
            textViewTip.setText("3个工作日内完成缴费销帐，节假日顺延。");
        } else if (mOrderType.equals("traffic_vialation")) {
            textViewTip.setText("10个工作日内完成违章费用缴纳，节假日顺延");
        } else if (mOrderType.equals("game_card")) {
            textViewTip.setText("直充类型自动充值到您的账户，卡密获取以短信形式发送。");
        } else if (mOrderType.equals("gift")) {
            textViewTip.setVisibility(View.GONE);
            // The cast expects gift orders to arrive as GiftOrder. isSendGift 2 shows the
            // send-gift section, prefilled with the user's nickname.
            if (((GiftOrder) mOrder).isSendGift == 2) {
                ((TextView) findViewById(R.id.e_presenter_nickname))
                        .setText(FusionField.user.getNickName());
                findViewById(R.id.lin_send_gift).setVisibility(View.VISIBLE);
            }
        } else if (mOrderType.equals("ticket")) {
            textViewTip.setText("购买完成后，您的票将出现在卡包内。");
        }
        mConfirm = (Button) findViewById(R.id.b_confirm);
        if (StringUtil.isEmpty(mOrderType)) {
            throw new IllegalArgumentException("order type canot be empty!");
        }

        ch_weixin = (CheckBox) findViewById(R.id.ch_weixin);
        // The category is copied onto the order as a string (for example -1 becomes "-1") before
        // the fragment is built from the order.
        mOrder.GiftCategory = giftCategory + "";
        Log.e("==giftCategory==", "" + giftCategory);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.r_confirm_information,
                RechargePaySuccessFragment.getInstace(mOrder));
        // commitAllowingStateLoss lets the replace go through even after state has been saved; in
        // that case the change may be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
        mServiceTitle.setText("交易成功");

        EditText e_phoneNumber = (EditText) findViewById(R.id.e_phoneNumber);
        mEdTphoneNumber = e_phoneNumber;
        // The watcher formats digits as they are typed; onClick strips the spaces again before
        // validating.
        e_phoneNumber.addTextChangedListener(new PhoneNumFormatTextWatcher(
                e_phoneNumber));
        progressDialog = new ProgressDialog(this);
    }

    /**
     * iskeeponpay 1 goes to transaction records; BusinessType "70" only finishes, returning to the
     * caller; otherwise the main screen is started and this one finished.
     */
    private void goBack() {
        if (mOrder.iskeeponpay == 1) {
            jumpToPage(TransactionRecordsActivity.class, true);
        } else if (BusinessType.equals("70")) {
            finish();
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key calls goBack, so holding the key doesn't
        // repeat the navigation. Every key returns false and super is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    /**
     * Reports the user's choice ("1" consent, "0" refusal) with the device and member id. After
     * any server response, consent opens the app's market: details page; on a device with no store
     * app, this only logs.
     */
    public void userrate(final String israte) {
        HttpRequestParam param = new HttpRequestParam("userrate");
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("israte", israte);
        SysalioHttpUtil.getInstance(PaySuccessActivity.this)
                .sendHttpRequest(param, new IHttpRequestCallBack() {
                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        JsonResponse jsonResponse = response.getResponseContent();
                        Log.i("rate", jsonResponse.toString());

                        // Runs whatever the result code is; only israte decides whether the store
                        // opens.
                        if (israte.equals("1")) {
                            Intent intent = new Intent(
                                    "android.intent.action.VIEW");
                            intent.setData(Uri.parse("market://details?id="
                                    + getPackageName()));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Log.i("rate", "no activity for store link");
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {

                    }
                });

    }

}
