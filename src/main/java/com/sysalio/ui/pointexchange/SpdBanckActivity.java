/*
 * Deprecated screen that checks a phone number and an activation code of at least six characters
 * with the server before a points exchange under the KEY_PUFA copartner key. initWidgetProperty
 * binds the views, and initWidgetEvent wires the button, a watcher on the activation field and the
 * notes link. login validates the input and sends jfaccountcheck. A "0000" answer for
 * JF_ACCOUNT_CHECK arrives in handleEvent, where the returned price is truncated to a whole number
 * and passed with the menu, phone and code to VehicleInsurancePointExchangeActivity.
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
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.CopartnerKey;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;

@Deprecated
public class SpdBanckActivity extends ExchangeBaseActivity
{
    private TextView mWarmTipsTx;
    private EditText mPhone;
    private EditText mActivation;
    private String mPhoneNum;
    private Button btnOk;
    private Context mContext = this;

    PointExchangeManager mPointExchangeManager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_spd_banck);
        super.onCreate(savedInstanceState);

        // mPhone and mActivation are assigned only in initWidgetProperty, so they are bound by the
        // time super.onCreate returns. The user's stored mobile is prefilled when known.
        if (FusionField.user.getMobile() != null)
        {
            mPhone.setText(FusionField.user.getMobile());
        }

        mPointExchangeManager = PointExchangeManager.getInstance(this);
        mActivation.requestFocus();
    }
    
    /**
     * point arrives already as an integer string; the code is re-read from mActivation at the time
     * the response is handled.
     */
    private void handleSpdQueryResult(String point)
    {
        Intent i = new Intent();
        i.putExtra("service", baseMenu);
        i.putExtra("phone", mPhoneNum);
        i.putExtra("point", point);
        i.putExtra("code", mActivation.getText().toString().trim());

        i.setClass(this, VehicleInsurancePointExchangeActivity.class);
        startActivity(i);
    }

    /**
     * 对数据进行处理
     */
    @Override
    public void handleEvent(int statusCode, AlaResponse response)
    {
        // Responses rejected by analyzeAsyncResultCode end here; any response that passes still
        // reaches super.handleEvent after this handling.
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
                            // The price is parsed as a float and cast to int, which drops the
                            // fraction: "1250.75" becomes 1250 and then the string "1250". A
                            // non-numeric price field makes parseFloat throw
                            // NumberFormatException.
                            String point = "" + (int)Float.parseFloat(objectResp.getBodyField("price").toString());
                            handleSpdQueryResult(point);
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

    private void login()
    {
        String code = this.mActivation.getText().toString().trim();
        // Spaces added by the phone formatter are removed before validation.
        mPhoneNum = mPhone.getText().toString().replace(" ", "");
        // The phone checks match QuickExchangeActivity; the code here only needs to be non-empty
        // and at least 6 characters long, with no upper bound.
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
        else if(TextUtils.isEmpty(code))
        {
            showToast(this.getString(R.string.page_telecom_alert_isempty_activate_code));
            return ;
        }
        else if(code.length() < 6)
        {
            showToast(this.getString(R.string.general_enter_proper_activation_code));
            return ;
        }
        else
        {
            // The request is sent without a progress dialog; its outcome is handled in
            // handleEvent.
            mPointExchangeManager.jfaccountcheck(mPhoneNum, code, CopartnerKey.KEY_PUFA);

        }
    }

    @Override
    protected void initWidgetProperty()
    {
        super.initWidgetProperty();
        mServiceTitle.setText(R.string.app_checkinfo);

        mPhone = (EditText) findViewById(R.id.v_phone);

        mActivation = (EditText) findViewById(R.id.v_activation);
        mPhone.addTextChangedListener(new PhoneNumFormatTextWatcher(mPhone));

        btnOk = (Button) findViewById(R.id.login_button);
        mWarmTipsTx = (TextView) findViewById(R.id.t_user_tips);

    }
    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        // Uses btnOk, mActivation and mWarmTipsTx, which initWidgetProperty assigns, so that
        // method must already have run.
        btnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                login();
            }
        });

        // The button starts disabled and follows only the activation field. An empty phone field
        // does not disable it; login catches that case instead.
        VUtils.disableView(btnOk, true);
        mActivation.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (TextUtils.isEmpty(mActivation.getText().toString()))
                    VUtils.disableView(btnOk, true);
                else
                    VUtils.enableView(btnOk);
            }
        });
        
        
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
    
}
