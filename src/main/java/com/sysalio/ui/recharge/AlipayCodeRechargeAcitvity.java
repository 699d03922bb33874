/*
 * Runs a two-step top-up flow for an amount and phone number entered by the user. submitOrder
 * sends an availability check, and handleEvent receives its answer as event 6. On result "0000" it
 * calls submitChargeDetail, whose answer comes back as event 7. On "0000" for event 7, handleEvent
 * packs the amount, fee, phone and server order fields into a RechargeOrder and opens
 * PayConfirmActivity with it. The fields payAmount, rechargeAmount, fee and phoneNumber carry
 * values from the input step into both requests and the final order, so they must be set before
 * the check is sent.
 */
package com.sysalio.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.sysalio.view.PhoneTextWatcher;

public class AlipayCodeRechargeAcitvity extends RechargeBaseActivity {

    // 充值套餐
    RechargeAmount rechargeItem;
    // 输入值
    String rechargeAmount;
    private TextView userTipsView;

    // 充值电话号码
    String phoneNumber;
    private Button sellButton;
    /**
     * Holds the activity itself as a Context.
     */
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
        setContentView(R.layout.activity_recharge_alipaycode);
        super.onCreate(savedInstanceState);
    }

    /**
     * The check carries only the amount, phone and device udid; its result is handled as event 6
     * in handleEvent.
     */
    void submitOrder(String amount, String phone) {
        mRechargeManager.ckeckAlipayEnable(amount, phone,
                FusionField.user.getUdid());
    }

    /**
     * handleEvent calls this with pay method "2"; the created order comes back as event 7.
     */
    private void submitChargeDetail(String payAmount, String rechargeAmount,
                                    String phone, String paymethod) {
        // The member id goes with the order request. The check request sends only the udid.
        mRechargeManager.createAlipayOrder(payAmount, rechargeAmount, phone,
                paymethod, FusionField.user.getUdid(),
                FusionField.user.getMemberID());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // sellButton and amountInput are assigned in initViews, so these listeners can only be
        // attached after initViews has run.
        sellButton.setOnClickListener(new SellClickListener(this));
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
        mXFunc.setOnClickListener(new HelpClickListener(this));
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
        // phoneNumber is read when the views are created and again by the sell button. The type 7
        // handler reads the phone input again instead of using this field.
        phoneNumber = phoneInput.getText().toString().replaceAll(" ", "");
        mXFunc.setVisibility(View.VISIBLE);
        mXFunc.setText(R.string.page_recharge_help);
        rechargeLayout = (RelativeLayout) findViewById(R.id.r_alirecharge);
        userTipsView = (TextView) findViewById(R.id.t_user_tips);
        userTipsView.setOnClickListener(new TipsClickListener(this));
        // The phone text is always read with spaces removed (replaceAll(" ", "")), so any spaces
        // the watcher adds never reach a request.
        phoneInput.addTextChangedListener(new PhoneTextWatcher(
                phoneInput));
        // Both the text watcher and this editor action listener watch the amount field.
        amountInput.setOnEditorActionListener(new AmountEditorActionListener(this));
    }


    @Override
    public void handleEvent(int resultCode, AlaResponse result) {
        // The base class handles the event first; the code below runs only when
        // analyzeAsyncResultCode accepts the result.
        super.handleEvent(resultCode, result);
        if (analyzeAsyncResultCode(resultCode, result)) {
            int tag = result.getResponseEvent();
            JsonResponse response = result.getResponseContent();
            String code = response.getResultCode();
            LogX.d(this.tag, "输出：" + code);
            // Only RechargeResponse results are handled; any other response type is ignored after
            // the base handling.
            if (result instanceof RechargeResponse) {
                switch (tag) {
                    case 6:
                        if (code.equals("0000")) {
                            // String concatenation turns the Float into text, for example 50.5f
                            // becomes "50.5"; a null payAmount would be sent as "null".
                            submitChargeDetail("" + payAmount, rechargeAmount,
                                    phoneNumber, "2");
                        } else {
                            // Any code other than "0000" from the check stops the flow here with a
                            // toast.
                            showToast(getString(R.string.mobile_recharge_check));
                        }
                        break;
                    case 7:
                        // If order creation returns anything other than "0000", nothing more
                        // happens here beyond the base class handling.
                        if (code.equals("0000")) {
                            Intent intent = new Intent();
                            RechargeOrder rechargeOrder = new RechargeOrder();
                            rechargeOrder.mobileNumber = phoneInput
                                    .getText().toString()
                                    .replaceAll(" ", "");
                            // Price, denomination and fee come from this activity's fields; order
                            // number, creation time, barcode and expiry come from the server
                            // response body.
                            rechargeOrder.orderPrice = payAmount;
                            rechargeOrder.denomination = rechargeAmount;
                            rechargeOrder.serviceFee = fee;
                            rechargeOrder.orderNumber = response
                                    .getBodyField("OrderNumber");
                            rechargeOrder.orderCreateTime = response
                                    .getBodyField("CreatedOn");
                            rechargeOrder.orderBarCode = response
                                    .getBodyField("Barcode");
                            rechargeOrder.orderType = "alipay_code";
                            rechargeOrder.orderExpireTime = response
                                    .getBodyField("ExpireTime");
                            // The title is the alipay_code string followed directly by the charge
                            // string, with no separator.
                            rechargeOrder.orderTitle = getResources()
                                    .getString(
                                            R.string.alipay_code)
                                    + getResources()
                                    .getString(
                                            R.string.charge);
                            Bundle bundle = new Bundle();
                            // PayConfirmActivity receives the order as a Serializable under the
                            // key "order".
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
