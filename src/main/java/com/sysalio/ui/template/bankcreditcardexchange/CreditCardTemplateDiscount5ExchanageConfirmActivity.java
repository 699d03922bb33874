/*
 * Confirms a fixed-value credit card points exchange and places the order, optionally as a gift to
 * another phone number. onCreate reads the card, points and item values from the launching intent
 * plus a JSON config string, fills the summary views and decides whether the gift section can be
 * shown. The gift and agreement checkboxes and the text watcher all route through
 * checkPresentForm, which enables or disables the confirm button. The confirm click validates the
 * receiver number and opens the base confirmation dialog; exchangePoint then sends the order, and
 * handleEvent opens either the gift-finished screen or the voucher screen depending on the
 * server's IsGift flag.
 */
package com.sysalio.ui.template.bankcreditcardexchange;

import android.app.Activity;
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
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CreditCardTemplateDiscount5ExchanageConfirmActivity extends ExchangeBaseActivity implements AlaListener {
    @ViewInject(R.id.t_usable_value)
    private TextView mUsavleValue;//可兑换的面值
    @ViewInject(R.id.b_if_present)
    private CheckBox mIfPresentRB;//是否选中赠送
    @ViewInject(R.id.r_is_present_enable)
    private RelativeLayout mIfPresentRL;//是否可赠送布局
    @ViewInject(R.id.i_present)
    private LinearLayout mPresentLL;//赠送布局
    /**
     * Starts false, so every new screen opens in plain-exchange mode until the gift checkbox is
     * ticked.
     */
    private boolean mIsPresent = false;//用户是否选择赠送
    @ViewInject(R.id.c_agree)
    private CheckBox mIfAgreeCB;//用户是否同意协议
    /**
     * Starts true, so checkPresentForm can enable the button before the agreement checkbox is ever
     * touched.
     */
    private boolean mIfAgree = true;//用户是否同意协议
    @ViewInject(R.id.v_divider2)
    private View mDivider2;
    @ViewInject(R.id.r_presenter_mobile)
    private RelativeLayout mPresenterMobileRL;//赠送者手机号布局
    @ViewInject(R.id.e_presenter_mobile)
    private EditText mPresenterMobileET;//赠送者手机号
    @ViewInject(R.id.e_presenter_nickname)
    private EditText mPresenterNameET;//赠送者昵称

    @ViewInject(R.id.e_gift_receiver_phone)
    private EditText mReceiverMobileET;//礼券接收者手机号
    @ViewInject(R.id.t_user_tips)
    private TextView mUserTips;//温馨提示

    @ViewInject(R.id.t_usable_point)
    private TextView mUsablePoints;//所需积分
    @ViewInject(R.id.b_confirm_exchange)
    private Button mConfirmExchangeBT;//立即兑换
    @ViewInject(R.id.t_view_agreement)
    private TextView mUserAgreement;//用户协议

    @ViewInject(R.id.i_contact_icon)
    private ImageView mChooseContact;//选取联系人

    /**
     * Set only by checkPresentForm, with spaces removed, so it holds the last text the watchers or
     * checkboxes saw, not necessarily the live field.
     */
    private String mReceiverPhone;//礼券接收手机号
    private String mPresenterPhone;//赠送者手机号
    private String mUserPhone;//用户手机号
    private String mPresenterNickname;//赠送者昵称

    private int mUserNowUsablePoints;//可用积分


    private JSONObject mJsonConfig = new JSONObject();//配置成json
    private String mExchangeUnit;//单位 积分 流量
    private String mExchangeConfirmInfo;//兑换提示
    private String mUserTip;

    private String TAG = "CreditCardTemplateDiscount5ExchanageConfirmActivity";
    private int mFixedExchangePoint;
    private String mFixedExchangeMoney;
    private String mCreditCardNo;//信用卡卡号
    private String mRedemptionItem;//兑换项目ID

    private int mExchangeRatio;//兑换的比率
    private int mSingleLimit;//单次兑换限制
    private int mStep;//面值
    private int mMaxAmountCanExchange;//当天能兑换的最大值
    private boolean mIsPresentEnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_template_creditcard_discount5_confirm);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mUserPhone = bundle.getString("mobile");
            mCreditCardNo = bundle.getString("bankno");
            // Integer.valueOf throws NumberFormatException on a missing or non-numeric value; note
            // "points" (balance) and "Points" (cost per exchange) are different keys.
            mUserNowUsablePoints = Integer.valueOf(bundle.getString("points"));
            mRedemptionItem = bundle.getString("RedemptionItem");
            mExchangeRatio = Integer.valueOf(bundle.getString("Points"));
            // FacePrice is parsed as a float and truncated, so "50.9" gives a step of 50 and a
            // displayed value of "50".
            mStep = Float.valueOf(bundle.getString("FacePrice")).intValue();
            mFixedExchangeMoney = "" + mStep;

            // JSONObject.getString throws when a key is absent, so one missing key skips every
            // later assignment in this block and leaves those fields at their defaults.
            try {
                mJsonConfig = new JSONObject(bundle.getString("json"));
                // Only the exact string "true" enables gifting; "True", "1" or anything else keeps
                // it off.
                mIsPresentEnable = mJsonConfig.getString("IsForward").equals("true") ? true : false;
                mExchangeUnit = mJsonConfig.getString("AccountUnit");
                ((TextView) findViewById(R.id.t_account_unit)).setText(mExchangeUnit);
                mExchangeConfirmInfo = mJsonConfig.getString("ExchangeNotification");
                mNavigationId = mJsonConfig.getString("NavID");
                mUserTip = mJsonConfig.getString("SecondReminder");
                String singleLimit = mJsonConfig.getString("SingleLimit");
                if (!TextUtils.isEmpty(singleLimit)) {
                    mSingleLimit = Integer.valueOf(singleLimit);
                }
                // An empty TheSameDayLimit leaves mMaxAmountCanExchange at 0.
                String sameDayLimit = mJsonConfig.getString("TheSameDayLimit");
                if (!TextUtils.isEmpty(sameDayLimit)) {
                    mMaxAmountCanExchange = Integer.valueOf(sameDayLimit);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The required points shown to the user are exactly the "Points" extra, since one
            // fixed face value is exchanged.
            mFixedExchangePoint = mExchangeRatio;
            mUsablePoints.setText("" + mFixedExchangePoint);
            mUsavleValue.setText(mFixedExchangeMoney);

            // When gifting is enabled, only the checkbox row is shown; the gift input area stays
            // hidden until the box is ticked.
            if (mIsPresentEnable == false)//该用户不可以赠送
            {
                mPresentLL.setVisibility(View.GONE);
                mIfPresentRL.setVisibility(View.GONE);
                VUtils.enableView(mConfirmExchangeBT);
            } else//该用户可以赠送
            {
                mIfPresentRL.setVisibility(View.VISIBLE);
                mPresentLL.setVisibility(View.GONE);
                if (mIsPresent == false) {
                    VUtils.enableView(mConfirmExchangeBT);
                } else {
                    VUtils.disableView(mConfirmExchangeBT, true);
                }
            }
        }


        // Ticking the box shows the gift inputs and re-checks the form, which disables the button
        // until receiver phone and nickname are both filled; unticking hides them and enables the
        // button straight away.
        mIfPresentRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPresentLL.setVisibility(View.VISIBLE);
                    mIsPresent = true;
                    checkPresentForm();
                } else {
                    mPresentLL.setVisibility(View.GONE);
                    mIsPresent = false;
                    VUtils.enableView(mConfirmExchangeBT);
                }
            }
        });


        mIfAgreeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIfAgree = true;
                } else {
                    mIfAgree = false;
                }
                // Both ticking and unticking the agreement re-run the full form check, so agreeing
                // again re-enables the button only if any gift fields are complete.
                checkPresentForm();
            }
        });

        // Both gift inputs share one watcher, so any edit to either field re-evaluates the button.
        mReceiverMobileET.addTextChangedListener(mTextWathcer);
        mPresenterNameET.addTextChangedListener(mTextWathcer);
    }

    @OnClick(R.id.i_contact_icon)
    private void onChooseContactClick(View view) {
        ContactsTask();
    }

    /**
     * 根据是否同意协议及赠送信息是否填写完整，启用或禁用兑换按钮
     */
    private void checkPresentForm() {

        // Spaces are removed so a number shown in grouped form is stored and validated as plain
        // digits.
        this.mReceiverPhone = mReceiverMobileET.getText().toString().trim().replace(" ", "");
        this.mPresenterNickname = mPresenterNameET.getText().toString().trim();

        // && binds tighter than ||, so the button is enabled only when the user agrees and either
        // no gift is chosen or both receiver phone and nickname are non-empty. Example: agreed,
        // gift on, phone filled, nickname empty gives disabled.
        if (mIfAgree == true && (mIsPresent == true && !TextUtils.isEmpty(mReceiverPhone) && !TextUtils.isEmpty(mPresenterNickname) || mIsPresent == false)) {
            VUtils.enableView(mConfirmExchangeBT);
        } else {
            VUtils.disableView(mConfirmExchangeBT, true);
        }

    }

    /**
     * Contact-picker results with any other request code, or a non-OK result, are ignored in
     * onActivityResult.
     */
    private static final int REQUEST_CONTACT = 1;
    /**
     * Although declared after onCreate, this field initializer runs at construction, so the
     * watcher already exists when onCreate attaches it.
     */
    private TextWatcher mTextWathcer = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkPresentForm();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CONTACT == requestCode && resultCode == Activity.RESULT_OK) {
            // Only the first row of the returned cursor is read; the number is filtered before
            // being put in the receiver field, whose watchers then re-run the form check.
            Cursor cursor = managedQuery(data.getData(), null, null, null, null);
            cursor.moveToFirst();
            String phoneNumber = RechargeManager.getInstance(this).getContactPhone(cursor);
            mReceiverMobileET.setText(StringUtil.phoneFilter(phoneNumber));
        }
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse response) {
        // The progress bar is dismissed before any checks, so it closes even when
        // analyzeAsyncResultCode rejects the response.
        dismissProgressBar();
        if (!analyzeAsyncResultCode(resultCode, response)) {
            return;
        }
        int requestEvent = response.getResponseEvent();
        JsonResponse item = response.getResponseContent();
        // Only exchange responses with event 101 are handled; resultCode of 0 means success, and any
        // other code shows the server detail.
        if ((response instanceof PointExchangeResponse) && requestEvent == PointExchangeResponse.TEMPLATE_CREDITCARD_POINTERORDER_CREATE) {
            if (resultCode == 0) {
                // The server decides the result screen: "1" opens the gift summary, any other
                // value opens the voucher detail.
                if (item.getBodyField("IsGift").equals("1")) {
                    responseGiftFinish(item);
                } else {
                    responseOfExchange(item);
                }
            } else {
                showToast(item.getDetail());
            }
        }
    }

    private void responseOfExchange(JsonResponse item) {
        Intent intent = new Intent();
        intent.putExtra("voucher_detail", item.getBodyField("VoucherDetail"));  // 代金券信息
        intent.setClass(this, TemplateVoucherActivity.class);
        startActivity(intent);
    }

    /**
     * Copies server body fields into extras for the gift summary screen, renaming several keys on
     * the way (CreatedOn to OrderTime, Barcode to OrderbarCode, GiveName to PresentName,
     * expiretime to ExpireTime), and adds the navigation id from the config.
     */
    private void responseGiftFinish(JsonResponse item) {
        Intent intent = new Intent();
        intent.putExtra("service", baseMenu);
        intent.putExtra("ReceiveMobile", item.getBodyField("ReceiveMobile"));
        intent.putExtra("Price", item.getBodyField("Price"));
        intent.putExtra("OrderNumber", item.getBodyField("OrderNumber"));
        intent.putExtra("OrderTime", item.getBodyField("CreatedOn"));
        intent.putExtra("ExpireTime", item.getBodyField("expiretime"));
        intent.putExtra("OrderbarCode", item.getBodyField("Barcode"));
        intent.putExtra("IsGift", item.getBodyField("IsGift"));
        intent.putExtra("GiftTime", item.getBodyField("GiftTime"));
        intent.putExtra("PresentName", item.getBodyField("GiveName"));
        intent.putExtra("ReceiveName", item.getBodyField("ReceiveName"));
        intent.putExtra("menu_id", mNavigationId);
        intent.putExtra("copartnername", item.getBodyField("CopartnerName"));
        intent.setClass(this, PointFinishGiftActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.b_confirm_exchange)
    private void onConfirmExcangeClick(View view) {
        // mReceiverPhone is only refreshed by checkPresentForm. When no gift is chosen or it is
        // empty there is nothing to validate and the dialog opens directly.
        if (mIsPresent && !TextUtils.isEmpty(mReceiverPhone)) {
            // A malformed receiver number stops here with a toast and no dialog; the order is only
            // sent after the dialog is confirmed.
            if (!ValidateUtil.validateMoblie(mReceiverPhone)) {
                showToast("礼券接收人手机号码格式不正确。");
                return;
            } else {
                showConfirmExchangeDialog(mExchangeConfirmInfo);
            }
        }
        else  {
            showConfirmExchangeDialog(mExchangeConfirmInfo);
        }
    }

    @Override
    protected void exchangePoint() {
        if (!NetUtil.CheckNetWork(getApplicationContext())) {
            showToast(R.string.no_network);
            return;
        }
        // mFixedExchangeMoney is the string form of mStep, so for a face price of "50.0" this is
        // 50 / 50 and the count is 1.
        int count = Integer.valueOf(mFixedExchangeMoney).intValue() / mStep;
        // The gift flag is sent as "1" or "0". The nickname is whatever checkPresentForm last
        // read; the receiver phone is sent only with a gift.
        mExchangeManager.template6_7CreateOrder(mUserPhone, mCreditCardNo, mRedemptionItem, mStep, count, mExchangeRatio, mIsPresent == true ? "1" : "0", mPresenterNickname, "", mIsPresent ? mReceiverPhone : "", mNavigationId);
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        // Hides the base header's extra control and sets the confirm title; the gift area starts
        // hidden here as well as in onCreate.
        mXFunc.setVisibility(View.GONE);
        mServiceTitle.setText(R.string.voucher_tel_confirm_title);

        mPresentLL.setVisibility(View.GONE);
        // The presenter mobile row is never shown on this screen; the order call passes an empty
        // string in that position.
        mPresenterMobileRL.setVisibility(View.GONE);
        mPresenterPhone = FusionField.user.getMobile();
        // This formatting watcher is a second listener on the receiver field, next to the shared
        // form watcher added in onCreate.
        mReceiverMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(mReceiverMobileET));
    }

    @OnClick(R.id.t_user_tips)
    private void onUserTipsClick(View view) {
        // Shows the SecondReminder text read from the JSON config; it is null if that key or an
        // earlier one was missing.
        showWarmTips(mUserTip);
    }

    @OnClick(R.id.t_view_agreement)
    private void onUserAgreementClick(View view) {
        // The agreement text is a string resource rendered as HTML, with the user agreement string
        // as the dialog title.
        showAgreement(Html.fromHtml(getString(R.string.page_sysalio_agreement_agreement)), getString(R.string.user_agreement));
    }

}
