/*
 * Shows one bulletin's title, date and content, taken from the serializable "bulletin" extra,
 * under the bulletin-board page title.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sysalio.entity.BulletinBoard;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;

@Deprecated
public class BulletinDetailActivity extends BaseActivity {
	private TextView mBulletinTitle;
	private TextView mBulletinContent;
	private TextView mBulletinDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bulletin_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		// The three text views get the shared listener, but the onClick override only passes
		// clicks to the base class.
		addWidgetEventListener(mBulletinTitle);
		addWidgetEventListener(mBulletinContent);
		addWidgetEventListener(mBulletinDate);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mBulletinTitle = (TextView) findViewById(R.id.t_bulletin_title);
		mBulletinContent = (TextView) findViewById(R.id.t_bulletin_content);
		mBulletinDate = (TextView) findViewById(R.id.t_bulletin_date);
		mServiceTitle.setText(R.string.user_bulletin_board);
		// The "bulletin" extra must be present; if it is missing, bulletinBoard is null and the
		// first setText below throws.
		BulletinBoard bulletinBoard = (BulletinBoard) mIntent.getSerializableExtra("bulletin");
		mBulletinTitle.setText(bulletinBoard.bulletinTitle);
		mBulletinDate.setText(bulletinBoard.bulletinDate);
		mBulletinContent.setText(bulletinBoard.bulletinContent);
	}
}
