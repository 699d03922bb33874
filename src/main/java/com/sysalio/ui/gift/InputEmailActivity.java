/*
 * Collects a friend's email address and mobile number for a gift and returns them to the calling
 * activity. initWidgetProperty binds the views and attaches a formatting watcher to the phone
 * field, and initWidgetEvent sends clicks on the confirm button, the contact button and the tip
 * text to onClick. The confirm path checks both fields and finishes with RESULT_OK, carrying
 * "email" and "fphonenum". The contact button first asks EasyPermissions for READ_CONTACTS, then
 * starts a system pick whose answer fills the phone field in onActivityResult.
 */
package com.sysalio.ui.gift;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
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

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class InputEmailActivity extends GiftBaseActivity implements EasyPermissions.PermissionCallbacks {
    private EditText mEPhoneNum;
    private EditText mEmailAdd;
    private Button mConfirm;
    private ImageButton mSelPhoneNum;
    private  TextView mWarmtip;
    /**
     * Request code for the contact pick, matched in onActivityResult. It is kept separate from
     * RC_CONTACTS_PERM, which tags the permission request.
     */
    private static final int REQUEST_CONTACT = 1;
    private static final int RC_CONTACTS_PERM = 124;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the two EditText fields are read right
        // after it. They are assigned only in initWidgetProperty, so they must be bound by the
        // time the base onCreate returns. The extras "email" and "phonenum" fill in the form when
        // present.
        setContentView(R.layout.activity_input_email);
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            mEmailAdd.setText(bundle.getString("email"));
            mEPhoneNum.setText(bundle.getString("phonenum"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_confirm:
                // Spaces are removed before any check, so an entry of "138 0013 8000" is validated
                // and returned as "13800138000".
                String phoneNum = mEPhoneNum.getText().toString().replace(" ", "");
                // The email is checked first, then the phone. Each failure shows a toast and
                // returns, which also skips super.onClick at the end.
                if (StringUtil.isEmpty(mEmailAdd.getText().toString())) {
                    showToast(R.string.gift_input_email_hint);
                    return;
                } else {
                    if (!StringUtil.emailFormat(mEmailAdd.getText().toString())) {
                        showToast("请输入正确的好友邮箱地址");
                        return;
                    }
                }
                if (StringUtil.isEmpty(phoneNum)) {
                    showToast(R.string.gift_frname_phone_check);
                    return;
                }
                if (!ValidateUtil.validateMoblie(phoneNum)) {
                    showToast(R.string.page_validate_alert_input_valid_friend_mobile);
                    return;
                }
                // On success the email goes back as typed and the phone goes back without spaces.
                // finish() closes the screen, and break still reaches super.onClick.
                Intent intent = new Intent();
                intent.putExtra("email", mEmailAdd.getText().toString());
                intent.putExtra("fphonenum", phoneNum);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.i_selphonenum:// 选择联系人电话
                ContactsTask();
                break;
            case R.id.t_email_warm_tip:
                showWarmTips(R.string.gift_email_tip);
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
            // The picked contact URI is queried and moved to its first row before RechargeManager
            // reads a phone number from it. The result replaces whatever was typed.
            Cursor cursor = managedQuery(data.getData(), null, null, null, null);
            cursor.moveToFirst();
            String phone = RechargeManager.getInstance(this).getContactPhone(cursor);
            mEPhoneNum.setText(phone);
        }
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        // The activity itself listens to all three views, so onClick tells them apart by view id.
        mConfirm.setOnClickListener(this);
        mSelPhoneNum.setOnClickListener(this);
        mWarmtip.setOnClickListener(this);
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText(R.string.gift_input_email_title);
        mEmailAdd = (EditText) findViewById(R.id.e_emailadd);
        mConfirm = (Button) findViewById(R.id.b_confirm);
        mEPhoneNum = (EditText) findViewById(R.id.e_fphoneNum);
        mSelPhoneNum = (ImageButton) findViewById(R.id.i_selphonenum);
        mWarmtip = (TextView) findViewById(R.id.t_email_warm_tip);
        // The watcher is attached once here, so each later setText on the phone field passes
        // through it, including the prefill in onCreate and the contact result.
        mEPhoneNum.addTextChangedListener(new PhoneNumFormatTextWatcher(mEPhoneNum));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial sends the user to the app settings. Any other denial shows a toast;
        // the user can ask again through the contact button.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("请允许获取通讯录权限")
                    .setRationale("系统设置-> 示例应用-> 权限")
                    .build()
                    .show();
        } else {
            showToast("未获得通讯录权限");
        }
    }

    /**
     * EasyPermissions calls this method again once the request with RC_CONTACTS_PERM is
     * granted, so onPermissionsGranted can stay empty. The code in the annotation must match the
     * one passed to requestPermissions below.
     */
    @Override
    @AfterPermissionGranted(RC_CONTACTS_PERM)
    public void ContactsTask() {
        // With the permission, a system contact pick starts, and its answer returns through
        // onActivityResult under REQUEST_CONTACT.
        if (hasContactsPermission()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.PICK");
            intent.setData(ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, REQUEST_CONTACT);
        } else {
            // Without the permission, EasyPermissions asks for READ_CONTACTS with the given
            // rationale, and the answer comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "请求通讯录", RC_CONTACTS_PERM,
                    Manifest.permission.READ_CONTACTS);
        }
    }

    private boolean hasContactsPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS);
    }

    /**
     * EasyPermissions learns the outcome only through this forwarding. It then calls
     * onPermissionsDenied or runs the annotated ContactsTask again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

}
