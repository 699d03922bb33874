/*
 * A settings screen that registers its rows for clicks, hides the test row unless the build type
 * is 0, and fills in the service email and current app version. Tapping the update row sends a
 * check-update request through mSysalioManager; the reply arrives later through handleEvent, which
 * passes only successful CHECK_UPDATE replies to handleAppCheckUpdate. That method either opens an
 * update dialog, which gives the download URL to UpdateManager, or shows the reply's tip as a
 * toast. The score row opens a dialog whose negative choice opens feedback and closes this screen.
 * An inner dialog offers to open the phone dialer.
 */
package com.sysalio.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.UpdateManager;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.util.AppConfig;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

@Deprecated
public class SettingsActivity extends SysalioBaseActivity implements AlaListener {

	/**
	 * Used as the context for the network check, the package-name lookup and the version string.
	 */
	private Context mContext = this; // 此 model 所在的 activity
	
	@ViewInject(R.id.r_update_sysalio)
	private RelativeLayout	mCheckNewAppverison;
	private RelativeLayout	mAboutSysalio;
	@ViewInject(R.id.r_score_sysalio)
	private RelativeLayout	mRscore;
	private RelativeLayout	mServiceLine;
	
	private RelativeLayout	mShareToFriend;
	@ViewInject(R.id.t_current_appversion)
	private TextView		mCurrentAppversion;
	private Button mLogOutBT;

	private RelativeLayout mTestRL;  
	private View mTestDivider;
	@ViewInject(R.id.t_service_email)
	private TextView		mServiceEmail;
	
	protected String TAG = "MoreFunctionActivity";

	@Override
	protected void initWidgetEvent() {
		// Clicks on registered views reach onClick below; a view with no case there, such as the
		// test row, is handled only by super.onClick.
		addWidgetEventListener(mCheckNewAppverison);
		addWidgetEventListener(mAboutSysalio);
		addWidgetEventListener(mLogOutBT);
		addWidgetEventListener(mTestRL);
		addWidgetEventListener(mRscore);
		super.initWidgetEvent();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mAboutSysalio = (RelativeLayout) findViewById(R.id.r_about_sysalio);
		
		mServiceLine = (RelativeLayout) findViewById(R.id.r_service_line);
		mShareToFriend = (RelativeLayout) findViewById(R.id.r_share_to_friend);

		
		mTestRL = (RelativeLayout) findViewById(R.id.r_test);
		mTestDivider = findViewById(R.id.v_test_divider);
		// Only build type 0 keeps the test row; any other value hides the row and its divider
		// together.
		if (BuildConfig.build_Type != 0) {
			mTestRL.setVisibility(View.GONE);
			mTestDivider.setVisibility(View.GONE);
		}
		
		mServiceTitle.setText(R.string.user_settings_title);
		
		// The address is passed as a format argument into the string resource.
		mServiceEmail.setText(getString(R.string.user_settings_service_email, "service@mail.example"));
		mCurrentAppversion.setText("当前版本" + AppConfig.getCurrentAppVersion(mContext.getPackageName(), this));
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 检测新版本
			case R.id.r_update_sysalio:
				// Without network only a toast is shown; with network but isgoogle equal to 1,
				// nothing happens at all: no request and no toast.
				if (NetUtil.CheckNetWork(mContext)) {
					if (BuildConfig.isgoogle != 1)
						mSysalioManager.appCheckUpdate(AppConfig.getCurrentAppVersion(mContext.getPackageName(), this));
					} else {
					showToast(R.string.network_error);
				}
				break;
			// 关于阿拉丁
			case R.id.r_about_sysalio:
				jumpToPage(AboutUsActivity.class);
				break;
			case R.id.r_score_sysalio:
				SysalioAlertDialog dialog = new SysalioAlertDialog(this);
				dialog.setContentText(getString(R.string.user_settings_score_tip));
				dialog.setNegativeText(getString(R.string.user_settings_score_bad_review));
				dialog.setPositiveText(getString(R.string.user_settings_score_praise));
				dialog.setOnPositiveListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
				dialog.setOnNegativeListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// finish() after the jump takes this screen off the back stack, so Back
						// from feedback skips settings.
						SettingsActivity.this.jumpToPage(UserFeedbackActivty.class);
						SettingsActivity.this.finish();
					}
				});
				dialog.show();
				break;
			default:
				break;
		}
		// Runs after every case, handled or not, so the base class also sees each click.
		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set and initConfig runs before super.onCreate, so the view hierarchy
		// already exists when the base class's onCreate runs.
		super.setContentView(R.layout.activity_user_settings);
		initConfig();
		super.onCreate(savedInstanceState);
	}

	private void initConfig() {

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {

		// Replies rejected by analyzeAsyncResultCode end here, before response is read.
		if (!analyzeAsyncResultCode(resultCode, response, false)) return;
		int responseEvent = response.getResponseEvent();

		if (response instanceof SysalioCommonResponse) {
			SysalioCommonResponse rs = (SysalioCommonResponse) response;

			// 当前获取appService.ver 的响应
			if (responseEvent == SysalioCommonResponse.CHECK_UPDATE) {
				LogX.trace(TAG, "Receive CHECK_UPDATE response.");
				// A CHECK_UPDATE reply with any code other than 0 is dropped with no message.
				if (resultCode == 0) {
					handleAppCheckUpdate(resultCode, rs); // 版本检测更新
				}
			}
		}
	}

	private void handleAppCheckUpdate(int resultCode, SysalioCommonResponse response) {

		JsonResponse rs = response.getResponseContent();
		// The null check comes first because calling equals on a missing field would throw.
		// Example: a body whose "true" field is "true" opens the update dialog with updatetip and
		// downloadurl1; if that field is "false" or absent, updatetip is shown as a toast instead.
		if (rs.getBodyField("true") != null && (rs.getBodyField("true").equals("true"))) {
			// 如果返回true，表示需要更新版本 updatetip 更新的提示信息！
			showNoticeDialog(this, rs.getBodyField("updatetip"), rs.getBodyField("downloadurl1"));

		} else {
			// 表示不需要更新
			showToast(rs.getBodyField("updatetip"));
		}
	}

	/**
	 * 显示软件更新对话框
	 */
	protected void showNoticeDialog(Context context, String updatetip, final String downloadurl1) {
		// Declared final so the button listeners can dismiss this same dialog.
		final SysalioAlertDialog dialog = new SysalioAlertDialog(this);
		dialog.setTitleText("应用更新");
		dialog.setContentText(updatetip).setPositiveText(getString(R.string.update_now)).setNegativeText(getString(R.string.update_later))
				.setContentTextGravity(Gravity.LEFT).setOnPositiveListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The dialog closes before the download URL goes to the UpdateManager
						// instance for this activity.
						UpdateManager.getInstance(SettingsActivity.this).startUpdate(downloadurl1);
					}
				}).setOnNegativeListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				}).show();
	}

	/******************************** public inner model ********************************/

	public class DialServiceDialog extends Dialog { // 拨打客服电话对话框

		private TextView mDialPhone;
		private TextView mCancel;

		public DialServiceDialog(Context context) {
			super(context, R.style.sysalio_dialog_bottom);
			// The view is built in the constructor, so the dialog is complete before show().
			setCustomView();
		}

		public void setCustomView() {
			View view = LayoutInflater.from(getContext()).inflate(R.layout.contact_service_dialog, null);
			mDialPhone = (TextView) view.findViewById(R.id.t_dial_phone);
			mCancel = (TextView) view.findViewById(R.id.t_cancel);
			// Touching outside the dialog cancels it, just as the cancel text does.
			this.setCanceledOnTouchOutside(true);
			mDialPhone.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					// getString and startActivity resolve to the enclosing SettingsActivity,
					// because Dialog has no getString. ACTION_DIAL opens the dialer with the
					// hotline filled in, and no call is placed until the user confirms.
					intent.setData(Uri.parse(getString(R.string.hot_line_uri)));
					startActivity(intent);
					dismiss();
				}
			});
			mCancel.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			// The content is set only after both listeners are attached to the inflated view.
			super.setContentView(view);
		}
	}
}
