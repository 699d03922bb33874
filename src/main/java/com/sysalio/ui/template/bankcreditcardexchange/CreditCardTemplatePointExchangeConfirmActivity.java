/*
 * Runs the confirmation screen for spending credit card points on a voucher amount. onCreate reads
 * the card, phone, point balance, points-per-step ratio, step size and a JSON config from the
 * launching intent, and works out the most the user can spend. The plus and minus buttons, the
 * amount field, both check boxes and the receiver phone field all feed checkForm, which snaps,
 * clamps and validates the amount and enables the confirm button only when the form is complete.
 * The confirm click checks the single and day limits and the receiver number, then shows the
 * confirmation dialog. exchangePoint sends the order through mExchangeManager, and handleEvent
 * routes a successful reply to a gift result screen or a voucher screen according to its IsGift
 * field.
 */
package com.sysalio.ui.template.bankcreditcardexchange;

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
import android.widget.Toast;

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

/**
 * Relies on inherited helpers such as showToast, showConfirmExchangeDialog, analyzeAsyncResultCode
 * and mExchangeManager, and implements AlaListener so that order replies arrive in handleEvent.
 */
@Deprecated
public class CreditCardTemplatePointExchangeConfirmActivity extends
        ExchangeBaseActivity implements AlaListener {

    /**
     * Request code that onActivityResult matches before reading a picked contact's phone number.
     */
    private static final int REQUEST_CONTACT = 1;

    // 领取人手机号
    @ViewInject(R.id.e_gift_receiver_phone)
    private EditText mReceiverMobileET;

    // 是否帮人领取勾选框
    @ViewInject(R.id.b_if_present)
    private CheckBox mIfPresentRB;

    // 是否同意用户协议
    @ViewInject(R.id.c_agree)
    private CheckBox mIfAgreeCB;

    // 帮人领取信息LayoutLinearLayout
    @ViewInject(R.id.i_present)
    private LinearLayout mPresentLL;

    // 帮人领取分隔View
    @ViewInject(R.id.v_divider2)
    private View mDivider2;

    // 帮人领取手机号RelativeLayout
    @ViewInject(R.id.r_presenter_mobile)
    private RelativeLayout mPresenterMobileRL;

    // 帮人领取是否可用RelativeLayout
    @ViewInject(R.id.r_is_present_enable)
    private RelativeLayout mIfPresentRL;

    // 帮人领取昵称EditText
    @ViewInject(R.id.e_presenter_nickname)
    private EditText mPresenterNameET;

    // 帮人领取手机号EditText
    @ViewInject(R.id.e_presenter_mobile)
    private EditText mPresenterMobileET;

    // 兑换金额EditText
    @ViewInject(R.id.e_amount_to_exchange)
    private EditText mAmountToExchangeET;

    // 需使用积分TextView
    @ViewInject(R.id.t_point_to_exchange)
    private TextView mPointToExchangeTV;

    // 可用积分TextView
    @ViewInject(R.id.t_usable_point)
    private TextView mUsablePointTV;

    // 可用点值
    @ViewInject(R.id.t_usable_value)
    private TextView mUsableValueTV;

    // 用户提醒
    @ViewInject(R.id.t_user_tips)
    private TextView mUserTips;

    // 查看用户协议
    @ViewInject(R.id.t_view_agreement)
    private TextView mUserAgreement;

    // 确认兑换按钮
    @ViewInject(R.id.b_confirm_exchange)
    private Button mConfirmExchangeBT;

    // 增加兑换金额按钮
    @ViewInject(R.id.b_increase)
    private Button mIncrease;

    // 减少兑换金额按钮
    @ViewInject(R.id.b_decrease)
    private Button mDecrease;

    /**
     * A click on this icon runs ContactsTask; onActivityResult fills mReceiverMobileET when a
     * REQUEST_CONTACT result comes back.
     */
    @ViewInject(R.id.i_contact_icon)
    private ImageView mChooseContact;

    // 帮人领取
    private boolean mIsPresent = false;

    // 同意用户协议
    private boolean mIfAgree = true;

    // 积分兑换时用户手机号
    private String mUserPhone;

    // 用户提醒文字
    private String mUserTip;

    // 兑换确认消息
    private String mExchangeConfirmInfo;

    // 用户手机可用点值
    private String mActivationValue;

    // 帮人领取手机号
    private String mPresenterPhone;

    // 帮人领取昵称
    private String mPresenterNickname;

    // 信用卡用户帮人领取的时候领取人手机号必填
    private String mReceiverPhone;

    /**
     * Taken from the bankno extra and passed unchanged to the order request in exchangePoint.
     */
    private String mCreditCardNo;// 信用卡卡号

    /**
     * Replaced in onCreate by the parsed json extra; if parsing fails, this empty default remains.
     */
    private JSONObject mJsonConfig = new JSONObject();

    // 每个兑换面额所需积分
    private int mExchangeRatio;

    // 单位步长
    private int mStep;

    // 兑换金额
    private int mAmountToExchange;

    // 单次兑换点值上限
    /** An empty or missing SingleLimit in the config sets no single limit. */
    private int mSingleLimit = Integer.MAX_VALUE;

    // 用户可用点值
    private int mUsableMonney;

    /**
     * Item identifier from the RedemptionItem extra, sent as it is with the order.
     */
    private String mRedemptionItem;

    /**
     * True only when the config's IsForward value equals the string "true"; it decides whether the
     * gift check box row is shown.
     */
    private boolean mIsPresentEnable;

    /** An empty or missing TheSameDayLimit in the config sets no day limit. */
    private int mMaxAmountCanExchange = Integer.MAX_VALUE;

    // 积分兑换单位汉子
    private String mExchangeUnit;

    private String TAG = "CreditCardTemplatePointExchangeConfirmActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_template_point_exchange_creditcard_confirm);
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();

        // The amounts, limits and gift row are set up only when the intent carries extras.
        if (null != intent.getExtras()) {
            Bundle bundle = intent.getExtras();

            mUserPhone = bundle.getString("mobile");
            mActivationValue = bundle.getString("points");
            mCreditCardNo = bundle.getString("bankno");

            mRedemptionItem = bundle.getString("RedemptionItem");
            // Points needed per step of face value, e.g. "1000" means each step costs 1000 points;
            // Integer.valueOf throws NumberFormatException on non-integer text.
            mExchangeRatio = Integer.valueOf(bundle.getString("Points"));
            // FacePrice is parsed as a float and truncated, so "10.0" gives a step of 10 and "9.9"
            // gives 9. The step must be nonzero, because every amount calculation divides or takes
            // a remainder by it.
            mStep = Float.valueOf(bundle.getString("FacePrice")).intValue();

            // getString throws JSONException for a missing key, so the first missing key ends this
            // block: fields read before it keep their values, and later ones keep their defaults,
            // including no single or day limit.
            try {
                mJsonConfig = new JSONObject(bundle.getString("json"));
                // Compared as text: the string "true" enables gifting, while a JSON boolean comes
                // back from get as a Boolean, which does not equal the string.
                mIsPresentEnable = mJsonConfig.get("IsForward").equals("true") ? true : false;
                mExchangeUnit = mJsonConfig.getString("AccountUnit");
                mNavigationId = mJsonConfig.getString("NavID");
                mUserTip = mJsonConfig.getString("SecondReminder");
                mExchangeConfirmInfo = mJsonConfig.getString("ExchangeNotification");

                String tempSingleLimit = mJsonConfig.getString
                        ("SingleLimit");

                if (!TextUtils.isEmpty(tempSingleLimit)) {
                    mSingleLimit = Integer.valueOf(tempSingleLimit);
                }

                String tempSameDayLimit = mJsonConfig.getString("TheSameDayLimit");
                if (!TextUtils.isEmpty(tempSameDayLimit)) {
                    mMaxAmountCanExchange = Integer.valueOf(tempSameDayLimit);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            TextView mAccountUnit = (TextView) findViewById(R.id.t_account_unit);
            mAccountUnit.setText(mExchangeUnit);
            TextView mAccountUnit2 = (TextView) findViewById(R.id
                    .t_account_unit2);
            mAccountUnit2.setText(mExchangeUnit);

            // Whole affordable steps times the step size: with 2500 points, a ratio of 1000 and a
            // step of 10, 2500 / 1000 = 2 steps, giving 20. Integer division drops leftover
            // points.
            mUsableMonney = (Integer.valueOf(mActivationValue)
                    / mExchangeRatio) * mStep;

            mUsableValueTV.setText(mUsableMonney + "");
            mUsablePointTV.setText(mActivationValue);
            mPointToExchangeTV.setText("0");
            // mTextWathcer is attached further down, so this setText does not yet run checkForm;
            // the explicit call at the end of onCreate does.
            mAmountToExchangeET.setText("0");
            mAmountToExchange = 0;

            // When gifting is allowed, only the check box row is shown; the gift detail fields
            // stay hidden until the box is ticked.
            if (!mIsPresentEnable) {
                mPresentLL.setVisibility(View.GONE);
                mIfPresentRL.setVisibility(View.GONE);
            } else {
                mIfPresentRL.setVisibility(View.VISIBLE);
                mPresentLL.setVisibility(View.GONE);
            }
        }

        // Treatment of present check box event
        mIfPresentRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Ticking reveals the gift fields and makes checkForm also require the receiver
                // phone and nickname.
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

        // Treatment of agree check box event
        mIfAgreeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // mIfAgree mirrors the box; while it is false, checkForm keeps confirm disabled
                // whatever the amount.
                if (isChecked) {
                    mIfAgree = true;
                } else {
                    mIfAgree = false;
                }

                checkForm();
            }
        });

        // Add text change listener of edit text which will lead to form
        // information changed
        mReceiverMobileET.addTextChangedListener(mTextWathcer);
        mPresenterNameET.addTextChangedListener(mTextWathcer);
        // With this watcher on the amount field, every setText on it, including those in the
        // button handlers and in checkForm itself, runs checkForm again.
        mAmountToExchangeET.addTextChangedListener(mTextWathcer);

        // 0-进入页面检查必填表单项
        checkForm();

    }

    @OnClick(R.id.i_contact_icon)
    private void onChooseContactClick(View view) {
        ContactsTask();
    }

    /**
     * Treatment of increase exchange point operation
     */
    @OnClick(R.id.b_increase)
    private void onIncreaseClick(View view) {

        // A typed amount is first snapped down to a whole step: with a step of 10, 25 becomes 20,
        // and anything under one step resets to 0.
        int remainder = mAmountToExchange % mStep;

        if (mAmountToExchange / mStep > 0) {
            mAmountToExchange -= remainder;

            // 步长计算后最接近的整数步长不超过单次封顶、可用总值，继续计算
            if (mAmountToExchange > mSingleLimit) {
                mAmountToExchange = mSingleLimit;
            }
            if (mAmountToExchange > mUsableMonney) {
                mAmountToExchange = mUsableMonney;
            }
        } else {
            mAmountToExchange = 0;
        }

        // The snapped amount and its cost are shown before trying the step, so even a refused
        // increase corrects the field; 20 with a step of 10 and a ratio of 1000 costs 2000 points.
        mAmountToExchangeET.setText(String.valueOf(mAmountToExchange));
        mPointToExchangeTV.setText((mAmountToExchange / mStep)
                * mExchangeRatio + "");

        // The next step is tested on a copy, so the amount rises only if it stays within both
        // caps; e.g. 20 + 10 = 30 against a usable 20 shows a toast and leaves 20.
        int tmp = mAmountToExchange;
        tmp += mStep;
        if (tmp > mUsableMonney) {
            Toast.makeText(getBaseContext(), "兑换金额超过可兑换金额",
                    Toast.LENGTH_SHORT).show();
        } else if (tmp > mSingleLimit) {
            Toast.makeText(getBaseContext(),
                    "兑换金额超过单次限额" + mSingleLimit + "元",
                    Toast.LENGTH_SHORT).show();
        } else {
            mAmountToExchange += mStep;
            mAmountToExchangeET.setText(String.valueOf(mAmountToExchange));
            mPointToExchangeTV.setText((mAmountToExchange / mStep)
                    * mExchangeRatio + "");

            checkForm();
        }
    }

    /**
     * Treatment of decrease exchange point operation
     */
    @OnClick(R.id.b_decrease)
    private void onDecreaseClick(View view) {

        // Snaps to a whole step as the increase handler does, then steps down: with a step of 10,
        // 25 becomes 20 and then 10, while 5 becomes 0.
        int remainder = mAmountToExchange % mStep;

        if (mAmountToExchange / mStep > 0) {
            mAmountToExchange -= remainder;
        } else {
            mAmountToExchange = 0;
        }

        // Stepping below zero is refused: the field and the point cost show 0 and the amount stays
        // 0.
        if (mAmountToExchange - mStep < 0) {
            mAmountToExchangeET.setText("0");
            mPointToExchangeTV.setText("0");
        } else {
            mAmountToExchange -= mStep;
            mAmountToExchangeET.setText(String.valueOf(mAmountToExchange));
            mPointToExchangeTV.setText((mAmountToExchange / mStep)
                    * mExchangeRatio + "");
        }

        checkForm();
    }

    /**
     * Shared by the receiver phone, nickname and amount fields, so any edit re-evaluates the form.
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

    /**
     * 检查表单填写 1-填写后状态 2-输入错误状态
     */
    private boolean checkForm() {
        // Get form field value
        mPresenterMobileRL.setVisibility(View.GONE);
        // The presenter's own mobile row and its divider are hidden on every check; the presenter
        // phone comes from FusionField.user instead. Spaces are stripped from the receiver's
        // number before it is stored, and it is empty when not gifting.
        mDivider2.setVisibility(View.GONE);

        // 帮人兑换本人手机
        this.mPresenterPhone = FusionField.user.getMobile();
        // 帮人兑换好友手机
        this.mReceiverPhone = mIsPresent ? mReceiverMobileET.getText().toString().trim()
                .replace(" ", "") : "";
        // 帮人兑换好友昵称
        this.mPresenterNickname = mPresenterNameET.getText().toString().trim();
        // 兑换点值
        String strAmountToExchange = mAmountToExchangeET.getText().toString()
                .trim();

        // A number outside the int range counts as 0.
        if (!TextUtils.isEmpty(strAmountToExchange)) {
            // A failed parse gives 0, which passes the step test and then keeps confirm disabled
            // in the button check below.
            int iAmountToExchange;
            try {
                iAmountToExchange = Integer.parseInt(strAmountToExchange);
            } catch (NumberFormatException e) {
                iAmountToExchange = 0;
            }
            mAmountToExchange = iAmountToExchange;

            // A non-multiple of the step blanks the point cost and blocks confirm. The toast
            // appears only while the amount field has focus, not when another field triggered the
            // check.
            if (iAmountToExchange % mStep != 0) {
                mPointToExchangeTV.setText("");

                if (mAmountToExchangeET.isFocused()) {
                    Toast.makeText(getBaseContext(),
                            "兑换金额必须是兑换面额" + mStep + "元的整数倍",
                            Toast.LENGTH_SHORT).show();
                }

                VUtils.disableView(mConfirmExchangeBT, true);
                return false;
            }

            // 金额超限提醒
            if ((iAmountToExchange) > mSingleLimit
                    || (iAmountToExchange > mUsableMonney)) {
                // An amount over a cap is replaced by that cap, the single limit first, and the
                // setText runs checkForm again. E.g. 50 with a single limit of 30 and usable 20:
                // the first pass sets 30, the rerun finds 30 > 20 and sets 20, and the third pass
                // accepts 20.
                VUtils.disableView(mConfirmExchangeBT, true);

                if (mAmountToExchange > mSingleLimit) {
                    Toast.makeText(getBaseContext(), "兑换金额超过单次限额",
                            Toast.LENGTH_SHORT).show();
                    // 调整超限兑换金额为限额
                    mAmountToExchange = mSingleLimit;
                    mAmountToExchangeET.setText(mAmountToExchange + "");
                    mPointToExchangeTV
                            .setText(((mAmountToExchange / mStep) * mExchangeRatio
                                    + ""));
                } else {
                    Toast.makeText(getBaseContext(), "兑换金额超过可用金额",
                            Toast.LENGTH_SHORT).show();

                    // 调整超限兑换金额为上限
                    mAmountToExchange = mUsableMonney;
                    mAmountToExchangeET.setText(mAmountToExchange + "");
                    mPointToExchangeTV
                            .setText(((mAmountToExchange / mStep) * mExchangeRatio
                                    + ""));
                }

                return false;
            } else {
                // 兑换数值以0打头的情况
                if (iAmountToExchange != 0) {
                    // Three-character input with a leading zero, such as "010", is rewritten as
                    // its parsed value "10"; zero-prefixed input of other lengths is left as
                    // typed.
                    if ('0' == strAmountToExchange.charAt(0)
                            && (3 == strAmountToExchange.length())) {
                        mAmountToExchangeET.setText(mAmountToExchange + "");
                    }
                }

                mPointToExchangeTV
                        .setText(((mAmountToExchange / mStep) * mExchangeRatio
                                + ""));
            }

        } else {
            // An empty field counts as 0, so confirm stays disabled.
            mAmountToExchange = 0;
            mPointToExchangeTV.setText("");
        }

        // Switch button status
        if (mIsPresent) {
            // In gift mode confirm needs the receiver phone, nickname, the user's own mobile, a
            // nonzero amount and agreement; otherwise only the last two.
            if (TextUtils.isEmpty(this.mReceiverPhone)
                    || TextUtils.isEmpty(this.mPresenterNickname)
                    || TextUtils.isEmpty(this.mPresenterPhone)
                    || (mAmountToExchange == 0) || (false == mIfAgree)) {
                VUtils.disableView(mConfirmExchangeBT, true);
                return false;
            } else {
                VUtils.enableView(mConfirmExchangeBT);
            }
        } else {
            if ((mAmountToExchange == 0) || (false == mIfAgree)) {
                VUtils.disableView(mConfirmExchangeBT, true);
                return false;
            } else {
                VUtils.enableView(mConfirmExchangeBT);
            }
        }

        // True means confirm is enabled; every path that returns false has disabled it first.
        return true;
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);
        switch (reqCode) {
            case (REQUEST_CONTACT):
                if (resultCode == RESULT_OK) {
                    // managedQuery ties the cursor to the activity's lifecycle; only the first row
                    // is read.
                    Cursor cursor = managedQuery(intent.getData(), null, null,
                            null, null);
                    cursor.moveToFirst();

                    String phone = RechargeManager.getInstance(this)
                            .getContactPhone(cursor);
                    phone = StringUtil.phoneFilter(phone);
                    // Setting the field runs the watcher that calls checkForm, so a picked number
                    // can enable confirm in gift mode.
                    mReceiverMobileET.setText(phone);
                }
                break;
        }
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse alaResponse) {
        dismissProgressBar();

        // The base class decides whether the reply can be used; a false result ends handling here.
        if (!(analyzeAsyncResultCode(resultCode, alaResponse))) {
            return;
        }

        int responseEvent = alaResponse.getResponseEvent();
        JsonResponse response = alaResponse.getResponseContent();

        // 积分兑换
        if ((alaResponse instanceof PointExchangeResponse)
                && (responseEvent == PointExchangeResponse.TEMPLATE_CREDITCARD_POINTERORDER_CREATE)) {
            // Only resultCode 0 counts as success, and an IsGift of "1" marks an order placed for
            // someone else.
            if (resultCode == 0) {
                if (response.getBodyField("IsGift").equals("1")) {
                    // 帮人兑换时候走到此流程
                    responseGiftFinish(response);
                } else {
                    // 其他兑换方式走到此流程
                    responseOfExchange(response);
                }
            } else {
                // Any other result code shows the server's detail message instead of moving on.
                showToast(response.getDetail());
            }
        }
    }

    private void responseOfExchange(JsonResponse mJsonBody) {
        Intent intent = new Intent();
        // Only the VoucherDetail body field is passed to TemplateVoucherActivity.
        intent.putExtra("voucher_detail",
                mJsonBody.getBodyField("VoucherDetail"));
        intent.setClass(this, TemplateVoucherActivity.class);
        startActivity(intent);
    }

    private void responseGiftFinish(JsonResponse mJsonBody) {
        Intent intent = new Intent();
        // Copies the gift order's reply fields into extras, renaming some, such as CreatedOn to
        // OrderTime and GiveName to PresentName; baseMenu and mNavigationId are passed along as
        // well.
        intent.putExtra("service", baseMenu);
        intent.putExtra("ReceiveMobile", mJsonBody.getBodyField("ReceiveMobile"));
        intent.putExtra("Price", mJsonBody.getBodyField("Price"));
        intent.putExtra("OrderNumber", mJsonBody.getBodyField("OrderNumber"));
        intent.putExtra("OrderTime", mJsonBody.getBodyField("CreatedOn"));
        intent.putExtra("ExpireTime", mJsonBody.getBodyField("expiretime"));
        intent.putExtra("OrderbarCode", mJsonBody.getBodyField("Barcode"));
        intent.putExtra("IsGift", mJsonBody.getBodyField("IsGift"));
        intent.putExtra("GiftTime", mJsonBody.getBodyField("GiftTime"));
        intent.putExtra("PresentName", mJsonBody.getBodyField("GiveName"));
        intent.putExtra("ReceiveName", mJsonBody.getBodyField("ReceiveName"));
        intent.putExtra("menu_id", mNavigationId);
        intent.putExtra("copartnername",
                mJsonBody.getBodyField("CopartnerName"));
        intent.setClass(this, PointFinishGiftActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.b_confirm_exchange)
    private void onConfirmExcangeClick(View view) {

        // Limits are checked again here. The day limit from TheSameDayLimit is enforced only at
        // this point, since checkForm checks only the single limit and the usable amount.
        if (mAmountToExchange > mSingleLimit) {
            showToast("兑换金额不能超过单次可兑换金额！");
            return;
        }

        if (mAmountToExchange > mMaxAmountCanExchange) {
            showToast("兑换金额不能超过最大可兑换金额！");
            return;
        }

        // An empty receiver phone, as outside gift mode, skips the format check.
        if (!TextUtils.isEmpty(mReceiverPhone)) {
            if (!ValidateUtil.validateMoblie(mReceiverPhone)) {
                showToast("礼券接收人手机号码格式不正确。");
                return;
            }
        }

        // Shows the ExchangeNotification text from the config in the confirmation dialog.
        showConfirmExchangeDialog(mExchangeConfirmInfo);
    }

    @OnClick(R.id.t_view_agreement)
    private void onUserAgreementClick(View view) {
        // Show protocol content
        showAgreement(Html.fromHtml(getString(R.string.page_sysalio_agreement_agreement)), getString(R.string.user_agreement));
    }

    @OnClick(R.id.t_user_tips)
    private void onUserTipsClick(View view) {
        showWarmTips(mUserTip);
    }

    @Override
    protected void exchangePoint() {
        // No order is sent without a network connection; the user gets a toast instead.
        if (!NetUtil.CheckNetWork(getApplicationContext())) {
            showToast(R.string.no_network);
            return;
        }

        // Sends the step as face value and the number of steps as quantity: 20 with a step of 10
        // sends 2. The gift flag is "1" or "0" from the check box, and the receiver phone is empty
        // when not gifting.
        mExchangeManager.template6_7CreateOrder(mUserPhone,
                mCreditCardNo, mRedemptionItem, mStep, mAmountToExchange
                        / mStep, mExchangeRatio, mIsPresent ? "1" : "0",
                mPresenterNickname, "", mReceiverPhone, mNavigationId);
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();

        mXFunc.setVisibility(View.GONE);
        // The receiver phone field also gets a PhoneNumFormatTextWatcher here, alongside the form
        // watcher added in onCreate; checkForm removes spaces from its text before use.
        mServiceTitle.setText(R.string.voucher_tel_confirm_title);
        // Initialize default choose RelativeLayout and LinearLayout
        mPresentLL.setVisibility(View.GONE);
        // Start PhoneNumFormatTextWatcher when input the receiver phone number
        mReceiverMobileET.addTextChangedListener
                (new PhoneNumFormatTextWatcher(mReceiverMobileET));
    }
}
