/*
 * Redeems an activation code for the user's phone number, adding an SMS validation step when the
 * server asks for one. The number field starts from the stored mobile, split on "-" into a country
 * code and a local number, and the country picker's result replaces the code. Confirm validates
 * the form and sends the number, validation code and activation code through mExchangeManager;
 * handleEvent then reveals the validation section, opens a template confirm page, or opens the
 * success page. A receiver for home and recent-apps presses, together with the shared
 * PageFrom.BACK_TAG, decides whether onResume resets the form and whether onStop cancels the
 * countdown.
 */
package com.sysalio.ui.pointexchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.Menu;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.PageFrom;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.common.SelectCountryActivity;
import com.sysalio.ui.template.activatemultiple.TemplateActivateMultipleConfirmActivity;
import com.sysalio.ui.wallet.ActivationCodeSuccessActivity;
import com.sysalio.util.EditTextWithDelete;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.MyCountDownTimer;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.greenrobot.eventbus.EventBus;

public class ExChangeCodeActivity extends ExchangeBaseActivity {

    private static final String TAG = "ExChangeCodeActivity";
    @ViewInject(R.id.btn_confirm)
    Button btn_confirm;
    @ViewInject(R.id.exchange_number)
    EditTextWithDelete edt_num;
    @ViewInject(R.id.exchange_code)
    EditTextWithDelete edt_activate_code;
    @ViewInject(R.id.b_get_validate_code)
    Button btn_getValidateCode;
    @ViewInject(R.id.exchange_validate_code)
    EditTextWithDelete edt_validate_code;
    @ViewInject(R.id.layout_need_code)
    LinearLayout layout_validateCode;
    @ViewInject(R.id.view_temp)
    View mView_temp;
    @ViewInject(R.id.layout_assist)
    LinearLayout layout_assist;
    /**
     * Stored mobile split on "-", e.g. "+852-91234567" gives {"+852", "91234567"}. It stays null
     * for a number without "-", which onResume checks.
     */
    String num[];
    /**
     * Rebuilt from edt_num on every click. loadActivationCode may prefix the country code, and the
     * rebuild keeps that prefix from piling up on repeated confirms.
     */
    private String num_touse;
    private String activationCode;
    private TextView tv_select;
    private String validateCode;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private HomeKeyEventBroadCastReceiver receiver;
    // 定义接收服务器结果的Timer类，设置倒计时总时长2min，in milliseconds
    private MyCountDownTimer timer;
    /**
     * Image address that is overwritten by the AD field of the IMGADRESSS response.
     */
    private String bus_url = "https://member.shop.example/AppServiceForHttps/pic/menu/jhm_partner.jpg";

    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exchange_code);
        showControlBar=true;
        super.onCreate(savedInstanceState);

        tv_select = (TextView) findViewById(R.id.tv_select);
        // A "-" marks a country prefix: the local part goes in the field and the prefix in the
        // selector. Otherwise the whole number goes in the field and the selector keeps its layout
        // text.
        if (FusionField.user.getMobile().contains("-")) {
            num = FusionField.user.getMobile().split("-");
            edt_num.setText(num[1]);
            tv_select.setText(num[0]);
        } else {
            edt_num.setText(FusionField.user.getMobile());
        }

        findViewById(R.id.l_act_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ExChangeCodeActivity.this, SelectCountryActivity.class);
                // The result reaches onActivityResult, which sets the selector from
                // "selected_country" for any request code.
                startActivityForResult(i, 100);
            }
        });

        // Ticks every 1000 ms and is bound to btn_getValidateCode. It is started only once the
        // server confirms that a code was sent.
        timer = new MyCountDownTimer(MyCountDownTimer.REREQUEST_AUTH_CODE_DURATION, 1000);
        timer.setBtn(btn_getValidateCode);

        // Confirm starts disabled; the text watchers below enable it.
        VUtils.disableView(btn_confirm,true);
        receiver = new HomeKeyEventBroadCastReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is how home and recent-apps presses are observed.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        edt_activate_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text in the activation field enables confirm, and empty text disables it.
                if (edt_activate_code.getText().length()>0) {
                    VUtils.enableView(btn_confirm);
                } else {
                    VUtils.disableView(btn_confirm,true);
                }
                Log.i("edtttt", edt_activate_code.getText().length() + "----");
                // Keeps the cursor at the end after each change.
                edt_activate_code.setSelection(edt_activate_code.getText().length());
            }
        });
        edt_validate_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm follows whichever field was edited last. With an activation code typed,
                // clearing the validation field still disables confirm.
                if (edt_validate_code.getText().toString().length() != 0) {
                    VUtils.enableView(btn_confirm);
                } else {
                    VUtils.disableView(btn_confirm,true);
                }
                Log.i("edtttt", edt_validate_code.getText().length() + "----");
                edt_validate_code.setSelection(edt_validate_code.getText().length());
            }
        });

        // Asks for the image address; the reply reaches handleEvent as IMGADRESSS.
        mExchangeManager.getImgAdress();
    }

    @Override
    protected boolean checkForms() {
        // "+86" selects validateMoblie and any other code selects validateMoblieFor13. The
        // activation-code and validation-code checks are the same in both branches.
        if (tv_select.getText().equals("+86")) {
            if (!ValidateUtil.validateMoblie(num_touse)) {
                showToast(getString(R.string.user_input_correct_account));
                return false;
            }
            if(TextUtils.isEmpty(activationCode)){
                showToast(getString(R.string.user_input_activation_code));
                return false;
            }
            // A validation code of at least 6 characters is required only while its section is
            // shown, that is, after the server asked for one.
            if (layout_validateCode.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(validateCode) || validateCode.length() < 6) {
                    showToast(getString(R.string.user_input_validate_code));
                    return false;
                }
            }
        } else {
            if (!ValidateUtil.validateMoblieFor13(num_touse)) {
                showToast(getString(R.string.user_input_correct_account));
                return false;
            }
            if (TextUtils.isEmpty(activationCode)) {
                showToast(getString(R.string.user_input_activation_code));
                return false;
            }
            if (layout_validateCode.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(validateCode) || validateCode.length() < 6) {
                    showToast(getString(R.string.user_input_validate_code));
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        // onClick below tells the two buttons apart by id.
        addWidgetEventListener(btn_confirm);
        addWidgetEventListener(btn_getValidateCode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Fields are reread on every click with spaces removed, e.g. "138 0000 0000" becomes
        // "13800000000", before they are validated or sent.
        num_touse = edt_num.getText().toString().replaceAll(" ", "");
        activationCode = edt_activate_code.getText().toString().replaceAll(" ", "");
        validateCode = edt_validate_code.getText().toString().replaceAll(" ", "");
        if (v.getId() == R.id.btn_confirm) {
            if (checkForms()) {
                loadActivationCode();
            }
        } else if (v.getId() == R.id.b_get_validate_code) {
            Log.d(TAG, "onClick: validate");
            // This check uses the same rule as checkForms for the selected country.
            boolean validNum = tv_select.getText().equals("+86") ? ValidateUtil.validateMoblie(num_touse)
                    : ValidateUtil.validateMoblieFor13(num_touse);
            if (!validNum) {
                showToast(getString(R.string.user_input_correct_account));
                return;
            }
            // The validation field, disabled when its section appeared, becomes editable only once
            // a code is requested here.
            edt_validate_code.setEnabled(true);
            // Non-mainland numbers get the same "+852-91234567" form that loadActivationCode sends,
            // so the code is checked against the number it was sent to.
            String countryCode = tv_select.getText().toString();
            sendValidateCode(countryCode.equals("+86") ? num_touse : countryCode + "-" + num_touse);
        }
    }

    public void loadActivationCode() {
        String countryCode = tv_select.getText().toString();
        // Numbers outside "+86" are sent as "code-number", e.g. "+44" and "7700900123" give
        // "+44-7700900123"; "+86" numbers are sent without a prefix.
        if (!countryCode.equals("+86")) {
            num_touse = countryCode + "-" + num_touse;
        }
        // validateCode is empty on the first confirm, while the section is hidden; once the server
        // asks for a code, the same call is repeated with it.
        mExchangeManager.loadActivationCode(num_touse, validateCode, activationCode);
    }

    public void sendValidateCode(String mobileNumber) {
        mExchangeManager.sendCheckCode(mobileNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the validation step is pending and BACK_TAG is 2, the form returns to its first
        // step: fields unlocked, code cleared, button text restored, validation section hidden.
        // This class only ever sets BACK_TAG to 1, after home or recent-apps, which keeps the
        // pending step in place.
        if (layout_validateCode.getVisibility() == View.VISIBLE && PageFrom.BACK_TAG == 2) {
            // Setting the tag back to 1 makes this reset run once.
            PageFrom.BACK_TAG = 1;
            edt_validate_code.setText("");
            // Any number the user typed is replaced by the local part of the stored mobile, or by
            // the whole mobile when it has no "-".
            edt_num.setText(num != null ? num[1] : FusionField.user.getMobile());
            edt_num.setFocusableInTouchMode(true);
            edt_activate_code.setFocusableInTouchMode(true);
            VUtils.enableView(btn_confirm);
            btn_getValidateCode.setEnabled(true);
            if (!btn_getValidateCode.getText().toString().equals(getString(R.string.exchange_get_validatecode))) {
                btn_getValidateCode.setText(getString(R.string.exchange_get_validatecode));
            }
            mView_temp.setVisibility(View.GONE);
            layout_validateCode.setVisibility(View.GONE);
            if (layout_assist.getVisibility() == View.GONE) {
                layout_assist.setVisibility(View.VISIBLE);
            }
        }
        if (edt_activate_code.getText().toString().length() > 0) {
            edt_activate_code.clearFocus();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The countdown stops only under the same BACK_TAG 2 condition that makes onResume reset
        // the form; after home or recent-apps it keeps running.
        if (PageFrom.BACK_TAG == 2) {
            timer.cancel();
        }
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText(getString(R.string.voucher_header_exchange_code));
        // Formatting watcher on the number field; onClick removes spaces before the number is
        // used.
        edt_num.addTextChangedListener(new PhoneNumFormatTextWatcher(edt_num));
        edt_activate_code.requestFocus();
    }

    @Override
    public void handleEvent(final int statusCode, final AlaResponse response) {
        if (!analyzeAsyncResultCode(statusCode, response)) {
            return;
        }
        int responseCode = response.getResponseEvent();
        JsonResponse jsonResponse = response.getResponseContent();
        String resultCode = jsonResponse.getResultCode();
        // Only PointExchangeResponse events are handled. For 102 and 58, a resultCode other than
        // "0000" does nothing here.
        if (response instanceof PointExchangeResponse) {
            switch (responseCode) {
                case PointExchangeResponse.ALADINGACTIVATIONCODE:
                    if (resultCode.equals("0000")) {
                        // "1" means the server wants a validation code. The section is shown, the
                        // number and code fields are locked, and confirm stays disabled until a
                        // code is typed; NavID is saved to preferences.
                        if (jsonResponse.getBodyField("IsValidateCodeDisplay").equals("1")) {
                            layout_validateCode.setVisibility(View.VISIBLE);
                            mView_temp.setVisibility(View.VISIBLE);
                            layout_assist.setVisibility(View.GONE);
                            edt_validate_code.setText("");
                            edt_validate_code.setEnabled(false);
                            PrefFactory.getDefaultPref().setLastNavId(jsonResponse.getBodyField("NavID"));
                            edt_num.setFocusable(false);
                            edt_activate_code.setFocusable(false);
                            VUtils.disableView(btn_confirm,true);
                        } else if (jsonResponse.getBodyField("IsPingAn").equals("1")) {
                            Menu menu = new Menu(jsonResponse.getBodyField("NavID"));
                            Intent i = new Intent();
                            i.putExtra("phone", num_touse);
                            i.putExtra("point", jsonResponse.getBodyField("Price"));
                            i.putExtra("code", activationCode);
                            i.putExtra("pagefrom", "ActivationCode");
                            i.putExtra("json", menu.getTemplateConfig());
                            // The TicketFragment refresh is posted before leaving, both here and
                            // in the success branch.
                            EventBus.getDefault().post(new RefreshEvent("TicketFragment"));
                            i.setClass(this, TemplateActivateMultipleConfirmActivity.class);
                            startActivity(i);
                        } else {
                            // The success page gets listEntity and WarmTip only when present, plus
                            // the number and code. NavID and ExchangeNotification are added only
                            // when that notification is non-empty.
                            Bundle b = new Bundle();
                            if (jsonResponse.getResponseBody().has("listEntity")) {
                                b.putString("listEntity", jsonResponse.getBodyArray("listEntity").toString());
                            }
                            if (jsonResponse.getResponseBody().has("WarmTip")) {
                                b.putString("WarmTip", jsonResponse.getBodyField("WarmTip").toString());
                            }
                            b.putString("activation_num", num_touse);
                            b.putString("activation_code", activationCode);
                            if (!TextUtils.isEmpty(jsonResponse.getBodyField("ExchangeNotification"))) {
                                b.putString("navid", jsonResponse.getBodyField("NavID"));
                                b.putString("ExchangeNotification", jsonResponse.getBodyField("ExchangeNotification"));
                            }
                            EventBus.getDefault().post(new RefreshEvent("TicketFragment"));
                            jumpToPage(ActivationCodeSuccessActivity.class, b);
                        }
                    }

                    break;

                case PointExchangeResponse.TEMPLATE_2_GET_VALIDATE_CODE:// 获取验证码

                    if (resultCode.equals("0000")) {
                        // A failed send request never starts the countdown.
                        timer.start();
                        showToast(jsonResponse.getDetail());
                    }
                    break;
                case PointExchangeResponse.IMGADRESSS:
                    String bus_url2 = jsonResponse.getBodyField("AD");
                    // A missing AD value leaves bus_url and the image unchanged.
                    if (bus_url2 != null) {
                        bus_url = bus_url2;
                        Log.e("==bus_url==",bus_url);
                        ImageUtils.getInstance().display(this, (ImageView) findViewById(R.id.bus_img), bus_url);
                    }
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike onStop, this cancels the timer unconditionally, and it releases the receiver
        // registered in onCreate.
        timer.cancel();
        unregisterReceiver(receiver);
        receiver = null;
    }

    /**
     * Maps home and recent-apps presses to BACK_TAG 1. That keeps onResume from resetting a
     * pending validation step and onStop from cancelling the countdown.
     */
    class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
        static final String SYSTEM_REASON = "reason";
        static final String SYSTEM_HOME_KEY = "homekey";
        static final String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {     //监听HOME键和Multitask键
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // Any other reason, or none, leaves BACK_TAG unchanged.
                if (reason != null) {
                    if (reason.equals(SYSTEM_HOME_KEY)) { //点击home键
                        PageFrom.BACK_TAG = 1;
                    } else if (reason.equals(SYSTEM_RECENT_APPS)) { //点击multitask键
                        PageFrom.BACK_TAG = 1;
                    }
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without data the selector keeps its current country code.
        if (null != data) {
            tv_select.setText(data.getStringExtra("selected_country"));
            Log.i("OOOOER", requestCode + "--" + resultCode + "====" + data.getStringExtra("selected_country"));
        }
    }

}
