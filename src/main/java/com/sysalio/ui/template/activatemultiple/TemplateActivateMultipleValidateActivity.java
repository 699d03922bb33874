/*
 * Collects an activation code and, depending on a JSON configuration passed in the launching
 * intent, also a mobile number and an SMS validation code. It then asks the exchange manager to
 * check the account before moving on to the confirm screen. initWidgetProperty reads the
 * configuration flags that decide which rows are shown, and afterTextChanged uses the same flags
 * to enable the submit button only while the required fields are non-empty. Replies arrive in
 * handleEvent, which either starts a 120-second countdown on the get-code button or opens
 * TemplateActivateMultipleConfirmActivity with the phone, point value, code and the original
 * configuration string.
 */
package com.sysalio.ui.template.activatemultiple;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.pointexchange.ExchangeBaseActivity;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class TemplateActivateMultipleValidateActivity extends ExchangeBaseActivity implements TextWatcher {

    @ViewInject(R.id.e_user_account)
    private EditText mUserMobileET;
    @ViewInject(R.id.e_activation_code)
    private EditText mActivationCodeET;
    @ViewInject(R.id.e_validation_code)
    private EditText mValidationCodeET;
    @ViewInject(R.id.l_get_validation_code)
    private LinearLayout mGetValidationCodeLL;
    @ViewInject(R.id.b_get_validate_code)
    private Button mGetValidateCode;
    @ViewInject(R.id.l_user_mobile)
    private LinearLayout mUserMobileLL;
    @ViewInject(R.id.l_validation_code)
    private LinearLayout mValidationCodeLL;
    @ViewInject(R.id.login_button)
    private Button mLoginBT;
    @ViewInject(R.id.t_user_tips)
    private TextView mUserTipsTV;
    @ViewInject(R.id.v_divider1)
    private View mDivider1;
    @ViewInject(R.id.v_divider2)
    private View mDivider2;
    /**
     * Seconds left in the get-code countdown; updateTime sets it to REREQUEST_AUTH_CODE_DURATION
     * and each handler tick lowers it by one.
     */
    private int mSecond;
    /**
     * Set to true only after a get-code reply whose result code is "0000"; checkForms requires it
     * when both the mobile and validation rows are configured.
     */
    private boolean mCheckCodeReceived = false;
    /**
     * These three values are refreshed from the fields on every text change; the account has its
     * spaces stripped because the phone formatter inserts spaces for display.
     */
    private String mUserAccount;
    private String mActivationCode;
    private String mValidationCode;
    private boolean isNeedMobile; // 是否需要手机号码
    private boolean isNeedValidate; // 是否需要验证码
    private String mUserTips; // 提示
    private static final int MSG_START_TIMEOUT = 1;
    private static final int REREQUEST_AUTH_CODE_DURATION = 120;

    /**
     * Replaced by the parsed configuration in initWidgetProperty; it stays an empty object if the
     * string cannot be parsed.
     */
    JSONObject jsonObj = new JSONObject();
    /**
     * The raw configuration string, forwarded unchanged to the confirm screen under the "json"
     * extra.
     */
    String jsonStr = new String();

    @Override
    protected boolean checkForms() {
        /* 判断是否需要手机号和验证码 */
        if (isNeedMobile) {
            if (TextUtils.isEmpty(mUserAccount) ||
                    !ValidateUtil.validateMoblie(mUserAccount)) {
                showToast("请输入正确的手机号码。");
                return false;
            }
            if (isNeedValidate && !mCheckCodeReceived) {
                showToast("请输入正确的激活码。");
                return false;
            }
        }
        if (TextUtils.isEmpty(mActivationCode)) {
            showToast("请输入激活码。");
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_template_activate_multiple_validate);
        super.onCreate(savedInstanceState);
        this.mActivationCodeET.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the handler stops updating this activity's views
        // once it is destroyed.
        handler.removeMessages(MSG_START_TIMEOUT);
        super.onDestroy();
    }

    @Override
    protected void initWidgetEvent() {
        // All three fields share this activity as their watcher, so an edit in any of them
        // re-evaluates whether the submit button is enabled.
        this.mUserMobileET.addTextChangedListener(this);
        this.mActivationCodeET.addTextChangedListener(this);
        this.mValidationCodeET.addTextChangedListener(this);
        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        this.mActivationCodeET.setImeOptions(268435462); // actionDone | flagNoExtractUi
        mServiceTitle.setText("核对信息");
        jsonStr = mIntent.getStringExtra("json_config");
        try {
            jsonObj = new JSONObject(jsonStr);
            this.mUserTips = jsonObj.getString("ReminderUrl");
            // A flag is true only when its string is exactly "true". A missing key throws
            // JSONException, which is caught below. In that case the flags and fields not yet read
            // keep their defaults, and the visibility changes are skipped, so every row stays
            // visible.
            isNeedMobile = jsonObj.getString("IsMobileDisplay").equals("true");
            isNeedValidate = jsonObj.getString("IsValidateCodeDisplay").equals(
                    "true");
            this.mNavigationId = jsonObj.getString("NavID");
            // Without a mobile, the mobile row, the get-code row and both dividers are hidden.
            // With a mobile but no validation, only the get-code row and the second divider are
            // hidden.
            if (!isNeedMobile) {
                this.mUserMobileLL.setVisibility(View.GONE);
                this.mDivider1.setVisibility(View.GONE);
                this.mGetValidationCodeLL.setVisibility(View.GONE);
                this.mDivider2.setVisibility(View.GONE);
            } else {
                if (!isNeedValidate) {
                    this.mGetValidationCodeLL.setVisibility(View.GONE);
                    this.mDivider2.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The button starts disabled; afterTextChanged enables it once the required fields have
        // text.
        VUtils.disableView(this.mLoginBT, true);

        // 显示手机号码增加格式化
        this.mUserMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(this.mUserMobileET));
        // For a logged-in user the number is prefilled; setText fires the field's text watchers,
        // so the stored account and button state update too.
        if (FusionField.user.isUserLogin()) {
            this.mUserMobileET.setText(FusionField.user.getMobile());
        }

        // The extra title shows this label only when build_Type is 0.
        if (BuildConfig.build_Type.intValue() == 0) {
            mXFunc.setText("模板3");
        }
    }

    @OnClick(R.id.b_get_validate_code)
    private void onGetValidationCodeClick(View v) {
        // Uses mUserAccount from the last text change, so the number is checked without the
        // formatter's spaces.
        if (TextUtils.isEmpty(mUserAccount)) {
            showToast("请输入手机号码。");
        } else if (!ValidateUtil.validateMoblie(mUserAccount)) {
            showToast("请输入正确的手机号码。");
        } else {
            // 获取验证码
            PointExchangeManager.getInstance(this).template2GetValidationCode
                    (mUserAccount, mNavigationId);
        }
    }

    @OnClick(R.id.login_button)
    private void onLoginClick(View v) {
        // Both values are re-read with all spaces removed just before validation; mValidationCode
        // keeps the value captured by the last afterTextChanged.
        mUserAccount = mUserMobileET.getText().toString().replaceAll(" ", "");
        mActivationCode = mActivationCodeET.getText().toString().replaceAll(" ", "");
        if (checkForms()) {
            // The validation flag is sent as "1" or "0" according to isNeedValidate.
            mExchangeManager.template2AccountCheck(mUserAccount, mActivationCode, isNeedValidate ? "1" : "0",
                    mValidationCode, mNavigationId);
        }

    }

    @OnClick(R.id.t_user_tips)
    private void onShowTipsClick(View v) {
        Intent intent = new Intent(TemplateActivateMultipleValidateActivity.this, WebViewActivity.class);
        intent.putExtra("url", mUserTips);
        startActivity(intent);
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse response) {
        // The base class screens the result first; when it reports false, nothing below runs.
        if (!analyzeAsyncResultCode(resultCode, response)) {
            return;
        }

        int task = response.getResponseEvent();
        JsonResponse responseContent = response.getResponseContent();
        if (response instanceof PointExchangeResponse) {
            switch (task) {
                // 获取验证码
                case PointExchangeResponse.TEMPLATE_2_GET_VALIDATE_CODE:
                    // The countdown starts and mCheckCodeReceived is set only for "0000", but the
                    // server's detail message is shown in either case.
                    if (responseContent.getResultCode().equals("0000")) {
                        this.mCheckCodeReceived = true;
                        this.updateTime();
                    }
                    showToast(responseContent.getDetail());
                    break;

                // 核对账号
                case PointExchangeResponse.TEMPLATE_2_ACCOUNT_CHECK:
                    // Only resultCode 0 opens the confirm screen; its "point" extra comes from the
                    // response body field "price".
                    if (resultCode == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("phone", mUserAccount);
                        intent.putExtra("point", responseContent.getBodyField("price"));
                        // The code is read from the field again and only trimmed, whereas
                        // mActivationCode had every space removed.
                        intent.putExtra("code", mActivationCodeET.getText().toString().trim());
                        intent.putExtra("json", jsonStr);
                        intent.setClass(this, TemplateActivateMultipleConfirmActivity.class);
                        startActivity(intent);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 启动倒计时
     */
    private void updateTime() {
        // Clearing pending ticks first makes a repeated successful request restart the count at
        // 120, instead of running two chains that would each decrement mSecond every second.
        handler.removeMessages(MSG_START_TIMEOUT);
        this.mSecond = REREQUEST_AUTH_CODE_DURATION;

        // The first tick is posted one second later; each tick then schedules the next.
        Message msg = handler.obtainMessage(MSG_START_TIMEOUT);
        handler.sendMessageDelayed(msg, 1000);
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_TIMEOUT:
                    // The first tick is recognised by mSecond still equalling the full duration,
                    // and that is when the button turns gray and is disabled.
                    if (mSecond == REREQUEST_AUTH_CODE_DURATION) {
                        mGetValidateCode
                                .setBackgroundResource(R.drawable.btn_bg_gray);
                        mGetValidateCode.setEnabled(false);
                    }
                    mSecond--;
                    mGetValidateCode.setPadding(5, 0, 5, 0);
                    mGetValidateCode.setText(getString(R.string.timeout_seconds,
                            mSecond));
                    mGetValidateCode.setTextColor(Color.parseColor("#898989"));

                    // Trace: the first tick shows 119, and ticks continue until the one that
                    // brings mSecond to 0, about 120 seconds in total. That tick takes the else
                    // branch and restores the re-get text.
                    if (mSecond > 0) {
                        Message msgUpdate = handler
                                .obtainMessage(MSG_START_TIMEOUT);
                        handler.sendMessageDelayed(msgUpdate, 1000);
                    } else {
                        mGetValidateCode.setPadding(5, 0, 5, 0);
                        /* 超时没有验证请重新获取 */
                        mGetValidateCode.setText(R.string.user_re_get);
                        // At the end of the countdown the mobile field and the button are enabled
                        // again, and the button text colour is restored.
                        mUserMobileET.setEnabled(true);
                        mGetValidateCode.setEnabled(true);
                        mGetValidateCode.setTextColor(Color.parseColor("#333333"));
                    }
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void afterTextChanged(Editable s) {
        // Mirrors the space stripping in onLoginClick, so the emptiness checks below ignore the
        // formatter's spaces.
        mUserAccount = mUserMobileET.getText().toString().replace(" ", "");
        mActivationCode = mActivationCodeET.getText().toString();
        mValidationCode = mValidationCodeET.getText().toString();

        // Without a mobile, only the activation code matters. With a mobile, the number and
        // activation code must both be non-empty, plus the validation code when isNeedValidate is
        // set.
        if (!isNeedMobile) {
            if (!TextUtils.isEmpty(mActivationCode)) {
                VUtils.enableView(mLoginBT);
            } else {
                VUtils.disableView(mLoginBT, true);
            }
        } else {
            if (TextUtils.isEmpty(mUserAccount) ||
                    TextUtils.isEmpty(mActivationCode)) {
                VUtils.disableView(mLoginBT, true);
            } else {
                if (!isNeedValidate) {
                    VUtils.enableView(mLoginBT);
                } else {
                    if (!TextUtils.isEmpty(mValidationCode)) {
                        VUtils.enableView(mLoginBT);
                    } else {
                        VUtils.disableView(mLoginBT, true);
                    }
                }
            }
        }

    }

    /**
     * Left empty; TextWatcher requires it, and only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
