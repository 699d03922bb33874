/*
 * Shows one personal gift message whose fields come from a serialized PersonalInfoItem in the
 * intent, and asks GiftManager to query unread gifts. onCreate reads the notification flag and
 * class name into the BaseActivity fields, then initView fills the text views and loads the logo
 * through ImageUtils. The back button and the back key both finish the page, calling backToSysalio
 * first when the page was opened from a notification.
 */
package com.sysalio.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalio.entity.PersonalInfoItem;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.ImageUtils;

public class PersonalMessageDetailsActivity extends BaseActivity{
	private String infoId;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_personal_message_details);
		mContext = this;
		super.onCreate(savedInstanceState);
		// Callers must pass extras, because getExtras() returns null otherwise and the next line
		// would fail.
		Bundle bundle = getIntent().getExtras();
		// "isno" marks a page opened from a notification. Back then also calls backToSysalio
		// before finishing.
		isNotification = bundle.getBoolean("isno",false);
		className = bundle.getString("classname","");
		infoId = getIntent().getStringExtra("infoId");
		initView();
		GiftManager.getInstance(mContext).queryGiftsUnread();
	}

	private void initView() {
		PersonalInfoItem personalInfoItem = (PersonalInfoItem) getIntent().getSerializableExtra("infoItem");
		// Without an item, the views keep their layout defaults.
		if(personalInfoItem == null){
			return;
		}

		/**订单编号**/
		setText(R.id.txt_order_no, personalInfoItem.getOrderNumber());
		/**赠送方电话**/
		setText(R.id.txt_sender_phone, personalInfoItem.getGiverMobile());
		/**消费期限**/
		if(!"".equals(personalInfoItem.getUseEndTime())){
			// Cuts the value at its last colon to drop the seconds, so a time ending "12:30:45"
			// shows as "12:30". A non-empty value must contain a colon, because lastIndexOf gives
			// -1 otherwise.
			setText(R.id.txt_use_time, personalInfoItem.getUseEndTime().substring(0, personalInfoItem.getUseEndTime().lastIndexOf(":")));
		}
		/**赠送方昵称**/
		setText(R.id.txt_sender_nickname, personalInfoItem.getGiverName());
		/**赠送方时间**/
		if(!"".equals(personalInfoItem.getSendedDate())){
			setText(R.id.txt_sender_date, personalInfoItem.getSendedDate().substring(0, personalInfoItem.getSendedDate().lastIndexOf(":")));
		}
		/**标题**/
		setText(R.id.txt_title, personalInfoItem.getInfoTitle());
		/**面值**/
		setText(R.id.et_money, personalInfoItem.getActualAmount() + "元");
		/**图片URL**/
		ImageUtils.getInstance().display(this, (ImageView) findViewById(R.id.img_logo), personalInfoItem.getImgurl().replace("~/", ServerInfo.SERVER_URL_PATH));
	}

	private void setText(int id,String text){
		((TextView)findViewById(id)).setText(text);
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText("个人消息");
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; other clicks do nothing here.
		switch (v.getId()) {
			case R.id.b_back:
				hideInputMethod();
				if (isNotification) {
					backToSysalio();
				}
				finish();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes the page. Every other key goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isNotification) {
				backToSysalio();
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
