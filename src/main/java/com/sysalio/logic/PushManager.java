/*
 * Reacts to push-notification events on the default EventBus by saving push tokens, updating the
 * launcher badge and starting activities. One shared instance is registered as a subscriber, and
 * each event's stage selects the work. Stage 3 stores the push token. Stage 1 counts an arrival
 * and parses its JSON extra. Stage 2 handles a tap: it lowers the badge and starts an activity
 * chosen from the extra's ADPage value. Every path uses the static context from the latest
 * getInstance call and the static badgeCount.
 */
package com.sysalio.logic;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.sysalio.base_module.util.BadgeUtil;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mypush.ReceiverMessageEvent;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.SplashActivity;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppManager;
import com.sysalio.util.IHttpRequestCallBack;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PushManager {
	/**
	 * ADPage values from the push extra; createIntentFromJsonMsgParse switches on them to pick the
	 * target screen.
	 */
	public final static int NO_MSG_FROM_SYSTEM = 1;
	public final static int NO_MSG_FROM_PERSION = 2;
	public final static int NO_MSG_FROM_GIFT = 3;
	private static Context mContext;
	/**
	 * Unread count shown on the launcher icon. Each stage 1 event raises it and each stage 2 event
	 * lowers it, never below zero.
	 */
	public static int badgeCount = 0;
	private static PushManager pushManager = new PushManager();
	/**
	 * Each call replaces the shared context, so events are handled with whichever context was
	 * passed last.
	 */
	public static PushManager getInstance(Context mContext){
		PushManager.mContext = mContext;
		return pushManager;
	}
	
	private PushManager(){	
	}
	
	public void registerEventBus() {
		// The guard stops a second call from registering the same subscriber twice, which EventBus
		// rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	public void unregisterEventBus() {
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
	public void onMoonEvent(ReceiverMessageEvent event){
		// Uses the stored static context rather than anything carried by the event.
		dealEvent(mContext,event);
	}
	
	private void dealEvent(Context context,ReceiverMessageEvent event) {
		Intent intent = event.getIntent();
		Bundle bundle = intent.getExtras();
		// Stage 3 carries the push token in the intent's tokenId extra, and it is saved together
		// with the push type.
		if (event.getStage() == 3) {

			SysalioManager.getInstance(mContext).savetokenid(
					intent.getStringExtra("tokenId"),
					event.getPush_type());

		} else if (event.getStage() == 1) {
			// Pre-increment so the badge shows the new count; for example 0 becomes 1 before it is
			// set.
			BadgeUtil.setBadgeCount(context, ++badgeCount);
			// Push type 3 reads the extra under JPushInterface.EXTRA_EXTRA; any other type reads
			// the literal key EXTRA_EXTRA.
			jsonParse(
					(event.getPush_type() == 3) ? bundle
							.getString(JPushInterface.EXTRA_EXTRA) : bundle
							.getString("EXTRA_EXTRA"), context);
			GiftManager.getInstance(context).notifyGiftCountChange();
			GiftManager.getInstance(context).queryGiftsUnread();
		} else if (event.getStage() == 2) {
			// 消除桌面消息
			badgeCount -= 1;
			// Clamp so that a tap arriving while the count is already 0 leaves it at 0 instead of
			// -1.
			if (badgeCount < 0) {
				badgeCount = 0;
			}

			// A tap clears the system-message flag that jsonParse may have set when the push
			// arrived.
			PrefFactory.getDefaultPref().setIsShowSystemMessage(false);
			GiftManager.getInstance(context).notifyGiftCountChange();
			BadgeUtil.setBadgeCount(context, badgeCount);
			// When a matching activity is found, its name travels to the target screen in the
			// extras under classname.
			String classname = getTopActivityName(context);
			if (classname != null)
				bundle.putString("classname", classname);

			Intent PushIntent = createIntentFromJsonMsgParse(
					(event.getPush_type() == 3) ? bundle.getString(JPushInterface.EXTRA_EXTRA) : bundle.getString("EXTRA_EXTRA"),
					context, bundle);
			PushIntent.putExtras(bundle);
			// setFlags replaces the NEW_TASK|CLEAR_TOP set while building the intent, so only
			// NEW_TASK remains.
			PushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(PushIntent);
		}
	}
	/**
	 * Asks for up to 1000 running tasks and returns the top activity class of the first task whose
	 * name contains com.sysalio. It returns null when there is one task or fewer, or when nothing
	 * matches.
	 */
	private String getTopActivityName(Context context){
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		
		List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(1000);
		
		if (info.size() >1){
			for(int i=0;i<info.size();i++){
				String classname = info.get(i).topActivity.getClassName();
				if(classname.contains("com.sysalio")){
					return classname;
				}
			
			}
		}
		return null;
	}
	/**
	 * 解析推送附加信息,系统消息时标记需显示
	 */
	private void jsonParse(String json ,Context context){
		JSONObject jsonObject = null;
		try{
			jsonObject = new JSONObject(json);
		}catch(JSONException e){
			// Unparseable JSON returns early, which also skips the queryGiftsUnread call at the
			// end.
			return ;
		}
		try{
			// getString coerces numbers, so ADPage given as "1" or 1 both yield page 1 and set the
			// flag. A non-numeric or missing value is only logged.
			int page = Integer.parseInt(jsonObject.getString("ADPage"));
			if(page == 1){ 
				PrefFactory.getDefaultPref().setIsShowSystemMessage(true);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		GiftManager.getInstance(context).queryGiftsUnread();
	}
	
	/**
	 * Builds the intent for a tapped push and stores msgfrom (the ADPage value) in the bundle for
	 * the target screen. If the JSON is invalid or ADPage is missing or not an integer, it returns
	 * MainActivity with NEW_TASK|CLEAR_TOP before adding any other keys.
	 */
	private Intent createIntentFromJsonMsgParse(String json,Context context,Bundle bundle){
	
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
			bundle.putInt("msgfrom", jsonObject.getInt("ADPage"));
		} catch (JSONException e) {
			e.printStackTrace();
			Intent mainIntent = new Intent(context,MainActivity.class);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			return mainIntent;
		}
		Intent pushIntent = null;
		int msg_from = bundle.getInt("msgfrom", -1);
		switch (msg_from) {
		case NO_MSG_FROM_SYSTEM:
			putSystemMsg(jsonObject,bundle);
			cleanBadge();
			// url is set only when putSystemMsg found ADDetailLink. With a url the flow goes
			// through SplashActivity; without one it goes straight to MainActivity.
			if(bundle.getString("url")!=null){
				Log.i("Restar", "PM--- URL "+bundle.getString("url"));
				pushIntent = new Intent(context,SplashActivity.class);
			}
			else
			pushIntent = new Intent(context, MainActivity.class);
			break;
		case NO_MSG_FROM_PERSION:
			// Person and gift messages both close every activity except the main one before the
			// new screen starts.
			AppManager.getAppManager().finishAllActivityExMain();
			Log.i("Restar", "PM---NO_MSG_FROM_PERSION");
			return new Intent(context, SplashActivity.class);
		case NO_MSG_FROM_GIFT:
			AppManager.getAppManager().finishAllActivityExMain();
			// A user who is not logged in goes to LoginActivity with redirect_page set to the gift
			// page. A logged-in user goes to MainActivity, and a missing user object goes to
			// SplashActivity. All three get tab_index 2.
			if(FusionField.user!=null && !FusionField.user.isUserLogin()){
				pushIntent = new Intent(context,LoginActivity.class);
				bundle.putInt("redirect_page", RedirectPage.REDIRECT_PAGE_GIFT);
			}
			else if(FusionField.user!=null){
				pushIntent = new Intent(context,MainActivity.class);			
			}else {
				Log.i("Restar", "PM---FusionField.user==null");
				pushIntent = new Intent(context,SplashActivity.class);
			}
			bundle.putInt("tab_index", 2);
			break;
		default:
			Log.i("Restar", "PM---default");
			// Any other ADPage value, such as 0 or 4, starts at SplashActivity.
			pushIntent = new Intent(context,SplashActivity.class);
			break;
		}
		pushIntent.putExtras(bundle);
		pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return pushIntent;
	}
	/**
	 * 清除未读状态
	 */
	private void cleanBadge(){
		// Nothing is sent when FusionField.user is not set. A failed request is ignored and leaves the
		// system-message flag unchanged.
		if (FusionField.user == null) {
			return;
		}
		// Sends readallsysteminfo with the user's member id and mobile. The HTTP client uses
		// DeviceConfig.context, not this class's stored context.
		final HttpRequestParam param = new HttpRequestParam("readallsysteminfo");
		param.addParam("userid",FusionField.user.getMemberID());
		param.addParam("mobile", FusionField.user.getMobile());
		SysalioHttpUtil.getInstance(DeviceConfig.context).sendHttpRequest(param, new IHttpRequestCallBack(){

			@Override
			public void onSuccessd(int resultCode, AlaResponse response) {
				PrefFactory.getDefaultPref().setIsShowSystemMessage(false);
			}

			@Override
			public void onFailed(HttpException error, String msg) {}
			
		});
	}
	/**
	 * 取出系统消息的链接和标题放入bundle
	 */
	private void putSystemMsg(JSONObject jsonObject,Bundle bundle){
		String url;
		String adTitle;
		try {
			// Each key is read in its own try, so a missing link does not stop the title from
			// being stored. A missing link leaves url out of the bundle.
			url = jsonObject.getString("ADDetailLink");
			bundle.putString("url", url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try{
			adTitle = jsonObject.getString("ADTitle");		
			bundle.putString("ad_title", adTitle);
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing ADTitle falls back to a fixed default title.
			bundle.putString("ad_title","示例应用");
		}
	}
}
