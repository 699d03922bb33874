/*
 * Screen where a user fills in a friend's name, a nickname and wishes for a gift, then moves on to
 * choose how it is sent. Its extras supply the GiftType, order numbers and amount, which
 * initActivity shows using the widget fields found in initWidgetProperty. Confirm checks the
 * fields, builds a GiftOrder and forwards it with the order numbers to SelectSendModeActivity. A
 * picked contact fills the friend's name and the receiver mobile.
 */
package com.sysalio.ui.gift;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GiftType;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.mobclient.R;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.StringUtil;

/**
 *转赠界面
 */
@Deprecated
public class TransferGiftActivity extends GiftBaseActivity {

    private TextView mGiftAmount;
    private EditText mFriendsName, mNickname, mGiftExplain;
    private ImageView mGiftLogo;
    private TextView mGiftName;
    private String mReceiverName;
    private String mReceiverMobile;
    private Button mConfirm;
    private ImageView mSelName;
    /**
     * Request code matched in onActivityResult to handle a picked contact.
     */
    private static final int REQUEST_CONTACT = 1;
    GiftType giftType;
    /**
     * Received under "ordernum" and forwarded unchanged when confirming.
     */
    private String[] mOrderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initActivity runs after it, because
        // initActivity writes into widgets that must already be looked up.
        setContentView(R.layout.activity_transfergift);
        super.onCreate(savedInstanceState);
        initActivity();
    }

    protected void initActivity() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Requires extras holding "giftinfo" as a GiftType, plus "ordernum" and "actualmoney".
        giftType = (GiftType) bundle.getSerializable("giftinfo");
        mOrderNumber = bundle.getStringArray("ordernum");
        String actualmoney = bundle.getString("actualmoney");
        String url = giftType.imagePath;
        url = url.replace("~/", ServerInfo.SERVER_URL_PATH);
        ImageUtils.getInstance().display(this, mGiftLogo, url);
        mGiftName.setText(giftType.cardTypeName.toString());
        // The nickname is prefilled only for a logged-in user and stays editable.
        if (FusionField.user.isUserLogin()) {
            mNickname.setText(FusionField.user.getNickName());
        }
        mGiftAmount.setText(actualmoney);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_confirm:
                // Checks run in order, and the first empty field shows its toast and stops. Only
                // the exact text "0" counts as a zero amount, so "0.00" passes.
                if (StringUtil.isEmpty(mGiftAmount.getText().toString().trim()) || mGiftAmount.getText().toString().equals("0")) {
                    showToast(R.string.gift_writecard_amount);
                    return;
                }
                if (StringUtil.isEmpty(mFriendsName.getText().toString().trim())) {
                    showToast(R.string.gift_write_friendsname_hint);
                    return;
                }
                if (StringUtil.isEmpty(mNickname.getText().toString().trim())) {
                    showToast(R.string.gift_write_name_hint);
                    return;
                }
                if (StringUtil.isEmpty(mGiftExplain.getText().toString().trim())) {
                    showToast("请输入您的祝福语");
                    return;
                }
                GiftOrder order = new GiftOrder();
                order.giftCardTypeCode = giftType.cardTypeCode;
                // The same amount text is parsed into both denomination and actual money;
                // Float.parseFloat throws NumberFormatException on text that is not numeric.
                order.giftDenamination = Float.parseFloat(mGiftAmount.getText().toString());
                order.giftActualMoney = Float.parseFloat(mGiftAmount.getText().toString());
                // Set only by the contact picker; a name typed by hand leaves this at its previous
                // value, null if no contact was picked.
                order.giftReceiverMobile = mReceiverMobile;
                order.giftReceiverName = mFriendsName.getText().toString().trim();
                order.orderTitle = giftType.cardTypeName;
                order.giftPresentWishes = mGiftExplain.getText().toString().trim();
                order.orderType="gift";
                order.giftPresenterMobile = FusionField.user.getMobile();
                order.giftPresenterName = mNickname.getText().toString();

                Bundle bundle = new Bundle();
                bundle.putSerializable("giftorder", order);
                bundle.putStringArray("ordernum", mOrderNumber);
                //选择发送方式
                jumpToPage(SelectSendModeActivity.class, bundle);
                break;
            case R.id.b_selName:
                ContactsTask();
                break;
            default:
                break;
        }
        // Runs after the switch, and so also after a successful confirm.
        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CONTACT:
                if (Activity.RESULT_OK == resultCode) {
                    Uri result = data.getData();
                    // Reads the first row of the picked contact. getContactPhone returns phone and
                    // name joined by "|": "12 34|Name" gives mobile "1234" (spaces removed, text
                    // before the first "|") and name "Name" (text after the last "|").
                    Cursor cursor = managedQuery(result, null, null, null, null);
                    cursor.moveToFirst();
                    String contactPhone = RechargeManager.getInstance(this)
                            .getContactPhone(cursor, 0);
                    mReceiverName = contactPhone.substring(contactPhone.lastIndexOf("|") + 1, contactPhone.length());
                    mReceiverMobile = contactPhone.substring(0, contactPhone.indexOf("|")).replace(" ", "");
                    mFriendsName.setText(mReceiverName);
                }
                break;
            default:

                break;

        }
    }

    @Override
    protected void initWidgetEvent() {
        // Both the contact-picker icon and the confirm button route to onClick.
        super.initWidgetEvent();
        mSelName.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText(R.string.gift_write_card_title);
        mGiftLogo = (ImageView) findViewById(R.id.i_gift_logo);
        mGiftName = (TextView) findViewById(R.id.i_gift_name);
        mGiftAmount = (TextView) findViewById(R.id.t_amount);
        mGiftExplain = (EditText) findViewById(R.id.t_giftexplain);
        mNickname = (EditText) findViewById(R.id.e_nickname);
        mConfirm = (Button) findViewById(R.id.b_confirm);
        mSelName = (ImageView) findViewById(R.id.b_selName);
        mFriendsName = (EditText) findViewById(R.id.e_friendsName);
    }
}
