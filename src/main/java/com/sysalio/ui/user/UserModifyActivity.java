/*
 * Hosts one profile-edit fragment, chosen by the "modify_type" intent extra, and sets the matching
 * title. As CommitListener it sends the whole shared FusionField.user to the server through
 * userUpdate when a fragment commits, and shows a fragment's messages as toasts. handleEvent then
 * keeps or rolls back the user's email and ID card number by using their temp copies: on "0000"
 * the temp copies are updated and the screen closes; otherwise the live values are restored from
 * them.
 */
package com.sysalio.ui.user;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.user.fragment.CommitListener;
import com.sysalio.ui.user.fragment.ModifyBirthdayFragment;
import com.sysalio.ui.user.fragment.ModifyCommunityIdFragment;
import com.sysalio.ui.user.fragment.ModifyEmailFragment;
import com.sysalio.ui.user.fragment.ModifyNickNameFragment;
import com.sysalio.ui.user.fragment.ModifyRealNameFragment;
import com.sysalio.ui.user.fragment.ModifySexFragment;

/**
 * 用户个人信息的修改页面
 *  按修改类型加载对应的Fragment
 */
public class UserModifyActivity extends SysalioBaseActivity implements CommitListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_user_modify);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        // A missing extra gives -1, which falls to the default branch, so no fragment is placed.
        mModifyType = mIntent.getIntExtra("modify_type", -1);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // MODIFY_LOGIN_PASSWORD, MODIFY_MOBILE and MODIFY_ADDRESS have no case, so they also leave
        // the container empty with the title unchanged.
        switch (mModifyType) {
            case MODIFY_NICK_NAME:
                ft.replace(R.id.r_confirm_information, ModifyNickNameFragment.newInstance());
                mServiceTitle.setText(R.string.user_modify_nick_title);
                break;
            case MODIFY_BIRTHDAY:
                ft.replace(R.id.r_confirm_information, ModifyBirthdayFragment.newInstance());
                mServiceTitle.setText(R.string.user_modify_birthday_title);
                break;
            case MODIFY_SEX:
                ft.replace(R.id.r_confirm_information, ModifySexFragment.newInstance());
                mServiceTitle.setText(R.string.user_modify_sex_title);
                break;
            case MODIFY_EMAIL:
                ft.replace(R.id.r_confirm_information, ModifyEmailFragment.newInstance());
                mServiceTitle.setText(R.string.user_modify_email_title);
                break;
            case MODIFY_ID_NUMBER:
                ft.replace(R.id.r_confirm_information, ModifyCommunityIdFragment.newInstance());
                mServiceTitle.setText(R.string.user_modify_id_number_title);
                break;
            case MODIFY_REAL_NAME:
                ft.replace(R.id.r_confirm_information, ModifyRealNameFragment.newInstance());
                mServiceTitle.setText(R.string.user_modify_real_name_title);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the transaction commit even if the activity's state has
        // already been saved, without throwing.
        ft.commitAllowingStateLoss();
    }

    /**
     * Set once from the intent in initWidgetProperty and compared against the type constants
     * below.
     */
    private int mModifyType;

    /**
     * 昵称修改
     */
    public static final int MODIFY_NICK_NAME = 0;
    /**
     * 生日修改
     */
    public static final int MODIFY_BIRTHDAY = 1;
    /**
     * 性别修改
     */
    public static final int MODIFY_SEX = 2;
    /**
     *登入密码修改
     */
    public static final int MODIFY_LOGIN_PASSWORD = 3;
    /**
     *手机号码修改
     */
    public static final int MODIFY_MOBILE = 4;
    /**
     *邮箱修改
     */
    public static final int MODIFY_EMAIL= 5;
    /**
     *地址修改
     */
    public static final int MODIFY_ADDRESS = 6;

    /**
     *真实姓名修改
     */
    public static final int MODIFY_REAL_NAME = 7;

    /**
     *身份证号码修改
     */
    public static final int MODIFY_ID_NUMBER = 8;
    /**
     * 提交监听
     */
    @Override
    public void onCommit() {
        // Sends the entire shared user object, so every field changed on it so far is submitted,
        // not just the one this screen edits.
        mSysalioManager.userUpdate(FusionField.user);
    }

    @Override
    public void notifyMessage(String message) {
        showToast(message);
    }


    @Override
    public void handleEvent(int resultCode,final AlaResponse response) {
        // The return value is ignored, so the response is inspected even when this check fails;
        // contrast the feedback screen, which returns early.
        analyzeAsyncResultCode(resultCode,response);
        final int requestEvent = response.getResponseEvent();
        final JsonResponse jsonResponse = response.getResponseContent();
        if(response instanceof SysalioCommonResponse && requestEvent==SysalioCommonResponse.USER_UPDATE ){
            if (jsonResponse.getResultCode().equals("0000")) {
                // finish() only schedules closing, so the temp-copy updates after it still run in
                // this call.
                finish();
                // On success the temp copies take the saved values.
                FusionField.user.setTempEmail(FusionField.user.getEmail());
                FusionField.user.setTempIdCardNumber(FusionField.user.getIdCardNumber());
            } else {
                showToast(jsonResponse.getDetail());
                // Rollback on failure: if the temp email was "a@x" and the edit set "b@x", a
                // rejected update puts "a@x" back. Only email and ID card number are restored this
                // way.
                FusionField.user.setEmail(FusionField.user.getTempEmail());
                FusionField.user.setIdCardNumber(FusionField.user.getTempIdCardNumber());
            }
        }
    }
}
