/*
 * Confirms an activation-code exchange. onCreate reads the phone, code and point amount from the
 * launching Intent and shows them, and for some menu ids it asks the server for the amount. The
 * user may tick a gift option, which shows fields for a friend's phone number and a nickname; the
 * button checks them and opens a confirmation dialog. exchangePoint() picks the server request by
 * the menu id of baseMenu and fills recipient and sender from the gift state or the logged-in
 * user. Replies come to handleEvent, which updates the shown amount or opens a voucher page or the
 * gift-finish page, with mIsgift as the switch read at every step.
 */
package com.sysalio.ui.pointexchange;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.CopartnerKey;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.template.TemplateVoucherActivity;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.PhoneNumFormatTextWatcher;

/**
 * 兑换确认页
 */
@Deprecated
public class ActivateCodeConfirm extends ExchangeBaseActivity implements AlaListener {
    private Button mBexchange;
    private EditText mFriendPhone, mVerifyfriendPhone, mNickName;
    private TextView mTactcode, mTmoney, mWarmTipsTx, mRad;
    private ImageButton mSelphone;
    private Context mContext = this;
    private LinearLayout mGiftLayout, mRadLayout, mLgift;
    /**
     * Phones, Codes and Amount come from the Intent extras; Amount can be replaced by a
     * server-queried amount and is later sent with orders and passed on as the price. mGiftmobile,
     * mTomobile and mGiver are filled in exchangePoint() just before each request.
     */
    private String Phones, Codes, Amount, mGiftmobile, mTomobile, mGiver;
    /**
     * Gift switch: "1" while the gift box is ticked, otherwise "0"; it is toggled by mRadLayout
     * and forced to "0" for menu ids starting with 313.
     */
    private String mIsgift = "0";
    private String TAG = "TAG_ActivateCodeConfirm";
    /**
     * Request code checked in onActivityResult for a contact pick.
     */
    private static final int REQUEST_CONTACT = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; the views read below, such as mTactcode and
        // mTmoney, are looked up in initWidgetProperty, so they must be bound by the time
        // super.onCreate returns.
        setContentView(R.layout.activity_activate_code_confirm);
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        Phones = bundle.getString("phone");
        Codes = bundle.getString("code");
        Amount = bundle.getString("point");
        mTactcode.setText(Codes);
        mTmoney.setText(Amount);
        String menuId = baseMenu.getMenuId();
        if (FusionField.user.isUserLogin()) {
            mNickName.setText(FusionField.user.getNickName());
        }
        // Menu 30402 asks the server for the amount, and the PINGAN_MILES_GET_AMOUNT reply
        // overwrites Amount and the shown money. Menu 301 shows the balance extra instead of the
        // point extra and reveals the warm-tips link.
        if (menuId.equals("30402")) {
            mExchangeManager.GetPingAnAmount(Codes);
        } else if (menuId.equals("301")) {
            mTmoney.setText(bundle.getString("balance"));
            mWarmTipsTx.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse eventData) {
        // The progress indicator is closed first so it goes away on every reply;
        // analyzeAsyncResultCode then decides whether the reply is handled at all.
        dismissProgressBar();
        if (!analyzeAsyncResultCode(resultCode, eventData))
            return;
        int event = eventData.getResponseEvent();
        JsonResponse response = eventData.getResponseContent();
        // The reply's own result code; only the telecom activation branch uses it.
        String code = response.getResultCode();
        LogX.d(TAG, "" + event);
        if (eventData instanceof PointExchangeResponse) {
            switch (event) {
                case PointExchangeResponse.PINGAN_MILES_ACTIVATE_EXCHANGE_ORDER:
                    // In each order branch a gift order opens the gift-finish page and a plain
                    // order opens the voucher page; a failure shows the server's detail text.
                    if (resultCode == 0) {
                        if (mIsgift.equals("1")) {
                            responseGiftFinish(response);
                        } else {
                            PinganExchangePoint(response);
                        }
                    } else {
                        showToast(response.getDetail());
                    }
                    break;
                case PointExchangeResponse.TELECOM_ACTIVATION_CODE_ORDER:
                    // This event is judged by the reply's code "0000" rather than by resultCode like
                    // the other cases.
                    if (code.equals("0000")) {
                        if (mIsgift.equals("1")) {
                            responseGiftFinish(response);
                        } else {
                            exchangePoint(response);
                        }
                    } else {
                        showToast(response.getDetail());
                    }
                    break;
                case PointExchangeResponse.TELECOM_GET_AMOUNT:
                    if (resultCode == 0) {
                        handleGetAmount(response);
                    } else {
                        showToast(response.getDetail());
                    }
                    break;
                case PointExchangeResponse.POINT_CREATE_ORDER:
                    if (resultCode == 0) {
                        if (mIsgift.equals("1")) {
                            responseGiftFinish(response);
                        } else {
                            responseOfExchange(response);
                        }
                    } else {
                        showToast(response.getDetail());
                    }
                    break;
                case PointExchangeResponse.SYSALIO_ACTIVATION_EXCHANGE:
                    if (resultCode == 0) {
                        sysalioActivationExchange(response);
                    } else {
                        showToast(response.getDetail());
                    }
                    break;
                // Only a success updates the amount; a failed amount query shows nothing to the
                // user.
                case PointExchangeResponse.PINGAN_MILES_GET_AMOUNT:
                    if (resultCode == 0) {
                        pinganGetAmount(response);
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Opens the voucher template page with the VoucherDetail body field;
     * exchangePoint(JsonResponse), PinganExchangePoint and sysalioActivationExchange do the same
     * for their own events.
     */
    private void responseOfExchange(JsonResponse response) {
        Intent data = new Intent();
        data.putExtra("voucher_detail", response.getBodyField("VoucherDetail"));
        data.setClass(this, TemplateVoucherActivity.class);
        startActivity(data);
    }

    /**
     * Copies order fields from the reply body into extras for PointFinishGiftActivity. Price is
     * the current Amount and PresentName is the nickname captured when the order was sent; neither
     * comes from the reply.
     */
    private void responseGiftFinish(JsonResponse response) {
        Intent data = new Intent();
        data.putExtra("service", baseMenu);
        data.putExtra("ReceiveMobile",
                response.getBodyField("ReceiveMobile"));
        data.putExtra("Price", Amount);
        data.putExtra("OrderNumber", response.getBodyField("OrderNumber"));
        data.putExtra("OrderTime", response.getBodyField("CreatedOn"));
        data.putExtra("ExpireTime", response.getBodyField("expiretime"));
        data.putExtra("OrderbarCode", response.getBodyField("Barcode"));
        data.putExtra("IsGift", mIsgift);
        data.putExtra("GiftTime", response.getBodyField("GiftTime"));
        data.putExtra("PresentName", mGiver);
        data.putExtra("ReceiveName",
                response.getBodyField("ReceiveName"));
        data.setClass(this, PointFinishGiftActivity.class);
        startActivity(data);
    }

    /*** 查询充值金额 **/
    private void handleGetAmount(JsonResponse response) {
        // Replaces the amount from the Intent, so later orders and the gift price use the queried
        // value.
        Amount = response.getBodyField("return_Amount");
        mTmoney.setText(Amount);
    }

    /*** 平安：查询充值金额 **/
    private void pinganGetAmount(JsonResponse response) {
        Amount = response.getBodyField("return_Amount");
        mTmoney.setText(Amount);
    }

    /*** 礼物确认框 **/
    protected void giftdialog() {
        // Confirmation for a gift order: the positive button closes the dialog and sends the order
        // through exchangePoint(), and the negative button only closes it.
        final SysalioAlertDialog builder = new SysalioAlertDialog(this);
        builder.setTitleText(getString(R.string.confirm_title));
        builder.setContentText(getString(R.string.page_exchage_aladinglq_confirm));
        builder.setPositiveText(getString(R.string.page_exchange_point_confirm));
        builder.setShowEndTag(true);
        builder.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.setDismissOnTouchOutside(false);
                builder.dismiss();
                exchangePoint();
            }
        });
        builder.setNegativeText(getString(R.string.cancel));
        builder.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.setDismissOnTouchOutside(false);
                builder.dismiss();
            }
        });
        builder.show();
    }

    /*** 执行兑换 **/
    @Override
    protected void exchangePoint() {
        // In gift mode the recipient is the friend's number with the formatting spaces removed,
        // e.g. "138 1234 5678" becomes "13812345678", and the sender name is the nickname field.
        // Otherwise the recipient is the user's own mobile, or the Intent phone when not logged
        // in.
        if (mIsgift.equals("1")) {
            mTomobile = mFriendPhone.getText().toString().replace(" ", "");
            mGiver = mNickName.getText().toString();
        } else {
            if (FusionField.user.isUserLogin()) {
                mTomobile = FusionField.user.getMobile();
            } else {
                mTomobile = Phones;
            }
        }
        // The sender mobile is the logged-in user's mobile, else the Intent phone, whether or not
        // this is a gift.
        if (FusionField.user.isUserLogin()) {
            mGiftmobile = FusionField.user.getMobile();
        } else {
            mGiftmobile = Phones;
        }
        String menuId = baseMenu.getMenuId();
        // Each branch sends one request and shows the progress indicator only if
        // analyzeSyncResultCode accepts the returned code; the reply then comes back through
        // handleEvent.
        if (menuId.equals("30202")) {
            if (analyzeSyncResultCode(mExchangeManager.telecomActivationCodeOrder(Phones, Codes,
                    FusionField.user.getMemberID(), FusionField.user.getUdid(), mGiftmobile, mGiver, "", mIsgift,
                    mTomobile))) {
                showProgressDialog();
            }
        } else if (menuId.equals("301")) {
            if (analyzeSyncResultCode(mExchangeManager.sysalioActivationExchange(Codes,
                    FusionField.user.getMemberID(), Phones, FusionField.user.getUdid()))) {
                showProgressDialog();
            }
        } else if (baseMenu.getMenuId().equals("310")) {
            // Menus 310, 309 and 311 send the same integral order and differ only in the
            // CopartnerKey passed.
            if (analyzeSyncResultCode(mExchangeManager.createintegralorder(Phones, Amount, Codes, CopartnerKey.KEY_CBANK,
                    mGiftmobile, mGiver, "", mTomobile, mIsgift, FusionField.user.getMemberID(), FusionField.user.getUdid()))) {
                showProgressDialog();
            }
        } else if (baseMenu.getMenuId().equals("309")) {
            if (analyzeSyncResultCode(mExchangeManager.createintegralorder(Phones, Amount, Codes, CopartnerKey.KEY_WALLSTREET,
                    mGiftmobile, mGiver, "", mTomobile, mIsgift, FusionField.user.getMemberID(), FusionField.user.getUdid()))) {
                showProgressDialog();
            }
        } else if (baseMenu.getMenuId().equals("311")) {
            if (analyzeSyncResultCode(mExchangeManager.createintegralorder(Phones, Amount, Codes, CopartnerKey.KEY_SZYT,
                    mGiftmobile, mGiver, "", mTomobile, mIsgift, FusionField.user.getMemberID(), FusionField.user.getUdid()))) {
                showProgressDialog();
            }
        } else if (baseMenu.getMenuId().startsWith("313")) {
            // Menus starting with 313 never send a gift: the gift fields are blanked and mIsgift
            // is reset to "0" before the order, and that reset stays for later taps too.
            mGiftmobile = "";
            mGiver = "";
            mTomobile = "";
            mIsgift = "0";
            if (analyzeSyncResultCode(mExchangeManager.createintegralorder(Phones, Amount, Codes, CopartnerKey.KEY_CHINA_UNICOM,
                    mGiftmobile, mGiver, "", mTomobile, mIsgift, FusionField.user.getMemberID(), FusionField.user.getUdid()))) {
                showProgressDialog();
            }
        } else {
            // Any other menu id, including 30402, goes to the PingAn order.
            if (analyzeSyncResultCode(mExchangeManager.PingAnChangeOrder(Codes,
                    FusionField.user.getMemberID(), "", FusionField.user.getUdid(), mGiftmobile, mGiver, "", mIsgift, mTomobile))) {
                showProgressDialog();
            }
        }
    }

    /*** 兑换结果处理 **/
    private void exchangePoint(JsonResponse response) {
        Intent data = new Intent();
        data.putExtra("voucher_detail", response.getBodyField("VoucherDetail"));
        data.setClass(this, TemplateVoucherActivity.class);
        startActivity(data);
    }

    /*** 平安兑换结果处理 **/
    private void PinganExchangePoint(JsonResponse response) {
        Intent data = new Intent();
        data.putExtra("voucher_detail", response.getBodyField("VoucherDetail"));
        data.setClass(this, TemplateVoucherActivity.class);
        startActivity(data);
    }

    /*** 阿拉丁激活码兑换处理 **/
    private void sysalioActivationExchange(JsonResponse response) {
        Intent data = new Intent();
        data.putExtra("voucher_detail", response.getBodyField("VoucherDetail"));
        data.setClass(this, TemplateVoucherActivity.class);
        startActivity(data);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        // Checks run only in gift mode and stop at the first failure; every check except the final
        // mismatch shows the same gift_val message.
        mBexchange.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String verfriendPhone = mVerifyfriendPhone.getText().toString().replace(" ", "");
                String friendPhone = mFriendPhone.getText().toString().replace(" ", "");
                if (mIsgift.equals("1")) {
                    if (StringUtil.isEmpty(friendPhone)) {
                        showToast(getString(R.string.gift_val));
                        return;
                    } else if (friendPhone.length() < 11) {
                        showToast(getString(R.string.gift_val));
                        return;
                    } else if (!ValidateUtil.validateMoblie(friendPhone)) {
                        showToast(getString(R.string.gift_val));
                        return;
                    }
                    if (StringUtil.isEmpty(verfriendPhone)) {
                        showToast(getString(R.string.gift_val));
                        return;
                    } else if (!verfriendPhone.equals(friendPhone)) {
                        showToast(getString(R.string.gift_phonenum_val));
                        return;
                    }
                }
                // A gift goes through giftdialog(); a plain exchange goes through
                // showConfirmExchangeDialog.
                if (mIsgift.equals("1")) {
                    giftdialog();
                } else {
                    showConfirmExchangeDialog();
                }
            }
        });

        // Each tap flips mIsgift between "0" and "1", swapping the tick drawable and showing or
        // hiding the friend-phone section to match.
        mRadLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mIsgift.equals("0")) {
                    mIsgift = "1";
                    mRad.setBackgroundResource(R.drawable.agre_seled);
                    mGiftLayout.setVisibility(View.VISIBLE);
                } else {
                    mIsgift = "0";
                    mRad.setBackgroundResource(R.drawable.agre_sel);
                    mGiftLayout.setVisibility(View.GONE);
                }
            }
        });

        // The contact picker is offered only to users who are not logged in; for logged-in users a
        // tap does nothing.
        mSelphone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent in = new Intent();
                if (!FusionField.user.isUserLogin()) {
                    /*** 启动通讯录 **/
                    ContactsTask();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two results fill the friend's phone: REQUEST_CONTACT reads the picked contact through a
        // cursor over the returned URI, and request 3 with result 14 reads a contact_phone extra.
        // Both pass the number through StringUtil.phoneFilter.
        switch (requestCode) {
            case REQUEST_CONTACT:
                if (resultCode == RESULT_OK) {
                    Cursor c = managedQuery(data.getData(), null, null, null, null);
                    // The cursor is moved to its first row before RechargeManager reads the phone
                    // from it.
                    c.moveToFirst();
                    RechargeManager mRechargeManager = RechargeManager.getInstance(this);
                    String contact_phone = mRechargeManager.getContactPhone(c);
                    mFriendPhone.setText(StringUtil.phoneFilter(contact_phone));
                }
                break;
            case 3:
                switch (resultCode) {
                    case 14:
                        String contact_phone = data.getStringExtra("contact_phone");
                        mFriendPhone.setText(StringUtil.phoneFilter(contact_phone));
                        break;
                }
                break;
        }

    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mBexchange = ((Button) findViewById(R.id.btnexchange));
        mTactcode = ((TextView) findViewById(R.id.actcode));
        mTmoney = ((TextView) findViewById(R.id.money));
        mXFunc.setVisibility(View.GONE);
        mServiceTitle.setText(R.string.voucher_tel_confirm_title);
        mRadLayout = (LinearLayout) findViewById(R.id.l_rad);
        mGiftLayout = (LinearLayout) findViewById(R.id.l_gift);
        mRad = (TextView) findViewById(R.id.t_rad);
        mFriendPhone = (EditText) findViewById(R.id.e_friendPhone);
        mVerifyfriendPhone = (EditText) findViewById(R.id.e_verifyfriendPhone);
        mSelphone = (ImageButton) findViewById(R.id.i_selphone);
        mNickName = (EditText) findViewById(R.id.e_nickname);
        mLgift = (LinearLayout) findViewById(R.id.l_gifts);

        // Both phone fields are formatted as they are typed, which is why their text has spaces
        // removed before use.
        mFriendPhone.addTextChangedListener(new PhoneNumFormatTextWatcher(mFriendPhone));
        mVerifyfriendPhone.addTextChangedListener(new PhoneNumFormatTextWatcher(mVerifyfriendPhone));
        // Menus 30202, 30402 and those starting with 313 hide the l_gifts section.
        if (baseMenu.getMenuId().equals("30202") || baseMenu.getMenuId().equals("30402") || baseMenu.getMenuId().startsWith("313")) {
            mLgift.setVisibility(View.GONE);
        }

        // onCreate makes this link visible for menu 301; tapping it shows the exchange warm tip.
        mWarmTipsTx = (TextView) findViewById(R.id.t_user_tips);
        mWarmTipsTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarmTips(R.string.page_sysalio_exchange_warm_tip);
            }
        });
    }
}
