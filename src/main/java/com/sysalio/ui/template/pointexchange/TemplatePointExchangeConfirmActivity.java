/*
 * Lets a user turn a point balance into an exchange amount, optionally sent as a gift to another
 * phone number, and submits an order once the form is complete. onCreate reads the user's phone,
 * the point balance and a JSON config from the intent extras; the config sets the step size, the
 * points-per-unit ratio, the unit label, the single limit and whether gifting is offered. The two
 * checkboxes, the shared text watcher and the increase and decrease buttons all end in checkForm.
 * checkForm re-reads every field into the m-fields and enables the confirm button only when the
 * required values are present. The confirm click checks the limits and phone formats before
 * showing a confirmation dialog, exchangePoint sends the order from the stored fields, and
 * handleEvent opens either a voucher screen or a gift result screen from the server reply.
 */
package com.sysalio.ui.template.pointexchange;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.pointexchange.ExchangeBaseActivity;
import com.sysalio.ui.pointexchange.PointFinishGiftActivity;
import com.sysalio.ui.template.TemplateVoucherActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class TemplatePointExchangeConfirmActivity extends ExchangeBaseActivity implements AlaListener {
    /**
     * Request code that onActivityResult matches to handle a picked contact.
     */
    private static final int REQUEST_CONTACT = 1;
    @ViewInject(R.id.e_gift_receiver_phone)
    private EditText mReceiverMobileET;
    @ViewInject(R.id.i_contact_icon)
    private ImageView mChooseContact;
    @ViewInject(R.id.t_usable_point)
    private TextView mUsablePointTV;
    @ViewInject(R.id.t_usable_value)
    private TextView mUsableValueTV;
    @ViewInject(R.id.e_amount_to_exchange)
    private EditText mAmountToExchangeET;
    @ViewInject(R.id.b_increase)
    private Button mIncrease;
    @ViewInject(R.id.b_decrease)
    private Button mDecrease;
    @ViewInject(R.id.t_point_to_exchange)
    private TextView mPointToExchangeTV;
    @ViewInject(R.id.r_presenter_mobile)
    private RelativeLayout mPresenterMobileRL;
    @ViewInject(R.id.v_divider2)
    private View mDivider2;
    @ViewInject(R.id.e_presenter_mobile)
    private EditText mPresenterMobileET;
    @ViewInject(R.id.e_presenter_nickname)
    private EditText mPresenterNameET;
    @ViewInject(R.id.i_present)
    private LinearLayout mPresentLL;
    @ViewInject(R.id.b_if_present)
    private CheckBox mIfPresentRB;
    @ViewInject(R.id.r_is_present_enable)
    private RelativeLayout mIfPresentRL;
    @ViewInject(R.id.t_user_tips)
    private TextView mUserTips;
    @ViewInject(R.id.t_view_agreement)
    private TextView mUserAgreement;
    @ViewInject(R.id.c_agree)
    private CheckBox mIfAgreeCB;
    @ViewInject(R.id.b_confirm_exchange)
    private Button mConfirmExchangeBT;

    /**
     * True while the gift checkbox is checked. It decides whether checkForm requires a receiver
     * phone and nickname, and it is sent to the server as "1" or "0".
     */
    boolean mIsPresent = false;
    String mUserPhone;
    private int mStep;
    /**
     * Points per unit of amount. The point balance is divided by it to get the maximum amount, and
     * an amount is multiplied by it to get points. For example, with ratio 100 and balance "2500",
     * the maximum is 25, and an amount of 10 costs 1000 points.
     */
    private float mExchangeRatio = 1;
    String mExchangeUnit;
    /**
     * Only the agreement checkbox listener changes this, and checkForm keeps confirm disabled
     * while it is false.
     */
    boolean mIfAgree = true;
    String mPresenterPhone;
    String mPresenterNickname;
    String mReceiverPhone;
    /**
     * The amount in exchange units, not points. checkForm sets it from the amount field, and the
     * step buttons change it.
     */
    private int mAmountToExchange;
    JSONObject mJsonConfig = new JSONObject();
    String mUserTip;
    private boolean mIsPresentEnable;
    String mExchangeConfirmInfo;
    /**
     * Kept as a float, so a balance such as 2550 at ratio 100 gives a maximum of 25.5, while the
     * int amount can reach only 25.
     */
    private float mMaxAmountCanExchange;
    String mActivationValue;
    /** An empty or missing SingleLimit in the config sets no single limit. */
    private float mSingleLimit = Float.MAX_VALUE;
    private String TAG = "TemplateActivateAllConfirmActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_template_point_exchange_confirm);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mUserPhone = bundle.getString("phone");
            mActivationValue = bundle.getString("point");
            try {
                // A missing key or a wrong type throws JSONException and skips every later key
                // here. Those fields keep their defaults: step 0 disables the step buttons, the
                // ratio stays 1 and no single limit applies.
                mJsonConfig = new JSONObject(bundle.getString("json"));
                // Only the string "true" enables gifting. A JSON boolean true comes back as a
                // Boolean, which does not equal the string.
                mIsPresentEnable = mJsonConfig.get("IsForward").equals("true");
                mStep = mJsonConfig.getInt("AmountAdjustment");
                mExchangeRatio = mJsonConfig.getInt("ExchangeRatio");
                mExchangeUnit = mJsonConfig.getString("AccountUnit");
                mNavigationId = mJsonConfig.getString("NavID");
                mUserTip = mJsonConfig.getString("SecondReminder");
                mExchangeConfirmInfo = mJsonConfig.getString("ExchangeNotification");
                String singleLimit = mJsonConfig.getString("SingleLimit");
                if (!TextUtils.isEmpty(singleLimit)) {
                    mSingleLimit = Float.parseFloat(singleLimit);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The int cast truncates, so a balance of "2550" at ratio 100 shows 25.
            mUsableValueTV.setText(getString(R.string.point_unit_yuan, (int) (Float.valueOf(mActivationValue) / mExchangeRatio)));
            mUsablePointTV.setText(mActivationValue + mExchangeUnit);
            mMaxAmountCanExchange = Float.valueOf(mActivationValue) / mExchangeRatio;
            mPointToExchangeTV.setText(0 + mExchangeUnit);

            // With gifting off, both gift panels are hidden. With it on, only the checkbox row
            // shows, and confirm starts disabled until checkForm passes.
            if (!mIsPresentEnable) {
                mPresentLL.setVisibility(View.GONE);
                mIfPresentRL.setVisibility(View.GONE);
                VUtils.enableView(mConfirmExchangeBT);
            } else {
                mIfPresentRL.setVisibility(View.VISIBLE);
                mPresentLL.setVisibility(View.GONE);
                VUtils.disableView(mConfirmExchangeBT, true);
            }

        }

        // Showing or hiding the gift panel and setting mIsPresent must happen before checkForm,
        // because checkForm's required fields depend on mIsPresent.
        mIfPresentRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    mPresentLL.setVisibility(View.VISIBLE);
                    mIsPresent = true;
                } else {
                    mPresentLL.setVisibility(View.GONE);
                    mIsPresent = false;
                }
                checkForm();
            }
        });
        mIfAgreeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    mIfAgree = true;
                } else {
                    mIfAgree = false;
                }
                checkForm();
            }
        });

        // One watcher is shared by all four fields, so every edit reruns checkForm, including the
        // setText calls made by the step buttons.
        mReceiverMobileET.addTextChangedListener(mTextWathcer);
        mPresenterNameET.addTextChangedListener(mTextWathcer);
        mPresenterMobileET.addTextChangedListener(mTextWathcer);
        mAmountToExchangeET.addTextChangedListener(mTextWathcer);
    }

    @OnClick(R.id.i_contact_icon)
    private void onChooseContactClick(View v) {
        ContactsTask();
    }

    // Rounds up to the next multiple of the step, capped at the maximum exchangeable amount.
    @OnClick(R.id.b_increase)
    private void onIncreaseClick(View v) {
        if (mStep == 0) {
            return;
        }
        // With step 5, an amount of 7 has remainder 2 and becomes 10, and an amount of 10 becomes
        // 15. If the maximum is 9, the 7 case gives 10, which is then capped to 9. An exact
        // multiple whose next step would pass the maximum is left unchanged.
        int remain = mAmountToExchange % mStep;
        if (remain == 0) {
            if (mAmountToExchange + mStep > mMaxAmountCanExchange) {
                return;
            }
            mAmountToExchange += mStep;
        } else {
            mAmountToExchange += mStep - remain;
            if (mAmountToExchange > mMaxAmountCanExchange) {
                mAmountToExchange = (int) mMaxAmountCanExchange;
            }
        }
        // Setting the text fires the watcher, so checkForm parses this same value back into
        // mAmountToExchange.
        mAmountToExchangeET.setText(mAmountToExchange + "");
        mPointToExchangeTV.setText((int) (mAmountToExchange * mExchangeRatio) + mExchangeUnit);
        checkForm();
    }

    // Rounds down to the previous multiple of the step, never below zero.
    @OnClick(R.id.b_decrease)
    private void onDecreaseClick(View v) {
        if (mStep == 0) {
            return;
        }
        // With step 5, an amount of 7 has remainder 2 and drops to 5, and an amount of 5 drops to
        // 0. A typed negative such as -3 has remainder -3, which brings it back to 0.
        int remain = mAmountToExchange % mStep;
        if (remain == 0) {
            if (mAmountToExchange - mStep < 0) {
                mAmountToExchange = 0;
            } else
                mAmountToExchange -= mStep;
        } else {
            if (mAmountToExchange - remain < 0) {
                mAmountToExchange = 0;
            } else
                mAmountToExchange -= remain;
        }
        mAmountToExchangeET.setText(mAmountToExchange + "");
        mPointToExchangeTV.setText((int) (mAmountToExchange * mExchangeRatio) + mExchangeUnit);
        checkForm();
    }

    private boolean checkForm() {

        // For a logged-in user, the presenter phone comes from the account and its input row is
        // hidden. Otherwise it is read from the field.
        if (FusionField.user.isUserLogin()) {
            mPresenterMobileRL.setVisibility(View.GONE);
            mDivider2.setVisibility(View.GONE);
            mPresenterPhone = FusionField.user.getMobile();
        } else {
            // All spaces are removed, so a number typed in groups becomes a single digit string
            // for validation and sending.
            mPresenterPhone = mPresenterMobileET.getText().toString().trim().replace(" ", "");
        }

        // When gifting is off, the receiver phone is blanked. The confirm click then skips its
        // validation, and the order sends it empty.
        mReceiverPhone = mIsPresent ? mReceiverMobileET.getText().toString().trim().replace(" ", "") : "";
        mPresenterNickname = mPresenterNameET.getText().toString().trim();
        String amount = mAmountToExchangeET.getText().toString().trim();
        // Empty text maps to 0. Text that Integer.parseInt rejects, such as a number too
        // large for int, also maps to 0.
        if (!TextUtils.isEmpty(amount)) {
            try {
                mAmountToExchange = Integer.parseInt(amount);
            } catch (NumberFormatException e) {
                mAmountToExchange = 0;
            }
        } else {
            mAmountToExchange = 0;
        }
        // The point label is recomputed from the parsed amount. For example, an amount of 12 at
        // ratio 100 shows 1200 followed by the unit.
        mPointToExchangeTV.setText((int) (mAmountToExchange * mExchangeRatio) + mExchangeUnit);
        // A gift needs the receiver phone, nickname, presenter phone, a nonzero amount and
        // agreement. A plain exchange needs only the amount and agreement. The return value is not
        // used by any caller in this class.
        if (mIsPresent) {
            if (TextUtils.isEmpty(mReceiverPhone)
                    || TextUtils.isEmpty(mPresenterNickname)
                    || TextUtils.isEmpty(mPresenterPhone)
                    || mAmountToExchange == 0
                    || !mIfAgree) {
                VUtils.disableView(mConfirmExchangeBT, true);
                return false;
            } else
                VUtils.enableView(mConfirmExchangeBT);
        } else {
            if (mAmountToExchange == 0 || !mIfAgree) {
                VUtils.disableView(mConfirmExchangeBT, true);
                return false;
            } else
                VUtils.enableView(mConfirmExchangeBT);
        }
        return true;
    }

    /**
     * Only afterTextChanged acts, so checkForm sees the field's final text after each edit.
     */
    private TextWatcher mTextWathcer = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkForm();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CONTACT:
                if (resultCode == RESULT_OK) {

                    // The picked contact's URI is queried, and the first row goes to
                    // RechargeManager to extract a phone. The filtered phone is put in the
                    // receiver field, whose watcher then reruns checkForm.
                    Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                    cursor.moveToFirst();
                    String phone = RechargeManager.getInstance(this).getContactPhone(cursor);
                    mReceiverMobileET.setText(StringUtil.phoneFilter(phone));
                }
                break;
        }
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse response) {
        // The progress bar is dismissed before the result check, so it closes even when the reply
        // is rejected.
        dismissProgressBar();
        if (!analyzeAsyncResultCode(resultCode, response)) {
            return;
        }
        int operation = response.getResponseEvent();
        JsonResponse jsonResp = response.getResponseContent();
        // Only the create-order event of a PointExchangeResponse is acted on; any other reply is
        // ignored after the common check.
        if ((response instanceof PointExchangeResponse) && (operation == PointExchangeResponse.TEMPLATE_2_CREATE_ORDER)
                ) {
            // A result code of 0 opens a result screen; any other value only shows the server's detail
            // message.
            if (resultCode == 0) {
                // A body field IsGift of "1" opens the gift result screen. Any other value opens
                // the voucher screen.
                if (jsonResp.getBodyField("IsGift").equals("1"))
                    responseGiftFinish(jsonResp);
                else
                    responseOfExchange(jsonResp);
            } else {
                showToast(jsonResp.getDetail());
            }
        }

    }

    private void responseOfExchange(JsonResponse jsonResp) {
        Intent intent = new Intent();
        // The server's VoucherDetail body field is passed on unchanged as a string extra.
        intent.putExtra("voucher_detail", jsonResp.getBodyField("VoucherDetail"));
        intent.setClass(this, TemplateVoucherActivity.class);
        this.startActivity(intent);
    }

    private void responseGiftFinish(JsonResponse jsonResp) {
        Intent intent = new Intent();
        // Server body fields are copied under the extra keys given here, some renamed: CreatedOn
        // becomes OrderTime, Barcode becomes OrderbarCode, and GiveName becomes PresentName. The
        // service menu and the navigation id from the config are added.
        intent.putExtra("service", baseMenu);
        intent.putExtra("ReceiveMobile", jsonResp.getBodyField("ReceiveMobile"));
        intent.putExtra("Price", jsonResp.getBodyField("Price"));
        intent.putExtra("OrderNumber", jsonResp.getBodyField("OrderNumber"));
        intent.putExtra("OrderTime", jsonResp.getBodyField("CreatedOn"));
        intent.putExtra("ExpireTime", jsonResp.getBodyField("expiretime"));
        intent.putExtra("OrderbarCode", jsonResp.getBodyField("Barcode"));
        intent.putExtra("IsGift", jsonResp.getBodyField("IsGift"));
        intent.putExtra("GiftTime", jsonResp.getBodyField("GiftTime"));
        intent.putExtra("PresentName", jsonResp.getBodyField("GiveName"));
        intent.putExtra("ReceiveName", jsonResp.getBodyField("ReceiveName"));
        intent.putExtra("menu_id", mNavigationId);
        intent.setClass(this, PointFinishGiftActivity.class);
        this.startActivity(intent);
    }

    @OnClick(R.id.b_confirm_exchange)
    private void onConfirmExcangeClick(View v) {
        // The checks run in order: single limit, maximum, presenter phone, then receiver phone.
        // The first failure shows a toast and stops. With a maximum of 25.5, an amount of 25
        // passes and 26 is rejected.
        if (mAmountToExchange > mSingleLimit) {
            showToast("兑换金额不能超过单次可兑换金额！");
            return;
        }
        if (mAmountToExchange > mMaxAmountCanExchange) {
            showToast("兑换金额不能超过最大可兑换金额！");
            return;
        }
        // Empty phones are not validated; only non-empty ones must pass validateMoblie. When both
        // pass, the dialog shows the ExchangeNotification text from the config.
        if (!TextUtils.isEmpty(mPresenterPhone) && !ValidateUtil.validateMoblie(mPresenterPhone)) {
            showToast("礼物赠送人手机号码格式不正确。");
        } else if (!TextUtils.isEmpty(mReceiverPhone) && !ValidateUtil.validateMoblie(mReceiverPhone)) {
            showToast("礼券接收人手机号码格式不正确。");
        } else
            showConfirmExchangeDialog(mExchangeConfirmInfo);
    }

    @OnClick(R.id.t_view_agreement)
    private void onUserAgreementClick(View v) {
        // The agreement string resource is parsed as HTML before it is shown.
        showAgreement(Html.fromHtml(getString(R.string.page_sysalio_agreement_agreement)),
                getString(R.string.user_agreement));
    }

    @OnClick(R.id.t_user_tips)
    private void onUserTipsClick(View v) {
        // Shows the SecondReminder text read from the config in onCreate.
        showWarmTips(mUserTip);
    }

    @Override
    protected void exchangePoint() {
        // Sends points, not the amount: mAmountToExchange times the ratio as a float. The gift
        // flag goes as "1" or "0", and the phones and nickname are the values checkForm last
        // stored.
        mExchangeManager.template2CreateOrder(mUserPhone, mAmountToExchange * mExchangeRatio, "", mPresenterPhone, mIsPresent ? "1" : "0",
                mPresenterNickname, "", mReceiverPhone, mNavigationId);
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        // Both phone fields get a PhoneNumFormatTextWatcher alongside the shared watcher added in
        // onCreate, so formatting and checkForm both run on each edit.
        mXFunc.setVisibility(View.GONE);
        mServiceTitle.setText(R.string.voucher_tel_confirm_title);
        mPresentLL.setVisibility(View.GONE);
        mPresenterMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(mPresenterMobileET));
        mReceiverMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(mReceiverMobileET));
    }
}
