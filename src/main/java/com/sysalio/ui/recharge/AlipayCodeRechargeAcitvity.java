package com.sysalio.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.sysalio.view.PhoneTextWatcher;

/**
 * Two-step Alipay code recharge. A "0000" result for request type 6 triggers the order request,
 * and a "0000" for type 7 opens PayConfirmActivity with the order.
 */
public class AlipayCodeRechargeAcitvity extends RechargeBaseActivity {

    // 充值套餐
    RechargeAmount rechargeItem;
    // 输入值
    String rechargeAmount;
    private TextView userTipsView;

    // 充值电话号码
    private String phoneNumber;
    private Button sellButton;
    private Context context = this;
    // 应付金额
    Float payAmount;
    // 手续费
    Float fee;
    // 面额
    EditText amountInput;
    TextView feeView;
    TextView sellView;
    // 充值电话号码
    EditText phoneInput;
    private RelativeLayout rechargeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before super.onCreate.
        setContentView(R.layout.activity_recharge_alipaycode);
        super.onCreate(savedInstanceState);
    }

    private void submitOrder(String amount, String phone) {
        this.requestService.checkAlipayCode(phone, amount,
                AppConfig.UserSession.getUserId());
    }

    private void submitChargeDetail(String payAmount, String rechargeAmount,
                                    String phone, String paymethod) {
        // The user id and session token go with the order request. The check request sends only
        // the user id.
        this.requestService.createAlipayCodeOrder(payAmount, rechargeAmount, phone,
                paymethod, AppConfig.UserSession.getUserId(),
                AppConfig.UserSession.getToken());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        sellButton.setOnClickListener(new SellClickListener(this));
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
        rightButton.setOnClickListener(new HelpClickListener(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(R.string.wallet_charge_code);
        amountInput = (EditText) findViewById(R.id.txtmoney);
        phoneInput = (EditText) findViewById(R.id.e_phoneNumber);
        sellButton = (Button) findViewById(R.id.btnsell);
        feeView = (TextView) findViewById(R.id.t_Fee);
        sellView = (TextView) findViewById(R.id.t_Sell);
        // phoneNumber is read once, when the views are created. The type 7 handler reads the phone
        // input again instead of using this field.
        phoneNumber = phoneInput.getText().toString().replaceAll(" ", "");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.page_recharge_help);
        rechargeLayout = (RelativeLayout) findViewById(R.id.r_alirecharge);
        userTipsView = (TextView) findViewById(R.id.t_user_tips);
        userTipsView.setOnClickListener(new TipsClickListener(this));
        phoneInput.addTextChangedListener(new PhoneTextWatcher(
                phoneInput));
        amountInput.setOnEditorActionListener(new AmountEditorActionListener(this));
    }


    @Override
    public void onResponse(int what, ApiResponse result) {
        super.onResponse(what, result);
        // Responses that fail checkResponse are dropped here, after the base class has handled
        // them.
        if (checkResponse(what, result)) {
            int tag = result.getRequestType();
            ServerResponse response = result.getResponse();
            String code = response.getCode();
            LogX.d(this.tag, "输出：" + code);
            if (result instanceof ChargeTask) {
                switch (tag) {
                    // On "0000" the order is created with paymethod "2". Any other code only shows
                    // a toast, and no order is created.
                    case 6:
                        if (code.equals("0000")) {
                            // "" + payAmount turns a Float such as 50.0f into "50.0", and a null
                            // payAmount into "null".
                            submitChargeDetail("" + payAmount, rechargeAmount,
                                    phoneNumber, "2");
                        } else {
                            showToast(getString(R.string.mobile_recharge_check));
                        }
                        break;
                    // A non-"0000" result is ignored silently here, with no toast.
                    case 7:
                        if (code.equals("0000")) {
                            Intent intent = new Intent();
                            RechargeOrder rechargeOrder = new RechargeOrder();
                            rechargeOrder.phoneNumber = phoneInput
                                    .getText().toString()
                                    .replaceAll(" ", "");
                            rechargeOrder.payAmount = payAmount;
                            rechargeOrder.chargeAmount = rechargeAmount;
                            // The same Float-to-text rule applies here: 1.5f becomes "1.5", and
                            // null becomes "null".
                            rechargeOrder.fee = "" + fee;
                            rechargeOrder.orderNumber = response
                                    .getValue("OrderNumber");
                            rechargeOrder.createdOn = response
                                    .getValue("CreatedOn");
                            rechargeOrder.barcode = response
                                    .getValue("Barcode");
                            rechargeOrder.payType = "alipay_code";
                            rechargeOrder.expireTime = response
                                    .getValue("ExpireTime");
                            rechargeOrder.title = getResources()
                                    .getString(
                                            R.string.alipay_code)
                                    + getResources()
                                    .getString(
                                            R.string.charge);
                            Bundle bundle = new Bundle();
                            // PayConfirmActivity receives the order under the "order" key.
                            bundle.putSerializable("order",
                                    rechargeOrder);
                            intent.putExtras(bundle);
                            intent.setClass(this,
                                    PayConfirmActivity.class);
                            this.startActivity(intent);
                        }
                        break;
                }
            }
        }
    }
}
