/*
 * A developer screen that shows the signed-in user's details and offers buttons that open payment
 * confirmation and the four template validation screens. Views and click handlers are bound
 * through xUtils annotations by ViewUtils.inject, which must run after setContentView so that the
 * annotated ids exist in the layout.
 */
package com.sysalio.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sysalio.config.ExchangeConstants;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.ui.template.accountexchange.TemplateAccountExchangeValidateActivity;
import com.sysalio.ui.template.activateall.TemplateActivateAllValidateActivity;
import com.sysalio.ui.template.activatemultiple.TemplateActivateMultipleValidateActivity;
import com.sysalio.ui.template.pointexchange.TemplatePointExchangeValidateActivity;
import com.sysalio.util.TestUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class TestActivity extends BaseActivity {
	@ViewInject(R.id.b_test)
	private Button testButton;
	@ViewInject(R.id.t_user_info)
	private TextView userInfoView;
	private final String tag = "Sysalio-TestActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_test);
		ViewUtils.inject(this);
		// initViews runs here, right after injection, so the user info text is filled in before
		// super.onCreate.
		initViews();
		super.onCreate(savedInstanceState);
	}

	@OnClick(R.id.b_test_post)
	public void testPost(View view) {
		// TestUtil.sendPost is handed the TEST_POST value, and the payment screen opens as soon as
		// that call returns.
		TestUtil.sendPost(ExchangeConstants.TEST_POST);
		openActivity(PayConfirmActivity.class);
	}

	@OnClick(R.id.b_test_pointexchange)
	private void onPointExchangeClick(View view) {
		openActivity(TemplatePointExchangeValidateActivity.class);
	}

	@OnClick(R.id.b_test_allactivate)
	private void onActivateAllClick(View view) {
		openActivity(TemplateActivateAllValidateActivity.class);
	}

	@OnClick(R.id.b_test_multipleactivate)
	private void onActivateMultipleClick(View view) {
		openActivity(TemplateActivateMultipleValidateActivity.class);
	}

	@OnClick(R.id.b_test_accountexchange)
	private void onAccountExchangeClick(View view) {
		openActivity(TemplateAccountExchangeValidateActivity.class);
	}

	@Override
	protected void initViews() {
		userInfoView = (TextView) findViewById(R.id.t_user_info);
		String info = "未登录";
		// Logged-out users see a fixed not-logged-in text; otherwise the member id, user image,
		// UDID and a fixed release label are listed, separated by blank lines.
		if (FusionField.user.isUserLogin()) {
			info = "MemberId：" + FusionField.user.getMemberID() + "\n\nUserImage: " + FusionField.user.getUserImage() + "\n\nUDID: " + FusionField.user.getUdid() + "\n\n版本类型: 正式版";
		}
		userInfoView.setText(info);
	}
}
