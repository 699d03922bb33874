/*
 * Recharge and game-card purchases are handled here as a client-side facade. Lookups of recharge
 * amounts, fees, contact phones and the game catalog go to a local RechargeDbHelper. Each order
 * step (availability check, create, set pay mode, finish) becomes a named HttpRequestParam action
 * sent through the shared SysalioHttpUtil, and the request methods report only whether the request
 * was dispatched. Many requests also read the current user's udid and member id from
 * FusionField.user and the last navigation and business ids from the default preferences, so those
 * must be populated before calling. Listeners passed to registerCallback are handed to the same
 * HTTP client as transports, and the handle methods turn reply JSON into inventory and area lists.
 */
package com.sysalio.logic.manager;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sysalio.SysalioApp;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.db.RechargeDbHelper;
import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.GameArea;
import com.sysalio.entity.GameInfo;
import com.sysalio.entity.GameProduct;
import com.sysalio.entity.GameServer;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.Iventory;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.RechargeAmount;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DbHelp;
import com.sysalio.util.LogX;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per process, created lazily by getInstance; the private constructor relies on the
 * static mContext already being set, which getInstance ensures before constructing.
 */
public class RechargeManager {
	private static RechargeManager sInstance;
	/**
	 * Captured on the first getInstance call only; later calls keep this context and ignore their
	 * own ctx argument, even a different one.
	 */
	private static Context mContext;

	/**
	 * The what code understood by RechargeWorkerHandler; the message payload must be a
	 * RechargeOrder or the message is silently dropped.
	 */
	public static final int MSG_ADD_RECHARGE_ORDER = 0;

	private String TAG = "Sysalio-RechargeManager";
	private SysalioHttpUtil mSysalioHttpClient;
	private RechargeDbHelper mRechargeDbHelper;
	private DbUtils mDbUtils;

	/**
	 * Maps each listener to the single transport created for it, so registering the same listener
	 * twice does not add a second transport to the HTTP client, and unregistering can find the
	 * transport to remove.
	 */
	private HashMap<AlaListener, ListenerTransport> mListeners = new HashMap<AlaListener, ListenerTransport>();

	private RechargeWorkerHandler mWorkerHandler;

	/**
	 * Runs on the looper of the app's shared handler thread, so database writes queued by
	 * addRechargeOrder happen off the calling thread and in the order they were posted.
	 */
	private class RechargeWorkerHandler extends Handler {

		public RechargeWorkerHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			// Any other what value, or a MSG_ADD_RECHARGE_ORDER whose obj is not a RechargeOrder,
			// falls through with no effect.
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_ADD_RECHARGE_ORDER:
				if (msg.obj instanceof RechargeOrder) {
					RechargeOrder order = (RechargeOrder) msg.obj;
					try {
						// saveOrUpdate inserts the order or updates the existing row with the same
						// key; a DbException is only printed, and the caller that posted the
						// message is never told the write failed.
						mDbUtils.saveOrUpdate(order);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	private RechargeManager() {
		// Every collaborator below is built from the static mContext, so this constructor must not
		// run before getInstance has stored it.
		mRechargeDbHelper = new RechargeDbHelper(mContext);
		mSysalioHttpClient = SysalioHttpUtil.getInstance(mContext);
		// The handler is bound to the shared handler thread's looper, which must already be
		// running when the first instance is created.
		mWorkerHandler = new RechargeWorkerHandler(SysalioApp
				.getSysalioHandlerThread().getLooper());
		mDbUtils = DbHelp.getDbUtils(mContext);

	}

	/**
	 * Synchronized so two threads racing on first use create only one instance and set mContext
	 * once; a null ctx is rejected only while no context has been stored yet.
	 */
	public static synchronized RechargeManager getInstance(Context ctx) {
		if (null == mContext) {
			if (null == ctx) {
				throw new IllegalArgumentException("context can't be null!");
			}
			// Keeping the application context rather than ctx itself means the singleton holds
			// nothing tied to one screen's lifetime.
			mContext = ctx.getApplicationContext();
		}
		if (null == sInstance) {
			sInstance = new RechargeManager();
		}
		return sInstance;
	}

	/**
	 * This and the other lookup methods that return data call RechargeDbHelper directly on the
	 * caller's thread, unlike addRechargeOrder, which goes through the worker handler.
	 */
	public List<RechargeAmount> getRechargeAmountlList() {
		return mRechargeDbHelper.getRechargeAmounts();
	}

	public ArrayList<RechargeAmount> getAlipayRechargeAmount() {
		return mRechargeDbHelper.getAlipayRechargeAmount();
	}

	public RechargeAmount getFee(String chargingAmount, String orderType) {
		return mRechargeDbHelper.getFee(chargingAmount, orderType);
	}

	public RechargeAmount getAlipayFee(String actualAmount) {
		return mRechargeDbHelper.getAlipayFee(actualAmount);
	}

	/**
	 * The cursor stays owned by the caller; this overload leaves the choice of column to
	 * RechargeDbHelper, while the next one passes an explicit column index.
	 */
	public String getContactPhone(Cursor cursor) {
		return mRechargeDbHelper.getContactPhone(cursor);
	}

	public String getContactPhone(Cursor cursor, int column) {
		return mRechargeDbHelper.getContactPhone(cursor, column);
	}

	/**
	 * 检查在线充值是否可用
	 * 
	 * @param mobile
	 *            输入的充值手机号码
	 * @param udid
	 *            设备的UDID及CUP序列号
	 * @param chargingamount
	 *            输入的充值金额
	 */
	public int checkTopupOnline(String mobile, String udid, String chargingamount) {
		// A null mobile returns BAD_REQUEST and nothing is sent; the other arguments are not
		// checked and go into the request as given.
		if (null == mobile) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"ckecktopuponline");
		param.addParam("chargingamount", chargingamount);
		param.addParam("mobile", mobile);
		param.addParam("udid", udid);

		// SUCCESS here means only that the request was handed to the HTTP client; the server's
		// answer is not awaited or read by this method.
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 创建充值订单(话费充值)
	 * 
	 * @param actualamount
	 *            实际支付金额
	 * @param chargingamount
	 *            输入的充值金额
	 * @param mobile
	 *            输入的充值手机号码
	 * @param isgift
	 *            是否赠送好友，0为非，1为赠送
	 * @param giftmobile
	 *            赠送者手机
	 * @param giver
	 *            赠送者(昵称)
	 * @param receiver
	 *            受赠人昵称
	 */
	public int createTopupOrder(String actualamount, String chargingamount,
			String mobile, String isgift, String giftmobile, String giver,
			String receiver) {
		if (null == mobile) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"createrechargetopuporder");
		param.addParam("actualamount", actualamount);
		param.addParam("chargingamount", chargingamount);
		param.addParam("mobile", mobile);
		// The udid and member id come from the global current user, not from arguments, so the
		// user object must be populated before ordering.
		String udid = FusionField.user.getUdid();
		param.addParam("udid", udid);
		String memberid = FusionField.user.getMemberID();
		param.addParam("memberid", memberid);
		param.addParam("isgift", isgift);
		param.addParam("giftmobile", giftmobile);
		param.addParam("giver", giver);
		param.addParam("receiver", receiver);

		// The key is spelled "bussinesstype" and carries the last business id stored in the
		// default preferences.
		String businessId = PrefFactory.getDefaultPref().getLastBusinessId();
		param.addParam("bussinesstype", businessId);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 创建充值订单(话费充值)
	 * 
	 * @param chargingamount
	 *            输入的充值金额
	 * @param mobile
	 *            输入的充值手机号码
	 * @param isgift
	 *            是否赠送好友，0为非，1为赠送
	 * @param giftmobile
	 *            赠送者手机
	 * @param giver
	 *            赠送者(昵称)
	 * @param receiver
	 *            受赠人昵称
	 */
	public int createPhoneRechargeOrder(String chargingamount, String mobile,
			String isgift, String giftmobile, String giver, String receiver) {

		// Unlike createTopupOrder, there is no null check on mobile here, so this method always
		// sends and returns SUCCESS.
		HttpRequestParam param = new HttpRequestParam(
				"createrechargetopuporder_v31");
		param.addParam("mobile", mobile);
		param.addParam("chargingamount", chargingamount);
		String udid = FusionField.user.getUdid();
		param.addParam("udid", udid);
		String memberid = FusionField.user.getMemberID();
		param.addParam("memberid", memberid);
		param.addParam("giftmobile", giftmobile);
		param.addParam("giver", giver);
		param.addParam("receiver", receiver);
		param.addParam("isgift", isgift);
		// Navigation id, business id and sub-business id are all taken from the values last stored
		// in the default preferences, so they reflect whichever screen last recorded them.
		String navid = PrefFactory.getDefaultPref().getLastNavId();
		param.addParam("navid", navid);
		String businessId = PrefFactory.getDefaultPref().getLastBusinessId();
		param.addParam("bussinesstype", businessId);
		String subbussinessid = PrefFactory.getDefaultPref().getLastSubBusinessId();
		param.addParam("subbussinessid", subbussinessid);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 创建充值订单(亚马逊币充值)
	 * 
	 * @param chargingamount
	 *            输入的充值金额
	 * @param mobile
	 *            输入的充值手机号码
	 * @param udid
	 *            设备的UDID及CUP序列号
	 * @param memberid
	 *            会员ID
	 * @param isgift
	 *            是否赠送好友，0为非，1为赠送
	 * @param giftmobile
	 *            赠送者手机
	 * @param giver
	 *            赠送者(昵称)
	 * @param receiver
	 *            受赠人昵称
	 */
	public int createRechargeAmazonOrder(String chargingamount, String mobile,
			String udid, String memberid, String isgift, String giftmobile,
			String giver, String receiver) {
		if (null == mobile) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"createrechargeamazonorder_v31");
		// The charge amount is sent under the key "amount" here, while the phone-recharge requests
		// use "chargingamount".
		param.addParam("amount", chargingamount);
		param.addParam("mobile", mobile);
		param.addParam("udid", udid);
		param.addParam("memberid", memberid);
		param.addParam("isgift", isgift);
		param.addParam("giftmobile", giftmobile);
		param.addParam("giver", giver);
		param.addParam("receiver", receiver);

		String navid = PrefFactory.getDefaultPref().getLastNavId();
		param.addParam("navid", navid);

		String businessId = PrefFactory.getDefaultPref().getLastBusinessId();
		param.addParam("bussinesstype", businessId);
		String subbussinessid = PrefFactory.getDefaultPref().getLastSubBusinessId();
		param.addParam("subbussinessid", subbussinessid);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 更新充值订单的支付方式(亚马逊币充值)
	 * 
	 * @param ordernumber
	 *            订单号
	 * @param paytype
	 *            支付方式，1为支付宝充值，2为爱乐点充值，3为爱丽点与支付宝共同充值;
	 *            注意现在支持手机端支持支付宝支付，但是债券支付暂时不支持
	 * @param vouchertransactionrecorddetail
	 *            债券交易内容格式为：记录id-付款账户名-证券解付码|记录id-付款账户名-证券解付码|
	 *            不支持话可以传null
	 * @param transactionrecordid
	 *            交易流水号，暂时传null或""空字符串
	 * @param aladuimoney
	 *            支付所需爱乐点金额,不支持传0
	 */
	public void updateAmazonRechargePayMode(String ordernumber, int paytype,
			String vouchertransactionrecorddetail, String transactionrecordid,
			String aladuimoney) {
		// paytype is sent as an int and the member id of the current user goes out under "userid";
		// nothing is returned, so callers get no BAD_REQUEST path and always dispatch a request.
		HttpRequestParam param = new HttpRequestParam(
				"updaterechargeamazonorderpaytype_v31");
		param.addParam("ordernumber", ordernumber);
		param.addParam("paytype", paytype);
		String userid = FusionField.user.getMemberID();
		param.addParam("userid", userid);
		param.addParam("transactionrecordid", transactionrecordid);

		param.addParam("vouchertransactionrecorddetail",
				vouchertransactionrecorddetail);
		String subbussinessid = PrefFactory.getDefaultPref()
				.getLastSubBusinessId();
		param.addParam("subbussinessid", subbussinessid);
		param.addParam("aladuimoney", aladuimoney);
		sendHttpRequest(param, true, true);
	}

	/**
	 * 结束充值订单
	 * 
	 * @param ordernumber
	 *            订单号
	 * @param paytype
	 *            支付方式:1表示支付宝支付,2表示爱乐票支付,3表示爱乐票与支付宝共同支付
	 * @param transactionrecordid
	 *            交易流水号
	 * @param paystatus
	 *            结束状态
	 * @param mobile
	 * @param password
	 */
	public int updateAmazonTopupOrder(String ordernumber, int paytype,
			String transactionrecordid, int paystatus, String mobile,
			String password) {
		// Shares its action with updateRechargeAmazonOrder, but the request built here carries
		// ordernumber, transactionrecordid, mobile and password.
		HttpRequestParam param = new HttpRequestParam(
				"updaterechargeamazonorder_v31");
		param.addParam("ordernumber", ordernumber);
		param.addParam("transactionrecordid", transactionrecordid);
		param.addParam("mobile", mobile);
		param.addParam("password", password);
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 创建充值订单(支付宝充值)
	 * 
	 * @param account
	 *            订单号
	 * @param mobile
	 *            输入的充值手机号码
	 * @param chargingamount
	 *            输入的充值金额
	 * @param actualamount
	 *            实际支付金额
	 * @param ordertypeid
	 *            充值订单类型: 1为话费充值2为亚马逊币充值 3为话费充值加赠送
	 * @param udid
	 *            设备的UDID及CUP序列号
	 * @param memberid
	 *            自增ID
	 */
	public int createRechargeAlipayOrder(String account, String mobile,
			String chargingamount, String actualamount, String ordertypeid,
			String udid, String memberid) {
		if (null == mobile) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"createrechargealipayorder");
		param.addParam("account", account);
		param.addParam("mobile", mobile);
		param.addParam("chargingamount", chargingamount);
		param.addParam("actualamount", actualamount);
		param.addParam("ordertypeid", ordertypeid);
		param.addParam("udid", udid);
		param.addParam("memberid", memberid);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 结束充值订单(话费充值)
	 * 
	 * @param ordernumber
	 *            订单号
	 * @param paytype
	 *            支付方式:1表示支付宝支付,2表示爱乐票支付,3表示爱乐票与支付宝共同支付
	 * @param transactionrecordid
	 *            交易流水号
	 * @param paystatus
	 *            结束状态
	 */
	public int updateTopupOrder(String ordernumber, String paytype,
			String transactionrecordid, int paystatus) {
		// Integer.valueOf throws NumberFormatException for a paytype such as "" or null before any
		// request is built; the call then continues with null mobile and password.
		return updateTopupOrder(ordernumber, Integer.valueOf(paytype),
				transactionrecordid, paystatus, null, null);
	}

	/**
	 * 更新充值订单(亚马逊币充值方式)
	 * 
	 * @param ordernumber
	 *            订单号
	 * @param paytype
	 *            支付方式:1表示支付宝支付,2表示爱乐票支付,3表示爱乐票与支付宝共同支付
	 * @param udid
	 *            设备的UDID及CPU序列号
	 * @param paystatus
	 *            支付结束状态:0
	 * @param mobile
	 * @param password
	 */
	public int updateRechargeAmazonOrder(String ordernumber, int paytype,
			String udid, int paystatus, String mobile,String password) {
		// A null order number returns BAD_REQUEST without sending; every other argument may be
		// null.
		if (null == ordernumber) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"updaterechargeamazonorder_v31");
		param.addParam("ordernumber", ordernumber);
		param.addParam("paytype", paytype);
		param.addParam("udid", udid);
		// paystatus is turned into text by string concatenation, so 1 becomes "1".
		param.addParam("paystatus", "" + paystatus);
		param.addParam("mobile", mobile);
		param.addParam("password", password);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 跟新充值订单的支付方式(话费充值)
	 */
	public void updatePhoneRechargePayMode(String ordernumber, int paytype,
			String vouchertransactionrecorddetail, String transactionrecordid,
			String aladuimoney) {
		// Builds the same fields as updateAmazonRechargePayMode but under the phone-recharge
		// pay-type action, with the sub-business id again read from preferences.
		HttpRequestParam param = new HttpRequestParam(
				"updaterechargepaytype_v31");
		param.addParam("ordernumber", ordernumber);
		param.addParam("paytype", paytype);
		String userid = FusionField.user.getMemberID();
		param.addParam("userid", userid);
		param.addParam("transactionrecordid", transactionrecordid);

		param.addParam("vouchertransactionrecorddetail",
				vouchertransactionrecorddetail);
		String subbussinessid = PrefFactory.getDefaultPref()
				.getLastSubBusinessId();
		param.addParam("subbussinessid", subbussinessid);
		param.addParam("aladuimoney", aladuimoney);
		sendHttpRequest(param, true, true);
	}

	/**
	 * 更新充值订单(话费充值方式)
	 */
	public void updatePhoneRechargeOrder(String ordernumber,
			String transactionrecordid, String mobile, String password) {
		// Same action and the same four fields as the six-argument updateTopupOrder.
		HttpRequestParam param = new HttpRequestParam(
				"updaterechargetopuporder_v31");
		param.addParam("ordernumber", ordernumber);
		param.addParam("transactionrecordid", transactionrecordid);
		param.addParam("mobile", mobile);
		param.addParam("password", password);
		sendHttpRequest(param, true, true);
	}

	/**
	 * 更新充值订单(支付宝充值方式)
	 * 
	 * @param ordernumber
	 *            订单号
	 * @param paytype
	 *            支付方式:1表示支付宝支付,2表示爱乐票支付,3表示爱乐票与支付宝共同支付
	 * @param udid
	 *            设备的UDID及CPU序列号
	 * @param paystatus
	 *            支付结束状态:0
	 * @param mobile
	 * @param password
	 */
	public int updateRechargeAlipayOrder(String ordernumber, String paytype,
			String udid, String paystatus, String mobile, String password) {
		// Here paytype and paystatus arrive as strings and are passed through unchanged, unlike
		// the int variants that convert them.
		if (null == ordernumber) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"updaterechargealipayorder");
		param.addParam("ordernumber", ordernumber);
		param.addParam("paytype", paytype);
		param.addParam("udid", udid);
		param.addParam("paystatus", paystatus);
		param.addParam("mobile", mobile);
		param.addParam("password", password);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 结束充值订单(话费充值)
	 * 
	 * @param ordernumber
	 *            订单号
	 * @param paytype
	 *            支付方式:1表示支付宝支付,2表示爱乐票支付,3表示爱乐票与支付宝共同支付
	 * @param transactionrecordid
	 *            交易流水号
	 * @param paystatus
	 *            结束状态
	 * @param mobile
	 * @param password
	 */
	public int updateTopupOrder(String ordernumber, int paytype,
			String transactionrecordid, int paystatus, String mobile,
			String password) {
		// Builds the same request as updatePhoneRechargeOrder, with ordernumber,
		// transactionrecordid, mobile and password, and returns SUCCESS once dispatched.
		HttpRequestParam param = new HttpRequestParam(
				"updaterechargetopuporder_v31");
		param.addParam("ordernumber", ordernumber);
		param.addParam("transactionrecordid", transactionrecordid);
		param.addParam("mobile", mobile);
		param.addParam("password", password);
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 检查支付宝支付是否可用
	 * 
	 * @param chargingamount
	 *            输入的充值金额
	 * @param mobile
	 *            输入的充值手机号码
	 * @param udid
	 *            设备的UDID及CPU序列号
	 */
	public int ckeckAlipayEnable(String chargingamount, String mobile,
			String udid) {
		// Null mobile gives BAD_REQUEST; otherwise the amount, mobile and udid are sent exactly as
		// passed.
		if (null == mobile) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"ckeckalipayenable");
		param.addParam("chargingamount", chargingamount);
		param.addParam("mobile", mobile);
		param.addParam("udid", udid);
		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}


	/**
	 * 创建支付宝支付订单
	 * 
	 * @param actualamount
	 *            实际支付金额(可以通过alada_recharge_amount表中的actualamount获取)
	 * @param amount
	 *            充值金额
	 * @param mobile
	 *            输入的充值手机号码
	 * @param ordertypeid
	 *            充值订单类型: 1为话费充值2为亚马逊币充值
	 * @param udid
	 *            设备的UDID及CPU序列号
	 * @param memberid
	 *            会员自增ID
	 */
	public int createAlipayOrder(String actualamount, String amount,
			String mobile, String ordertypeid, String udid, String memberid) {
		if (null == mobile) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"createalipayorder");
		param.addParam("actualamount", actualamount);
		// The method's amount argument is sent under the key "chargingamount".
		param.addParam("chargingamount", amount);
		param.addParam("mobile", mobile);
		param.addParam("ordertypeid", ordertypeid);
		param.addParam("udid", udid);
		param.addParam("memberid", memberid);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 创建支付宝支付订单
	 * 
	 * @param actualamount
	 *            实际支付金额(可以通过alada_recharge_amount表中的actualamount获取)
	 * @param amount
	 *            充值金额
	 * @param mobile
	 *            输入的充值手机号码
	 * @param ordertypeid
	 *            充值订单类型: 1为话费充值2为亚马逊币充值
	 * @param udid
	 *            设备的UDID及CPU序列号
	 * @param memberid
	 *            会员ID
	 * @param isgift
	 *            是否有赠送订单, 0表示没有赠送订单,1表示有赠送订单
	 * @param giftmobile
	 *            赠送订单手机.当isgift=1的时候有效.
	 * @param receiver
	 *            获赠人昵称
	 * @param giver
	 *            赠送人昵称
	 */
	public int createAlipayOrderAndGive(String actualamount, String amount,
			String mobile, String ordertypeid, String udid, String memberid,
			int isgift, String giftmobile, String receiver, String giver) {
		if (null == mobile) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"createalipayorderandgive");
		param.addParam("actualamount", actualamount);
		param.addParam("chargingamount", amount);
		param.addParam("mobile", mobile);
		param.addParam("ordertypeid", ordertypeid);
		param.addParam("udid", udid);
		param.addParam("memberid", memberid);

		// isgift is an int here and is sent as its decimal text, so 1 becomes "1".
		param.addParam("isgift", "" + isgift);
		param.addParam("giftmobile", giftmobile);
		param.addParam("receiver", receiver);
		param.addParam("giver", giver);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 更新支付宝支付订单
	 * 
	 * @param ordernumber
	 *            订单号
	 * @param paytype
	 *            支付方式,若指定为-2,则会检查订单的状态
	 * @param udid
	 *            设备的UDID及CPU序列号
	 * @param paystatus
	 *            支付结束状态
	 */
	public int updateAlipayOrder(String ordernumber, String paytype,
			String udid, int paystatus) {
		// Delegates with null mobile and password, so the null-ordernumber check of the full
		// overload still applies.
		return updateAlipayOrder(ordernumber, paytype, udid, paystatus, null,
				null);
	}

	/**
	 * 更新支付宝支付订单
	 * 
	 * @param ordernumber
	 *            订单号
	 * @param paytype
	 *            支付方式,若指定为-2,则会检查订单的状态
	 * @param udid
	 *            设备的UDID及CPU序列号
	 * @param paystatus
	 *            支付结束状态
	 * @param mobile
	 *            支付手机
	 * @param password
	 *            当前账号密码
	 */
	public int updateAlipayOrder(String ordernumber, String paytype,
			String udid, int paystatus, String mobile, String password) {
		// A null order number returns BAD_REQUEST and sends nothing.
		if (null == ordernumber) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"updatealipayorder");
		param.addParam("ordernumber", ordernumber);
		param.addParam("paytype", paytype);
		param.addParam("udid", udid);
		param.addParam("paystatus", "" + paystatus);
		param.addParam("mobile", mobile);
		param.addParam("password", password);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 结束支付宝支付订单与赠送订单
	 * 
	 * @param ordernumber
	 *            订单号
	 * @param paytype
	 *            支付方式,若指定为-2,则会检查订单的状态
	 * @param udid
	 *            设备的UDID及CPU序列号
	 * @param paystatus
	 *            支付结束状态 :1为成功，2为失败
	 * @param mobile
	 *            支付手机
	 * @param password
	 *            当前账号密码
	 */
	public int updateAlipayOrderAndGive(String ordernumber, String paytype,
			String udid, int paystatus, String mobile, String password) {
		if (null == ordernumber) {
			return SyncResultCode.BAD_REQUEST;
		}
		// Same field set as updateAlipayOrder but under the action that also settles the gift
		// order.
		HttpRequestParam param = new HttpRequestParam(
				"updatealipayorderandgive");
		param.addParam("ordernumber", ordernumber);
		param.addParam("paytype", paytype);
		param.addParam("udid", udid);
		param.addParam("paystatus", "" + paystatus);
		param.addParam("mobile", mobile);
		param.addParam("password", password);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 话费账户使用
	 * 
	 * @param oldmobile
	 *            手机号
	 * @param money
	 *            金额
	 * @param udid
	 *            udid
	 * @param customerid
	 *            customerid
	 * @param recordid
	 *            recordid
	 */
	public int userAccountUse(String oldmobile, String money, String udid,
			String customerid, String recordid) {
		// The mobile argument is named oldmobile but is sent as "mobile"; customerid goes out as
		// "userid" and recordid as "ordernumber".
		if (null == oldmobile) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"useraccountuse");
		param.addParam("mobile", oldmobile);
		param.addParam("money", money);
		param.addParam("udid", udid);
		param.addParam("userid", customerid);
		param.addParam("ordernumber", recordid);
		// The only request in this class sent with showProgress false; closeProgress stays true as
		// everywhere else.
		sendHttpRequest(param, false, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 创建游戏充值卡订单
	 * 
	 * @param gameid
	 *            游戏ID
	 * @param gameusername
	 *            游戏账号
	 * @param chargetype
	 *            充值方式:镜像充值，游戏币充值
	 * @param mobile
	 *            支付手机或游戏账号绑定手机
	 * @param parvalue
	 *            面值
	 * @param quantity
	 *            购买数量
	 * @param productno
	 *            游戏产品编号
	 * @param gameareaid
	 *            游戏区域ID
	 * @param gameserverid
	 *            游戏区服ID
	 */
	public int createGameCardOrder(String gameid, String gameusername,
			String chargetype, String mobile, String parvalue,
			int quantity, String productno, String gameareaid, String gameserverid) {
		// Any null among gameid, chargetype, mobile, parvalue or productno, or a quantity of
		// exactly zero, returns BAD_REQUEST before anything is sent; gameusername, gameareaid and
		// gameserverid may be null.
		if (null == gameid || null == chargetype || null == mobile
				|| null == parvalue || 0 == quantity || null == productno) {
			return SyncResultCode.BAD_REQUEST;
		}

		HttpRequestParam param = new HttpRequestParam(
				"creategamecardorder_v31");
		param.addParam("chargetype", chargetype);
		param.addParam("gameid", gameid);
		param.addParam("mobile", mobile);
		param.addParam("parvalue", parvalue);
		// parvalue must parse as a number or Double.parseDouble throws NumberFormatException
		// before dispatch; for example parvalue "50" and quantity 2 give 100.0, sent as the text
		// "100.0".
		double pricepaid = Double.parseDouble(parvalue) * quantity;
		param.addParam("pricepaid", "" + pricepaid);
		param.addParam("productno", productno);
		param.addParam("quantity", quantity);
		String udid = FusionField.user.getUdid();
		param.addParam("udid", udid);
		String memberid = FusionField.user.getMemberID();
		param.addParam("memberid", memberid);

		String navid = PrefFactory.getDefaultPref().getLastNavId();
		param.addParam("navid", navid);

		String businessId = PrefFactory.getDefaultPref().getLastBusinessId();
		param.addParam("bussinesstype", businessId);

		String subBusinessId = PrefFactory.getDefaultPref()
				.getLastSubBusinessId();
		param.addParam("subbussinessid", subBusinessId);

		param.addParam("gameusername", gameusername);
		param.addParam("gameareaid", gameareaid);
		param.addParam("gameserverid", gameserverid);

		sendHttpRequest(param, true, true);
		// The charge type is stored only after a request has actually been dispatched, so a
		// rejected call leaves the previously stored type in place.
		PrefFactory.getRechargePref().setGameCardType(chargetype);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * 更新游戏充值卡订单的支付方式
	 * 
	 * @param ordernumber
	 *            订单号
	 * @param paytype
	 *            支付方式
	 * @param vouchertransactionrecorddetail
	 *            债卷解付
	 * @param transactionrecordid
	 *            交易流水号
	 * @param aladuimoney
	 *            爱乐点支付
	 */
	public void updateGameCardRechargePayMode(String ordernumber, int paytype,
			String vouchertransactionrecorddetail, String transactionrecordid,
			String aladuimoney) {
		// Same shape as the other pay-mode updates but under the game-card action; the user id and
		// sub-business id are read at call time.
		HttpRequestParam param = new HttpRequestParam(
				"updategamecardorderpaytype_v31");
		param.addParam("ordernumber", ordernumber);
		param.addParam("paytype", paytype);
		String userid = FusionField.user.getMemberID();
		param.addParam("userid", userid);
		param.addParam("transactionrecordid", transactionrecordid);
		param.addParam("vouchertransactionrecorddetail",
				vouchertransactionrecorddetail);
		String subbussinessid = PrefFactory.getDefaultPref()
				.getLastSubBusinessId();
		param.addParam("subbussinessid", subbussinessid);
		param.addParam("aladuimoney", aladuimoney);
		sendHttpRequest(param, true, true);
	}

	/**
	 * 更新游戏充值卡订单
	 * 
	 * @param ordernumber
	 *            订单号
	 * @param paytype
	 *            支付方式:1表示支付宝支付,2表示爱乐票支付,3表示爱乐票与支付宝共同支付
	 * @param transactionrecordid
	 *            交易流水号
	 * @param paystatus
	 *            支付结束状态:1为交易成功，2为交易失败
	 * @param mobile
	 * @param password
	 */
	public int updateGameCardTopupOrder(String ordernumber, int paytype,
			String transactionrecordid, int paystatus, String mobile,
			String password) {
		// Shares the action of updateGameCardOrder but builds the request from ordernumber,
		// transactionrecordid, mobile and password only.
		HttpRequestParam param = new HttpRequestParam(
				"updategamecardorder_v31");
		param.addParam("ordernumber", ordernumber);
		param.addParam("transactionrecordid", transactionrecordid);
		param.addParam("mobile", mobile);
		param.addParam("password", password);
		sendHttpRequest(param, true, true);

		return SyncResultCode.SUCCESS;
	}

	/**
	 * 更新游戏充值卡订单
	 * 
	 * @param ordernumber
	 *            订单号
	 * @param paytype
	 *            支付方式:1表示支付宝支付,2表示爱乐票支付,3表示爱乐票与支付宝共同支付
	 * @param gameserverid
	 *            游戏区服ID
	 * @param gameareaid
	 *            游戏区域ID
	 * @param gameusername
	 *            游戏账号
	 * @param gamepassword
	 *            游戏密码
	 * @param paystatus
	 *            支付结束状态:1为交易成功，2为交易失败
	 */
	public int updateGameCardOrder(String ordernumber, String paytype,
			String gameserverid, String gameareaid, String gameusername,
			String gamepassword, int paystatus) {
		// Integer.parseInt throws NumberFormatException for a non-numeric or null paytype; mobile
		// and password are passed on as null.
		return updateGameCardOrder(ordernumber, Integer.parseInt(paytype),
				gameserverid, gameareaid, gameusername, gamepassword,
				paystatus, null, null);
	}

	/**
	 * 更新游戏充值卡订单
	 * 
	 * @param ordernumber
	 *            订单号
	 * @param paytype
	 *            支付方式:1表示支付宝支付,2表示爱乐票支付,3表示爱乐票与支付宝共同支付
	 * @param gameserverid
	 *            游戏区服ID
	 * @param gameareaid
	 *            游戏区域ID
	 * @param gameusername
	 *            游戏账号
	 * @param gamepassword
	 *            游戏密码
	 * @param paystatus
	 *            支付结束状态:1为交易成功，2为交易失败
	 * @param mobile
	 * @param password
	 */
	public int updateGameCardOrder(String ordernumber, int paytype,
			String gameserverid, String gameareaid, String gameusername,
			String gamepassword, int paystatus, String mobile, String password) {
		// Order number, area, server, game user name and game password must all be non-null or the
		// call returns BAD_REQUEST; paytype and paystatus are ints and cannot be null.
		if (null == ordernumber || null == gameareaid || null == gameserverid
				|| null == gameusername || null == gamepassword) {
			return SyncResultCode.BAD_REQUEST;
		}
		HttpRequestParam param = new HttpRequestParam(
				"updategamecardorder_v31");
		param.addParam("paytype", paytype);
		param.addParam("ordernumber", ordernumber);
		param.addParam("gameareaid", gameareaid);
		param.addParam("gameserverid", gameserverid);
		param.addParam("gameusername", gameusername);
		param.addParam("gamepassword", gamepassword);
		String udid = FusionField.user.getUdid();
		param.addParam("udid", udid);
		// paystatus is sent as text, so 2 becomes "2".
		param.addParam("paystatus", paystatus + "");
		param.addParam("mobile", mobile);
		param.addParam("password", password);

		sendHttpRequest(param, true, true);
		return SyncResultCode.SUCCESS;
	}

	/**
	 * Every request of this class passes through here, so the flags bundle is how the HTTP client
	 * learns which action a reply belongs to and whether to show or close progress.
	 */
	private void sendHttpRequest(HttpRequestParam param, boolean showProgress,
			boolean closeProgress) {
		Bundle flagData = new Bundle();
		// The action name is read back from the parameter object, set from the name passed to the
		// HttpRequestParam constructor.
		flagData.putString("action", param.getParam("action"));
		flagData.putBoolean("showProgress", showProgress);
		flagData.putBoolean("closeProgress", closeProgress);
		// module flag for recharge requests
		flagData.putInt("module", 3);
		mSysalioHttpClient.sendHttpRequest(param, flagData);
	}

	/**
	 * Registers with a null looper, leaving delivery to ListenerTransport's handling of that case.
	 */
	public int registerCallback(AlaListener cb) {
		return registerCallback(cb, null);
	}

	/**
	 * A null listener is logged and rejected with BAD_REQUEST; registering a listener already in
	 * mListeners is a no-op that still returns SUCCESS.
	 */
	public int registerCallback(AlaListener cb, Looper handlerLooper) {
		if (null == cb) {
			LogX.trace(TAG, "register fail, the param cb is null.");
			return SyncResultCode.BAD_REQUEST;
		}
		ListenerTransport lt = mListeners.get(cb);
		if (null == lt) {
			lt = new ListenerTransport(cb, handlerLooper);
			// The transport type 3 matches the module value 3 that sendHttpRequest puts into each
			// request's flags.
			lt.setTransportType(3);
			mListeners.put(cb, lt);
			mSysalioHttpClient.addListenerTransport(lt);
		}
		return SyncResultCode.SUCCESS;
	}

	/**
	 * Unlike registerCallback, a null listener here throws IllegalArgumentException instead of
	 * returning an error code.
	 */
	public void unregisterCallback(AlaListener cb) {
		if (null == cb) {
			throw new IllegalArgumentException("listener==null");
		}
		// Removing from the map first yields the transport created at registration, which is then
		// detached from the HTTP client.
		ListenerTransport lt = mListeners.remove(cb);
		mSysalioHttpClient.removeListenerTransport(lt);
	}

	public void addRechargeOrder(SysalioOrder order) {
		// The cast throws ClassCastException if the order is not a RechargeOrder, on the caller's
		// thread and before anything is queued.
		RechargeOrder rechargeOrder = (RechargeOrder) order;
		String navId = PrefFactory.getDefaultPref().getLastNavId();
		// The navigation id is stamped on the caller's thread at posting time, so it reflects the
		// preference value now, not when the worker later writes.
		rechargeOrder.orderNavId = navId;
		Message msg = mWorkerHandler.obtainMessage(MSG_ADD_RECHARGE_ORDER,
				rechargeOrder);
		// Returns immediately; the write happens later on the worker thread and any failure there
		// is only printed.
		mWorkerHandler.sendMessage(msg);
	}

	/**
	 * These game lookups are direct synchronous calls into RechargeDbHelper and return whatever
	 * list it builds.
	 */
	public ArrayList<GameInfo> getHotGameInfoList() {
		return mRechargeDbHelper.getHotGameList();
	}

	public ArrayList<GameInfo> getHotShowGameInfoList() {
		return mRechargeDbHelper.getHotShowGameList();
	}

	public ArrayList<GameInfo> getHotFuntionGameInfoList() {
		return mRechargeDbHelper.getHotFuctionGameList();
	}

	public ArrayList<GameInfo> getAllGameInfoList() {
		return mRechargeDbHelper.getAllGameList();
	}

	public List<GameProduct> getGameProductsByGameId(String gameId) {
		return mRechargeDbHelper.getGameProductsByGameId(gameId);
	}

	/**
	 * The argument is sent under "productnos"; the inventory result is not returned here but
	 * arrives as a reply like the one handleGetProductIventory parses.
	 */
	public void getProductIventory(String productId) {
		HttpRequestParam param = new HttpRequestParam("getiventory");
		param.addParam("productnos", productId);
		sendHttpRequest(param, true, true);
	}

	/**
	 * Like getProductIventory, this only dispatches the request; the reply's area list is parsed
	 * by handleGetGameArea.
	 */
	public void getGameArea(String productNos) {
		HttpRequestParam param = new HttpRequestParam(
				"getgameaeraservice");
		param.addParam("productnos", productNos);
		sendHttpRequest(param, true, true);
	}

	/**
	 * Returns an empty list when the body has no "iventorys" array; an entry missing "ProductNo"
	 * or "Iventory" throws JSONException, which is printed, and only that entry is skipped.
	 */
	public List<Iventory> handleGetProductIventory(JsonResponse response) {
		List<Iventory> list = new ArrayList<Iventory>();
		JSONArray ia = response.getBodyArray("iventorys");
		if (null != ia) {
			for (int i = 0; i < ia.length(); i++) {
				try {
					JSONObject temp = ia.getJSONObject(i);
					Iventory iventory = new Iventory();
					iventory.setProductNo(temp.getString("ProductNo"));
					iventory.setInventory(temp.getString("Iventory"));
					list.add(iventory);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * Builds one GameArea per entry in "AreaList", each holding its servers from "ServiceList"; a
	 * missing array yields an empty list.
	 */
	public List<GameArea> handleGetGameArea(JsonResponse response) {
		List<GameArea> list = new ArrayList<GameArea>();
		JSONArray ja = response.getBodyArray("AreaList");
		if (null != ja) {
			for (int i = 0; i < ja.length(); i++) {
				try {
					JSONObject job1 = ja.getJSONObject(i);
					// Areas whose AreaId equals FusionCode.EMT_STR are left out entirely, servers
					// included.
					if (job1.getString("AreaId") != null
							&& !FusionCode.EMT_STR.equals(job1
									.getString("AreaId"))) {
						GameArea area = new GameArea();
						area.setAreaId(job1.getString("AreaId"));
						area.setAreaValue(job1.getString("AreaValue"));
						JSONArray servicelistArray = job1
								.getJSONArray("ServiceList");
						List<GameServer> gameServerList = new ArrayList<GameServer>();
						// A JSONException anywhere inside this loop, such as a missing
						// "ServiceList" or server key, is caught by the outer catch, so the whole
						// area is dropped while later areas are still parsed.
						for (int j = 0; j < servicelistArray.length(); j++) {
							JSONObject job2 = servicelistArray
									.getJSONObject(j);
							// Servers whose ServiceId equals FusionCode.EMT_STR are skipped while
							// the rest of the area is kept.
							if (job2.getString("ServiceId") != null
									&& !FusionCode.EMT_STR.equals(job2
											.getString("ServiceId"))) {
								GameServer gameServer = new GameServer();
								gameServer.setServiceId(job2
										.getString("ServiceId"));
								// The server name is read from the key "ServicleName" as it is
								// spelled here.
								gameServer.setServiceName(job2
										.getString("ServicleName"));
								gameServerList.add(gameServer);
							}
						}
						area.setGameServerList(gameServerList);
						list.add(area);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * Expands an inventory string into single values: comma-separated items, each either a plain
	 * value or an inclusive "start-end" range; for example "1-3,5" gives ["1","2","3","5"], and
	 * null or "" gives an empty list.
	 */
	public List<String> getIventoryDetail(String iventory) {
		List<String> list = new ArrayList<String>();
		if (null == iventory || "".equals(iventory)) {
			return list;
		}
		if (iventory.contains(",")) {
			String[] tempArray = iventory.split(",");
			for (int i = 0; i < tempArray.length; i++) {
				String ventTemp = tempArray[i];
				// Range bounds must parse as ints or NumberFormatException escapes to the caller;
				// a range with start above end, such as "10-8", adds nothing.
				if (ventTemp.contains("-")) {
					int start = Integer.parseInt(ventTemp.substring(0,
							ventTemp.indexOf("-")));
					int end = Integer.parseInt(ventTemp.substring(
							ventTemp.indexOf("-") + 1, ventTemp.length()));
					for (int j = start; j <= end; j++) {
						list.add(String.valueOf(j));
					}
				} else {
					// Inside a comma list a plain item is kept as written, so "7,9" yields
					// ["7","9"].
					list.add(ventTemp);
				}
			}
		} else {
			// Without a comma a single range is expanded the same way, so "2-4" gives
			// ["2","3","4"].
			if (iventory.contains("-")) {
				int start = Integer.parseInt(iventory.substring(0,
						iventory.indexOf("-")));
				int end = Integer.parseInt(iventory.substring(
						iventory.indexOf("-") + 1, iventory.length()));
				for (int j = start; j <= end; j++) {
					list.add(String.valueOf(j));
				}
			} else {
				// A lone value without comma or dash is kept only when it is exactly "1"; any
				// other lone value, such as "0" or "7", gives an empty list.
				if ("1".equals(iventory)) {
					list.add("1");
				}
			}

		}
		return list;
	}

	/**
	 * Direct lookup in RechargeDbHelper by game name, on the caller's thread.
	 */
	public GameInfo getGameInfoBYGameName(String gameName) {
		return mRechargeDbHelper.getGameInfoBYGameName(gameName);
	}
}
