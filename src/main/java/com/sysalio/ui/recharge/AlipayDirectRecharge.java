/*
 * Takes an Alipay account, a top-up amount and a phone number, checks them locally, then requests
 * a direct top-up order. Button and tips clicks arrive in onClick. A recharge click runs
 * validateInput, which stores the trimmed inputs in fields, and only when every check passes does
 * submitRecharge send them. The server reply arrives as event 35 in handleEvent, which builds a
 * RechargeOrder from the reply and the stored fields and opens PayConfirmActivity.
 * fillDefaultPhone runs after super.onCreate and needs phoneInput, which initViews assigns.
 */
package com.sysalio.ui.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.RechargeAmount;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.RechargeResponse;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.LogX;
import com.sysalio.util.MoneyFormat;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneTextWatcher;

public class AlipayDirectRecharge extends RechargeBaseActivity {
    private Button rechargeButton;
    //费用
    TextView feesView;
    //充值金额
    TextView amountView;
    // 充值套餐
    RechargeAmount rechargeItem;
    // 输入值
    String amountText;
    //手续费
    String feeText;
    /**
     * Channel field.
     */
    String channel;
    private TextView warmTipsView;
    //支付宝账号
    private EditText accountInput;
    EditText amountInput;
    private EditText phoneInput;
    private String phoneNumber;
    private String account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_alipay_directrecharge);
        super.onCreate(savedInstanceState);
        fillDefaultPhone();
    }

    private void fillDefaultPhone() {
        // The phone field is prefilled only for a logged-in user; otherwise it stays empty until
        // the user types.
        if(FusionField.user.isUserLogin()) {
            phoneInput.setText(FusionField.user.getMobile());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the recharge button and the tips text are handled here; super.onClick runs
        // afterwards for every view, including these two.
        switch (view.getId()) {
            case R.id.alipayRecharge:
                if (validateInput()) {
                    submitRecharge();
                }
                break;
            case R.id.t_warmtips:
                showWarmTips(R.string.alipay_direct_recharge_tips);
                break;
        }
        super.onClick(view);
    }

    private void submitRecharge() {
        // Uses the account, phone and amount stored by the last validateInput call, and the total with
        // the fee that DirectAmountTextWatcher shows, with order type "3".
        mRechargeManager.createRechargeAlipayOrder(account, phoneNumber,
                amountText, amountView.getText().toString(), "3",
                FusionField.user.getUdid(),
                FusionField.user.getMemberID());
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast. Example:
     * account valid, amount "10" gives the minimum toast; "5001" gives the maximum toast; "20" and
     * "5000" both pass. It also refreshes the account, amountText and phoneNumber fields that
     * submitRecharge and handleEvent later read.
     */
    private Boolean validateInput() {
        account = accountInput.getText().toString().trim();
        amountText = amountInput.getText().toString().trim();
        // Spaces inside the phone number are removed as well as at its ends, so a formatted number
        // validates as plain digits.
        phoneNumber = phoneInput.getText().toString().trim().replace(" ", "");
        Boolean validate = true;
        if (MoneyFormat.isEmpty(account)) {
            showToast(R.string.alipay_direct_recharge_e_account_hint);
            validate = false;
        } else if (!(MoneyFormat.isEmail(account) || ValidateUtil.validateMoblie(account)
        )) {
            showToast(R.string.alipay_direct_recharge_account_validate);
            validate = false;
        } else if (MoneyFormat.isEmpty(amountText)) {
            showToast(R.string.alipay_direct_recharge_e_amount);
            validate = false;
        } else if (Integer.parseInt(amountText) < 20) {
            showToast(R.string.alipay_direct_recharge_amount_validatemin);
            validate = false;
        } else if (Integer.parseInt(amountText) > 5000) {
            showToast(R.string.alipay_direct_recharge_amount_validatemax);
            validate = false;
        } else if (MoneyFormat.isEmpty(phoneNumber)) {
            showToast(R.string.t_charge_phone_hint);
            validate = false;
        } else if (!ValidateUtil.validateMoblie(phoneNumber)) {
            showToast(R.string.page_phone_valid);
            validate = false;
        }
        return validate;
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse result) {
        super.handleEvent(resultCode, result);
        // Only results accepted by analyzeAsyncResultCode and of type RechargeResponse are
        // handled, and only event 35.
        if (analyzeAsyncResultCode(resultCode, result)) {
            int tag = result.getResponseEvent();
            JsonResponse response = result.getResponseContent();
            String code = response.getResultCode();
            LogX.d(this.tag, "输出：" + code);
            if (result instanceof RechargeResponse) {
                switch (tag) {
                    case 35:
                        if (code.equals("0000")) {
                            RechargeOrder order = new RechargeOrder();
                            Intent intent = new Intent();
                            // The phone is the one stored by the last validateInput call, not a
                            // new read of the input field.
                            order.mobileNumber = phoneNumber;
                            order.denomination = response.getBodyField("ChargingAmount");
                            // Unlike the code-recharge flow, price and denomination come from the
                            // server reply (ActualAmount, ChargingAmount) rather than from local
                            // fields.
                            order.orderPrice = Float.parseFloat(response.getBodyField("ActualAmount"));
                            order.orderNumber = response.getBodyField("OrderNumber");
                            order.orderCreateTime = response.getBodyField("CreatedOn");
                            order.orderBarCode = response.getBodyField("Barcode");
                            order.orderType = "alipay_direct";
                            order.orderExpireTime = response.getBodyField("ExpireTime");
                            order.productName = response.getBodyField("ProductName");
                            // The fee comes from the feeText field, not from the server reply.
                            order.serviceFee = Float.parseFloat(feeText);
                            order.alipayaccount = account;
                            order.orderTitle = response.getBodyField("ProductName");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order", order);
                            //可用支付
                            bundle.putBoolean("isAvailableAlipay",true);
                            intent.putExtras(bundle);
                            intent.setClass(this,
                                    PayConfirmActivity.class);
                            AlipayDirectRecharge.this.startActivity(intent);
                        } else {
                            // Any non-"0000" result shows the server's detail message as a toast.
                            showToast(response.getDetail());
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Registers the two views whose ids onClick switches on.
        addWidgetEventListener(rechargeButton);
        addWidgetEventListener(warmTipsView);
        amountInput.addTextChangedListener(new DirectAmountTextWatcher(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(R.string.alipay_direct_recharge_inputamoun_ttitle);
        accountInput = (EditText) findViewById(R.id.e_alipayAccount);
        amountInput = (EditText) findViewById(R.id.e_rechargeAmount);
        phoneInput = (EditText) findViewById(R.id.e_phoneNum);
        rechargeButton = (Button) findViewById(R.id.alipayRecharge);
        feesView = (TextView) findViewById(R.id.t_feesAmount);
        amountView = (TextView) findViewById(R.id.t_amount);
        warmTipsView = (TextView) findViewById(R.id.t_warmtips);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(phoneInput));
    }
}
