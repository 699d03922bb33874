/*
 * Shows a feedback form whose message box gates the confirm button, plus a WebView that loads a
 * help note page. The phone field is pre-filled from the shared FusionField.user and locked when a
 * logged-in user already has a mobile number. On confirm, the form checks the input and sends it
 * through mSysalioManager.suggestAdd. The asynchronous reply comes back through handleEvent. A
 * "0000" result code shows a one-button dialog whose OK closes the screen.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.util.AppConfig;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 意见反馈界面
 * 说明部分使用webview加载
 */
public class UserFeedbackActivty extends SysalioBaseActivity {

    /**
     * Filled in by the xUtils ViewInject annotation from the layout set in onCreate, like the
     * other annotated fields below.
     */
    @ViewInject(R.id.e_context)
    private EditText mContent;

    @ViewInject(R.id.e_phoneNum)
    private EditText mPhoneNum;

    @ViewInject(R.id.b_confirm)
    private Button mConfirm;

    private WebView mHelpView;

    private TextView tv_select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist for anything the superclass
        // does with them during its own onCreate.
        setContentView(R.layout.activity_user_feedback);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        // A logged-in user with a non-empty mobile number gets the phone field disabled, so the
        // pre-filled number cannot be edited. A logged-out user keeps it editable and only its
        // text colour changes.
        if(FusionField.user.isUserLogin()){
            if(FusionField.user.getMobile() != null && !FusionField.user.getMobile().equals("")){
                VUtils.disableView(mPhoneNum, true);
            }
        }else{
            mPhoneNum.setTextColor(getResources().getColor(R.color.color_26262));
        }
        // Confirm starts disabled whatever the login state; only the content watcher below turns
        // it back on.
        VUtils.disableView(mConfirm, true);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText("联系我们");
        tv_select=(TextView) findViewById(R.id.tv_select);
        // A mobile number containing "+" is treated as "code-number". For example,
        // "+86-13800000000" splits into temp[0] "+86", which goes to tv_select, and temp[1]
        // "13800000000", which goes to the phone field.
        if(FusionField.user.getMobile() != null && FusionField.user.getMobile().contains("+")){
            String[] temp=FusionField.user.getMobile().split("-");
            mPhoneNum.setText(temp[1]);
            tv_select.setText(temp[0]);
        }else{
            mPhoneNum.setText(FusionField.user.getMobile());
        }
        mHelpView = (WebView) findViewById(R.id.mywebview);
        AppConfig.initWebView(this, mHelpView);
        String httpUrl;
        // A build_Type of 0 builds the note URL from ServerInfo.SERVER_URL_PATH; any other value
        // uses the fixed host below. Both use the same query string.
        if (BuildConfig.build_Type == 0)
            httpUrl = ServerInfo.SERVER_URL_PATH + "/note.aspx?navid=adv&businessType=11";
        else
            httpUrl = "http://service.example/SysalioAppServiceJsonForIOS/note.aspx?navid=adv&businessType=11";
        mHelpView.loadUrl(httpUrl);
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the callback's CharSequence, and re-evaluates
                // on every edit. Clearing the text disables confirm again.
                if(StringUtil.isEmpty(mContent.getText().toString())){
                    VUtils.disableView(mConfirm,true);
                }else{
                    VUtils.enableView(mConfirm);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.b_confirm)
    public void confirmonClick(View v){
        // The checks run in order, and the first failure shows its toast and stops: empty content,
        // then empty phone, then a phone number that ValidateUtil rejects.
        if(StringUtil.isEmpty(mContent.getText().toString())){
            showToast("您还没有输入建议");
            return;
        }
        if(StringUtil.isEmpty(mPhoneNum.getText().toString())){
            showToast("请输入手机号码");
            return;
        }
        //验证手机合法性
        if(!ValidateUtil.validateMoblie(mPhoneNum.getText().toString())){
            showToast("请输入正确的手机号码");
            return;
        }
        // Validation ran on the raw text; spaces are removed only for sending. For example, "138
        // 0000 0000" is sent as "13800000000". The third argument to suggestAdd is always an empty
        // string here.
        String  str=mPhoneNum.getText().toString().replaceAll(" ", "");
        mSysalioManager.suggestAdd(mContent.getText().toString(),str,"",FusionField.user.getMemberID());
    }

    @Override
    public void handleEvent(int resultCode,final AlaResponse response) {
        // Replies that analyzeAsyncResultCode rejects are dropped here, before the response
        // content is read.
        if(!analyzeAsyncResultCode(resultCode,response)){
            return;
        }
        final int requestEvent = response.getResponseEvent();
        final JsonResponse jsonResponse = response.getResponseContent();
        if(response instanceof SysalioCommonResponse && requestEvent==SysalioCommonResponse.USER_FEEDBACK_ADD ){
            // Only a USER_FEEDBACK_ADD reply with code "0000" gets a reaction, and the server's
            // detail text is used as the dialog message. Any other result code is ignored in this
            // method.
            if (jsonResponse.getResultCode().equals("0000")) {
                final SysalioAlertDialog mToastView = new SysalioAlertDialog(this,2,false);
                mToastView.setTitleText(getString(R.string.app_prompt))
                        .setContentText(jsonResponse.getDetail())
                        .setPositiveText(getString(R.string.app_ok))
                        .setShowEndTag(true)
                        .hideNegative()
                        .setContentTextGravity(Gravity.CENTER)
                        .setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before finish() so it is not left
                                // attached to the closing activity.
                                mToastView.dismiss();
                                finish();
                            }
                        })
                        .show();
            }
        }
    }
}
