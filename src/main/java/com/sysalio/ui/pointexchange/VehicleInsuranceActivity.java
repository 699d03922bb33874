/*
 * Collects a phone number and a code for a points-exchange partner, checks both locally, then asks
 * PointExchangeManager to verify the points account for the partner chosen by the current menu ID.
 * The check is asynchronous. login sends the request and shows a progress dialog, and the reply
 * arrives in handleEvent, but only while the activity is registered as a callback between onResume
 * and onPause. A successful reply opens the next screen with the phone, the returned points and
 * the code, and a failure shows the server's detail text. The submit button stays disabled while
 * the code field is empty.
 */
package com.sysalio.ui.pointexchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.CopartnerKey;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;

/**
 * 积分兑换中心之车险：
 * 手机、保单号输入框
 */
@Deprecated
public class VehicleInsuranceActivity extends ExchangeBaseActivity {
    protected String TAG = "TAG-VehicleInsuranceActivity";
    /**
     * Kept so the anonymous click listener for the tips link can build its Intent from the
     * activity.
     */
    private Context mContext;
    private EditText mPhone;  //手机号码
    private EditText password;
    private TextView mWarmTipsTx;
    /**
     * Phone number with spaces removed. login sets it, and the success handlers read it again when
     * they build the next Intent.
     */
    private String mPhoneNum;
    private Button btnOK;
    PointExchangeManager mPointExchangeManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. password is assigned only in
        // initWidgetProperty, so that lookup must already have run by the time requestFocus is
        // called below.
        setContentView(R.layout.activity_vehicle_insurance);
        super.onCreate(savedInstanceState);
        mContext = this;
        password.requestFocus();
        initActivity();
    }

    private void initActivity() {
        // A logged-in user's stored mobile number is prefilled; otherwise the field starts empty.
        if (FusionField.user.isUserLogin()) {
            mPhone.setText(FusionField.user.getMobile());
        }
        if (baseMenu.getMenuId().equals(CopartnerKey.KEY_CHINA_UNICOM)) {
            password.setHint(R.string.point_unicom_code_hint);
        }
        // Created here during onCreate, which runs before onResume, so the register call there
        // always has a manager.
        mPointExchangeManager = PointExchangeManager.getInstance(this);
    }

    @Override
    protected void onPause() {
        // Unregistering while paused means replies that arrive in the background never reach
        // handleEvent.
        mPointExchangeManager.unregisterCallback(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        mPointExchangeManager.registerCallback(this);
        super.onResume();
    }

    protected void analyzedResponseOfPingAnAccountQuery(JsonResponse jsonResponse) {
        Intent intent = new Intent();
        // Here the phone goes under the key "phoneNum", while the account-check path uses "phone",
        // so the receiving screen has to read the key that matches the path it was opened from.
        intent.putExtra("service", baseMenu);
        intent.putExtra("phoneNum", mPhoneNum);
        // Points and rate are copied from the reply body fields return_bonus and return_PointRate
        // as the next screen's starting data.
        intent.putExtra("point", jsonResponse.getBodyField("return_bonus"));
        intent.putExtra("pointRate", jsonResponse.getBodyField("return_PointRate"));
        intent.putExtra("code", password.getText().toString().trim());
        intent.setClass(this, VehicleInsurancePointExchangeActivity.class);
        startActivity(intent);
    }

    protected void analyzedResponseofJfaccountcheck(JsonResponse jsonResponse) {
        Intent intent = new Intent();
        intent.putExtra("service", baseMenu);
        intent.putExtra("phone", mPhoneNum);
        intent.putExtra("point", jsonResponse.getBodyField("price"));
        intent.putExtra("code", password.getText().toString().trim());

        // Only menu 303 continues to the vehicle insurance exchange screen. Every other menu,
        // including 309, 310, 311 and the 313 variants, goes to ActivateCodeConfirm.
        if (baseMenu.getMenuId().equals("303")) {
            intent.setClass(this, VehicleInsurancePointExchangeActivity.class);
        } else {
            intent.setClass(this, ActivateCodeConfirm.class);
        }
        startActivity(intent);
    }

    @Override
    public void handleEvent(int nOperationType, AlaResponse response) {
        // The dialog shown by login is dismissed before any check, so it closes even when
        // analyzeAsyncResultCode rejects the reply.
        dismissProgressBar();
        if (!analyzeAsyncResultCode(nOperationType, response)) {
            return;
        }
        // The incoming operation type is replaced by the event carried in the response, and the
        // switch dispatches on that value.
        nOperationType = response.getResponseEvent();
        if (response instanceof PointExchangeResponse) {
            JsonResponse jsonResponse = response.getResponseContent();
            String errorCode = jsonResponse.getResultCode();
            switch (nOperationType) {
                case PointExchangeResponse.PINGAN_QUERY_ACCOUNT:
                    if (errorCode.equals("0000")) {
                        analyzedResponseOfPingAnAccountQuery(jsonResponse);
                    } else if (errorCode.equals("0001")) {
                        showToast(jsonResponse.getDetail());
                    }
                    break;
                case PointExchangeResponse.JF_ACCOUNT_CHECK:
                    if (errorCode.equals("0000")) {
                        analyzedResponseofJfaccountcheck(jsonResponse);
                    } else {
                        showToast(jsonResponse.getDetail());
                    }
                    break;
            }
        }
    }

    /**
     * 校验输入后根据菜单ID调用积分账户校验接口
     */
    private void login() {
        String strPassword = password.getText().toString().trim();
        // Spaces are removed before any check, so 11 digits displayed in groups still pass the
        // length test.
        mPhoneNum = mPhone.getText().toString().replace(" ", "");
        // Checks run in order and stop at the first failure. An empty phone, one shorter than 11
        // characters, or one rejected by ValidateUtil all give the same phone message. After that,
        // an empty code and a code shorter than 4 characters each get their own message.
        if (TextUtils.isEmpty(mPhoneNum)) {
            showToast(getString(R.string.page_phone_valid));
        } else if (mPhoneNum.length() < 11) {
            showToast(getString(R.string.page_phone_valid));
        } else if (!ValidateUtil.validateMoblie(mPhoneNum)) {
            showToast(getString(R.string.page_phone_valid));
        } else if (TextUtils.isEmpty(strPassword)) {
            showToast(getString(R.string.page_telecom_alert_isempty_activate_code));
        } else if (strPassword.length() < 4) {
            showToast(getString(R.string.page_telecom_alert_enter_activate_code));
        } else {
            boolean ret = false;
            // The menu ID picks the partner key. 310, 309 and 311 match exactly. Any ID beginning
            // with 313, such as 3131, maps to the unicom key. Every other ID uses the DATONG key.
            if (baseMenu.getMenuId().equals("310")) {
                ret = analyzeSyncResultCode(mPointExchangeManager.jfaccountcheck(mPhoneNum, strPassword, CopartnerKey.KEY_CBANK));
            } else if (baseMenu.getMenuId().equals("309")) {
                ret = analyzeSyncResultCode(mPointExchangeManager.jfaccountcheck(mPhoneNum, strPassword, CopartnerKey.KEY_WALLSTREET));
            } else if (baseMenu.getMenuId().equals("311")) {
                ret = analyzeSyncResultCode(mPointExchangeManager.jfaccountcheck(mPhoneNum, strPassword, CopartnerKey.KEY_SZYT));
            } else if (baseMenu.getMenuId().startsWith("313")) {
                ret = analyzeSyncResultCode(mPointExchangeManager.jfaccountcheck(mPhoneNum, strPassword, CopartnerKey.KEY_CHINA_UNICOM));
            } else {
                ret = analyzeSyncResultCode(mPointExchangeManager.jfaccountcheck(mPhoneNum, strPassword, CopartnerKey.KEY_DATONG));
            }
            // The dialog appears only when the request was accepted synchronously; handleEvent
            // dismisses it when the reply comes back.
            if (ret) {
                showProgressDialog();
            }
        }
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mPhone = ((EditText) findViewById(R.id.v_phone));
        password = ((EditText) findViewById(R.id.e_validation_code));
        // mServiceTitle is a base-class field read after super.initWidgetProperty, which has to
        // have set it by this point.
        mServiceTitle.setText(R.string.app_checkinfo);
        mPhone.addTextChangedListener(new PhoneNumFormatTextWatcher(mPhone));
        btnOK = ((Button) findViewById(R.id.login_button));
        mWarmTipsTx = ((TextView) findViewById(R.id.t_user_tips));
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        // The button starts disabled because the code field starts empty. The watcher below
        // enables it as soon as the code has any character, including whitespace that login later
        // trims away.
        VUtils.disableView(btnOK, true);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(password.getText().toString())) {
                    VUtils.disableView(btnOK, true);
                } else {
                    VUtils.enableView(btnOK);
                }
            }
        });
        mWarmTipsTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The tips page is addressed by the current menu ID, so each partner menu opens
                // its own note.
                intent.putExtra("url", ServerInfo.SERVER_URL_PATH + "/note.aspx?navId=" + baseMenu.getMenuId());
                startActivity(intent);
            }
        });
    }
}
