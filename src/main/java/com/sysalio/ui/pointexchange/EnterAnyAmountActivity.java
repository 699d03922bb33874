/*
 * Lets the user type an amount to exchange with one merchant, asks the server to create an order
 * for it, and routes by the order type the server returns. init() reads the merchant and two help
 * URLs from the launching intent and wires the confirm button to getCreateOrder. Its callback
 * either opens the voucher page and finishes this screen (type "0") or builds a GiftOrder and
 * opens payment confirmation (type "1"). The "more" title button opens a popup whose items open a
 * web page with one of the two URLs.
 */
package com.sysalio.ui.pointexchange;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.MerchantType;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.ui.wallet.VoucherActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.EditTextWithDelete;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.view.RefundMoneyMorePopwindow;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入兑换金额类型
 */

public class EnterAnyAmountActivity extends SysalioBaseActivity {

    private EditTextWithDelete et_money;
    private Button btn_sure;
    private String money;
    private TextView txt_goods_name;
    /**
     * Merchant from the intent extra "merchantType"; when null the header stays empty and the
     * confirm button does nothing.
     */
    private MerchantType merchantType;
    private ImageView img_goods_logo;
    /**
     * Pages opened by the popup's help and rule items; null if the launching intent omits them.
     */
    private String OffLineUseHelperUrl;
    private String OffLineUseRuleUrl;
    /**
     * Latest popup built by the "more" button; myMenusOnClick dismisses it, so it is set before
     * any menu item can be clicked.
     */
    private RefundMoneyMorePopwindow topPopupWindows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_enter_any_amount);
        showControlBar = true;
        super.onCreate(savedInstanceState);
        // init() runs after super.onCreate, so its findViewById calls search the layout set above.
        init();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText("输入兑换金额");
        mBack.setVisibility(View.VISIBLE);
        // The third title button becomes the "more" entry; onClick handles its clicks as
        // R.id.b_func3.
        mXFunc3.setVisibility(View.VISIBLE);
        mXFunc3.setText("更多");
    }

    private void init() {
        merchantType = (MerchantType) getIntent().getSerializableExtra("merchantType");
        OffLineUseHelperUrl = getIntent().getStringExtra("OffLineUseHelperUrl");
        OffLineUseRuleUrl = getIntent().getStringExtra("OffLineUseRuleUrl");
        et_money = (EditTextWithDelete) findViewById(R.id.et_money);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        txt_goods_name = (TextView) findViewById(R.id.txt_goods_name);
        img_goods_logo = (ImageView) findViewById(R.id.img_goods_logo);
        btn_sure.setOnClickListener(v -> {
            // Only trimmed, non-empty text is sent, and it is sent as typed without a numeric
            // check, so " 50 " goes out as "50".
            money = et_money.getText().toString().trim();
            if(TextUtils.isEmpty(money)){
                return;
            }
            getCreateOrder(money);
        });
        if(merchantType != null){
            txt_goods_name.setText("交易-" + merchantType.MerchantName);
            ImageUtils.getInstance().display(this, img_goods_logo, merchantType.MerchantImgUrl);
        }
    }

    /**
     * 点击确定时
     */
    private void getCreateOrder(String payMoney) {
        // Without a merchant there is no merchant id to send, so the click is dropped.
        if (merchantType == null) {
            return;
        }
        // The request carries the user's udid and member id from FusionField.user, the merchant
        // id, and the entered amount as a string.
        HttpRequestParam param = new HttpRequestParam("createallinduiorder");
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("merchantid", merchantType.getMerchantID());
        param.addParam("paymoney", payMoney);
        // The dialog is dismissed in onFailed, or after a response passes analyzeAsyncResultCode.
        showProgressDialog();
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // Responses rejected by analyzeAsyncResultCode stop here, before any parsing.
                if (!analyzeAsyncResultCode(resultCode, response))
                    return;
                dismissProgressBar();
                JSONObject responseBody = response.getResponseContent()
                        .getResponseBody();
                try {
                    // An AllInDuiType other than "0" or "1" matches neither branch and leaves the
                    // user on this screen.
                    String AllInDuiType = responseBody.getString("AllInDuiType");
                    //AllInDuiType0：全额兑换   1：交易
                    if (AllInDuiType.equals("0")) {
                        // voucherDetail is forwarded as raw JSON text, and this screen finishes so
                        // that going back skips the amount entry.
                        String Voucher = responseBody.getString("voucherDetail");
                        Intent i = new Intent(EnterAnyAmountActivity.this, VoucherActivity.class);
                        i.putExtra("jsonResponse", Voucher);
                        i.putExtra("isShowAladui", true);
                        i.putExtra("merchantId", merchantType.getMerchantID());
                        i.putExtra("isAllInDui",1);
                        EnterAnyAmountActivity.this.startActivity(i);
                        EnterAnyAmountActivity.this.finish();
                    } else if (AllInDuiType.equals("1")) {
                        JSONObject orderDetail = responseBody.getJSONObject("orderDetail");
                        Log.e("====aaa====", orderDetail + "");
                        // OrderMoney fills price, unit price and denomination alike, with buyCount
                        // 1. An OrderMoney of "100.00" gives orderPrice 100.0, unitPrice "100.00"
                        // and giftDenamination 100.0.
                        GiftOrder order = new GiftOrder();
                        // 交易
                        order.orderType = "allindui";
                        order.serviceFee = Float.parseFloat(orderDetail.getString("BussinessFee"));
                        order.availableAladuiMoney = orderDetail.getString("availableMoney");
                        order.orderTitle = orderDetail.getString("goodsName");
                        order.orderNumber = orderDetail.getString("OrderNumber");
                        order.orderPayMode = orderDetail.getInt("PayType");
                        // The fee list and the vouchers are kept as JSON array text.
                        order.rechargeFeeList = orderDetail.getJSONArray("PayTypeFeeList").toString();
                        order.aladui = orderDetail.getJSONArray("AladuiVouchers").toString();
                        order.transactionRecordId = orderDetail.getString("TransactionRecordId");
                        order.orderPrice = Float.parseFloat(orderDetail.getString("OrderMoney"));
                        order.isSendGift = 3;
                        order.buyCount = 1;
                        order.unitPrice = orderDetail.getString("OrderMoney");
                        order.giftDenamination = Float.parseFloat(orderDetail.getString("OrderMoney"));
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", order);
                        bundle.putBoolean("isFromChanel", true);
                        bundle.putString("merchantId", merchantType.getMerchantID());
                        bundle.putInt("AllInDuiType",1);
                        jumpToPage(PayConfirmActivity.class, bundle, true);
                    }
                } catch (JSONException e) {
                    // A missing or mistyped field stops parsing with no navigation; the dialog was
                    // already dismissed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // On failure the server's message is shown and the entered amount stays in place
                // for a retry.
                showToast(msg);
                dismissProgressBar();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_func3://更多
                // A new popup is built on every tap and stored so the menu listener can dismiss
                // it. It drops down from the "more" button with no offset.
                topPopupWindows = new RefundMoneyMorePopwindow(this,
                        myMenusOnClick);
                topPopupWindows.showAsDropDown(findViewById(R.id.b_func3), 0, 0);
                break;

            default:
                break;
        }
        // Every click, "more" included, is then passed to the base class.
        super.onClick(v);
    }

    private View.OnClickListener myMenusOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            Intent i = new Intent(EnterAnyAmountActivity.this,
                    WebViewActivity.class);
            // The popup is dismissed before either page opens; an item with any other id only
            // dismisses it.
            topPopupWindows.dismiss();
            switch (v.getId()) {
                case R.id.ll_bangzhu: {// 帮助
                    i.putExtra("ad_title", "使用帮助");
                    i.putExtra("url", OffLineUseHelperUrl);
                    EnterAnyAmountActivity.this.startActivity(i);
                    break;
                }
                case R.id.ll_guize:{//规则
                    i.putExtra("ad_title", "使用规则");
                    i.putExtra("url", OffLineUseRuleUrl);
                    EnterAnyAmountActivity.this.startActivity(i);
                }
            }
        }
    };

}
