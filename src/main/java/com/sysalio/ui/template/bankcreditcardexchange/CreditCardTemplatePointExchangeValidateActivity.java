/*
 * Collects a mobile number and an SMS verification code for a credit-card point-exchange template,
 * then hands off to the card-info check screen. The config JSON in the json_config extra supplies
 * the tips URL and the navigation id. The get-code button asks PointExchangeManager for a code,
 * and handleEvent receives the async results. A successful code request sets mCheckCodeReceived
 * and starts a 120-second countdown driven by handler messages, which locks the phone field and
 * unlocks the code field until it runs out. Submitting sends an account check, and its success
 * opens CreditCardTemplateCardInfoCheckActivity with the same config.
 */
package com.sysalio.ui.template.bankcreditcardexchange;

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
import com.sysalio.util.NetUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated public class CreditCardTemplatePointExchangeValidateActivity extends ExchangeBaseActivity implements TextWatcher {

    /**
     * Message code for one countdown tick. Pending ticks are removed in onDestroy and before each
     * new countdown, so only one tick chain runs at a time.
     */
    private static final int MSG_START_TIMEOUT = 1;
    /**
     * Seconds left on the countdown. updateTime sets it to REREQUEST_AUTH_CODE_DURATION, each tick
     * decrements it once, and onPause forces it to 0.
     */
    private int mSecond;
    private static final int REREQUEST_AUTH_CODE_DURATION = 120;
    private String mUserAccount;
    private String mValidationCode;
    private String mUserTips;
    /**
     * Set to true only when the server answers a code request with result code "0000", and nothing
     * here resets it to false. checkForms requires it before submission.
     */
    private boolean mCheckCodeReceived = false;
    JSONObject jsonObj = new JSONObject();
    /**
     * The raw config string is kept so it can be forwarded unchanged to the next screen.
     */
    String jsonStr =  new String();

    // Widget

    @ViewInject(R.id.l_user_mobile) private LinearLayout mUserMobileLL;
    @ViewInject(R.id.e_user_account) private EditText mUserMobileET;

    @ViewInject(R.id.l_validation_code) private LinearLayout mValidationCodeLL;
    @ViewInject(R.id.e_validation_code) private EditText mValidationCodeET;

    @ViewInject(R.id.t_user_tips) private TextView mUserTipsTV;

    @ViewInject(R.id.secure_userid_button) private Button mSecureCreditcardUseridBt;

    @ViewInject(R.id.l_get_validation_code) private LinearLayout mGetValidationCodeLL;
    @ViewInject(R.id.b_get_validate_code) private Button mGetValidateCode;

    @ViewInject(R.id.v_divider1) private View mDivider1;


    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == MSG_START_TIMEOUT) {

                // The first tick of a new countdown, with mSecond still at 120, greys out and
                // disables the button so no second request can be made. For example, updateTime
                // sets 120, the first tick one second later disables the button and shows 119, and
                // the tick that reaches 0 takes the else branch about 120 seconds after the
                // request.
                if (mSecond == REREQUEST_AUTH_CODE_DURATION) {
                    mGetValidateCode.setBackgroundResource(R.drawable.btn_bg_gray);
                    mGetValidateCode.setEnabled(false);
                }
                mSecond--;

                // Update Second Button
                mGetValidateCode.setPadding(5, 0, 5, 0);
                mGetValidateCode.setText(getString(R.string.timeout_seconds, mSecond));
                mGetValidateCode.setTextColor(Color.parseColor("#898989"));

                // The tick reschedules itself one second later while time remains. After onPause
                // has set mSecond to 0, the next tick decrements it to -1 and goes to the reset
                // branch.
                if (mSecond > 0) {
                    Message delayMsg = handler.obtainMessage(MSG_START_TIMEOUT);
                    handler.sendMessageDelayed(delayMsg, 1000);
                } else {
                    // On expiry the phone field becomes editable again, the code field is cleared
                    // and locked, and the button is relabelled for a new request.
                    mGetValidateCode.setPadding(5, 0, 5, 0);
                    mGetValidateCode.setText(R.string.user_re_get);
                    mUserMobileET.setEnabled(true);
                    mValidationCodeET.setEnabled(false);
                    mValidationCodeET.setText("");
                    mGetValidateCode.setEnabled(true);
                    mGetValidateCode.setTextColor(Color.parseColor("#333333"));
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected boolean checkForms() {

        if (TextUtils.isEmpty(mUserAccount) || !ValidateUtil.validateMoblie(mUserAccount)) {
            showToast("请输入正确的手机号码。");
            return false;
        }

        if (!mCheckCodeReceived) {
            showToast("请输入正确的验证码。");
            return false;
        }
        return true;
    }

    @Override public void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate, and the view fields used just after it are
        // expected to be bound once super returns. The phone field is prefilled with the current
        // user's mobile number.
        this.setContentView(R.layout.activity_template_point_exchange_creditcard_validate);
        super.onCreate(savedInstanceState);
        mUserMobileET.setText(FusionField.user.getMobile());
        mGetValidateCode.requestFocus();
    }

    @Override protected void onDestroy() {

        // Dropping pending ticks keeps the handler from touching views after the activity is
        // destroyed.
        handler.removeMessages(MSG_START_TIMEOUT);
        super.onDestroy();
    }

    @Override public void onResume() {

        // Every return to the screen restores the starting state: the phone is editable, and the
        // code field is cleared and locked until a new code is requested.
        mUserMobileET.setEnabled(true);
        mValidationCodeET.setEnabled(false);
        mValidationCodeET.setText("");
        super.onResume();
    }

    @Override public void onPause() {

        // Zeroing the counter makes any pending tick end the countdown at once.
        mSecond = 0;
        mValidationCodeET.setText("");
        super.onPause();
    }

    @Override protected void initWidgetEvent() {

        // Both fields share this activity's afterTextChanged, which recomputes whether the submit
        // button is enabled.
        mUserMobileET.addTextChangedListener(this);
        mValidationCodeET.addTextChangedListener(this);
        super.initWidgetEvent();
    }

    @Override protected void initWidgetProperty() {

        super.initWidgetProperty();

        mServiceTitle.setText("核对信息");

        // A malformed config or a missing key only logs the JSONException, which leaves mUserTips
        // or mNavigationId unset.
        jsonStr = mIntent.getStringExtra("json_config");
        try {
            jsonObj = new JSONObject(jsonStr);
            mUserTips = jsonObj.getString("ReminderUrl");
            mNavigationId = jsonObj.getString("NavID");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Submit starts disabled until both fields have text.
        VUtils.disableView(mSecureCreditcardUseridBt, true);

        // This watcher inserts spaces into the number, which is why every read of the account
        // strips spaces.
        mUserMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(mUserMobileET));

        if (BuildConfig.build_Type == 0) {
            mXFunc.setText("模板1");
        }
    }

    /**
     * Each guard (empty number, invalid format, no network) shows a toast and returns. Otherwise
     * the result arrives in handleEvent as TEMPLATE_2_GET_VALIDATE_CODE. mUserAccount here is the
     * value afterTextChanged stored at the last edit of either field.
     */
    @OnClick(R.id.b_get_validate_code)private void onGetValidationCodeClick(View view) {

        if (TextUtils.isEmpty(mUserAccount)) {
            showToast("请输入手机号码。");
            return;
        } else if (!ValidateUtil.validateMoblie(mUserAccount)) {
            showToast("请输入正确的手机号码。");
            return;
        } else if (!NetUtil.CheckNetWork(getApplicationContext())) {
            showToast(R.string.no_network);
            return;
        } else {
            PointExchangeManager.getInstance(this).template2GetValidationCode(mUserAccount, mNavigationId);
        }
    }

    @OnClick(R.id.secure_userid_button)private void onSecureCreditcardUseridClick(View view) {

        // Both fields are re-read here, not taken from afterTextChanged, so checkForms sees the
        // current text.
        mUserAccount = mUserMobileET.getText().toString().replaceAll(" ", "");
        mValidationCode = mValidationCodeET.getText().toString();
        if (checkForms()) {
            if (!NetUtil.CheckNetWork(this)) {
                showToast(R.string.no_network);
                return;
            } else {
                mExchangeManager.template2AccountCheck(mUserAccount, "", "1", mValidationCode, mNavigationId);
            }
        }

    }

    /**
     * Opens the reminder URL from the config in WebViewActivity. It is null if config parsing
     * failed before it was assigned.
     */
    @OnClick(R.id.t_user_tips)private void onShowTipsClick(View view) {

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", mUserTips);
        this.startActivity(intent);
    }

    @Override public void handleEvent(int resultCode, AlaResponse response) {

        // When the base class's analyzeAsyncResultCode returns false, the response is ignored.
        if (!super.analyzeAsyncResultCode(resultCode, response)) {
            return;
        }

        int responseEvent = response.getResponseEvent();
        JsonResponse jsonResponse = response.getResponseContent();

        if (response instanceof PointExchangeResponse) {
            switch (responseEvent) {
                case PointExchangeResponse.TEMPLATE_2_ACCOUNT_CHECK: // account check result
                    // Only resultCode 0 moves on; the space-free phone number and the original
                    // config string are forwarded.
                    if (resultCode == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("phone", mUserAccount);
                        intent.putExtra("json_config",jsonStr);
                        intent.setClass(this, CreditCardTemplateCardInfoCheckActivity.class);
                        this.startActivity(intent);
                    }
                    break;
                case PointExchangeResponse.TEMPLATE_2_GET_VALIDATE_CODE: // validation code request result
                    // Only "0000" marks the code as received and starts the countdown, while the
                    // server's detail text is shown as a toast in every case.
                    if (jsonResponse.getResultCode().equals("0000")) {
                        mCheckCodeReceived = true;
                        updateTime();
                    }
                    showToast(jsonResponse.getDetail());
                    break;

            }
        }

    }

    /**
     * Starts or restarts the countdown. Removing pending ticks first keeps a single one-second
     * chain, and the first tick fires one second later.
     */
    private void updateTime() {

        mUserMobileET.setEnabled(false);
        mValidationCodeET.setEnabled(true);
        handler.removeMessages(MSG_START_TIMEOUT);
        mSecond = REREQUEST_AUTH_CODE_DURATION;
        Message msg = handler.obtainMessage(MSG_START_TIMEOUT);
        handler.sendMessageDelayed(msg, 1000);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after edits in either field and refreshes both cached values. For example, "123 4567
     * 8901" becomes "12345678901". Submit is enabled only while both values are non-empty.
     */
    @Override public void afterTextChanged(Editable s) {

        mUserAccount = mUserMobileET.getText().toString().replace(" ", "");
        mValidationCode = mValidationCodeET.getText().toString();
        if (!TextUtils.isEmpty(mValidationCode) && !TextUtils.isEmpty(mUserAccount)) {
            VUtils.enableView(mSecureCreditcardUseridBt);
        } else {
            VUtils.disableView(mSecureCreditcardUseridBt, true);
        }
    }
}
