/*
 * Deprecated screen that checks a phone number and a 4 to 6 character code with the server before
 * a quick points exchange. The activity listens to both input fields itself and enables the login
 * button only while neither is empty. login validates the input and sends jfaccountcheck with the
 * quick-exchange copartner key. The answer comes back asynchronously in handleEvent, where a
 * "0000" result for JF_ACCOUNT_CHECK opens VehicleInsurancePointExchangeActivity with the menu,
 * phone, returned price and code. The notes link opens a web page for the current menu id.
 */
package com.sysalio.ui.pointexchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.CopartnerKey;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;

@Deprecated
public class QuickExchangeActivity extends ExchangeBaseActivity implements AlaListener,TextWatcher
{
    private static final int REQUEST_CONTACT = 1;
    private EditText mPhone;
    private RelativeLayout mRealativeLayout;
    private TextView mWarmTipsTx;
    private String mPhoneNum;
    private EditText password;
    private String mPassword;
    private Button login;
    private Context mContext = this;
    
    PointExchangeManager mPointExchangeManager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_quick_exchange);
        super.onCreate(savedInstanceState);

        // mPhone and password are used right after super.onCreate although they are assigned only
        // in initWidgetProperty, so they are already bound here. The stored user mobile is
        // prefilled when there is one.
        if (FusionField.user.getMobile() != null)
        {
            mPhone.setText(FusionField.user.getMobile());
        }

        mPointExchangeManager = PointExchangeManager.getInstance(this);
        password.requestFocus();
    }

    
    /**
     * The code is read from the field again when the response arrives, so it reflects the field's
     * content at that moment, not necessarily what was sent. The price body field is passed on
     * unchanged as "point".
     */
    private void handleQuickExchangeQueryResult(JsonResponse response)
    {
        Intent i = new Intent();
        i.putExtra("service", baseMenu);
        i.putExtra("phone", mPhoneNum);
        i.putExtra("point", response.getBodyField("price"));
        i.putExtra("code", password.getText().toString().trim());

        i.setClass(this, VehicleInsurancePointExchangeActivity.class);
        startActivity(i);
    }

    /**
     * 对数据进行处理
     */
    @Override
    public void handleEvent(int statusCode, AlaResponse response)
    {
        // Responses rejected by analyzeAsyncResultCode stop here; everything that passes, of any
        // event type, still reaches super.handleEvent after the local handling.
        if(!analyzeAsyncResultCode(statusCode, response))
            return ;
        {
            int eventId = response.getResponseEvent();
            JsonResponse objectResp = response.getResponseContent();
            String resultCode = objectResp.getResultCode();

            if (response instanceof PointExchangeResponse)
            {
                switch (eventId)
                {
                // 兑换查询
                case PointExchangeResponse.JF_ACCOUNT_CHECK:
                    if (resultCode.equals("0000"))
                    {
                        handleQuickExchangeQueryResult(objectResp);
                    }
                    else
                    {
                        showToast(objectResp.getDetail());
                    }
                    break;
                default:
                    break;
                }
            }

            super.handleEvent(statusCode, response);
        }
    }

    public void login()
    {
        // This local shadows the password field, which is reached through this.password.
        String password = this.password.getText().toString().trim();
        // Spaces inserted by PhoneNumFormatTextWatcher are stripped before checking, so a number
        // shown in space-separated groups is validated as plain digits.
        mPhoneNum = mPhone.getText().toString().replace(" ", "");
        if(TextUtils.isEmpty(mPhoneNum))
        {
            showToast(this.getString(R.string.page_phone_valid));
            return ;
        }
        else if(mPhoneNum.length() < 11)
        {
            showToast(this.getString(R.string.page_phone_valid));
            return ;
        }
        else if(!ValidateUtil.validateMoblie(mPhoneNum))
        {
            showToast(this.getString(R.string.page_phone_valid));
            return ;
        }
        else if(TextUtils.isEmpty(password))
        {
            showToast(this.getString(R.string.page_telecom_alert_isempty_activate_code));
            return ;
        }
        else if(password.length() < 4 || password.length() > 6)
        {
            showToast(this.getString(R.string.page_telecom_alert_enter_activate_code));
            return ;
        }
        else
        {
            // The progress dialog is shown only when the synchronous result of issuing the request
            // passes analyzeSyncResultCode; the actual answer is handled in handleEvent.
            if(analyzeSyncResultCode(mPointExchangeManager.jfaccountcheck(mPhoneNum, password, CopartnerKey.KEY_QUICK_EXCHANGE)))
                showProgressDialog();
        }
    }

    @Override
    protected void initWidgetProperty()
    {
        super.initWidgetProperty();
        mPhone = (EditText) findViewById(R.id.v_phone);

        password = (EditText) findViewById(R.id.e_validation_code);
        // mPhone carries two watchers, the formatter and this activity, which together keep the
        // display formatted and the button state current.
        mPhone.addTextChangedListener(new PhoneNumFormatTextWatcher(mPhone));

        login = (Button) findViewById(R.id.login_button);
        
        
        mPhone.addTextChangedListener(this);
        password.addTextChangedListener(this);
        
        // Starts disabled; afterTextChanged enables it once both fields have text.
        VUtils.disableView(login);

        mServiceTitle.setText(R.string.app_checkinfo);

        mWarmTipsTx = (TextView) findViewById(R.id.t_user_tips);
        mWarmTipsTx.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", ServerInfo.SERVER_URL_PATH
                        + "/note.aspx?navId=" + baseMenu.getMenuId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initWidgetEvent()
    {
        super.initWidgetEvent();
        login.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                login();
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Runs for edits in either field and re-reads both, so the same method serves as the
        // watcher for mPhone and password.
        mPhoneNum = mPhone.getText().toString().replace(" ", "");
        mPassword = password.getText().toString();

        if (StringUtil.isEmpty(mPhoneNum) || StringUtil.isEmpty(mPassword))
            VUtils.disableView(login,true);
        else
            VUtils.enableView(login);
        
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
