/*
 * Acts as a shared singleton front end for point-exchange requests. Most public methods check some
 * required arguments and fill an HttpRequestParam with an action name and form fields. They then
 * hand it to SysalioHttpUtil through the private sendHttpRequest and return a result code at once.
 * registerCallback attaches listener transports to that same helper, and getInstance must first
 * receive a non-null context. A second path downloads reference data: retrieveChannels and
 * retrieveLatestStore route their replies to a private Handler on the app's handler thread, which
 * parses each JSON list, writes rows through PointExchangeDbHelper and announces completion via
 * HandlerManager and SysalioManager.
 */
package com.sysalio.logic.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sysalio.SysalioApp;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.db.PointExchangeDbHelper;
import com.sysalio.entity.CardType;
import com.sysalio.entity.Channel;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.PointExchangeOrder;
import com.sysalio.entity.RetailStore;
import com.sysalio.fusion.CopartnerKey;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.SvcNames;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.LogX;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分兑换相关类<br>
 * 用来兑换、输验证码等
 * 
 */
public class PointExchangeManager {
	private static final String TAG = "Sysalio-PointExchangeManager";
	/**
	 * Static and shared by every call. It is set from the first non-null context passed to
	 * getInstance and reduced to its application context, so the static reference does not hold an
	 * Activity. It is never replaced, so later context arguments are ignored.
	 */
	private static Context mContext = null;
	/** 中国电信 */
	public static final int POINT_CHINA_TELECOM = 1;
	/** 智享俱乐部 */
	public static final int POINT_SMART_CLUB = 2;
	/** 平安万里通 */
	public static final int POINT_PINGAN_MILES = 3;
	/** 车险 */
	public static final int POINT_VEHICLE_INSURANCE = 4;
	/** 吉祥通员工福利平台 */
	public static final int POINT_STAFF_WELFARE = 5;
	/** 浦发银行 */
	public static final int POINT_PUFA = 6;
	/** 捷兑通 */
	public static final int POINT_QUICK_EXCHANGE = 7;

	// 用于监听返回的消息
	private HashMap<AlaListener, ListenerTransport> mListeners = new HashMap<AlaListener, ListenerTransport>();
	/**
	 * Local store for card types, channels and shops. The download handlers below write it and
	 * getChannelList reads it.
	 */
	private PointExchangeDbHelper mPointExchangeDbHelper = null;

	/**
	 * Shared HTTP helper that carries every request; registerCallback and unregisterCallback
	 * attach and detach listener transports on this same instance.
	 */
	private SysalioHttpUtil mSysalioHttpClient = null;

	/**
	 * Must run only after getInstance has set mContext, because both helpers are built from it. It
	 * also needs SysalioApp's handler thread to be started already, since that thread's Looper is
	 * taken here for the worker handler.
	 */
	private PointExchangeManager() {
		mPointExchangeDbHelper = new PointExchangeDbHelper(mContext);
		mSysalioHttpClient = SysalioHttpUtil.getInstance(mContext);
		// Binding to that Looper means download replies, JSON parsing and the database writes in
		// the handle methods run on that thread, not on the caller's thread.
		mExchangeHandler = new PointExchangeWorkerHandler(
				SysalioApp.getSysalioHandlerThread().getLooper());
	}

	/**
	 * Lazily created single instance, written and read only inside the synchronized getInstance.
	 */
	private static PointExchangeManager sInstance = null;

	/**
	 * Synchronized so that two concurrent first calls cannot build two instances. A null context
	 * throws only while no context is stored yet; once mContext is set, any later call returns the
	 * existing instance, even with null.
	 */
	public static synchronized PointExchangeManager getInstance(Context context) {
		if (mContext == null) {
			if (context == null) {
				throw new IllegalArgumentException("context can't be null!");
			} else {
				mContext = context.getApplicationContext();
			}
		}
		if (sInstance == null) {
			sInstance = new PointExchangeManager();

		}
		return sInstance;
	}

	/**
	 * 中国电信检查电信的卡密码是否有效
	 * 
	 * @param mobile
	 *            电信合作伙伴注册的手机号
	 * @param pwd
	 *            电信的卡密码
	 * @return 0 请求已发送, -2 参数错误
	 */
	public int telecomCheckActivationCodeMobile(String mobile, String pwd) {
		// Both arguments are required, and a null returns BAD_REQUEST before anything is sent. The
		// SUCCESS returned below only means the request was handed off, not that the server
		// accepted the code.
		if (mobile == null || pwd == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam("CheckMobileByJhmdhNew");
		param.addParam("code", pwd);
		param.addParam("mobile", mobile);
		// The one-argument overload sends with both progress flags false.
		sendHttpRequest(param);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * Check whether the pwd is valid before exchange point<br>
	 * 兑换积分前先对密码有效性进行检查
	 * 
	 * @param pwd
	 *            电信的激活码
	 * @return 0 -- request sent, -2 -- invalid param
	 */
	public int telecomCheckActivationCode(String pwd) {
		if (pwd == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam("ChinaTelecomCheckChangeCode");
		param.addParam("code", pwd);
		// Progress flags are (true, true) here, while telecomCheckAuthCode and
		// telecomActivationCodeOrder pass (true, false). The flags only travel inside the Bundle
		// that the private sendHttpRequest builds.
		sendHttpRequest(param, true, true);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * 中国电信验证认证码是否有效
	 * 
	 * @param mobile
	 * @param code
	 * @return
	 */
	public int telecomCheckAuthCode(String mobile, String code) {
		if (mobile == null || code == null) {
			return SyncResultCode.BAD_REQUEST;
		}

		HttpRequestParam param = new HttpRequestParam("ChinaTelecomCheckMyCode");

		param.addParam("code", code);
		param.addParam("mobile", mobile);
		sendHttpRequest(param, true, false);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * 中国电信兑换积分
	 * 
	 * @param mobile
	 * @param point
	 * @param goodsId
	 * @param memberId
	 * @param udid
	 * @param vipCode
	 * @param phone
	 *            送积分的电话号码
	 * @return
	 */
	public int telecomExchangePoint(String mobile, String point,
			String goodsId, String memberId, String udid, String vipCode, String phone,
			String giver, String receiver, String isGift, String toMobile) {
		// Only mobile, point, goodsId, udid and vipCode are required. memberId and the
		// gift-related fields are not checked and may be sent as null.
		if (mobile == null || point == null || goodsId == null
				|| udid == null || vipCode == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam("chinatelecomjfdyqexecutenewalert");
		// The server field names differ from the Java parameter names: vipCode goes out as
		// corptype and goodsId as productname.
		param.addParam("corptype", vipCode);
		param.addParam("memberid", memberId);
		param.addParam("mobile", mobile);
		param.addParam("points", point);
		param.addParam("productname", goodsId);
		param.addParam("udid", udid);
		param.addParam("giftmobile", phone);
		param.addParam("giver", giver);
		param.addParam("receiver", receiver);
		param.addParam("isgift", isGift);
		param.addParam("tomobile", toMobile);
		sendHttpRequest(param, true, true);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * 中国电信 验证电信的激活码并下单
	 * @param mobile 电信注册时使用的手机号
	 * @param pwd 电信的激活码
	 * @param memberId 用户ID，如果未登录传空
	 * @param udid 手机唯一标识码
	 * @param phone 赠送的电话号码
	 * @return 返回0，成功
	 */
	public int telecomActivationCodeOrder(String mobile, String pwd, String memberId, 
			String udid, String phone, String giver, String receiver, String isGift, String toMobile) {
		// Per the parameter doc, memberId may be null for a user who is not logged in. Only
		// mobile, pwd and udid block the request.
		if (mobile == null || pwd == null || udid == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam("chinatelecomchangecodeorderalert");

		param.addParam("mobile", mobile);
		param.addParam("code", pwd);
		param.addParam("memberid", memberId);
		param.addParam("udid", udid);
		param.addParam("giftmobile", phone);
		param.addParam("giver", giver);
		param.addParam("receiver", receiver);
		param.addParam("isgift", isGift);
		param.addParam("tomobile", toMobile);
		sendHttpRequest(param, true, false);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * No argument is checked here, so null mobile or session id values are passed straight to
	 * addParam.
	 */
	public int staffWelfareGetCardList(String mobile, String terminalSessionId) {
		HttpRequestParam param = new HttpRequestParam("GetCardList");
		param.addParam("terminalsessionid", terminalSessionId);
		param.addParam("mobile", mobile);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * Synchronous read from the local database. Its rows come from the last successful
	 * handleDownloadChannelList run, so the list can be empty before retrieveChannels has
	 * completed once.
	 */
	public List<Channel> getChannelList() {
		return mPointExchangeDbHelper.getAllChannelList();

	}

	/**
	 * Only mobile is required; a null sessionId is still sent under terminalsessionid.
	 */
	public int staffWelfareGetMemberSessionId(String mobile, String sessionId) {
		if (mobile == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam("GetMemberSessionId");
		param.addParam("mobile", mobile);
		param.addParam("terminalsessionid", sessionId);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	public int telecomGetAuthCode(String mobile) {
		if (mobile == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam("Chinatelecomgetcheckcodealert");
		param.addParam("mobile", mobile);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * Sends an action with no form fields at all.
	 */
	public int staffWelfareGetTerminalSessionId() {
		HttpRequestParam param = new HttpRequestParam("GetTerminalSessionId");
		sendHttpRequest(param, true, true);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * 平安万里通验证密码 并创建订单
	 * 
	 * @param amount
	 *            兑换金额
	 * @param memberId
	 *            用户ID
	 * @param mobile
	 *            兑换手机号
	 * @param requestId
	 *            请求ID
	 * @param storeId
	 *            商家ID
	 * @param storeName
	 *            商家名字
	 * @param udid
	 *            手机唯一识别码
	 * @param giftMobile
	 *            赠送积分的电话号码
	 * 
	 * @return
	 */
	public int pinganMilesExchangePoint(String amount, String memberId,
			String mobile, String requestId, String storeId, String storeName,
			String udid, String giftMobile, String giver, String receiver, String toMobile, String isGift) {
		// The five checked arguments are the only ones that return BAD_REQUEST. memberId,
		// requestId and the gift fields are optional.
		if (amount == null || mobile == null || storeId == null
				|| storeName == null || udid == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam("performoperationsalert");
		param.addParam("amount", amount);
		param.addParam("memberid", memberId);
		// The method field is fixed to aldredeemverify for this call, whereas
		// pinganMilesSendValidateCode lets the caller choose it.
		param.addParam("method", "aldredeemverify");
		param.addParam("mobile", mobile);
		param.addParam("requestid", requestId);
		param.addParam("storeid", storeId);
		param.addParam("storename", storeName);
		param.addParam("udid", udid);
		param.addParam("giftmobile", giftMobile);
		param.addParam("giver", giver);
		param.addParam("receiver", receiver);
		param.addParam("tomobile", toMobile);
		param.addParam("isgift", isGift);
		sendHttpRequest(param, true, true);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * mobile and code are required; integraltype is not checked and may be null.
	 */
	public int jfaccountcheck(String mobile, String code, String integraltype) {
		if (mobile == null || code == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam("jfaccountcheck");
		param.addParam("code", code);
		param.addParam("mobile", mobile);
		param.addParam("integraltype", integraltype);
		sendHttpRequest(param, true, true);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * 电信的积分查询
	 * 
	 * @param mobile
	 *            查询手机号
	 */
	public int telecomQueryPoint(String mobile) {
		if (mobile == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam("GetChinaTelcomUserPointNew");
		param.addParam("mobile", mobile);
		sendHttpRequest(param, true, true);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * Registers with no Looper, which passes null on to ListenerTransport.
	 */
	public int registerCallback(AlaListener callback) {
		return registerCallback(callback, null);
	}

	/**
	 * Registering the same callback again reuses its existing transport rather than creating a
	 * second one. The put and addListenerTransport below still run on every call.
	 */
	public int registerCallback(AlaListener callback, Looper looper) {
		if (callback == null) {
			LogX.trace(TAG, "register fail, the param cb is null.");
			return SyncResultCode.BAD_REQUEST;
		}
		// The lookup uses the callback as a HashMap key. A new transport gets transport type 1
		// only when it is first created.
		ListenerTransport transport = mListeners.get(callback);
		if (transport == null) {
			transport = new ListenerTransport(callback, looper);
			transport.setTransportType(1);
		}
		mListeners.put(callback, transport);

		// Attaching the transport to the shared HTTP helper links this callback to the requests
		// sent through that helper.
		mSysalioHttpClient.addListenerTransport(transport);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * A null callback throws here instead of returning BAD_REQUEST as registerCallback does.
	 */
	public void unregisterCallback(AlaListener callback) {
		if (callback == null)
			throw new IllegalArgumentException("listener==null");

		// remove returns null for a callback that was never registered, and that null is what gets
		// handed to removeListenerTransport.
		ListenerTransport transport = mListeners.remove(callback);
		mSysalioHttpClient.removeListenerTransport(transport);
	}

	/**
	 * 智享俱乐部接口甩分卡兑换积分-验证码验证
	 * 
	 * @param mobile
	 *            查询手机号
	 * @param code
	 * @return
	 */
	public int smartClubCheckAuthCode(String mobile, String code) {
		// Same request shape as telecomCheckAuthCode except for the action name and the progress
		// flags; this call passes closeProgress true.
		if (mobile == null || code == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam("SmartClubCheckMyCode");
		param.addParam("mobile", mobile);
		param.addParam("code", code);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 智享俱乐部兑换积分
	 * 
	 * @param smartuserId
	 *            智享俱乐部用户ID
	 * @param point
	 *            积分
	 * @param mobile
	 *            手机号
	 * @param memberId
	 *            用户ID
	 * @param udid
	 *            udid
	 * @return
	 */
	public int smartClubExchangePoint(String smartuserId, String point,
			String mobile, String memberId, String udid) {
		// memberId is not checked; the other four arguments are required.
		if (smartuserId == null || point == null || mobile == null
				|| udid == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"insertintoprizeredeementry");
		param.addParam("smartuserid", smartuserId);
		param.addParam("point", point);
		param.addParam("mobile", mobile);
		param.addParam("memberid", memberId);
		param.addParam("udid", udid);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 智享俱乐部接口甩分卡兑换积分-获取验证码
	 * 
	 * @param mobile
	 *            查询手机号
	 * @param memberId
	 *            用户ID
	 */
	public int smartClubGetAuthCode(String mobile, String memberId) {
		// Unlike the other get-code methods, this one requires memberId as well as mobile.
		if (mobile == null || memberId == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"SmartClubGetCheckCode");
		param.addParam("mobile", mobile);
		param.addParam("memberid", memberId);
		sendHttpRequest(param, true, true);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * 通过手机号获取智享俱乐部ID
	 * 
	 * @param mobile
	 *            查询手机号
	 */
	public int smartClubGetMemberIdByMobile(String mobile) {
		if (mobile == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"GetSmartClubUserIdByMobile");
		param.addParam("mobile", mobile);
		sendHttpRequest(param, true, true);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * 获取智享俱乐部积分
	 * 
	 * @param userId
	 *            智享俱乐部用户ID
	 */
	public int smartClubGetPointByUserId(String userId) {
		if (userId == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"getsmartclubpointbyuserid");
		param.addParam("smartuserid", userId);
		// Sent without progress flags, like staffWelfareExchangePoint and staffWelfareGetAuthCode.
		sendHttpRequest(param);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * 吉祥通员工福利平台-验证码验证
	 * 
	 * @param mobile
	 *            查询手机号
	 * @param code
	 * @return
	 */
	public int staffWelfareCheckAuthCode(String mobile, String code) {
		if (mobile == null || code == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam("JixiangtongCheckMyCode");
		param.addParam("mobile", mobile);
		param.addParam("code", code);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 吉祥通员工福利平台-兑换积分
	 * 
	 * @param accountid
	 *            卡号
	 * @param amount
	 *            积分
	 * @param memberid
	 *            用户ID
	 * @param membersessionid
	 *            membersessionid
	 * @param mobile
	 *            手机号
	 * @param pointid
	 *            pointid
	 * @param requestid
	 *            requestid
	 * @param terminaladdress
	 *            terminaladdress
	 * @param terminalsessionid
	 *            terminalsessionid
	 * @param transactiondate
	 *            transactiondate
	 * @param udid
	 *            手机唯一标识码
	 * @return
	 */
	public int staffWelfareExchangePoint(String accountid, String amount,
			String memberid, String membersessionid, String mobile,
			String pointid, String requestid, String terminaladdress,
			String terminalsessionid, String transactiondate, String udid) {
		// Every argument except memberid is required. All ten checks run before any parameter is
		// built, so a single null sends nothing.
		if (accountid == null || amount == null || membersessionid == null
				|| mobile == null || pointid == null || requestid == null
				|| terminaladdress == null || terminalsessionid == null
				|| transactiondate == null || udid == null) {
			return SyncResultCode.BAD_REQUEST;
		}

		HttpRequestParam param = new HttpRequestParam("ChangeMemberPoint");
		param.addParam("accountid", accountid);
		param.addParam("amount", amount);
		param.addParam("memberid", memberid);
		param.addParam("membersessionid", membersessionid);
		param.addParam("mobile", mobile);
		param.addParam("pointid", pointid);
		param.addParam("requestid", requestid);
		param.addParam("terminaladdress", terminaladdress);
		param.addParam("terminalsessionid", terminalsessionid);
		param.addParam("transactiondate", transactiondate);
		param.addParam("udid", udid);
		sendHttpRequest(param);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 吉祥通员工福利平台-获取验证码
	 * 
	 * @param mobile
	 *            查询手机号
	 */
	public int staffWelfareGetAuthCode(String mobile) {
		if (mobile == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"JixiangtongGetCheckCode");
		param.addParam("mobile", mobile);
		sendHttpRequest(param);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * Thin wrappers over PointExchangeDbHelper. The download handlers treat a return value of -1
	 * as a failed write and stop.
	 */
	private int updateCareType(CardType carType) {
		return mPointExchangeDbHelper.updateCareType(carType);

	}

	private int updateChannel(Channel channel) {
		return mPointExchangeDbHelper.updateChannel(channel);

	}

	private int updateStore(RetailStore shop) {
		return mPointExchangeDbHelper.updateShop(shop);
	}

	/**
	 * Asks for the full shop list: the city, area and channel filters are sent empty, and
	 * FusionField.storeVersion is sent as version. Unlike the form requests, the reply goes to
	 * mExchangeHandler under MSG_RETRIEVE_SHOP and ends in handleDownloadShopList.
	 */
	public int retrieveLatestStore() {
		HttpRequestParam param = new HttpRequestParam();
		param.setMethod("getavailableshops");
		param.addParam("citycode", "");
		param.addParam("areacode", "");
		param.addParam("channel", "");
		param.addParam("version", String.valueOf(FusionField.storeVersion));
		mSysalioHttpClient.sendHttpRequest(param, mExchangeHandler,
				FusionCode.MSG_RETRIEVE_SHOP);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * The channel list comes back to mExchangeHandler under code 111, as the shop list does under
	 * 112.
	 */
	public int retrieveChannels() {
		// The reply reaches handleDownloadChannelList, which fills the table that getChannelList
		// reads.
		HttpRequestParam param = new HttpRequestParam(SvcNames.WSN_GET_CHANNELS);
		mSysalioHttpClient.sendHttpRequest(param, mExchangeHandler, FusionCode.MSG_RETRIEVE_CHANNEL);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * Called only after every card type row was written. It posts the fixed tag to HandlerManager
	 * first and then records the data version under the same tag.
	 */
	private void notifyTGCDownloadComplete(String result) {
		Message msg = new Message();
		msg.what = 101;
		msg.obj = result;
		HandlerManager.notifyMessage(1, msg);
		SysalioManager.getInstance(mContext).updateDataVersion(result);
	}

	/**
	 * Shared by the channel and shop handlers. result is the tag "channel" or "shop", used both as
	 * the message payload and as the key for updateDataVersion.
	 */
	private void notifyStoreDownloadComplete(String result) {
		Message msg = new Message();
		msg.what = FusionCode.MSG_STORE_DOWNLOAD_COMPLETE;
		msg.obj = result;
		HandlerManager.notifyMessage(HandlerManager.HANDLER_STORE_QUERY, msg);
		SysalioManager.getInstance(mContext).updateDataVersion(result);
	}

	/**
	 * Declared after the constructor but still set by it. This field initializer runs before the
	 * constructor body, so the null here does not overwrite the handler.
	 */
	private PointExchangeWorkerHandler mExchangeHandler = null;

	/**
	 * A non-static inner class, so its handlers can call the outer manager's private update and
	 * notify methods.
	 */
	private class PointExchangeWorkerHandler extends Handler {
		PointExchangeWorkerHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// The base Handler.handleMessage does nothing, so this call has no effect on routing.
			super.handleMessage(msg);
			// Routes each download reply by its message code; retrieveChannels sends
			// MSG_RETRIEVE_CHANNEL and retrieveLatestStore MSG_RETRIEVE_SHOP. A missing or non-JsonResponse obj is silently dropped.
			switch (msg.what) {
			case FusionCode.MSG_RETRIEVE_TGC:
				if (msg.obj instanceof JsonResponse)
					handleDownloadTGCList((JsonResponse) msg.obj);
				break;
			case FusionCode.MSG_RETRIEVE_CHANNEL:
				if (msg.obj instanceof JsonResponse)
					handleDownloadChannelList((JsonResponse) msg.obj);
				break;
			case FusionCode.MSG_RETRIEVE_SHOP:
				if (msg.obj instanceof JsonResponse)
					handleDownloadShopList((JsonResponse) msg.obj);
				break;
			}
		}
	}

	/**
	 * Turns a CardTypeList reply into card type rows. All three download handlers share this
	 * shape: only result code "0000" is processed, each array element is copied into one reused
	 * entity and written, and the completion notice goes out only if the loop finishes.
	 */
	private void handleDownloadTGCList(JsonResponse response) {
		String resultCode = response.getResultCode();
		if (!resultCode.equals("0000"))
			return;
		Log.i("TGCCC", response.toString());
		JSONArray platformArray = response.getBodyArray("CardTypeList");
		// A single CardType is reused for every row; each iteration overwrites all six fields
		// before updateCareType is called.
		CardType cardtype = new CardType();
		Log.i("TGCCC", response.toString() + "----size"
				+ platformArray.length());
		// Worked case: with five rows where the third lacks "Sort", rows one and two are written,
		// then getInt throws and the catch returns. notifyTGCDownloadComplete is never reached,
		// and the rows already stored stay.
		for (int i = 0; i < platformArray.length(); i++) {
			try {
				JSONObject platformObj = platformArray.getJSONObject(i);
				cardtype.setCategoryID(platformObj.getString("CategoryID"));
				cardtype.setCategoryStatus(platformObj
						.getString("CategoryStatus"));
				cardtype.setCategoryName(platformObj.getString("CategoryName"));
				cardtype.setDefaultPiority(platformObj
						.getString("DefaultPiority"));
				cardtype.setCardTypeVersion(platformObj
						.getString("CardTypeVersion"));
				cardtype.setSort(platformObj.getInt("Sort"));
				int retId = updateCareType(cardtype);
				// A -1 from the database write also abandons the remaining rows, with no
				// notification.
				if (retId == -1) {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}

		// An empty array skips the loop and still sends the completion notice.
		notifyTGCDownloadComplete("caretype");
	}

	/**
	 * Reads the array under the body key "channel". Key lookups in each object are case-sensitive,
	 * for example ChannelNameEN and OrderBy.
	 */
	private void handleDownloadChannelList(JsonResponse response) {
		String resultCode = response.getResultCode();
		if (!resultCode.equals("0000"))
			return;
		JSONArray platformArray = response.getBodyArray("channel");
		Channel spd = new Channel();
		for (int i = 0; i < platformArray.length(); i++) {
			try {
				JSONObject platformObj = platformArray.getJSONObject(i);
				spd.setChannelId(platformObj.getString("ChannelID"));
				spd.setChannelName(platformObj.getString("ChannelName"));
				spd.setChannelNameEn(platformObj.getString("ChannelNameEN"));
				spd.setOrder(platformObj.getInt("OrderBy"));
				spd.setStatus(platformObj.getInt("Status"));
				spd.setVersion(platformObj.getInt("Version"));
				spd.setImgurl(platformObj.getString("ImgUrl"));
				int retId = updateChannel(spd);
				if (retId == -1) {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
		// The channel list reports completion through the same store notice and tag scheme used
		// for shops.
		notifyStoreDownloadComplete("channel");
	}

	/**
	 * Copies each store object into one reused RetailStore, setting its public fields directly,
	 * then writes it with updateStore.
	 */
	private void handleDownloadShopList(JsonResponse in) {
		String resultCode = in.getResultCode();
		if (!resultCode.equals("0000"))
			return;
		JSONArray platformArray = in.getBodyArray("stores");
		RetailStore shop = new RetailStore();
		for (int i = 0; i < platformArray.length(); i++) {
			try {
				JSONObject platformObj = platformArray.getJSONObject(i);
				shop.storeId = platformObj.getString("StoreID");
				shop.storeName = platformObj.getString("StoreName");
				shop.storeNameEn = platformObj.getString("StoreNameEN");
				shop.cityId = platformObj.getString("CityID");
				shop.areaId = platformObj.getString("AreaID");
				shop.channelId = platformObj.getString("ChannelID");
				shop.storeLogo = platformObj.getString("Logo");
				shop.storeAddress = platformObj.getString("Address");
				shop.telephone = platformObj.getString("Tel");
				// org.json getDouble also accepts a numeric string such as "31.2". It throws
				// JSONException for a missing key or a non-numeric value.
				shop.shopLatitude = platformObj.getDouble("Lat");
				shop.shopLongitude = platformObj.getDouble("Lon");
				shop.status = platformObj.getInt("Status");
				shop.version = platformObj.getInt("Version");
				shop.chanelname = platformObj.getString("ChannelName");
				int retId = updateStore(shop);
				if (retId == -1) {
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		}
		notifyStoreDownloadComplete("shop");
	}

	/**
	 * Used by the few requests that send without progress flags.
	 */
	private void sendHttpRequest(HttpRequestParam param) {
		sendHttpRequest(param, false, false);
	}

	/**
	 * Wraps request metadata in a Bundle for SysalioHttpUtil: the action name, the two progress
	 * flags and a fixed module value of 1. Nothing from the reply comes back through this method.
	 */
	private void sendHttpRequest(HttpRequestParam param, boolean showProgress,
			boolean closeProgress) {
		Bundle data = new Bundle();
		// The action value is read back from the param's own entries rather than passed in
		// separately.
		data.putString("action", param.getParam("action"));
		data.putBoolean("showProgress", showProgress);
		data.putBoolean("closeProgress", closeProgress);
		data.putInt("module", 1);
		mSysalioHttpClient.sendHttpRequest(param, data);
	}

	/**
	 * 平安万里通-发送验证码
	 * 
	 * @param method
	 *            denizenverify/aldredeemverify
	 * @param mobile
	 *            手机号
	 * @param validcode
	 *            validcode
	 * @param requestId
	 *            requestId
	 * @param storeId
	 *            storeId
	 * @param storeName
	 *            storeName
	 */
	public int pinganMilesSendValidateCode(String method, String mobile,
			String validcode, String requestId, String storeId, String storeName) {
		// Only method and mobile are required; validcode, requestId, storeId and storeName may be
		// null.
		if (method == null || mobile == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"sendvalidatecodealert");
		param.addParam("method", method);
		param.addParam("mobile", mobile);
		param.addParam("requestid", requestId);
		param.addParam("storeid", storeId);
		param.addParam("storename", storeName);
		param.addParam("validcode", validcode);
		sendHttpRequest(param, true, true);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * Delegates to WalletManager; this manager keeps no record of the order itself.
	 */
	public void addOrderRecord(PointExchangeOrder unPayOrder) {
		WalletManager.getInstance(mContext).addItemFromPoint(unPayOrder);
	}

	/**
	 * Picks a display label by testing the id's leading characters in a fixed order and taking the
	 * first match. For example, "30412" matches "304", while "399" matches nothing and returns
	 * "TEMPLATE-399". A null id is logged and then throws at startsWith.
	 */
	public String getOrderTypeByMenuId(String id) {
		LogX.trace(TAG, "id: " + id);
		// This initial value is overwritten by every branch, including the fallback.
		String type = "阿拉订";
		if (id.startsWith("302")) {
			type = "中国电信";
		} else if (id.startsWith("303")) {
			type = "车险";
		} else if (id.startsWith("304")) {
			type = "平安万里通";
		} else if (id.startsWith("307")) {
			type = "捷兑通";
		} else if (id.startsWith("306")) {
			type = "阿拉订";
		} else if (id.startsWith("308")) {
			type = "浦发";
		} else if (id.startsWith("305")) {
			type = "智买道";
		} else if (id.startsWith("301")) {
			type = "阿拉订";
		} else if (id.startsWith(CopartnerKey.KEY_SZYT)) {
			type = "神州运通";
		} else if (id.startsWith(CopartnerKey.KEY_WALLSTREET)) {
			type = "华尔街英语";
		} else if (id.startsWith(CopartnerKey.KEY_CBANK)) {
			type = "建行";
		} else if (id.startsWith(CopartnerKey.KEY_CHINA_UNICOM)) {
			type = "中国联通";
		} else if (id.startsWith("314")) {
			type = "IPS";
		} else if (id.startsWith("316")) {
			type = "可口可乐";
		} else if (id.startsWith("312")) {
			type = "阿拉订";
		} else {
			type = "TEMPLATE-" + id;
		}

		return type;
	}
	
	/**
	  * 浦发银行兑换接口
	  * @param pointToBalance 使用的积分抵现金金额
	  * @param m_activationCode 兑换码
	  * @param memberId 会员ID
	  * @param userMobPhone 手机号码
	  * @param udid 用户手机唯一标识Id
	  * @return 
	  */
	public int spdBankExchange(String pointToBalance, String m_activationCode,
			String memberId, String userMobPhone, String udid) {

		// memberId is not checked and can be null. The activation code is sent under changecode
		// and the amount under usebalance.
		if (userMobPhone == null || pointToBalance == null || udid == null
				|| m_activationCode == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam("pufajfaccountuse");

		param.addParam("mobile", userMobPhone);
		param.addParam("usebalance", pointToBalance);
		param.addParam("udid", udid);
		param.addParam("changecode", m_activationCode);
		param.addParam("memberid", memberId);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}
	
	
	/**
	  * 积分兑换下单
	  * @param mobile 手机号码
	  * @param point 积分
	  * @param code 激活码
	  * @param integralType 积分类型
	  * @param udid 用户手机唯一标识Id
	  * @param memberId 会员ID
	  * @return 
	  */
	public int createintegralorder(String mobile, String point,
			String code, String integralType, String giftMobile,
			String giver, String receiver, String toMobile, String isGift,
			String memberId, String udid) {

		// Only mobile, point, code and integralType are required; memberId, udid and the gift
		// fields may be null.
		if (mobile == null || point == null || code == null
				|| integralType == null) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam("createintegralorder");
		param.addParam("mobile", mobile);//手机号
		param.addParam("code", code);//激活码
		param.addParam("integraltype", integralType);
		param.addParam("giftmobile", giftMobile);
		param.addParam("giver", giver);
		param.addParam("point", point);// 积分
		param.addParam("receiver", receiver);
		param.addParam("isgift", isGift);
		param.addParam("tomobile", toMobile);
		param.addParam("memberid", memberId);
		param.addParam("udid", udid);
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	
	/**
	  * 平安万里通-检查兑换码
	  * @param code 兑换码
	  * @return 
	  */
	public int pinganMilesCheckChangeCode(String code) {
		// No argument check, so a null code is passed to addParam. The action is set with
		// setMethod instead of the constructor.
		HttpRequestParam param = new HttpRequestParam();
		param.setMethod( "pinganwanlitongcheckchangecodealert");
		param.addParam( "code", code);		
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}
	
	
	/**
	 * 平安万里通-检查兑换码
	 * @param code 兑换码
	 * @return 
	 */
	public int GetPingAnAmount(String code) {
		// Same form as pinganMilesCheckChangeCode under a different action name, the one without
		// the alert suffix.
		HttpRequestParam param = new HttpRequestParam();
		param.setMethod( "pinganwanlitongcheckchangecode");
		param.addParam( "code", code);		
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}
	
	
	
	/**
	  * 平安万里通-兑换下单
	  * @param code 激活码
	  * @param memberid 用户id
	  * @param mobile 兑换手机号
	  * @param udid 用户手机唯一识别码
	  * @return 
	  * */
	
	public int PingAnChangeOrder(String code,String memberid,String mobile,String udid,
			String payer,String receiver,String type,String phone,String toMobile) {
		// The gift fields are filled from the parameters in declared order: payer, receiver, type
		// and phone go to giftmobile, giver, receiver and isgift respectively.
		HttpRequestParam param = new HttpRequestParam();
		param.setMethod( "pinganwanlitongchangecodeorderalert");
		param.addParam( "code", code);	
		param.addParam( "memberid", memberid);
		param.addParam( "mobile", mobile);
		param.addParam( "udid", udid);
		param.addParam( "giftmobile", payer);
		param.addParam( "giver", receiver);
		param.addParam( "receiver", type);
		param.addParam( "isgift", phone);
		param.addParam( "tomobile", toMobile);
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}
	
	/**
	  * 阿拉订-检查兑换码
	  * @param changeCode 兑换码
	  * @return
	  * 
	  */
	public int sysalioCheckCode(String changeCode){
		// Sends only the exchange code. Neither this nor the following mixture requests check
		// their arguments.
		HttpRequestParam param = new HttpRequestParam();
		param.setMethod( "mixtureaccountcheckbycode");
		param.addParam( "changecode", changeCode);
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;

	}
	
	
	/**
	  * 阿拉订-获取手机验证码
	  * @param mobile
	  * @return
	  * 
	  */
	public int sysalioGetPhoneCode(String mobile){
		HttpRequestParam param = new HttpRequestParam();
		param.setMethod( "mixturegetcheckcode");
		param.addParam( "mobile", mobile);
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;

	}
	
	/**
	  * 阿拉订-检查验证码
	  * @param mobile
	  * @param code 验证码
	  * @return
	  * 
	  */
	public int aladingcheckPhoneCode(String mobile,String code){
		HttpRequestParam param = new HttpRequestParam();
		param.setMethod( "mixturecheckmycode");
		param.addParam("code", code);
		param.addParam( "mobile", mobile);
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;

	}
	
	/**
	  * 阿拉订-激活码是否可以使用
	  * @param mobile
	  * @param changeCode 兑换码
	  * @return 
	  * 
	  */
	public int sysalioActivationIsuse(String mobile, String changeCode){
		// Like sysalioCheckCode, but it also sends mobile, under a different action.
		HttpRequestParam param = new HttpRequestParam();
		param.setMethod( "mixtureaccountcheck");
		param.addParam( "changecode", changeCode);
		param.addParam( "mobile", mobile);
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;

	}
	
	
	/**
	  * 阿拉订-用户使用激活码
	  * @param changeCode 兑换码
	  * @param memberID 用户id
	  * @param userMobPhone 用户手机号
	  * @param udid 用户手机唯一标识码
	  * @return
	  * 
	  */
	public int sysalioActivationExchange(String changeCode, String memberID, String userMobPhone,String udid){
		// All four values are sent as given, nulls included.
		HttpRequestParam param = new HttpRequestParam();
		param.setMethod( "mixtureaccountuse");
		param.addParam( "changecode", changeCode);
		param.addParam( "memberid", memberID);
		param.addParam( "mobile", userMobPhone);
		param.addParam( "udid", udid);
		sendHttpRequest(param, true, true);	
		return SyncResultCode.SUCCESS;

	}

	/**
	 * Forwards navId under navid, like the other template requests; isValidateCode and
	 * validateCode are passed through as strings.
	 */
	public int template2AccountCheck(String mobile, String code,
			String isValidateCode, String validateCode, String navId) {
		HttpRequestParam param = new HttpRequestParam(
				"jfaccountcheckfortemplatenav");
		param.addParam("code", code);
		param.addParam("mobile", mobile);
		param.addParam("isvalidatecode", isValidateCode);
		param.addParam("validatecode", validateCode);
		param.addParam("navid", navId);
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * Same action as sendCheckCode, but here the caller supplies navId instead of it being read
	 * from preferences.
	 */
	public int template2GetValidationCode(String mobile, String navId) {
		HttpRequestParam param = new HttpRequestParam(
				"jfsendvalidatecodefortemplatenav");
		param.addParam("mobile", mobile);
		param.addParam("navid", navId);
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 信用卡积分创建兑换订单
	 * @param mobile 手机号
	 * @param number 信用卡号
	 * @param productId 兑换项目
	 * @param pointNum 面值
	 * @param number2 数量
	 * @param point 单位积分
	 * @param isGift 是否赠送
	 * @param payer 赠送方
	 * @param recever 接收方
	 * @param toMobile 接收手机号
	 * @param templateId 模板ID
	 * @return
	 */
	public int template6_7CreateOrder(String mobile, String number,
			String productId, int pointNum, int number2, int point, String isGift,
			String payer, String recever, String toMobile, String templateId) {
		// memberid, udid and giftmobile come from FusionField.user, so a user object must be set
		// before this runs. The caller's mobile, payer, receiver and other values go out
		// unchanged.
		HttpRequestParam param = new HttpRequestParam("createintegralorderforbanktemplatenav");
        param.addParam("bankno", number);
        param.addParam("mobile", mobile);
        param.addParam("redemptionitem", productId);
        // String concatenation turns each int into text. For example, pointNum 100, point 2 and
        // number2 3 give faceprice "100", unitpoint "2" and quantity "3"; no total is computed
        // here.
        param.addParam("faceprice", ""+pointNum);
        param.addParam("unitpoint", ""+point);
        param.addParam("quantity", "" + number2);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("giftmobile", FusionField.user.getMobile());
        param.addParam("giver", payer);
        param.addParam("receiver", recever);
        param.addParam("isgift", isGift);  
        param.addParam("tomobile", toMobile);
        param.addParam("navid", templateId);
        sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	public int template2CreateOrder(String mobile, float point, String code, String uid,
			String rphone, String giver, String receiver, String toUid,
			String template2Id) {
		// Like template6_7CreateOrder, this reads memberid and udid from FusionField.user, so a
		// user must be set.
		HttpRequestParam param = new HttpRequestParam("createintegralorderfortemplatenav");
		param.addParam("code", code);
		param.addParam("mobile",mobile);
		// The float is narrowed by truncation toward zero and sent through the int overload of
		// addParam; for example, 99.9 becomes 99 and -1.5 becomes -1.
		param.addParam("point", (int)point);
		param.addParam( "memberid", FusionField.user.getMemberID());
		param.addParam( "udid", FusionField.user.getUdid());
		param.addParam( "giftmobile", uid);
		param.addParam( "giver", giver);
		param.addParam( "receiver", receiver);
		param.addParam( "isgift", rphone);  
		param.addParam( "tomobile", toUid);
		param.addParam( "navid", template2Id);
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * Sends the card number, expiry and mobile together with the template id; no argument is
	 * validated.
	 */
	public int templateCreditCardInfoCheck(String mobile, String number,
			String year, String templateId) {
		HttpRequestParam param = new HttpRequestParam("jfaccountcheckforbanktemplatenav");
        param.addParam("mobile",mobile);
        param.addParam("expiredate",year);
        param.addParam( "bankno", number);
        param.addParam("navid", templateId);
        sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	public int sendCheckCode(String mobile) {
		HttpRequestParam param = new HttpRequestParam("jfsendvalidatecodefortemplatenav");
        param.addParam("mobile", mobile);
        // navId is whatever was last saved in the default preferences, so this relies on an
        // earlier step having stored one.
        param.addParam("navid", PrefFactory.getDefaultPref().getLastNavId());
        sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * udid and memberid come from FusionField.user. The user's code is sent as validatecode and
	 * activeCode as code.
	 */
	public int loadActivationCode(String mobile, String code, String activeCode) {
		HttpRequestParam param = new HttpRequestParam("redemptioncodecheck_v31");
        param.addParam("mobile", mobile);
        param.addParam("validatecode", code);
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("code", activeCode);
        param.addParam("memberid", FusionField.user.getMemberID());
        sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * Uses the same keys as loadActivationCode for mobile, udid, code and memberid, and adds
	 * saveFlow under isreadwarmtip.
	 */
	public int ActivationCodeSuccess(String mobile, String activeCode, String saveFlow) {

		HttpRequestParam param = new HttpRequestParam("createredemptioncodeorder_v31");
        param.addParam("mobile", mobile);
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("code", activeCode);
        param.addParam( "memberid", FusionField.user.getMemberID());
        param.addParam("isreadwarmtip", saveFlow);
        sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}
	
	/**
	 * Sends an action with no parameters, with both progress flags set.
	 */
	public int getImgAdress() {
		HttpRequestParam param = new HttpRequestParam("getjhmaddress");
        sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}
	
	
}
