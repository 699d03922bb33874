/*
 * Lets the user enter an amount to pay a merchant, capped by the balance the server reports for
 * that merchant. onResume requests the balance and stores it three ways: the response in
 * mResponse, the parsed number in mAladui, and the raw string as the tag of mTxtSelectVoucher. The
 * text watcher reads that tag to clamp input, limit it to two decimals and toggle the OK button.
 * The OK click checks the amount again, sends a pay-order request and opens VoucherActivity.
 * setView must run in onCreate before onResume, because onResume reads merchantType and mTxtMoney.
 */
package com.sysalio.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.MerchantType;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.payment.SelectVoucherActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.VUtils;
import com.lidroid.xutils.exception.HttpException;

public class PayForAnyNumberActivity extends SysalioBaseActivity {
    MerchantType merchantType;
    EditText mTxtMoney;//兑换的金额
    AlaResponse mResponse;
    Button btn_OK;
    private Context mContext;
    /**
     * Balance parsed from availableMoney in onResume; it stays 0 until the first successful
     * response, so the OK check rejects any positive amount before then.
     */
    float mAladui = 0.00f;
    TextView mTxtSelectVoucher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and showControlBar are set before super.onCreate, so the base onCreate runs
        // with both already in place.
        setContentView(R.layout.activity_pay_for_any_number);
        showControlBar = true;
        super.onCreate(savedInstanceState);
        mContext = this;
        // Looked up before setView because the watcher installed there reads this view's tag.
        mTxtSelectVoucher = (TextView) findViewById(R.id.t_select_voucher);
        setView();
    }

    private void setView() {

        mServiceTitle.setText("输入金额");

        mTxtMoney = (EditText) findViewById(R.id.et_money);

        mTxtMoney.addTextChangedListener(new TextWatcher() {

            // setText inside afterTextChanged fires the watcher again; this flag makes that nested
            // call return at once so the correction is not processed a second time.
            private boolean isChanged = false;

            String lastStr = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot of the text before the edit, restored when the edit adds a third
                // decimal digit.
                lastStr = s.toString();
            }

            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    isChanged = false;
                    return;
                }

                float mCurrentValue = 0;
                try {
                    // Text that does not parse, such as "" or ".", disables OK and skips the other
                    // checks.
                    mCurrentValue = Float.parseFloat(s.toString());
                } catch (Exception e) {
                    VUtils.disableView(btn_OK, true);
                    return;
                }
                float mBalance = 0;
                try {
                    // The tag is set only after the balance request succeeds; before that getTag()
                    // is null, toString() throws, and the balance stays 0.
                    mBalance = Float.parseFloat(mTxtSelectVoucher.getTag().toString());
                } catch (Exception e) {

                }
                // Clamp the entered amount to the available balance
                if (mCurrentValue > mBalance) {
                    isChanged = true;
                    // Example: with a balance of 50.5, typing 60 replaces the text with "50.5";
                    // with a balance of 0, any positive entry becomes "0.00".
                    if (mBalance == 0) {
                        mTxtMoney.setText("0.00");
                    } else {
                        mTxtMoney.setText(mTxtSelectVoucher.getTag().toString());

                    }
                    if (mBalance > 0) {
                        VUtils.enableView(btn_OK);
                    } else {
                        VUtils.disableView(btn_OK, true);
                    }

                    // setText puts the cursor at the start, so it is moved back to the end.
                    mTxtMoney.setSelection(mTxtMoney.length());
                    return;
                }
                if (mCurrentValue > 0) {

                    VUtils.enableView(btn_OK);
                } else {
                    VUtils.disableView(btn_OK, true);

                }
                String str = s.toString();
                // Allow at most two decimal places
                int index = str.indexOf(".");
                // Example: "12.345" has the dot at index 2 and length 6, so 6 - 2 = 4 > 3 and the
                // text reverts to "12.34".
                if (index > -1 && (str.length() - index) > (2 + 1)) {
                    isChanged = true;
                    mTxtMoney.setText(lastStr);
                    mTxtMoney.setSelection(mTxtMoney.length());
                }


            }
        });
        // Supplies the tip text and the merchantid sent in both requests.
        merchantType = (MerchantType) getIntent().getSerializableExtra("merchantType");
        ((TextView) findViewById(R.id.t_user_tips)).setText(merchantType.Remark);
        btn_OK = (Button) findViewById(R.id.btn_OK);
        // Disabled until the watcher sees a positive amount that does not exceed the balance.
        VUtils.disableView(btn_OK, true);
        btn_OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mTxtMoney.getText() == null || mTxtMoney.getText().toString().equals("")) {
                    showToast("请输入兑换金额");
                    return;
                }
                // Second guard against the numeric balance. Example: with mAladui 30, entering 35
                // shows the toast and clears the field.
                if (Float.parseFloat(mTxtMoney.getText().toString()) > mAladui) {
                    showToast("输入的金额超出了最大可抵的金额");
                    mTxtMoney.setText("");
                    return;
                }

                HttpRequestParam httpRequestParam = new HttpRequestParam(("createusermerchantpayorder"));
                httpRequestParam.addParam("udid", FusionField.user.getUdid());
                httpRequestParam.addParam("memberid", FusionField.user.getMemberID());
                httpRequestParam.addParam("paymoney", mTxtMoney.getText().toString());
                httpRequestParam.addParam("merchantid", merchantType.MerchantID);
                // No vouchers are applied, so the detail is sent as an empty JSON array.
                httpRequestParam.addParam("vouchertransactionrecorddetail", "[]");
                showProgressDialog();

                SysalioHttpUtil.getInstance(mContext).sendHttpRequest(httpRequestParam, new IHttpRequestCallBack() {

                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        if (!analyzeAsyncResultCode(resultCode, response)) {

                            return;
                        }

                        Intent intent = new Intent(mContext, VoucherActivity.class);
                        intent.putExtra("jsonResponse", response.getResponseContent().toString());
                        // Combines the new order response with availableVouchers and
                        // availableMoney from the earlier balance response in mResponse.
                        intent.putExtra("voucher", mResponse.getResponseContent().getBodyField("availableVouchers"));
                        intent.putExtra("available_money", mResponse.getResponseContent().getBodyField("availableMoney"));
                        startActivity(intent);

                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {
                        dismissProgressBar();
                        showToast(msg);

                    }
                });

            }
        });
        findViewById(R.id.r_alapay_block).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Taps are ignored until onResume's balance request has succeeded.
                if (mResponse == null) {
                    return;
                }


                Intent intent = new Intent(mContext, SelectVoucherActivity.class);
                // Opens the voucher list without allowing selection.
                intent.putExtra("isAllowSelect", false);
                intent.putExtra("strAladui", mResponse.getResponseContent().getBodyField("availableVouchers"));
                intent.putExtra("available_money", mResponse.getResponseContent().getBodyField("availableMoney"));
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is cleared only when an amount is already present, so an empty field keeps focus.
        if (mTxtMoney.getText().toString().length() > 0) {
            mTxtMoney.clearFocus();
        }
        // Runs on every resume, so the balance is refetched after returning from the voucher
        // screens.
        HttpRequestParam httpRequestParam = new HttpRequestParam(("getuserpaymerchantaladuivoucher"));
        httpRequestParam.addParam("udid", FusionField.user.getUdid());
        httpRequestParam.addParam("memberid", FusionField.user.getMemberID());
        httpRequestParam.addParam("merchantid", merchantType.MerchantID);
        showProgressDialog();

        SysalioHttpUtil.getInstance(this).sendHttpRequest(httpRequestParam,
                new IHttpRequestCallBack() {

                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {

                        if (!analyzeAsyncResultCode(resultCode, response)) {

                            return;
                        }

                        mResponse = response;
                        if (mResponse != null) {
                            String money= mResponse.getResponseContent().getBodyField("availableMoney");
                            // The number backs the OK-click check, and the raw string backs the
                            // watcher's clamp and its replacement text.
                            mAladui=Float.parseFloat(money);
                            mTxtSelectVoucher.setText(getString(R.string.rmb) + mResponse.getResponseContent().getBodyField("availableMoney"));
                            mTxtSelectVoucher.setTag(money);
                        }


                    }

                    @Override
                    public void onFailed(HttpException error, String msg) {
                        // A failure leaves any earlier mResponse and mAladui unchanged.
                        dismissProgressBar();
                        showToast(msg);

                    }
                });
    }
}
