package com.sysalio.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.UpdateManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.IntroduceNewActivity;
import com.sysalio.ui.common.XWebViewActivity;
import com.sysalio.util.AppConfig;

/**
 * 
 * 关于我们的界面
 * 
 * @Filename: AboutUsActivity.java
 *
 */
public class AboutUsActivity extends SysalioBaseActivity{
	protected String TAG = "Sysalio-AboutUsActivity";
	
	private RelativeLayout mAboutProduct; //关于产品
	private RelativeLayout mWelcomPage; //欢迎页
	private RelativeLayout mSysalioStory;//阿拉丁故事
	private RelativeLayout mServiceTerms;//服务条款
	
	
	
	/**
	 * Registers the four row layouts held in the fields so that their taps reach onClick below. A
	 * field that is still null here would have no listener attached.
	 */
	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		addWidgetEventListener(mAboutProduct);
		addWidgetEventListener(mWelcomPage);
		addWidgetEventListener(mSysalioStory);
		addWidgetEventListener(mServiceTerms);
	}
	
	
	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mAboutProduct = (RelativeLayout) findViewById(R.id.r_about_product);
		mWelcomPage = (RelativeLayout) findViewById(R.id.r_welcom_page);
		mSysalioStory = (RelativeLayout) findViewById(R.id.r_sysalio_story);
		mServiceTerms = (RelativeLayout) findViewById(R.id.r_service_terms);
		
        TextView t_copy_right = (TextView)findViewById(R.id.t_copy_right);
        TextView version_info = (TextView)findViewById(R.id.t_client_version);
        if (!PrefFactory.getDefaultPref().getCopyright().equals("")) {
        	t_copy_right.setText(PrefFactory.getDefaultPref().getCopyright());
		}
        // The version name is formatted into the user_about_version string resource, so that
        // resource must contain a format placeholder.
        version_info.setText(getString(R.string.user_about_version, AppConfig.getCurrentAppVersion(getPackageName(), this)));
        
        mServiceTitle.setText(getString(R.string.app_about_sysalio));
	}
	
	@Override
	public void onClick(View v) {
		// One intent is built before the switch but used only by the three web-page rows. The
		// welcome row and the default case never start it.
		Intent intent = new Intent(getApplicationContext(), XWebViewActivity.class);
		
		switch (v.getId()) {
		case R.id.r_about_product: //产品介绍
			// The page URL is the server base path with a fixed relative path appended. Changing
			// SERVER_URL_PATH moves this page and the story page together.
			String co_url_productDesc_about = ServerInfo.SERVER_URL_PATH+"ProductDesc/Sysalio_cc.html";
			intent.putExtra("url", co_url_productDesc_about);
			intent.putExtra("ad_title", "功能介绍");
			startActivity(intent);
			break;
		case R.id.r_sysalio_story:
			String co_url_productDesc_story = ServerInfo.SERVER_URL_PATH+"ProductDesc/Sysalio_story_v3_4.html";			
			intent.putExtra("url", co_url_productDesc_story);			
			intent.putExtra("ad_title", getString(R.string.app_sysalio_story));
			startActivity(intent);	
			break;
			
		case R.id.r_service_terms:
			// Unlike the other two pages, the terms page uses a fixed absolute URL that does not
			// depend on SERVER_URL_PATH.
			String co_url_productDesc_serviceTerm = "http://service-terms.example/terms.html";
			intent.putExtra("url", co_url_productDesc_serviceTerm);
			intent.putExtra("ad_title", getString(R.string.app_about_service_term));
			startActivity(intent);	
			break;
		case R.id.r_welcom_page://欢迎页
			jumpToPage(IntroduceNewActivity.class);
			break;
		default:
			break;
		}
		// Runs for every click after the switch, so the base class still handles ids this switch
		// ignores.
		super.onClick(v);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookups the base class makes during
		// onCreate see this layout.
		setContentView(R.layout.activity_about_us);
		super.onCreate(savedInstanceState);
		

	}
	
	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		// Stops here whenever the base class rejects the result code or response.
		if (!super.analyzeAsyncResultCode(resultCode, response)) {
			return;
		}
		
		int responseEvent = response.getResponseEvent();
		JsonResponse jsonResponse = response.getResponseContent();
		if (response instanceof SysalioCommonResponse) {
			switch (responseEvent) {
			case SysalioCommonResponse.CHECK_UPDATE: // 检查更新
				// Only result code 0 is acted on; any other code does nothing further for this
				// event.
				if (resultCode == 0) {
					// The body field named "true" decides the branch. Exactly "true" shows the
					// update dialog with "updatetip" and "downloadurl1". Any other value only
					// toasts "updatetip".
					String appNeedUp = jsonResponse.getBodyField("true");
					if(appNeedUp.equals("true")){
						showNoticeDialog(this, jsonResponse.getBodyField("updatetip"),
									jsonResponse.getBodyField("downloadurl1"));
						}else{
						showToast(jsonResponse.getBodyField("updatetip"));
					}
				}
				break;
			}
		}
		
	}
	
	/**
	 * The negative button, labelled update_now, dismisses the dialog and hands the link to
	 * UpdateManager. The positive button, labelled update_later, only dismisses.
	 */
	protected void showNoticeDialog(Context context,String message,final String link) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getString(R.string.app_update));
		builder.setMessage(message);
		builder.setNegativeButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				UpdateManager.getInstance(AboutUsActivity.this).startUpdate(link);
			}
		});

		builder.setPositiveButton(getString(R.string.update_later), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
