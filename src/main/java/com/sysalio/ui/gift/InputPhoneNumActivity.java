/*
 * Marked deprecated; returns a friend's name and a checked mobile number to the caller. onCreate
 * lets the base class set up the views, then initActivity fills them in from the starting intent's
 * extras. Confirm strips spaces, checks the number and finishes with RESULT_OK, carrying "fname"
 * and "fphonenum". The contact button opens a picker whose answer fills both fields.
 */
package com.sysalio.ui.gift;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.mobclient.R;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;

@Deprecated
public class InputPhoneNumActivity extends GiftBaseActivity {

    private TextView mFName;
    private EditText mEPhoneNum;
    private ImageButton mSelPhoneNum;
    private Button mConfirm;
    private static final int REQUEST_CONTACT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_input_phonenum);
        super.onCreate(savedInstanceState);

        initActivity();

    }

    /**
     * The starting intent must carry extras. The name is always shown. The phone field is filled
     * only when "phonenum" is non-empty, so an empty value leaves the field as it was.
     */
    protected void initActivity() {
        Bundle bundle = getIntent().getExtras();
        String phonenum = bundle.getString("phonenum");
        String fname = bundle.getString("fname");
        if (StringUtil.isEmpty(phonenum)) {
            mFName.setText(fname);
        } else {
            mFName.setText(fname);
            mEPhoneNum.setText(phonenum);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_confirm:
                // Spaces are removed before the empty check and the mobile check. Each failed
                // check shows a toast and returns before super.onClick.
                String phoneNum = mEPhoneNum.getText().toString().replace(" ", "");
                if (StringUtil.isEmpty(phoneNum)) {
                    showToast(R.string.gift_frname_phone_check);
                    return;
                }
                if (!ValidateUtil.validateMoblie(phoneNum)) {
                    showToast(R.string.page_validate_alert_input_valid_friend_mobile);
                    return;
                }
                // The name returned is whatever mFName shows, taken either from the extras or from
                // the picked contact.
                String name = mFName.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("fname", name);
                intent.putExtra("fphonenum", phoneNum);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.i_selphonenum:// 选择联系人电话
                // ContactsTask is not declared here, so no permission handling happens in this
                // class.
                ContactsTask();
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CONTACT == requestCode && resultCode == RESULT_OK) {
            Cursor cursor = managedQuery(data.getData(), null, null, null, null);
            cursor.moveToFirst();
            // The value is read as phone|name. The phone is the text before the first "|" and the
            // name is the text after the last one, so "13800000000|Tom" gives phone "13800000000"
            // and name "Tom". An empty result leaves both fields unchanged.
            String phoneNumStr = RechargeManager.getInstance(this).getContactPhone(cursor, 0);
            if (!TextUtils.isEmpty(phoneNumStr)) {
                mFName.setText(phoneNumStr.substring(phoneNumStr.lastIndexOf("|") + 1,
                        phoneNumStr.length()));
                mEPhoneNum.setText(phoneNumStr.substring(0, phoneNumStr.indexOf("|")));

            }

        }
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        mSelPhoneNum.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText(R.string.gift_input_phonenum_title);
        mFName = (TextView) findViewById(R.id.e_fname);
        mEPhoneNum = (EditText) findViewById(R.id.e_fphoneNum);
        mSelPhoneNum = (ImageButton) findViewById(R.id.i_selphonenum);
        mConfirm = (Button) findViewById(R.id.b_confirm);
        mEPhoneNum.addTextChangedListener(new PhoneNumFormatTextWatcher(mEPhoneNum));
    }
}
