/*
 * Screen that takes an eight-character activation code and has PointExchangeManager check it, then
 * opens a follow-up screen with the returned amount. The OK click validates input and picks the
 * check call by menu id; the manager answers through handleEvent, which hands a successful
 * response to analyzedResponseOfGetActivateCode. onResume registers this activity as the manager's
 * callback and onPause removes it. For menu id 30402 an optional gift section can be switched on,
 * requiring a friend's phone typed twice and matching; that phone can also be filled from a
 * contact returned to onActivityResult. mServiceId, the menu id, selects the terms page and the
 * next screen.
 */
package com.sysalio.ui.pointexchange;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;

@Deprecated
public class ActivateCodeActivity extends BaseActivity implements AlaListener
{
    /**
     * Request code that onActivityResult treats as a contact pick carrying a phone number.
     */
    private static final int REQUEST_CONTACT = 1;

    protected String TAG = "Sysalio-ActivateCodeActivity";

    private EditText inputActivateCode;

    private Button btnOK;

    /**
     * Obtained from PointExchangeManager.getInstance in onCreate and used for both code checks and
     * callback registration.
     */
    private PointExchangeManager mPointExchangeManager;

    /** 定义查看条款控件 */
    private TextView mWarmTipsTx;

    /** 定义判断是否为平安的变量 */
    private String mServiceId;

    /** 定义是否赠送平安里程标示 */
    private LinearLayout mRadLayout, mGiftLayout, mLgift;

    private TextView mRad;

    /**
     * Gift flag kept as a string, "0" off and "1" on; flipped by the mRadLayout click and passed
     * on as the isgift extra.
     */
    private String mIsgift = "0";

    /** 定义输入手机框控件 */
    private EditText mFriendPhone;

    /** 定义输入校验手机控件 */
    private EditText mVerifyfriendPhone;

    /** 定义获取电话本手机号码控件 */
    private ImageButton mSelphone;

    private EditText mNickName;

    /** 定义校验手机号码变量 */
    private String mVerifyPhone;

    /** 定义好友手机号码变量 */
    private String mFphoneNum;

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        // Spaces are removed before any comparison, so an entry shown as "138 0000 0000" is
        // compared as 13800000000.
        mVerifyPhone = mVerifyfriendPhone.getText().toString().replace(" ", "");
        String activateCode = inputActivateCode.getText().toString().trim();
        if (view == btnOK)
        {
            // The code is trimmed first, so a field holding only spaces counts as empty.
            if (activateCode.equals(""))
            {
                showToast(getString(R.string.page_telecom_alert_isempty_activate_code));
                return;
            }
            else if (mIsgift.equals("1"))
            {
                // These checks run only with the gift option on, in a fixed order that gives one
                // message each: empty, shorter than 11, rejected by ValidateUtil, empty
                // confirmation, then mismatch. A 10-digit number stops at the length message
                // before the format check.
                mFphoneNum = mFriendPhone.getText().toString().replace(" ", "");
                mVerifyPhone = mVerifyfriendPhone.getText().toString().replace(" ", "");
                if (StringUtil.isEmpty(mFphoneNum))
                {
                    showToast(getString(R.string.page_pingan_activate_friendphone));
                    return;
                }
                else if (mFphoneNum.length() < 11)
                {
                    showToast(getString(R.string.mobile_recharge_phone_length));
                    return;
                }
                else if (!ValidateUtil.validateMoblie(mFphoneNum))
                {
                    showToast(getString(R.string.page_validate_alert_input_valid_mobile));
                    return;
                }
                else if (StringUtil.isEmpty(mVerifyPhone))
                {
                    showToast(getString(R.string.page_pingan_activate_verifyfriendphone));
                    return;
                }
                else if (!mVerifyPhone.equals(mFphoneNum))
                {
                    showToast(getString(R.string.page_pingan_activate_verification));
                    return;
                }
            }
            // Length is tested after the gift checks, so gift errors are reported first; exactly 8
            // characters passes, while a 7- or 9-character code shows the enter-code message.
            if (activateCode.length() == 8)
            {
                // Menu id 30402 uses the miles check and every other id the telecom check.
                if(baseMenu.getMenuId().equals("30402"))
                {
                    getPingAnActivate();
                }
                else
                {
                    getActivateCode();
                }
            }
            else
            {
                showToast(getString(R.string.page_telecom_alert_enter_activate_code));
            }
        }
    }

    @Override
    protected void onPause()
    {
        // Pairs with registerCallback in onResume, so registration lasts only while the activity
        // is resumed.
        mPointExchangeManager.unregisterCallback(this);
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        mPointExchangeManager.registerCallback(this);
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_activatecode);
        super.onCreate(savedInstanceState);
        mPointExchangeManager = PointExchangeManager.getInstance(this);

        btnOK = (Button) findViewById(R.id.getActivateCode);
        btnOK.setOnClickListener(this);
        // OK starts disabled; the watcher below enables it when the code field has any text and
        // disables it again when the field is emptied.
        VUtils.disableView(btnOK, true);
        // inputActivateCode is assigned only in initWidgetProperty, so that method must already
        // have run by this point or this call has no field to attach to.
        inputActivateCode.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (TextUtils.isEmpty(inputActivateCode.getText().toString()))
                {
                    VUtils.disableView(btnOK, true);
                }
                else
                {
                    VUtils.enableView(btnOK);
                }
            }
        });
        mWarmTipsTx = (TextView) findViewById(R.id.t_user_tips);
        mWarmTipsTx.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // mServiceId is assigned later in onCreate but before any click can arrive; 30202
                // and 30402 each open a WebViewActivity with their own terms page, and any other
                // id shows a warm-tips message.
                if (mServiceId.equals("30202"))
                {
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", ServerInfo.DOMAIN + "/note/dianxin.html");
                    startActivity(intent);
                }
                else if (mServiceId.equals("30402"))
                {
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", ServerInfo.SERVER_URL_PATH + "note.aspx?navid=30402&businessType=1");
                    startActivity(intent);
                }
                else
                {
                    showWarmTips(R.string.page_miles_activation_warm_tip);
                }
            }
        });
        // Kept in a field because the terms click and analyzedResponseOfGetActivateCode read it
        // long after onCreate.
        mServiceId = baseMenu.getMenuId();
        // Only menu 30402 keeps the gift toggle row; other ids hide it and switch the code hint.
        if (!mServiceId.equals("30402"))
        {
            mRadLayout.setVisibility(View.GONE);
            inputActivateCode.setHint(R.string.voucher_tel_edit_hint);
        }
    }

    private void getActivateCode()
    {
        String activateCode = String.valueOf(inputActivateCode.getText().toString().trim());
        // A return of 0 is taken as the request having gone out, so the progress dialog shows; any
        // other value leaves no dialog, and handleEvent dismisses it when the answer arrives.
        int i = mPointExchangeManager.telecomCheckActivationCode(activateCode);
        if (i == 0)
        {
            showProgressDialog();
        }
    }

    private void getPingAnActivate()
    {
        String activateCode = String.valueOf(inputActivateCode.getText().toString().trim());
        int i = mPointExchangeManager.pinganMilesCheckChangeCode(activateCode);
        if (i == 0)
        {
            showProgressDialog();
        }
    }

    protected void analyzedResponseOfGetActivateCode(com.sysalio.entity.JsonResponse jsonResponse)
    {
        // Only ids 30202 and 30402 set a target class; for any other id the intent has no
        // component and nothing is started.
        Intent intent = new Intent();
        if (mServiceId.equals("30202"))
        {
            intent.putExtra("service", baseMenu);
            // The return_Amount field of the response body is what the next screen receives as
            // point.
            intent.putExtra("point", jsonResponse.getBodyField("return_Amount"));
            intent.putExtra("code", inputActivateCode.getText().toString().trim());
            intent.setClass(ActivateCodeActivity.this, CheckCodeActivity.class);
        }
        else if (mServiceId.equals("30402"))
        {
            intent.putExtra("service", baseMenu);
            intent.putExtra("point", jsonResponse.getBodyField("return_Amount"));
            intent.putExtra("isgift", mIsgift);
            // Friend phone and nickname are trimmed only at the ends, so spaces inside the number
            // stay as typed, unlike in the validation in onClick.
            intent.putExtra("FriendPhone", mFriendPhone.getText().toString().trim());
            intent.putExtra("NickName", mNickName.getText().toString().trim());
            intent.putExtra("code", inputActivateCode.getText().toString().trim());
            intent.setClass(ActivateCodeActivity.this, ActivateCodeConfirm.class);
        }
        if (intent.getComponent() != null)
        {
            startActivity(intent);
        }
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse alaResponse)
    {
        // Dismissed before the result check so the progress UI also closes on failure; a false
        // return from analyzeAsyncResultCode ends handling here.
        dismissProgressBar();
        if (!analyzeAsyncResultCode(resultCode, alaResponse))
            return;

        int responseEvent = alaResponse.getResponseEvent();
        com.sysalio.entity.JsonResponse jsonResponse = ((PointExchangeResponse) alaResponse).getResponseContent();
        if (alaResponse instanceof PointExchangeResponse)
        {
            // Both response events lead to the same handling, and only when resultCode is 0.
            switch (responseEvent)
            {
                // Both events go to the same handler, and only when resultCode is 0.
                case PointExchangeResponse.TELECOM_CHECK_ACTIVATION_CODE:
                    if (resultCode == 0)
                    {
                        analyzedResponseOfGetActivateCode(jsonResponse);
                    }
                    break;

                case PointExchangeResponse.PINGAN_MILES_VALIDATE_ACTIVATION:
                    if (resultCode == 0)
                    {
                        analyzedResponseOfGetActivateCode(jsonResponse);
                    }
                    break;
            }
        }
    }

    @Override
    protected void initWidgetEvent()
    {
        super.initWidgetEvent();
        // Each click flips the gift flag, swaps the check-mark drawable and shows or hides the
        // gift fields, so the flag and the visible state stay in step.
        mRadLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mIsgift.equals("0"))
                {
                    mIsgift = "1";
                    mRad.setBackgroundResource(R.drawable.agre_seled);
                    mGiftLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    mIsgift = "0";
                    mRad.setBackgroundResource(R.drawable.agre_sel);
                    mGiftLayout.setVisibility(View.GONE);
                }
            }
        });
        mSelphone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The phone-book button hands off to ContactsTask; a chosen contact comes back
                // through onActivityResult under REQUEST_CONTACT.
                ContactsTask();
            }
        });
    }

    @Override
    protected void initWidgetProperty()
    {
        super.initWidgetProperty();
        // The code field is bound here, and onCreate attaches its watcher afterwards.
        inputActivateCode = (EditText) findViewById(R.id.inputActivateCode);
        mServiceTitle.setText(R.string.voucher_acitvate_code_title);
        /** 显示平安广款礼 */
        mRadLayout = (LinearLayout) findViewById(R.id.l_rad);
        mGiftLayout = (LinearLayout) findViewById(R.id.l_gift);
        mRad = (TextView) findViewById(R.id.t_rad);
        mFriendPhone = (EditText) findViewById(R.id.e_friendPhone);
        mVerifyfriendPhone = (EditText) findViewById(R.id.e_verifyfriendPhone);
        /** 输入空格 */
        mFriendPhone.addTextChangedListener(new PhoneNumFormatTextWatcher(mFriendPhone));
        mVerifyfriendPhone.addTextChangedListener(new PhoneNumFormatTextWatcher(mVerifyfriendPhone));
        /** 初始化获取电话本控件 */
        mSelphone = (ImageButton) findViewById(R.id.i_selphone);
        mNickName = (EditText) findViewById(R.id.e_nickname);
        /** 控制显示隐藏 */
        mLgift = (LinearLayout) findViewById(R.id.l_gifts);
        // The l_gifts container is hidden at setup, and no code in this class shows it again.
        mLgift.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case REQUEST_CONTACT: // 联系人返回
                // Only a RESULT_OK return is handled; a cancelled pick leaves the friend field
                // unchanged.
                if (resultCode == RESULT_OK)
                {
                    // The returned contact URI is queried and the first row read; getContactPhone
                    // takes the number from that row, and spaces are stripped before it fills the
                    // friend field.
                    Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                    cursor.moveToFirst();

                    String phone = RechargeManager.getInstance(this).getContactPhone(cursor);
                    phone = phone.replace(" ", "");
                    // setText also runs the field's PhoneNumFormatTextWatcher, so the number is
                    // reformatted as if typed.
                    mFriendPhone.setText(phone);
                }
                break;

            default:
                break;
        }
    }

}
