/*
 * Asks for an activation code, checks it with the server and, when the check succeeds, opens
 * CheckCodeActivity with the code and the menu. The Next button, the Enter key and the keyboard's
 * editor action all lead to nextGift(), which checks the length and then sends the check through
 * PointExchangeManager. The activity registers for the manager's callbacks in onResume and drops
 * them in onPause, so handleEvent receives replies only while it is in the foreground. A logged-in
 * user's mobile is shown, formatted, in the phone field.
 */
package com.sysalio.ui.pointexchange;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.sysalio.view.WarmTipsView;

/**
 * 阿拉丁赠送券页面
 */
@Deprecated
public class SysalioGiftCertificateActivity extends BaseActivity implements AlaListener {
    private Button mNext;
    private EditText mActivatecode;
    private PointExchangeManager mPointExchangeManager;
    private WarmTipsView warmTipsView;
    private TextView mPhoneNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; mPhoneNum is looked up in initWidgetProperty
        // and must be bound before it is used below.
        setContentView(R.layout.activity_sysalio_giftcertificate);
        super.onCreate(savedInstanceState);
        if (FusionField.user.isUserLogin()) {
            mPhoneNum.setText(FusionField.user.getMobile());
        }
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        mNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                nextGift();
            }
        });
        mActivatecode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both press and release, but the check runs only on release,
                // so one key press sends one request.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        nextGift();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * An empty code and a code shorter than 8 characters each get their own message; 8 or more
     * characters goes to checkbyCode.
     */
    private void nextGift() {
        if (TextUtils.isEmpty(mActivatecode.getText())) {
            showToast(getString(R.string.page_telecom_alert_isempty_activate_code));
        } else if (mActivatecode.getText().length() < 8) {
            showToast(getString(R.string.page_telecom_alert_enter_activate_code));
        } else {
            checkbyCode();
        }
    }

    @Override
    protected void onPause() {
        mPointExchangeManager.unregisterCallback(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        mPointExchangeManager.registerCallback(this);
        super.onResume();
    }

    private void checkbyCode() {
        // A return of 0 means the request was sent; only then is the progress indicator shown.
        if (mPointExchangeManager.sysalioCheckCode(mActivatecode.getText().toString().trim()) == 0) {
            showProgressDialog();
        }
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mNext = (Button) findViewById(R.id.b_next);
        mActivatecode = (EditText) findViewById(R.id.e_activatecode);
        mPointExchangeManager = PointExchangeManager.getInstance(this);
        mServiceTitle.setText(R.string.voucher_sysalio_title);
        warmTipsView = (WarmTipsView) findViewById(R.id.warm_tips_view);
        warmTipsView.setContent(getString(R.string.sysalio_warm_tip));
        mPhoneNum = (TextView) findViewById(R.id.t_phone);
        mPhoneNum.addTextChangedListener(new PhoneNumFormatTextWatcher(mPhoneNum));
        mActivatecode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the soft keyboard if it is active before checking, and returns true for
                // any editor action so the default action does not run.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                nextGift();
                return true;
            }
        });
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse eventData) {
        // The progress indicator is closed on every reply before analyzeAsyncResultCode filters
        // it.
        dismissProgressBar();
        if (!analyzeAsyncResultCode(resultCode, eventData))
            return;
        int event = eventData.getResponseEvent();
        JsonResponse response = ((PointExchangeResponse) eventData).getResponseContent();
        if (eventData instanceof PointExchangeResponse) {
            // Only SYSALIO_CHECK_CODE is handled; a failure shows the body's detail field.
            if (event == PointExchangeResponse.SYSALIO_CHECK_CODE) {
                // 成功的跳转
                if (resultCode == 0) {
                    // The bundle carries the menu as service and the trimmed code for
                    // CheckCodeActivity.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("service", baseMenu);
                    bundle.putString("code", mActivatecode.getText().toString().trim());
                    jumpToPage(CheckCodeActivity.class, bundle);
                } else {
                    showToast(response.getBodyField("detail"));
                }
            }
        }
    }
}
