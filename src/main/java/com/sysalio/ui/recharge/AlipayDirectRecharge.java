package com.sysalio.ui.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.config.AppConfig;
import com.sysalio.mobclient.R;
import com.sysalio.model.RechargeAmount;
import com.sysalio.model.RechargeOrder;
import com.sysalio.model.ServerResponse;
import com.sysalio.network.task.ApiResponse;
import com.sysalio.network.task.ChargeTask;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.LogX;
import com.sysalio.util.MoneyFormat;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneTextWatcher;

/**
 * Direct top-up of an Alipay account. The account, amount and phone are checked locally, then the
 * order is created; a "0000" result for request type 35 opens PayConfirmActivity.
 */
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
        // Runs after super.onCreate, because phoneInput stays null until initViews assigns it.
        fillDefaultPhone();
    }

    private void fillDefaultPhone() {
        // Only a logged-in session pre-fills the phone number; otherwise the field keeps its
        // current text.
        if(AppConfig.UserSession.isLoggedIn()) {
            phoneInput.setText(AppConfig.UserSession.getPhoneNumber());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alipayRecharge:
                // Nothing is sent unless every check passes; super.onClick runs for every click
                // either way.
                if (validateInput()) {
                    submitRecharge();
                }
                break;
            case R.id.t_warmtips:
                showTipsDialog(R.string.alipay_direct_recharge_tips);
                break;
        }
        super.onClick(view);
    }

    private void submitRecharge() {
        // Uses the account, phone and amount stored by the last validateInput call, with paymethod
        // "3".
        this.requestService.createAlipayDirectOrder(account, phoneNumber,
                amountText, channel, "3",
                AppConfig.UserSession.getUserId(),
                AppConfig.UserSession.getToken());
    }

    /**
     * Checks stop at the first failure and show one toast: account, then amount, then phone. The
     * amount must be a whole number from 20 to 5000 inclusive, so 20 and 5000 pass while 19 and
     * 5001 are rejected.
     */
    private Boolean validateInput() {
        account = accountInput.getText().toString().trim();
        amountText = amountInput.getText().toString().trim();
        // Spaces are removed, so "138 0000 0000" is sent as "13800000000".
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
    public void onResponse(int what, ApiResponse result) {
        super.onResponse(what, result);
        if (checkResponse(what, result)) {
            int tag = result.getRequestType();
            ServerResponse response = result.getResponse();
            String code = response.getCode();
            LogX.d(this.tag, "输出：" + code);
            if (result instanceof ChargeTask) {
                switch (tag) {
                    // On "0000" the amounts, order number and barcode come from the server
                    // response, not from the inputs. Any other code shows the server's message.
                    case 35:
                        if (code.equals("0000")) {
                            RechargeOrder order = new RechargeOrder();
                            Intent intent = new Intent();
                            order.phoneNumber = phoneNumber;
                            order.chargeAmount = response.getValue("ChargingAmount");
                            // ActualAmount must be numeric text; Float.parseFloat throws on
                            // anything else, including a missing value.
                            order.payAmount = Float.parseFloat(response.getValue("ActualAmount"));
                            order.orderNumber = response.getValue("OrderNumber");
                            order.createdOn = response.getValue("CreatedOn");
                            order.barcode = response.getValue("Barcode");
                            order.payType = "alipay_direct";
                            order.expireTime = response.getValue("ExpireTime");
                            order.productName = response.getValue("ProductName");
                            order.fee = feeText;
                            order.account = account;
                            order.title = response.getValue("ProductName");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order", order);
                            //可用支付
                            bundle.putBoolean("isAvailableAlipay",true);
                            intent.putExtras(bundle);
                            intent.setClass(this,
                                    PayConfirmActivity.class);
                            AlipayDirectRecharge.this.startActivity(intent);
                        } else {
                            showToast(response.getMessage());
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        bindClick(rechargeButton);
        bindClick(warmTipsView);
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
