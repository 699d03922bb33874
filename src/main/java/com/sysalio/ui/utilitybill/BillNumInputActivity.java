/*
 * Lets the user type in or scan a bill barcode together with the bill amount, then has the server
 * look up the barcode before moving on. A watcher on the amount field keeps the value to at most
 * two decimals and stops a zero from leading digits. The next button's click, the next button's
 * editor action and the amount field's editor action each repeat the same empty-field and
 * upper-limit checks; only the first two send a request. requestBillDetail stores the typed amount
 * in mCheckAmount before calling mUtilityBillManager. handleEvent then compares the returned
 * amount with it and, on a match, passes the bill fields and mOrderType on to
 * BarcodeScanedSuccessActivity.
 */
package com.sysalio.ui.utilitybill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.RequestCode;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.UtilityBillResponse;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.view.BillNumFormatTextWatcher;
import com.google.zxing.client.android.CaptureActivity;

import java.math.BigDecimal;

/**
 * 输入条形码页面
 * 
 */

public class BillNumInputActivity extends UtilityBillBaseActivity {

    /**
     * 输入账单条形码
     */
    private EditText mETBarcode;

    /**
     * 输入账单金额
     */
    private EditText mETmoney;

    /**
     * 区分是哪个公司的账单支付。
     */
    private String mOrderType;

    private Button mNextButton;
    /**
     * Tells handleEvent whether to compare the server amount with mCheckAmount; every call shown
     * passes true.
     */
    private boolean mIsNeedCheck = true;
    /**
     * Amount as typed when the request was sent, kept until the asynchronous reply arrives; a
     * newer request overwrites it.
     */
    private String mCheckAmount;
    private TextView mWarmTipsTx;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_bill_num_input);
        super.onCreate(savedInstanceState);

    }

    /**
     * 重写父类方法
     */
    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        // mOrderType has to be read before the title line below, which builds the title from it.
        mOrderType = getIntent().getStringExtra("orderType");
        // 设置标题
        mServiceTitle.setText(getOrderTypeTitle(mOrderType));
        mNextButton = (Button) findViewById(R.id.b_next);
        mETBarcode = (EditText) findViewById(R.id.e_barcode);
        mETmoney = (EditText) findViewById(R.id.e_money);
        mWarmTipsTx = (TextView) findViewById(R.id.t_warm_tip);
        // 限制账单编号的输入格式。
        mETBarcode.addTextChangedListener(new BillNumFormatTextWatcher(mETBarcode));
        // Cleans up the amount as it is typed. Each setText call runs this callback again, and
        // that stops once the rewritten text passes all three rules.
        mETmoney.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Digits after the point are counted as length minus one minus the point's
                    // index. For "12.345" that is 6-1-2=3, so the text is cut to the first index+3
                    // characters, "12.34", and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mETmoney.setText(s);
                        mETmoney.setSelection(s.length());
                    }
                }
                // A lone point becomes "0." with the cursor placed after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mETmoney.setText(s);
                    mETmoney.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is cut back to "0", while
                // "0.5" is left alone.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mETmoney.setText(s.subSequence(0, 1));
                        mETmoney.setSelection(1);
                        return;
                    }
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                
            }
        });
        
        // On the amount field's keyboard action, the keyboard is hidden and the inputs are
        // checked, but no request is sent. Returning false leaves the action unconsumed, so
        // default handling still runs.
        mETmoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Spaces added by the barcode format watcher are removed before the length check,
                // so a field holding only spaces counts as empty.
                String barcode = mETBarcode.getText().toString().replace(" ", "");
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

                if (barcode.length() < 1) {
                    showToast(getResources().getString(R.string.msg_barcode_tips));
                    return false;
                }
                if (mETmoney.getText().toString().trim().length() < 1) {
                    showToast(getResources().getString(R.string.msg_money_tips));
                    return false;
                }
                
                
                // The limit is strict: 100000 is accepted and 100000.01 is rejected.
                if(Double.valueOf(mETmoney.getText().toString().trim()) > 100000){
                    showToast(getResources().getString(R.string.toast_money_max));
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();

        WEGOnClickListener wegOnClickListener = new WEGOnClickListener();

        findViewById(R.id.b_scan_barcode).setOnClickListener(wegOnClickListener);
        findViewById(R.id.b_next).setOnClickListener(wegOnClickListener);
        
        // Same checks as the click path, run when the next button receives an editor action; on
        // success it also sends the request and consumes the action.
        mNextButton.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);

                String barcode = mETBarcode.getText().toString().replace(" ", "");
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

                if (barcode.length() < 1) {
                    showToast(getResources().getString(R.string.msg_barcode_tips));
                    return false;
                }
                if (mETmoney.getText().toString().trim().length() < 1) {
                    showToast(getResources().getString(R.string.msg_money_tips));
                    return false;
                }
                if(Double.valueOf(mETmoney.getText().toString().trim()) > 100000){
                    showToast(getResources().getString(R.string.toast_money_max));
                    return false;
                }
                // The amount is passed as trimmed text so handleEvent can compare it exactly using
                // BigDecimal.
                requestBillDetail(barcode, mETmoney.getText().toString().trim(), true);
                return true;
            }
        });
        
        mWarmTipsTx.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(BillNumInputActivity.this,WebViewActivity.class);
        		// The notes page address is built from ServerInfo.SERVER_URL_PATH plus the last
        		// navigation id in the default preferences, read at the moment of the click.
        		intent.putExtra("url", ServerInfo.SERVER_URL_PATH + "/note.aspx?businessType=4&navid="+PrefFactory.getDefaultPref().getLastNavId());
        		startActivity(intent);
            }
        });

    }

    /**
     * 请求缴费单详情，结果返回后按需与用户输入金额比较。
     * @param isNeedCheck 是否需要比较
     */
    private void requestBillDetail(String ordernumber, String amount, boolean isNeedCheck) {

        // Both fields are set before the request goes out, so they are already in place when
        // handleEvent receives the reply.
        mIsNeedCheck = isNeedCheck;
        mCheckAmount = amount;
        mUtilityBillManager.getBarcodeInfo(ordernumber, mOrderType);
    }

    @Override
    public void handleEvent(int statusCode, AlaResponse response) {
        if (!analyzeAsyncResultCode(statusCode, response)) {
            return;
        }
        int event = response.getResponseEvent();
        if (response instanceof UtilityBillResponse) {
            JsonResponse jsonResponse = ((UtilityBillResponse) response).getResponseContent();
            String resultCode = jsonResponse.getResultCode();
            // 扫码条形码， 成功返回扫码结果
            if (event == 110) {
                // Only event 110 is handled. Result code 0000 continues; any other code shows the
                // server's detail message and stays on this page.
                if (resultCode.equals("0000")) {
                    if (mIsNeedCheck) {
                        // BigDecimal.compareTo ignores scale, so an input of "10" matches a
                        // returned "10.00"; a mismatch shows a toast and stops before navigation.
                        // Text that BigDecimal cannot parse throws NumberFormatException here.
                        BigDecimal inputAmount = new BigDecimal(mCheckAmount);
                        BigDecimal returnAmount = new BigDecimal(jsonResponse.getBodyField("amount"));
                        if (returnAmount.compareTo(inputAmount) != 0) {
                            showToast(getResources().getString(R.string.msg_fail_amount_not_match));
                            return;
                        }
                    }
                    // These keys are the ones BarcodeScanedSuccessActivity reads in onCreate and
                    // initWidgetProperty.
                    Bundle bundle = new Bundle();
                    bundle.putString("chargeBarcode", jsonResponse.getBodyField("paymentbarcode"));
                    bundle.putString("chargeType", jsonResponse.getBodyField("paymentitem"));
                    bundle.putString("chargeDept", jsonResponse.getBodyField("company"));
                    bundle.putString("chargeDate", jsonResponse.getBodyField("billdate"));
                    bundle.putString("chargeAmt", jsonResponse.getBodyField("amount"));
                    bundle.putString("orderType", mOrderType);
                    jumpToPage(BarcodeScanedSuccessActivity.class, bundle, false);
                } else {
                    showToast(jsonResponse.getDetail());
                }
            }
        }

    }

    /**
     * Shared by the scan button and the next button; clicks on any other view do nothing.
     */
    private class WEGOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.b_scan_barcode) {

                Intent intent = new Intent(BillNumInputActivity.this, CaptureActivity.class);
                // page_from and orderType go to CaptureActivity with request code 10, which
                // onActivityResult matches on.
                intent.putExtra("page_from", "charge");
                intent.putExtra("orderType", mOrderType);
                startActivityForResult(intent, 10);
            } else if (v.getId() == R.id.b_next) {
                String barcode = mETBarcode.getText().toString().replace(" ", "");
                if (barcode.length() < 1) {
                   
                    showToast(getResources().getString(R.string.msg_barcode_tips));
                    return;
                }
                if (mETmoney.getText().toString().trim().length() < 1) {
                    showToast(getResources().getString(R.string.msg_money_tips));
                    return ;
                }
                if(Double.valueOf(mETmoney.getText().toString().trim()) > 100000){
                    showToast(getResources().getString(R.string.toast_money_max));
                    return ;
                }
                requestBillDetail(barcode, mETmoney.getText().toString().trim(), true);
            }

        }
    }

    /**
     * 获取生活缴费子类标题。
     */
    private String getOrderTypeTitle(String orderType) {
        // water, power and gas use their own page titles. The carrier codes join menu_title with
        // the carrier label, with telecom263 reusing the telecom label. Unknown codes give an
        // empty title.
        if ("water".equals(orderType)) {
            return getString(R.string.page_billnuminput_title_water);
        } else if ("power".equals(orderType)) {
            return getString(R.string.page_billnuminput_title_electricity);
        } else if ("gas".equals(orderType)) {
            return getString(R.string.page_billnuminput_title_gas);
        } else if ("telecom".equals(orderType)) {
            return getResources().getString(R.string.menu_title) + getResources().getString(R.string.menu_telecom);
        } else if ("mobile".equals(orderType)) {
            return getResources().getString(R.string.menu_title) + getResources().getString(R.string.menu_mobile);
        } else if ("unicom".equals(orderType)) {
            return getResources().getString(R.string.menu_title) + getResources().getString(R.string.menu_unicom);
        } else if ("telecom263".equals(orderType)) {
            return getResources().getString(R.string.menu_title) + getResources().getString(R.string.menu_telecom);
        } else if ("cnc".equals(orderType)) {
            return getResources().getString(R.string.menu_title) + getResources().getString(R.string.menu_cnc);
        } else if ("crc".equals(orderType)) {
            return getResources().getString(R.string.menu_title) + getResources().getString(R.string.menu_crc);
        } else if ("oc".equals(orderType)) {
            return getResources().getString(R.string.menu_oc_title);
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scanner request (10) returning the found-code result is handled. A capter_msg
        // extra takes precedence and is shown as a toast without filling the field.
        if (requestCode == 10 && resultCode == RequestCode.RESULT_CODE_CAPTER_FOUND) {
            String resoutResult = data.getStringExtra("capter_msg");
            if (null != resoutResult) {
                showToast(resoutResult);
                return;
            }
            resoutResult = data.getStringExtra("capter_code_num");
            if (null != resoutResult) {
                // setText runs the barcode format watcher, so a scanned number is shown in the
                // same format as typed input.
                mETBarcode.setText(resoutResult);
            }
        }

    }
}
