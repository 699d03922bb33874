package com.sysalio.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;

/**
 * One system message in full, from the extras messageTitle, messageContext and messageDate that
 * SysalioMessageActivity passes; it shares the bulletin page's layout.
 */
public class SysalioMessageDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bulletin_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText(R.string.user_sysalio_info);
		((TextView) findViewById(R.id.t_bulletin_title)).setText(mIntent.getStringExtra("messageTitle"));
		((TextView) findViewById(R.id.t_bulletin_date)).setText(mIntent.getStringExtra("messageDate"));
		((TextView) findViewById(R.id.t_bulletin_content)).setText(mIntent.getStringExtra("messageContext"));
	}
}
