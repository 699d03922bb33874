/*
 * Shows the bill details found for a barcode, collects a contact mobile number and turns the bill
 * into a payment order. initWidgetProperty fills the labels from the intent extras and, for a
 * logged-in user, prefills that user's mobile. The next button checks the number and asks
 * mUtilityBillManager to create the order. The reply arrives later in handleEvent: for event 13
 * with result 0000, it copies the response body into a UtilityBillOrder and opens
 * PayConfirmActivity with it. mOrderType and mChareBarcode come from the intent and are used by
 * both the click handler and handleEvent.
 */
package com.sysalio.ui.utilitybill;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.UtilityBillOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.UtilityBillResponse;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;

/**
 * 条形码识别成功页面
 * 
 */
public class BarcodeScanedSuccessActivity extends UtilityBillBaseActivity {
    /**
     * Bill barcode taken from the chargeBarcode extra; it is shown on screen and sent back when
     * the order is created.
     */
    private String mChareBarcode;
    /**
     * 生活缴费品牌  电信 联通等的标识码
     */
    private String mOrderType;
    private TextView mWarmTip;
    private TextView mChargeBarCodeTV;
    private TextView mChargeDeptTV;
    private TextView mChargeTypeTV;
    private TextView mChargeDateTV;
    private TextView mChargeAmtTV;
    private EditText mPhoneNum;
    /**
     * Mobile number with spaces removed, set on each next-button click; it starts empty rather
     * than null.
     */
    private String mMobile = "" ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_barcode_scaned_success);
        super.onCreate(savedInstanceState);
        // mOrderType is read after super.onCreate; initWidgetProperty does not use it, only the
        // click handler and handleEvent do.
        mOrderType = getIntent().getStringExtra("orderType");
    }

    /**
     * 重写父类方法
     */
    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText(R.string.msg_success_to_decode);
        mChargeBarCodeTV = (TextView) findViewById(R.id.t_charge_barcode_value);
        mChargeDeptTV = (TextView) findViewById(R.id.t_charge_dept_value);
        mChargeTypeTV = (TextView) findViewById(R.id.t_charge_type_value);
        mChargeDateTV = (TextView) findViewById(R.id.t_charge_date_value);
        mChargeAmtTV = (TextView) findViewById(R.id.t_charge_amount_value);

        mPhoneNum = (EditText) findViewById(R.id.e_phonenum);
        mWarmTip = (TextView) findViewById(R.id.t_warm_tip);
        Bundle bundle = getIntent().getExtras();
        mChareBarcode = bundle.getString("chargeBarcode");
        mChargeBarCodeTV.setText(mChareBarcode);
        mChargeDeptTV.setText(bundle.getString("chargeDept"));
        mChargeTypeTV.setText(bundle.getString("chargeType"));
        mChargeDateTV.setText(bundle.getString("chargeDate"));
        mPhoneNum.addTextChangedListener(new PhoneNumFormatTextWatcher(mPhoneNum));
        // The formatting watcher is attached just above, so a prefilled mobile number is formatted
        // the same way as typed input.
        if (FusionField.user.isUserLogin()) {
            mPhoneNum.setText(FusionField.user.getMobile());
        }
        // The amount defaults to 0. An unparsable chargeAmt extra is logged and shown as a
        // formatted 0, while an empty or missing one leaves the amount label untouched.
        float chargeAmt = 0;
        if (!StringUtil.isEmpty(bundle.getString("chargeAmt"))) {
            try {
                chargeAmt = Float.valueOf(bundle.getString("chargeAmt"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            mChargeAmtTV.setText(StringUtil.formatPrice2(chargeAmt));
        }

        findViewById(R.id.r_charge_payment_info).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        findViewById(R.id.b_next).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Spaces from the formatted display are dropped first, so grouped digits are
                // checked and sent as one run of digits.
                mMobile = mPhoneNum.getText().toString().replace(" ", "");
                if (StringUtil.isEmpty(mMobile)) {
                    showToast(R.string.pay_phonenum_isempty);
                    return;
                }
                // An empty number and one rejected by ValidateUtil show the same toast text; in
                // both cases no order request is made.
                if ( !ValidateUtil.validateMoblie(mMobile)) {
                    showToast(R.string.pay_phonenum_isempty);
                    return;
                }
                // The result is not returned here; it comes back later through handleEvent.
                mUtilityBillManager.createUtilityBillOrder(mOrderType, mChareBarcode, mMobile);

            }

        });
       
        mWarmTip.setOnClickListener(new View.OnClickListener() {

           @Override
           public void onClick(View v) {
                showWarmTips(R.string.page_barcodescansuccess_warmtip);
               
           }
       });

    }

    @Override
    public void handleEvent(int statusCode, AlaResponse response) {
        // Failed calls are filtered out by analyzeAsyncResultCode first; when it returns false
        // nothing else happens.
        if (!analyzeAsyncResultCode(statusCode, response)) {
            return;
        }
        int eventCode = response.getResponseEvent();
        if (response instanceof UtilityBillResponse) {
            JsonResponse jsonResponse = ((UtilityBillResponse) response).getResponseContent();
            String resultCode = jsonResponse.getResultCode();
            // Only event 13 from a UtilityBillResponse is handled; a result code other than 0000
            // shows the server's detail text instead of opening the payment page.
            if (eventCode == 13) {
                LogX.trace(TAG, "Receive CHECK_UPDATE response.");
                if (resultCode.equals("0000")) {
                    String orderTypeTitle = getOrderTypeTitle(mOrderType);
                    UtilityBillOrder order = new UtilityBillOrder();
                    // The title is the bill date followed by the service label from
                    // getOrderTypeTitle; for an unrecognised order type the label is empty and the
                    // title is just the date.
                    order.orderTitle = jsonResponse.getBodyField("billdate").toString() + orderTypeTitle;
                    order.contactMobile = jsonResponse.getBodyField("mobile");
                    order.orderBarCode = jsonResponse.getBodyField("Barcode");
                    order.utilityBillCode = jsonResponse.getBodyField("paymentbarcode");
                    order.payDepartment = jsonResponse.getBodyField("company");
                    order.rechargeFeeList = jsonResponse.getBodyArray("PayTypeFeeList").toString();
                    order.payType = jsonResponse.getBodyField("paymentitem");
                    order.utilityBillDate = jsonResponse.getBodyField("billdate");
                    // Float.valueOf and Integer.valueOf throw NumberFormatException on a missing
                    // or non-numeric field, and that exception is not caught in this method.
                    order.orderPrice = Float.valueOf(jsonResponse.getBodyField("amount"));
                    order.utilityBillFee = Float.valueOf(jsonResponse.getBodyField("BussinessFee"));
                    order.orderPayMode = Integer.valueOf(jsonResponse.getBodyField("paytype"));
                    order.orderNumber = jsonResponse.getBodyField("ordernumber");
                    order.orderCreateTime = jsonResponse.getBodyField("CreatedOn");
                    // orderType is the fixed value utility_bill, not mOrderType; the service kind
                    // survives only inside orderTitle.
                    order.orderType = "utility_bill";
                    order.orderExpireTime = jsonResponse.getBodyField("expiretime");
                    order.orderMemberId = FusionField.user.getMemberID();
                    order.transactionRecordId = jsonResponse.getBodyField("TransactionRecordId");

                    Bundle bundle = new Bundle();
                    // The order goes to PayConfirmActivity as a Serializable extra under the key
                    // order.
                    bundle.putSerializable("order", order);
                    jumpToPage(PayConfirmActivity.class, bundle);
                } else {
                    showToast(jsonResponse.getDetail());
                }
            }

        }
    }


    /**
     * Maps an order-type code to its menu label. equals is called on the literals, so a null or
     * unknown code falls through to an empty string.
     */
    private String getOrderTypeTitle(String orderType) {
        if ("water".equals(orderType)) {
            return getResources().getString(R.string.menu_water);
        } else if ("power".equals(orderType)) {
            return getResources().getString(R.string.menu_electricity);
        } else if ("gas".equals(orderType)) {
            return getResources().getString(R.string.menu_gas);
        } else if ("telecom".equals(orderType)) {
            return getResources().getString(R.string.menu_telecom);
        } else if ("mobile".equals(orderType)) {
            return getResources().getString(R.string.menu_mobile);
        } else if ("unicom".equals(orderType)) {
            return getResources().getString(R.string.menu_unicom);
        } else if ("telecom263".equals(orderType)) {
            return getResources().getString(R.string.menu_telecom263);
        } else if ("cnc".equals(orderType)) {
            return getResources().getString(R.string.menu_cnc);
        } else if ("crc".equals(orderType)) {
            return getResources().getString(R.string.menu_crc);
        }
        return "";
    }
}
