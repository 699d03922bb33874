/*
 * Shows the user's available balance and a button that opens PayForChannelActivity, but only while
 * the user is logged in. Every onResume checks the login state held in FusionField.user. If logged
 * out, it opens LoginActivity once, using the loginOpened flag kept between resumes. If logged in,
 * it sends a balance request through SysalioHttpUtil and writes the returned availableMoney field
 * into R.id.monkey_mm. The layout is set before super.onCreate so that the views are in place for
 * any lookups made during the base class's creation step.
 */
package com.sysalio.Blockchain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.ui.wallet.PayForChannelActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.lidroid.xutils.exception.HttpException;

/**
 * 区块链相关首页活动
 * @deprecated
 */
@Deprecated
public class BlockchainMain extends SysalioBaseActivity {

    // 画面控件区域
    private LinearLayout block_pay;
    // 商户的MerchantId
    private String merchantID = "YOUR_MERCHANT_ID";
    // 是否已打开过登录页面
    private boolean loginOpened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setting the content view first means findViewById calls, such as the one for block_pay
        // in initWidgetProperty, find the views of this layout.
        setContentView(R.layout.activity_blockchain_main);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();

        // 跳转到支付页面
        block_pay = findViewById(R.id.block_pay);
        // The tap opens the pay screen with no extras, whatever the balance display currently
        // shows.
        block_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BlockchainMain.this,
                        PayForChannelActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * 未登录时跳转到登录页面（从登录页面未登录返回时关闭本页面），已登录时查询账户余额并显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        // When not logged in, the login page is opened once and no request is sent. Once the user
        // comes back logged in, the next onResume sends it; back still logged out, the page closes.
        // A later logout sends the user to the login page again.
        if (!FusionField.user.isUserLogin()) {
            if (loginOpened) {
                finish();
                return;
            }
            loginOpened = true;
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtras(new Bundle());
            startActivity(intent);
            return;
        } else {
            loginOpened = false;
            // 请求用户的账户余额
            HttpRequestParam data = new HttpRequestParam("getuseraladuivoucherpackage");
            // Page size 1 and page index 1 ask for the first page of a single item, and the
            // balance is read from that response's body.
            data.addParam("pagesize", 1);
            data.addParam("pageindex", 1);
            data.addParam("memberid", FusionField.user.getMemberID());
            data.addParam("udid", FusionField.user.getUdid());
            showProgressDialog(true);
            SysalioHttpUtil.getInstance(this)
                    .sendHttpRequest(data, new IHttpRequestCallBack() {

                            // 接收返回的数据进行处理
                            @Override
                            public void onSuccessd(int resultCode,
                                                   AlaResponse aresponse) {
                                // When analyzeAsyncResultCode returns false, nothing is read from
                                // the response and the balance text keeps its previous value.
                                if (!analyzeAsyncResultCode(resultCode, aresponse)) {
                                    return;
                                }

                                JsonResponse response = aresponse.getResponseContent();

                                TextView price = findViewById(R.id.monkey_mm);
                                // The yen sign is prepended to the field as returned, so an
                                // availableMoney of "12.50" shows as "¥12.50".
                                price.setText("\u00A5" + response.getBodyField("availableMoney"));
                            }

                            @Override
                            public void onFailed(HttpException error, String msg) {
                                // A network failure only shows the message as a toast, and the
                                // balance text is left as it was.
                                showToast(msg);
                            }

                        });
        }
    }



}
