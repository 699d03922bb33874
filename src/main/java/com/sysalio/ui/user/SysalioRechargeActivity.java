/*
 * Runs the account top-up screen: it loads the offered payment types from the server into a
 * PayModeFragment, checks the entered amount against the loaded balance, asks the manager to
 * create a top-up order and then hands that order to the chosen payment channel. Replies to the
 * manager calls arrive in handleEvent keyed by event number, so order creation, balance, UnionPay
 * serial and the final recharge are all chained through it. Payment outcomes come back through
 * onActivityResult, or through onResume for WeChat. A success posts a message to
 * PayconfirmHandler, which submits the recharge whose reply closes the screen. mPayMode and mOrder
 * are the state shared by these steps and are saved across recreation.
 */
package com.sysalio.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.SysalioRechargeOrder;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.wxapi.WXPayEntryActivity;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.payment.AlapayActivity;
import com.sysalio.ui.payment.NewAlipayActivity;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.ui.payment.PayModeFragment;
import com.sysalio.ui.wallet.PayCredentialActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.LogX;
import com.sysalio.util.VUtils;
import com.sysalio.util.WeChatUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class SysalioRechargeActivity extends SysalioBaseActivity implements PayModeFragment.OnPayModeChangedListener {
    /**
     * Return values of UPPayAssistEx.startPay that doStartUnionPayPlugin treats as a missing or
     * outdated plugin and answers with the install dialog.
     */
    public static final int PLUGIN_NEED_UPGRADE = 2;
    public static final int PLUGIN_NOT_INSTALLED = -1;
    /**
     * Request code for the NewAlipayActivity launch; onActivityResult reads result_code and
     * result_desc only under this code.
     */
    private static final int REQUEST_CODE_ALIPAY = 1;
    /**
     * Request code under which onActivityResult reads the pay_result extra as the UnionPay
     * outcome.
     */
    private static final int REQUEST_CODE_UNIONPAY = 10;
    /**
     * The only message PayconfirmHandler acts on; each success path sets orderStatus to 1 before
     * sending it.
     */
    private static final int MSG_HANDLE_PAY_SUCCESS_RESULT = 0x0;
    private Context mContext;
    private PayModeFragment mPaymentFragment;
    private Handler mPaymentHandler;
    /**
     * Selected payment type; -1 means none chosen, which blocks the pay button and lets the
     * pay-type reply fill in the server default.
     */
    private int mPayMode = -1;
    private String TAG = "TAG-SysalioRechargeActivity";

    /**
     * Mode string handed to UPPayAssistEx.startPay, chosen from the build type: build_Type 0 gives
     * "01", any other value gives "00".
     */
    private final String mMode = (BuildConfig.build_Type == 0) ? "01" : "00";
    /**
     * Raised just before the WeChat app is launched, so onResume knows to read the WeChat response
     * once, on return.
     */
    private boolean isWeChatPaying = false;// 标记是否处于微信支付状态中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The handler and the saved pay_mode are both set before super.onCreate runs; the pay-type
        // reply only replaces mPayMode with the server default while it is still -1, so a restored
        // choice survives.
        this.setContentView(R.layout.activity_sysalio_recharge);
        mPaymentHandler = new PayconfirmHandler();

        if (savedInstanceState != null && savedInstanceState.containsKey("pay_mode")) {
            mPayMode = savedInstanceState.getInt("pay_mode");
        }

        super.onCreate(savedInstanceState);
        mContext = SysalioRechargeActivity.this;
        // Consumes both the down and up events for Enter after hiding the soft keyboard, so the
        // field's default Enter handling never runs.
        mRegmoney.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 当用户在微信支付进行中退出材回到app，需要处理微信的回调
        if (isWeChatPaying) {
            // Cleared first so a later resume does not handle the same WeChat response a second
            // time.
            isWeChatPaying = false;
            // The response is read from a static field on WXPayEntryActivity; if it is still null
            // the return is ignored and the flag stays cleared.
            if (WXPayEntryActivity.baseRsp != null) {
                int errCode = WXPayEntryActivity.baseRsp.errCode;
                // 0: 支付成功；-2: 用户取消
                if (errCode == 0) {
                    // Same success path as the Alipay and UnionPay results: mark the order paid
                    // and let PayconfirmHandler submit the recharge.
                    mOrder.orderStatus = 1;
                    mPaymentHandler.sendEmptyMessage(MSG_HANDLE_PAY_SUCCESS_RESULT);
                } else if (errCode != -2) {
                    showToast("支付不成功");
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The order is saved along with the pay mode because a result arriving after recreation
        // still needs mOrder's number and price.
        outState.putInt("pay_mode", mPayMode);
        outState.putSerializable("order", mOrder);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPayMode = savedInstanceState.getInt("pay_mode");
        mOrder = (SysalioRechargeOrder) savedInstanceState.getSerializable("order");
    }

    @ViewInject(R.id.e_regmoney)
    private EditText mRegmoney;
    @ViewInject(R.id.e_balance)
    private TextView mBalance;

    private Button mAladingreg;

    /**
     * Current balance as text from the account query reply (event 21); onClick parses it as a
     * float for the 1000 ceiling.
     */
    private String mAcountMoney;
    /**
     * Built only when the create-order reply (event 20) succeeds; each payment path and
     * PayconfirmHandler read it afterwards.
     */
    private SysalioRechargeOrder mOrder;

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure: a mode must be chosen, the amount
        // must be non-empty, at least 100, at most 8 characters, and keep balance plus amount
        // within 1000.
        if (v.getId() == R.id.b_aladingreg) {
            if (mPayMode == -1) {
                showToast("请选择支付方式。");
                return;
            }
            if (TextUtils.isEmpty(mRegmoney.getText())) {
                showToast(R.string.user_recharge_verification_money);
                return;
            }
            if (Integer.parseInt(mRegmoney.getText().toString()) < 100) {
                showToast(R.string.user_recharge_val);
                return;
            }
            if (Integer.parseInt(mRegmoney.getText().toString()) % 1 != 0) {
                showToast(R.string.user_recharge_isint);
                return;
            }
            if (mRegmoney.getText().length() > 8) {
                showToast(R.string.user_recharge_account_val);
                return;
            }
            // Example: with a balance of 950.5 and an entry of 100 the sum 1050.5 exceeds 1000 and
            // the top-up is refused; a balance of 800 with 200 sums to exactly 1000 and passes.
            if (Float.parseFloat(mAcountMoney) + Float.parseFloat(mRegmoney.getText().toString()) > 1000) {
                showToast(R.string.user_recharge_accountmoney);
                return;
            }
            // 微信支付
            if (mPayMode == 14) {
                if (!WeChatUtil.getInstance(SysalioRechargeActivity.this).isWXAppInstalled()) {
                    showToast(getString(R.string.wechat_not_install));
                    return;
                }
                if (!WeChatUtil.getInstance(mContext).isWXAppSupportAPI()) {
                    showToast("抱歉，手机安装的微信不支持支付功能");
                    return;
                }
            }

            // 此处必须先创建订单，然后再根据不同的支付方式做处理
            createToupOrder(FusionField.user.getMobile(), mRegmoney.getText().toString().trim(),
                    FusionField.user.getMemberID(), FusionField.user.getUdid());
        }

        super.onClick(v);
    }

    // 订单创建接口
    private void createToupOrder(String mobile, String recharge, String memberID, String udid) {
        // Only sends the request; the create-order reply is handled in handleEvent under event 20,
        // which builds mOrder and calls continuePay.
        mSysalioManager.createToupOrder(mobile, recharge, memberID, udid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are dropped with no message and without
        // calling super.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_ALIPAY) {
            Bundle bundle = data.getExtras();
            String resultStatus = bundle.getString("result_desc");
            String payResultCode = bundle.getString("result_code");
            LogX.trace(TAG,"payResultCode: " + payResultCode + " payResultDetail: " + resultStatus);

            // Only result_code "9000" counts as paid; any other code shows result_desc as the
            // toast text.
            if (payResultCode.equals("9000")) {
                mOrder.orderStatus = 1;
                mPaymentHandler.sendEmptyMessage(MSG_HANDLE_PAY_SUCCESS_RESULT);
            } else {
                showToast(resultStatus);
            }
        } else if (requestCode == REQUEST_CODE_UNIONPAY) {
			/*
			 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
			 */
            String str = data.getExtras().getString("pay_result");
            // A cancel result falls through silently; only success and fail are acted on. Success
            // returns early, so super.onActivityResult is skipped on that path.
            if (str.equalsIgnoreCase("success")) {
                mOrder.orderStatus = 1;
                mPaymentHandler.sendEmptyMessage(MSG_HANDLE_PAY_SUCCESS_RESULT);
                return;
            } else if (str.equalsIgnoreCase("fail")) {
                showToast("支付失败");
            }

        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        // mAladingreg is only assigned in initWidgetProperty, so the listener is attached to the
        // button only if that method has run before this one.
        addWidgetEventListener(mAladingreg);
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        showProgressDialog();
        // Loads the pay types for the last stored sub-business; ordernumber is sent empty because
        // no order exists yet at this point.
        HttpRequestParam getPayTypeRequest = new HttpRequestParam("getpaytypebysubbussinessid");
        getPayTypeRequest.addParam("subbussinessid",
                PrefFactory.getDefaultPref().getLastSubBusinessId());
        getPayTypeRequest.addParam("udid", FusionField.user.getUdid());
        getPayTypeRequest.addParam("ordernumber", "");
        getPayTypeRequest.addParam("userid", FusionField.user.getMemberID());
        SysalioHttpUtil.getInstance(this).sendHttpRequest(getPayTypeRequest,
                new IHttpRequestCallBack() {
                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        if(!analyzeAsyncResultCode(resultCode,response)){
                            return;
                        }

                        JsonResponse resp = response.getResponseContent();
                        JSONArray payTypeArray = null;
                        try{
                            // A missing or malformed PayType field leaves payTypeArray null, which
                            // takes the failure branch below with the retry message.
                            payTypeArray = new JSONArray(resp.getBodyField("PayType"));
                        }catch(Exception e){
                            
                        }
                        if(payTypeArray != null){
                            List<PayConfirmActivity.PayTypeFee> payList = new ArrayList<PayConfirmActivity.PayTypeFee>();
                            for(int i = 0;i<payTypeArray.length();i++){
                                JSONObject payTypeObject = null;
                                try{
                                    payTypeObject = payTypeArray.getJSONObject(i);
                                }catch(Exception e){
                                    
                                }
                                // Entries that are not objects are skipped one by one, so the list
                                // can end up shorter than the array, or empty.
                                if(payTypeObject != null){
                                    PayConfirmActivity.PayTypeFee fee = new PayConfirmActivity.PayTypeFee();
                                    try{
                                        fee.PayType = payTypeObject.getInt("PayType");
                                        fee.status = payTypeObject.getInt("Status");
                                        fee.picUrl = payTypeObject.getString("PayTypeImageUrl");
                                        fee.name = payTypeObject.getString("Name");
                                        fee.remark = payTypeObject.getString("Remark");
                                        
                                        // add is the last statement in the try, so a fee is only
                                        // listed once all five fields have parsed; an entry
                                        // missing any of them is dropped.
                                        payList.add(fee);
                                    }catch(Exception e){
                                        
                                    }
                                }
                            }
                            
                            // A mode already chosen or restored wins over the server's
                            // DefaultPayType.
                            if(mPayMode == -1){
                                mPayMode = Integer.parseInt(resp.getBodyField("DefaultPayType"));
                            }
                            addPayModeFragment(payList,mPayMode);
                        }else{
                            dismissProgressBar();
                            showToast("获取支付方式失败，请退出后再重新进入该页面");
                        }
                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {
                        dismissProgressBar();
                        showToast("获取支付方式失败，请退出后再重新进入该页面");
                    }
                });

        // The pay button starts disabled and partly transparent; the account query reply (event
        // 21) enables it and also fills mAcountMoney, which the limit check in onClick parses.
        mServiceTitle.setText(R.string.user_recharge_title);
        mAladingreg = (Button) findViewById(R.id.b_aladingreg);
        mAladingreg.getBackground().setAlpha(150);
        mAladingreg.setEnabled(false);
        mSysalioManager.getLoginUserInfoByID(FusionField.user.getMemberID());

    }
    
    private void addPayModeFragment(List<PayConfirmActivity.PayTypeFee> payList,int defaultPayMode){
        PrefFactory.getDefaultPref().setLastNavId("11");
        mPaymentFragment = PayModeFragment.newInstance();
        mPaymentFragment.setDefaultPayMode(defaultPayMode);
        mPaymentFragment.setPayList((ArrayList<PayConfirmActivity.PayTypeFee>) payList);
        
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(R.id.r_pay_mode, mPaymentFragment);
        // commitAllowingStateLoss is used because this runs from an asynchronous reply that can
        // land after onSaveInstanceState, when a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onPayClicked(int paymode) {
        // Called by PayModeFragment when the user picks a type; mode 0 also shows a notice toast.
        mPayMode = paymode;
        if (mPayMode == 0) {
            showToast("目前在全家、7-11试运行。");
        }
    }

    private void continuePay() {
        // Runs once the order exists and dispatches on mPayMode: 0 opens PayCredentialActivity
        // with the order fields, 2 opens AlapayActivity, 11 opens NewAlipayActivity for a result,
        // 12 calls abtainTransactionSerial, and 14 requests a WeChat order; any other mode does
        // nothing.
        if (mPayMode == 0) {
            Bundle bundle = new Bundle();
            bundle.putFloat("Amount", mOrder.orderPrice);
            bundle.putString("Barcode", mOrder.orderBarCode);
            bundle.putString("ExpiredDate", mOrder.orderExpireTime);
            bundle.putString("order_number", mOrder.orderNumber);
            bundle.putString("create_time", mOrder.orderCreateTime);
            bundle.putString("from", mOrder.orderType);
            bundle.putSerializable("order", mOrder);
            jumpToPage(PayCredentialActivity.class, bundle);
        } else if (mPayMode == 2) {
            Bundle bundle =new Bundle();
            bundle.putSerializable("order", mOrder);
            jumpToPage(AlapayActivity.class, bundle, false);
        } else if (mPayMode == 11) {
            LogX.trace(TAG,"pay mode before: " + mPayMode);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", mOrder);
            // Launched for a result under REQUEST_CODE_ALIPAY so onActivityResult can read the
            // outcome; modes 0 and 2 are launched without a request code and report nothing back
            // here.
            jumpToPage(NewAlipayActivity.class, bundle, true, REQUEST_CODE_ALIPAY, false);
        } else if (mPayMode == 12) {
            mSysalioManager.abtainTransactionSerial(mOrder, true, "00");
        } else if (mPayMode == 14) {
            // 这是跳微信支付
            HttpRequestParam getpaytypebysubbussinessid = new HttpRequestParam("weixinorder");
            getpaytypebysubbussinessid.addParam("ordernumber", mOrder.orderNumber);
            getpaytypebysubbussinessid.addParam("udid", FusionField.user.getUdid());
            getpaytypebysubbussinessid.addParam("userid", FusionField.user.getMemberID());
            getpaytypebysubbussinessid.addParam("subbussinessid", PrefFactory.getDefaultPref().getLastSubBusinessId());
            showProgressDialog();
            SysalioHttpUtil.getInstance(this).sendHttpRequest(getpaytypebysubbussinessid, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse response) {
                    if(!analyzeAsyncResultCode(resultCode,response)){
                        return;
                    }

                    JsonResponse resp = response.getResponseContent();
                    // The flag is raised only after the server order succeeds, right before WeChat
                    // starts, so onResume reads a response only for a payment that was launched.
                    isWeChatPaying = true;
                    WeChatUtil.getInstance(mContext).doStartWechatPay(resp);
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    dismissProgressBar();
                    showToast(msg);
                }
            });
        }

    }

    /**
     * Starts the UnionPay plugin with the server's transaction number tn and the given mode; when
     * startPay returns one of the plugin constants, a dialog offers to install the plugin instead.
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        // mode参数含义：
        // 01 - 正式环境
        // 00 - 测试环境
        int ret = UPPayAssistEx.startPay(SysalioRechargeActivity.this, null, null, tn, mode);
        if (ret == PLUGIN_NEED_UPGRADE
                || ret == PLUGIN_NOT_INSTALLED) {
            Log.e(TAG, " plugin not found or need upgrade!!!");
            // 发现插件未安装，或需要升级
            // 弹出对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

            // The button labelled with the confirm text starts UPPayAssistEx.installUPPayPlugin;
            // the other button only closes the dialog.
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UPPayAssistEx.installUPPayPlugin(SysalioRechargeActivity.this);
                    dialog.dismiss();
                }
            });

            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
        Log.e(TAG, "" + ret);
    }

    @Override
    public void handleEvent(int statusCode, AlaResponse response) {
        // Replies that fail analyzeAsyncResultCode stop here; the rest are routed by response
        // event, and each case acts only when the result code is "0000".
        if(!analyzeAsyncResultCode(statusCode,response)){
            return;
        }

        int sc = response.getResponseEvent();
        JsonResponse resp = response.getResponseContent();
        String resultCode = resp.getResultCode();

        // Only SysalioCommonResponse replies are routed; any other type passes the common check
        // and is then ignored.
        if (response instanceof SysalioCommonResponse) {
            switch (sc) {
                // 充值
                case 19:
                    if (resultCode.equals("0000")) {
                	// Last step of a paid top-up: tapping the confirm toast closes the screen.
                	showToastWithConfim("购买成功", new View.OnClickListener(){

            			@Override
            			public void onClick(View v) {
            		   finish();
            			}});
                    }
                    break;
                // 账户金额查询
                case 21:
                    if (resultCode.equals("0000")) {
                        VUtils.enableView(mAladingreg);
                        // Kept as raw text so onClick can parse it later; this branch is the only
                        // place the pay button gets enabled.
                        mAcountMoney = resp.getBodyField("RechargeMoney");
                        mBalance.setText(mAcountMoney);
                    }
                    break;

                // 获取银联交易流水号
                case 28:
                    if (resultCode.equals("0000")) {
                        // The tn from the reply is what the UnionPay plugin is started with.
                        doStartUnionPayPlugin(this, resp.getBodyField("tn"), mMode);
                    }
                    break;

                // 创建充值订单
                case 20:
                    if (resultCode.equals("0000")) {
                        // A fresh order replaces any earlier one; its price is read again from the
                        // amount field, so the field must still hold the amount the order was
                        // created for.
                        mOrder = new SysalioRechargeOrder();
                        mOrder.orderNumber = resp.getBodyField("OrderNumber");
                        mOrder.orderPrice = Float
                                .parseFloat(mRegmoney.getText().toString().trim());
                        mOrder.orderUdid = FusionField.user.getUdid();
                        mOrder.orderTitle = "阿拉订账户充值";

                        // Payment starts only from here, which is why onClick must create the
                        // order first.
                        continuePay();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Built in onCreate with the no-argument constructor, so it runs on the main thread's looper;
     * the success paths of all channels funnel into it.
     */
    private class PayconfirmHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HANDLE_PAY_SUCCESS_RESULT) {
                // The price is cast to int for the request, so an order price of 150.0 is sent as
                // "150"; the recharge reply comes back as event 19.
                mSysalioManager.userAccountrecharge(mOrder.orderNumber,
                        FusionField.user.getMobile(), FusionField.user.getUdid(),
                        String.valueOf((int) mOrder.orderPrice),
                        FusionField.user.getMemberID(), mPayMode);
            }
            super.handleMessage(msg);
        }
    }
}
