/*
 * Collects a mobile number, an activation code and, when configured, an SMS validation code, then
 * checks them with the server before it opens the confirm screen. initWidgetProperty reads the
 * json_config extra to decide which rows show, and afterTextChanged enables the submit button as
 * the fields change. onConfirmClick runs checkForms and calls template2AccountCheck, and
 * handleEvent then forwards the phone, price, code and the raw config JSON to
 * TemplateActivateAllConfirmActivity. A successful code request sets mCheckCodeReceived and starts
 * a resend countdown driven by the Handler, and onDestroy cancels that countdown.
 */
package com.sysalio.ui.template.activateall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

/**
 * 新版激活码验证界面
 */
@Deprecated
public class TemplateActivateAllValidateActivity extends ExchangeBaseActivity implements
        TextWatcher {
    /**
     * Countdown length in seconds, with one Handler tick each 1000 ms, so resending is blocked for
     * 120 ticks.
     */
    private static final int REREQUEST_AUTH_CODE_DURATION = 120;
    // 动态手机号码处理
    @ViewInject(R.id.e_user_account)
    private EditText mUserMobileET;
    @ViewInject(R.id.b_get_validate_code)
    private Button mGetValidateCode;
    @ViewInject(R.id.e_activation_code)
    private EditText mActivationCodeET;
    @ViewInject(R.id.e_validation_code)
    private EditText mValidationCodeET;
    @ViewInject(R.id.b_validate)
    private Button mLoginBT;
    @ViewInject(R.id.t_user_tips)
    private TextView mUserTipsTV;
    @ViewInject(R.id.l_user_mobile)
    private LinearLayout mUserMobileLL;
    @ViewInject(R.id.l_get_validation_code)
    private LinearLayout mGetValidationCodeLL;
    @ViewInject(R.id.l_validation_code)
    private LinearLayout mValidationCodeLL;
    @ViewInject(R.id.v_divider1)
    private View mDivider1;
    @ViewInject(R.id.v_divider2)
    private View mDivider2;
    /**
     * Set only after a validation-code reply with result "0000", and checkForms requires it when
     * validation is on, so the typed code is never compared locally.
     */
    private boolean mCheckCodeReceived = false;
    // 动态配置
    private boolean isNeedMobile;
    private boolean isNeedValidate;
    /**
     * URL from the config's ReminderUrl, opened in a WebView by the tips link.
     */
    private String mUserTips;

    /**
     * Kept current by afterTextChanged with spaces removed, so the code-request click reads the
     * latest number without re-reading the field.
     */
    private String mUserAccount;
    private String mActivationCode;
    private String mValidationCode;
    JSONObject jsonObj = new JSONObject();
    /**
     * The raw config is kept so it can be forwarded unchanged to the confirm screen.
     */
    String jsonStr = new String();
    private static final int MSG_START_TIMEOUT = 1;
    private int mSecond;
    /**
     * Created with no Looper, so it binds to the thread that builds the activity and its ticks can
     * update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_START_TIMEOUT) {
                // mSecond equals the full duration only on the first tick after updateTime, so the
                // button is grayed and disabled once per countdown.
                if (mSecond == REREQUEST_AUTH_CODE_DURATION) {
                    mGetValidateCode.setBackgroundResource(R.drawable.btn_bg_gray);
                    mGetValidateCode.setEnabled(false);
                }
                // The count drops before it is shown, so the first label reads 119 and the 120th
                // tick reaches 0 and restores the button.
                mSecond--;
                mGetValidateCode.setPadding(5, 0, 5, 0);
                mGetValidateCode.setText(getString(R.string.timeout_seconds, mSecond));
                mGetValidateCode.setTextColor(Color.parseColor("#898989"));// 改颜色
                // Each tick schedules the next tick while time remains, which forms the one-second
                // loop.
                if (mSecond > 0) {
                    Message message = handler.obtainMessage(MSG_START_TIMEOUT);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    mGetValidateCode.setPadding(5, 0, 5, 0);
                    mGetValidateCode.setText(R.string.user_re_get);
                    mUserMobileET.setEnabled(true);
                    mGetValidateCode.setEnabled(true);
                    mGetValidateCode.setTextColor(Color.parseColor("#333333"));
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 确认核对信息，校验通过后提交账户验证
     */
    @OnClick(R.id.b_validate)
    private void onConfirmClick(View v) {
        // Spaces from the phone formatter are stripped before validating and sending.
        mUserAccount = mUserMobileET.getText().toString().replaceAll(" ", "");
        mActivationCode = mActivationCodeET.getText().toString().replaceAll(" ", "");
        // 判断电话号码和激活码是否为空
        if (checkForms()) {
            // Validation is sent as "1" or "0", with the code text last captured by
            // afterTextChanged.
            mExchangeManager.template2AccountCheck(mUserAccount, mActivationCode, isNeedValidate ? "1" : "0",
                    mValidationCode,
                    mNavigationId);
        }
    }

    @OnClick(R.id.b_get_validate_code)
    private void onGetValidationCodeClick(View view) {
        // 检查手机号是否为空且合法
        if (TextUtils.isEmpty(mUserAccount)) {
            showToast("请输入手机号码。");
            return;
        }
        if (!ValidateUtil.validateMoblie(mUserAccount)) {
            showToast("请输入正确的手机号码。");
            return;
        }
        PointExchangeManager.getInstance(this).template2GetValidationCode(mUserAccount, mNavigationId);
    }

    /**
     * 验证正确，才能进入下一步
     */
    @Override
    protected boolean checkForms() {
        // The mobile and code checks apply only when the config shows the mobile row, but the
        // activation code is always required.
        if (isNeedMobile) {
            if (TextUtils.isEmpty(mUserAccount) || !ValidateUtil.validateMoblie(mUserAccount)) {
                showToast("请输入正确的手机号码。");
                return false;
            }
            if (isNeedValidate) {
                // Only checks that a code was sent successfully, not what was typed.
                if (!mCheckCodeReceived) {
                    showToast("请输入正确的验证码。");
                    return false;
                }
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
        // The layout is set before super.onCreate so the injected views exist for the base setup
        // and the focus call.
        setContentView(R.layout.activity_template_activate_all_validate);
        super.onCreate(savedInstanceState);
        mValidationCodeET.requestFocus();
    }

    @Override
    protected void initWidgetEvent() {
        // The activity itself watches all three fields, so afterTextChanged runs after an edit in
        // any of them.
        mUserMobileET.addTextChangedListener(this);
        mActivationCodeET.addTextChangedListener(this);
        mValidationCodeET.addTextChangedListener(this);
        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mActivationCodeET.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        mServiceTitle.setText("核对信息");
        // mIntent comes from the base class, and this extra supplies the flags that shape the
        // form.
        jsonStr = mIntent.getStringExtra("json_config");
        try {
            jsonObj = new JSONObject(jsonStr);
            mUserTips = jsonObj.getString("ReminderUrl");
            isNeedMobile = jsonObj.getString("IsMobileDisplay").equals("true");
            isNeedValidate = jsonObj.getString("IsValidateCodeDisplay").equals("true");
            mNavigationId = jsonObj.getString("NavID");
            // The format watcher is attached before setText, so the prefilled account mobile is
            // formatted too.
            if (isNeedMobile) {
                mUserMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(mUserMobileET));
                mUserMobileET.setText(FusionField.user.getMobile());
                if (!isNeedValidate) {
                    mGetValidationCodeLL.setVisibility(View.GONE);
                    mDivider2.setVisibility(View.GONE);
                }
            } else {
                // Without a mobile, the mobile and code-request rows and both dividers are hidden,
                // so only the activation code is asked for.
                mUserMobileLL.setVisibility(View.GONE);
                mDivider1.setVisibility(View.GONE);
                mGetValidationCodeLL.setVisibility(View.GONE);
                mDivider2.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Submit starts disabled, and afterTextChanged enables it once the required fields are
        // filled.
        VUtils.disableView(mLoginBT, true);
        if (BuildConfig.build_Type.intValue() == 0) {
            mXFunc.setText("模板2");
        }
    }

    /**
     * 激活码帮助点击
     */
    @OnClick(R.id.t_user_tips)
    private void onShowTipsClick(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", mUserTips);
        startActivity(intent);
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse response) {
        if (!analyzeAsyncResultCode(resultCode, response))
            return;

        int eventCode = response.getResponseEvent();
        final JsonResponse jsonData = response.getResponseContent();
        if (response instanceof PointExchangeResponse) {
            if (eventCode == PointExchangeResponse.TEMPLATE_2_ACCOUNT_CHECK) {
                // Only a zero result moves on, and other results produce no action here.
                if (resultCode == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("phone", mUserAccount);
                    // The server price becomes the "point" extra, which the confirm screen parses
                    // as a float.
                    intent.putExtra("point", jsonData.getBodyField("price"));
                    intent.putExtra("code", mActivationCodeET.getText().toString().trim());
                    // The raw config is forwarded so the confirm screen can read IsForward,
                    // ExchangeNotification, NavID and ExchangeContent.
                    intent.putExtra("json", jsonStr);
                    intent.setClass(this, TemplateActivateAllConfirmActivity.class);
                    startActivity(intent);
                }

            } else if (eventCode == PointExchangeResponse.TEMPLATE_2_GET_VALIDATE_CODE) {
                // The code counts as sent only on "0000", and the server's detail text is shown
                // either way.
                if (jsonData.getResultCode().equals("0000")) {
                    mCheckCodeReceived = true;
                    updateTime();
                }
                showToast(jsonData.getDetail());
            }
        }
    }

    // 更新时间，更新UI必须在主线程中
    private void updateTime() {
        // Pending ticks are removed first, so a repeated request restarts a single countdown
        // instead of running two.
        handler.removeMessages(MSG_START_TIMEOUT);
        mSecond = REREQUEST_AUTH_CODE_DURATION;
        Message message = handler.obtainMessage(MSG_START_TIMEOUT);
        handler.sendMessageDelayed(message, 1000);// send message
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from touching views after the activity is destroyed.
        handler.removeMessages(MSG_START_TIMEOUT);
        super.onDestroy();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three fields are re-read because the shared watcher cannot tell which field changed.
        mUserAccount = mUserMobileET.getText().toString().replace(" ", "");
        mActivationCode = mActivationCodeET.getText().toString();
        mValidationCode = mValidationCodeET.getText().toString();
        // For example, with a mobile required and validation on, submit is enabled only when the
        // mobile, activation code and validation code are all non-empty.
        if (!isNeedMobile) {
            if (!TextUtils.isEmpty(mActivationCode)) {
                VUtils.enableView(mLoginBT);
            } else {
                VUtils.disableView(mLoginBT, true);
            }
        } else {
            if (TextUtils.isEmpty(mUserAccount) || TextUtils.isEmpty(mActivationCode)) {
                VUtils.disableView(mLoginBT, true);
            } else if (!isNeedValidate) {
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
