/*
 * Checks an IP Media account before the exchange. The mobile and code are validated locally and
 * then sent to jfaccountcheck. Events arrive while the screen is in front, and the check's reply
 * opens the exchange screen, carrying the returned balance and the same inputs.
 */
package com.sysalio.ui.pointexchange;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.util.ValidateUtil;

/**
 * IP Media check page (menus 314 and 315): mobile and exchange code go to jfaccountcheck with the
 * menu's integral type; the balance it returns opens IPMediaExchangeActivity.
 */
public class IPMediaCheckUserActivity extends ExchangeBaseActivity {
	private EditText mUserET;
	private EditText mCodeET;
	private Button mCheckBT;
	private String mMenuId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The shared login layout is set first so that its views exist for the widget setup that
		// super.onCreate leads to.
		setContentView(R.layout.activity_coca_exchange);
		super.onCreate(savedInstanceState);
		mMenuId = getIntent().getStringExtra("id");
		// This layout's register and login-help links have no use on this check, so they are
		// hidden.
		findViewById(R.id.t_register).setVisibility(View.GONE);
		findViewById(R.id.t_login_problem).setVisibility(View.GONE);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mUserET = (EditText) findViewById(R.id.e_user_account);
		mCodeET = (EditText) findViewById(R.id.e_validation_code);
		mCheckBT = (Button) findViewById(R.id.login_button);
		mServiceTitle.setText("核对信息");
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		addWidgetEventListener(mCheckBT);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.login_button && checkForms()) {
			// The same integral types as IPMediaExchangeActivity's order.
			mExchangeManager.jfaccountcheck(phone(), code(), "315".equals(mMenuId) ? "20" : "19");
		}
	}

	private String phone() {
		return mUserET.getText().toString().replaceAll(" ", "");
	}

	private String code() {
		return mCodeET.getText().toString().trim();
	}

	@Override
	protected boolean checkForms() {
		// The mobile is checked before the code. The first failure shows a toast, and nothing is
		// sent.
		if (!ValidateUtil.validateMoblie(phone())) {
			showToast(getString(R.string.user_input_correct_account));
			return false;
		}
		if (TextUtils.isEmpty(code())) {
			showToast(getString(R.string.user_login_input_password_hint));
			return false;
		}
		return true;
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		// Nothing below runs unless analyzeAsyncResultCode accepts the reply.
		if (!analyzeAsyncResultCode(resultCode, response)) {
			return;
		}
		// Other PointExchangeManager events that reach this registered screen are ignored.
		if (response instanceof PointExchangeResponse && response.getResponseEvent() == PointExchangeResponse.JF_ACCOUNT_CHECK) {
			Intent intent = new Intent(this, IPMediaExchangeActivity.class);
			intent.putExtra("service", baseMenu);
			intent.putExtra("id", mMenuId);
			// The phone and code are read from the fields again here, so anything typed after the
			// request was sent is what gets passed on.
			intent.putExtra("phone", phone());
			intent.putExtra("code", code());
			// The reply's "price" field becomes the points balance. pointRate is fixed at "1", so
			// the points are not scaled.
			intent.putExtra("point", response.getResponseContent().getBodyField("price"));
			intent.putExtra("pointRate", "1");
			startActivity(intent);
		}
	}
}
