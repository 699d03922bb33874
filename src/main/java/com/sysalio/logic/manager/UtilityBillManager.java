/*
 * Sends utility-bill (water, electricity, gas) and traffic-violation requests to the server and
 * keeps related local tables in sync. Most requests go through sendHttpRequest, which tags each
 * one with module 5; the results then reach the listeners registered through registerCallback,
 * whose transports carry the same type 5. Bound-car fetch and removal take a second path: the HTTP
 * client posts the response as a Message to UtiltiyBillWorkerHandler on the app's shared handler
 * thread, which rewrites the CarInfo table there. Order saves also run on that thread, while
 * address and car lookups read the database on the caller's thread. getInstance must first be
 * called with a non-null Context.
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
import com.sysalio.db.UtilityBillDbHelper;
import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.CarInfo;
import com.sysalio.entity.City;
import com.sysalio.entity.CityArea;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.Province;
import com.sysalio.entity.ShipAddress;
import com.sysalio.entity.TrafficVialationOrder;
import com.sysalio.entity.UtilityBillOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DbHelp;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilityBillManager {

	private static final String TAG = "Sysalio-UtilityBillManager";

	/**
	 * 水电煤充值订单金额，超过这个金额，将不允许交易
	 */
	public static final long WATER_ELEC_GAS_MAX_MONEY = 100000;

	/**
	 * Lazily created singleton; creation and the first context capture are guarded by the
	 * synchronized getInstance.
	 */
	private static UtilityBillManager sInstance;

	/**
	 * Static and set only once, from the first non-null context passed to getInstance; it holds
	 * the application context, so it does not pin an Activity.
	 */
	private static Context mContext;
	/**
	 * Maps each registered listener to its transport, so registering the same listener again
	 * reuses the existing transport instead of building a new one.
	 */
	private HashMap<AlaListener, ListenerTransport> mListeners = new HashMap<AlaListener, ListenerTransport>();

	/**
	 * 交通违章数据库
	 */
	private UtilityBillDbHelper mUtilityDbHelper;
	private SysalioHttpUtil mSysalioHttpClient;
	/**
	 * Runs on the looper of SysalioApp's shared handler thread; all database writes for bound cars
	 * and new orders happen here.
	 */
	private UtiltiyBillWorkerHandler mWorkerHandler;

	private DbUtils mDbUtils;
	
	/**
	 * Private so instances come only from getInstance, which has already set mContext before the
	 * helpers below read it.
	 */
	private UtilityBillManager() {
		mUtilityDbHelper = new UtilityBillDbHelper(mContext);
		mSysalioHttpClient = SysalioHttpUtil.getInstance(mContext);
		mWorkerHandler = new UtiltiyBillWorkerHandler(SysalioApp
				.getSysalioHandlerThread().getLooper());
		mDbUtils = DbHelp.getDbUtils(mContext);
	}

	/**
	 * A null context throws only while mContext is still unset; once it is set, later calls may
	 * pass null or any other context and get the same instance.
	 */
	public static synchronized UtilityBillManager getInstance(Context context) {
		if (mContext == null) {
			if (context != null) {
				mContext = context.getApplicationContext();
			} else {
				throw new IllegalArgumentException("context can't be null!");
			}
		}

		if (sInstance == null) {
			sInstance = new UtilityBillManager();
		}
		return sInstance;
	}

	/**
	 * 注册回调
	 */
	public int registerCallback(AlaListener listener) {
		return registerCallback(listener, null);
	}

	/**
	 * 注册回调
	 */
	public int registerCallback(AlaListener listener, Looper looper) {
		// Returns 0 on success and -2 for a null listener; nothing is registered in the failure
		// case.
		int result = 0;
		if (listener == null) {
			LogX.trace(TAG, "register fail, the param cb is null.");
			result = -2;
		} else {
			ListenerTransport transport = mListeners.get(listener);
			if (transport == null) {
				transport = new ListenerTransport(listener, looper);
				// Type 5 matches the "module" value that sendHttpRequest puts in every request
				// bundle.
				transport.setTransportType(5);
			}
			mListeners.put(listener, transport);
			// The transport is handed to the HTTP client on every call, even when it was already
			// in the map.
			mSysalioHttpClient.addListenerTransport(transport);
		}
		return result;
	}

	/**
	 * 反注册回调
	 */
	public void unregisterCallback(AlaListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("listener==null");
		}

		// The listener is dropped from the local map first, and whatever transport it held is then
		// detached from the HTTP client.
		ListenerTransport transport = mListeners.remove(listener);
		mSysalioHttpClient.removeListenerTransport(transport);
	}

	private void sendHttpRequest(HttpRequestParam param, boolean isUserVisible,
			boolean isCancelable) {
		// The bundle travels with the request and carries the action name, the module tag and the
		// progress flags; "closeProgress" is filled from isCancelable.
		Bundle bundle = new Bundle();
		bundle.putString("action", param.getParam("action"));
		bundle.putBoolean("showProgress", isUserVisible);
		bundle.putBoolean("closeProgress", isCancelable);
		bundle.putInt("module", 5);
		mSysalioHttpClient.sendHttpRequest(param, bundle);
	}

	/**
	 * 根据条形码获得条形码信息
	 */
	public void getBarcodeInfo(String paymentBarcode, String orderType) {
		HttpRequestParam httpRequestParam = new HttpRequestParam(
				"getbarcodeinfo");
		httpRequestParam.addParam("ordertype", orderType);
		httpRequestParam.addParam("paymentbarcode", paymentBarcode);
		sendHttpRequest(httpRequestParam, true, true);
	}

	/**
	 * 获取所有开通交通违章业务的省份
	 */
	public String[] getAllTrafficProvinceNames() {
		// toArray copies into this one-slot array when the list fits; with no provinces the caller
		// gets a length-1 array whose only element is null.
		String array[] = new String[1];
		List<String> provinces = new ArrayList<String>();
		List<CarInfo> carInfos = mUtilityDbHelper.getAllTrafficProvinces();
		String lastProvinceName = "";
		for (int i = 0; i < carInfos.size(); i++) {
			// Comparing with the previous row skips runs of the same province cheaply, and the
			// contains check still catches repeats that are not adjacent. For example, rows A, A,
			// B, A give [A, B].
			if (!lastProvinceName.equals(carInfos.get(i).getProvinceName())) {
				if (!provinces.contains(carInfos.get(i).getProvinceName())) {
					provinces.add(carInfos.get(i).getProvinceName());
				}
				lastProvinceName = carInfos.get(i).getProvinceName();
			}

		}
		return provinces.toArray(array);
	}

	/**
	 * 根据省份名称获取所有支持的城市
	 */
	public String[] getTrafficCityCodesByProvinceName(String provinceName) {
		// With no matching cities the result is a length-1 array holding null, not an empty array.
		String array[] = new String[1];
		List<String> trafficCityCodes = new ArrayList<String>();
		List<CarInfo> carInfos = mUtilityDbHelper
				.getTrafficCityCodesByProvinceName(provinceName);
		for (int i = 0; i < carInfos.size(); i++) {
			trafficCityCodes.add(carInfos.get(i).getCityCode());
		}
		return trafficCityCodes.toArray(array);
	}

	/**
	 * 根据省份和城市ID获得省份信息
	 */
	public CarInfo getTrafficProvinceByNameAndCode(String provinceName,
			String cityCode) {
		return mUtilityDbHelper.getTrafficProvinceByNameAndCode(provinceName,
				cityCode);
	}

	/**
	 * 获取违章列表信息请求
	 */
	public void getViolationList(CarInfo info) {
		// The result arrives through the registered listeners, not as a return value.
		HttpRequestParam httpRequestParam = new HttpRequestParam(
				"getviolationsinfonew");
		httpRequestParam.addParam("carid", info.carId);
		httpRequestParam.addParam("cartype", info.getCarTypeCode());
		httpRequestParam.addParam("cityname", info.getCityName());
		// A null engine number, owner or frame number is sent as an empty string, never as null.
		httpRequestParam.addParam("engineno",
				info.getEngineNo() == null ? "" : info.getEngineNo());
		httpRequestParam.addParam("province", info.getProvinceFullName());
		httpRequestParam
				.addParam(
						"shopsign",
						info.carFullNo == null ? (info.getProvinceName()
								+ info.getCityCode() + info
								.getCarNoWithoutPrefix()) : info.carFullNo);
		httpRequestParam.addParam("ownercar",
				info.getOwner() == null ? "" : info.getOwner());
		httpRequestParam.addParam("voitureno",
				info.getFrameNo() == null ? "" : info.getFrameNo());
		httpRequestParam.addParam("udid", FusionField.user.getUdid());
		httpRequestParam.addParam("memberid", FusionField.user.getMemberID());
		// The default flag is sent as 1 or 0.
		httpRequestParam.addParam("isdefault", info.isDefault ? 1 : 0);
		sendHttpRequest(httpRequestParam, true, true);
	}

	/**
	 * 我的绑定车辆列表请求
	 */
	public void getBindCarlist() {
		HttpRequestParam httpRequestParam = new HttpRequestParam(
				"getbindcarlist");
		httpRequestParam.addParam("udid", FusionField.user.getUdid());
		httpRequestParam.addParam("memberid", FusionField.user.getMemberID());
		// Unlike most requests here, the response goes to mWorkerHandler with
		// MSG_RETRIEVE_BINDED_VEHICLE, and handleMyBindedCar then replaces the local CarInfo rows.
		mSysalioHttpClient.sendHttpRequest(httpRequestParam, mWorkerHandler,
				MSG_RETRIEVE_BINDED_VEHICLE);
	}

	/**
	 * Values of Message.what handled by UtiltiyBillWorkerHandler.
	 */
	public final static int MSG_RETRIEVE_BINDED_VEHICLE = 0;
	public final static int MSG_REMOVE_BINDED_VEHICLE = 1;
	public final static int MSG_ADD_UTILITY_ORDER = 2;
	public final static int MSG_ADD_TRAFFIC_ORDER = 3;

	/**
	 * 用于处理获取车辆信息时候的工作
	 */

	private class UtiltiyBillWorkerHandler extends Handler {
		UtiltiyBillWorkerHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages whose what is not one of the four codes fall through the switch and are
			// ignored.
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_RETRIEVE_BINDED_VEHICLE:
				handleMyBindedCar(msg);
				break;
			case MSG_REMOVE_BINDED_VEHICLE:
				handleRemoveCarResult(msg);
				break;
			case MSG_ADD_UTILITY_ORDER:
				// The instanceof check drops messages that carry no order object; a DbException is
				// only printed, so the order is then not saved locally.
				if (msg.obj instanceof UtilityBillOrder) {
					UtilityBillOrder order = (UtilityBillOrder) msg.obj;
					try {
						mDbUtils.saveOrUpdate(order);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
				break;
			case MSG_ADD_TRAFFIC_ORDER:
				if (msg.obj instanceof TrafficVialationOrder) {
					TrafficVialationOrder order = (TrafficVialationOrder) msg.obj;
					try {
						mDbUtils.saveOrUpdate(order);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}

	/**
	 * The return value is always 0 once the request is queued; the server's answer comes back
	 * through the listeners.
	 */
	public int createTrafficOrder(TrafficVialationOrder order) {
		int result;
		HttpRequestParam httpRequestParam = new HttpRequestParam(
				"createviolationsorder_v31");
		httpRequestParam.addParam("cityid", order.cityId);
		httpRequestParam.addParam("cityname", order.cityName);
		httpRequestParam.addParam("custname", order.invoiceReceiver);
		httpRequestParam.addParam("invoicetitle", order.invoiceTitle);
		// 是否需要发票 0：不需要发票 1：需要发票
		httpRequestParam
				.addParam(
						"isneedpenaltypeceipts",
						(order.isNeedInvoice) ? "1" : "0");
		httpRequestParam.addParam("memberid", order.orderMemberId);
		httpRequestParam.addParam("mobilephone", order.orderMobile);
		httpRequestParam.addParam("province", order.provinceName);
		httpRequestParam.addParam("shopsign", order.plateNumber);
		httpRequestParam.addParam("streetaddress", order.consigneeAddress);
		// The amount and the processing fee are sent as their string form, for example 120.5
		// becomes "120.5".
		httpRequestParam.addParam("sumamount", order.orderPrice + "");
		httpRequestParam.addParam("tempids", order.violationIds);
		httpRequestParam.addParam("udid", order.orderUdid);
		httpRequestParam.addParam("paycharge", order.processingFee + "");
		// The nav, business and sub-business ids are the last ones stored in the default
		// preferences, so they describe whatever the user navigated through most recently.
		httpRequestParam.addParam("navid", PrefFactory.getDefaultPref()
				.getLastNavId());
		httpRequestParam.addParam("bussinesstype", PrefFactory
				.getDefaultPref().getLastBusinessId());
        httpRequestParam.addParam("subbussinessid", PrefFactory
                .getDefaultPref().getLastSubBusinessId());
		sendHttpRequest(httpRequestParam, true, true);

		result = 0;
		return result;
	}

	public void updateTrafficViolationPayMode(String orderId, int payType,
			String transactionRecordDetail, String transactionRecordId,
			String aladuiMoney) {
		// Sends the chosen pay type together with the voucher transaction record; the result is
		// delivered to the listeners.
		HttpRequestParam paramObj = new HttpRequestParam(
				"updateviolationsorderpaytype_v31");
		paramObj.addParam("ordernumber", orderId);
		paramObj.addParam("paytype", payType);
		paramObj.addParam("userid", FusionField.user.getMemberID());
		paramObj.addParam("transactionrecordid", transactionRecordId);
		paramObj.addParam("vouchertransactionrecorddetail",
				transactionRecordDetail);
        paramObj.addParam("subbussinessid", PrefFactory
                .getDefaultPref().getLastSubBusinessId());
		paramObj.addParam("aladuimoney", aladuiMoney);

		sendHttpRequest(paramObj, true, true);

	}

	/**
	 * 点击确认按钮后，向服务器请求交通罚单的确认接口
	 * 
	 * @param orderId
	 * @param payType
	 * @param transactionId
	 * @param payStatus
	 * @param mobilePhone
	 * @param payPassword
	 */
	public int updateTrafficViolationTopupOrder(String orderId, int payType,
			String transactionId, int payStatus, String mobilePhone,
			String payPassword) {
		// Always returns 0; only the order number, transaction id, mobile and password go into the
		// request.
		int result = 0;
		HttpRequestParam paramObj = new HttpRequestParam(
				"updateviolationsorder_v31");
		paramObj.addParam("ordernumber", orderId);
		paramObj.addParam("transactionrecordid", transactionId);
		paramObj.addParam("mobile", mobilePhone);
		paramObj.addParam("password", payPassword);

		sendHttpRequest(paramObj, true, true);

		result = 0;
		return result;
	}

	/***
	 * 删除绑定车辆
	 */
	public void removeBindedCar(String carId) {
		// The server call and the local delete are independent: the local row is removed right
		// away, whatever the server later answers.
		HttpRequestParam httpRequestParam = new HttpRequestParam(
				"deletecarlist");
		httpRequestParam.addParam("carlistid", carId);
		mSysalioHttpClient
				.sendHttpRequest(httpRequestParam, mWorkerHandler,
						MSG_REMOVE_BINDED_VEHICLE);
		// 删除数据库中的数据
		try {
			// Deletes by primary key, so an id with no local row simply removes nothing, apart
			// from any DbException, which is printed.
			mDbUtils.deleteById(CarInfo.class, carId);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理我的绑车辆结果
	 */

	private void handleMyBindedCar(Message msg) {
		// The HTTP client may deliver something other than a JsonResponse, and in that case
		// nothing changes.
		if (!(msg.obj instanceof JsonResponse)) {
			return;
		}

		JsonResponse bindedCarList = (JsonResponse) msg.obj;
		// Only result code "0000" counts as success; on any other code the existing local cars are
		// kept.
		if (!bindedCarList.getResultCode().equals("0000")) {
			// 出错处理
			return;
		}
		// 拉取新数据之前，清空数据库
		try {
			// Every CarInfo row is cleared, not only those of the current member, and any failure
			// here is ignored so the refill still runs.
			mDbUtils.deleteAll(CarInfo.class);
		} catch (Exception ex) {
		}

		JSONArray carInfoArray = bindedCarList.getBodyArray("CarList");
		// An empty or missing "CarList" leaves the table empty after the clear above.
		if (carInfoArray == null || carInfoArray.length() == 0) {
			return;
		}

		for (int i = 0; i < carInfoArray.length(); i++) {
			JSONObject carObject;
			// Each car is parsed on its own, so a missing key (getString throws JSONException) or
			// a failed save skips just that car.
			try {
				carObject = carInfoArray.getJSONObject(i);
				CarInfo cInfo = new CarInfo();
				cInfo.carId = carObject.getString("CarListID");
				cInfo.carTypeCode = carObject.getString("CarType");
				cInfo.carFullNo = carObject.getString("ShopSign");
				cInfo.cityName = carObject.getString("CityName");
				cInfo.provinceFullName = carObject.getString("Province");
				cInfo.carEngineNo = carObject.getString("EngineNo");
				cInfo.carFrameNo = carObject.getString("VoitureNo");
				cInfo.carOwner = carObject.getString("OwnerCar");
				cInfo.memberId = carObject.getString("Memberid");
				cInfo.udid = carObject.getString("Udid");
				cInfo.lastModifyTime = carObject.getString("ModifyDate");
				// Only the exact string "1" marks a car as deleted; such cars are not written
				// back.
				cInfo.isDelete = carObject.getString("IsDelete").equals("1");
				if (!cInfo.isDelete) {
					mDbUtils.saveOrUpdate(cInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (DbException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 根据车辆类型代号，返回车辆类型名字，返回四个常见车类型，别的全部返回： 小型车
	 * 
	 * @param carTypeCode
	 * @return
	 */
	public String getCarTypeName(String carTypeCode) {
		// Logs every code at error level, including null, which prints as "null".
		Log.e("==carTypeCode==", "" + carTypeCode);
		// Codes "01", "03", "05" and "08" are mapped; any other value, null included, falls back
		// to the same name as "01".
		if ("01".equals(carTypeCode)) {
			return "小型车";
		} else if ("03".equals(carTypeCode)) {
			return "大型车";
		} else if ("05".equals(carTypeCode)) {
			return "两、三轮摩托车";
		} else if ("08".equals(carTypeCode)) {
			return "挂车";
		} else {
			return "小型车";
		}
	}

	/**
	 * 删除车辆结果回应
	 */

	private void handleRemoveCarResult(Message msg) {
		// Only logs a success; the local row was already deleted in removeBindedCar.
		JsonResponse responseObj = (JsonResponse) msg.obj;
		if (responseObj.getResultCode().equals("0000")) {
			LogX.trace(TAG, "删除成功");
		}
	}

	/**
	 * 
	 * 方法: getDefaultShipAddress</br> 描述: 获取默认地址</br> 参数: @return</br>
	 * 返回值: ShipAddress</br> 异常:
	 */

	public ShipAddress getDefaultShipAddress() {
		ShipAddress shipAdress = null;
		try {
			// Takes the first row for the current member with is_default "1"; the result is null
			// when there is none or when the query throws.
			shipAdress = (ShipAddress) mDbUtils
					.findFirst(Selector
							.from(ShipAddress.class)
							.where("user_id",
									"=",
									FusionField.user.getMemberID())
							.and("is_default", "=", "1"));
			if (shipAdress != null) {
				// Each missing display name is filled in from SysalioManager's base data by its
				// id. The names are set only on the returned object and are never saved back.
				if (StringUtil.isEmpty(shipAdress.mCityName)) {
					City city = SysalioManager.getInstance(mContext)
							.getBasiCityById(shipAdress.cityId);
					if (city != null) {
						shipAdress.mCityName = city.cityName;
					}
				}
				if (StringUtil.isEmpty(shipAdress.mAreaName)) {
					CityArea cityArea = SysalioManager.getInstance(mContext)
							.getBasicAreaById(shipAdress.areaId);
					if (cityArea != null) {
						shipAdress.mAreaName = cityArea.cityAreaName;
					}
				}
				if (StringUtil.isEmpty(shipAdress.mProvinceName)) {
					Province province = SysalioManager.getInstance(mContext)
							.getBasiProvinceById(shipAdress.provinceId);
					if (province != null) {
						shipAdress.mProvinceName = province.provinceName;
					}
				}

			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return shipAdress;
	}

	/**
	 * Same name fill-in as getDefaultShipAddress, but the row is looked up by primary key, with no
	 * member filter.
	 */
	public ShipAddress getShipAdressById(String id) {
		ShipAddress shipAdress = null;
		try {
			shipAdress = mDbUtils.findById(ShipAddress.class, id);
			if (shipAdress != null) {
				if (StringUtil.isEmpty(shipAdress.mCityName)) {
					City city = SysalioManager.getInstance(mContext)
							.getBasiCityById(shipAdress.cityId);
					if (city != null) {
						shipAdress.mCityName = city.cityName;
					}
				}
				if (StringUtil.isEmpty(shipAdress.mAreaName)) {
					CityArea cityArea = SysalioManager.getInstance(mContext)
							.getBasicAreaById(shipAdress.areaId);
					if (cityArea != null) {
						shipAdress.mAreaName = cityArea.cityAreaName;
					}
				}
				if (StringUtil.isEmpty(shipAdress.mProvinceName)) {
					Province province = SysalioManager.getInstance(mContext)
							.getBasiProvinceById(shipAdress.provinceId);
					if (province != null) {
						shipAdress.mProvinceName = province.provinceName;
					}
				}

			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return shipAdress;
	}

	public Province getProvinceById(String id) {

		// Delegates straight to SysalioManager's base province data.
		return SysalioManager.getInstance(mContext).getBasiProvinceById(id);

	}

	public void addUtilityBillOrder(SysalioOrder tradeOrder) {
		// The cast throws ClassCastException if any other kind of order is passed.
		UtilityBillOrder order = (UtilityBillOrder) tradeOrder;
		// The nav id is stamped on the caller's thread, before the order is queued for saving.
		order.orderNavId = PrefFactory.getDefaultPref().getLastNavId();
		// 在工作线程中保存订单
		Message msg = mWorkerHandler.obtainMessage(MSG_ADD_UTILITY_ORDER, order);
		mWorkerHandler.sendMessage(msg);
	}

	public void addTrafficVialationOrder(SysalioOrder tradeOrder) {
		// Mirrors addUtilityBillOrder for traffic-violation orders, with the same cast rule and
		// nav-id stamping.
		TrafficVialationOrder order = (TrafficVialationOrder) tradeOrder;
		order.orderNavId = PrefFactory.getDefaultPref().getLastNavId();
		// 在工作线程中保存订单
		Message msg = mWorkerHandler.obtainMessage(MSG_ADD_TRAFFIC_ORDER, order);
		mWorkerHandler.sendMessage(msg);
	}

	/**
	 * 生成水电煤订单
	 */
	public int createUtilityBillOrder(String utilityBillTypeId,
			String paymentBarcode, String mobilePhone) {
		int result;
		// Returns -2 and sends nothing if any argument is null, otherwise returns 0 once the
		// request is queued.
		if (utilityBillTypeId == null || paymentBarcode == null
				|| mobilePhone == null) {
			result = -2;
			return result;
		}
		HttpRequestParam paramObj = new HttpRequestParam(
				"createpaymentorder_v2113");
		paramObj.addParam("ordertype", utilityBillTypeId);
		paramObj.addParam("paymentbarcode", paymentBarcode);
		paramObj.addParam("mobile", mobilePhone);
		paramObj.addParam("udid", FusionField.user.getUdid());
		paramObj.addParam("memberid", FusionField.user.getMemberID());
		paramObj.addParam("navid",
				PrefFactory.getDefaultPref().getLastNavId());
		paramObj.addParam("bussinesstype", PrefFactory
				.getDefaultPref().getLastBusinessId());
		paramObj.addParam("subbussinessid", PrefFactory
				.getDefaultPref().getLastSubBusinessId());
		sendHttpRequest(paramObj, true, true);
		result = 0;
		return result;
	}

	/**
	 * 更新水电煤订单支付方式
	 * 
	 * @param orderId
	 * @param payType
	 */

	public void updateWaterElectrGasPayMode(String orderId, int payType,
			String transactionRecordDetail, String transactionRecordId) {

		// Sends the pay type with the voucher detail under the key "voucherdetail"; the traffic
		// counterpart uses a different key for the same field.
		HttpRequestParam paramObj = new HttpRequestParam(
				"updatepaymentorderpaytype_v31");
		paramObj.addParam("ordernumber", orderId);
		paramObj.addParam("paytype", payType);
		paramObj.addParam("userid", FusionField.user.getMemberID());
		paramObj.addParam("transactionrecordid", transactionRecordId);
		paramObj.addParam("voucherdetail", transactionRecordDetail);
        paramObj.addParam("subbussinessid", PrefFactory
                .getDefaultPref().getLastSubBusinessId());
		sendHttpRequest(paramObj, true, true);

	}

	/**
	 * 点击确认按钮后，向服务器请求水电煤的确认接口
	 * 
	 * @param orderId
	 * @param payType
	 * @param transactionId
	 * @param payStatus
	 * @param mobilePhone
	 * @param payPassword
	 */
	public int updateWaterElectrGasTopupOrder(String orderId, int payType,
			String transactionId, int payStatus, String mobilePhone,
			String payPassword) {
		// Always returns 0; the request carries only the order number, transaction id, mobile and
		// password.
		int result = 0;
		HttpRequestParam paramObj = new HttpRequestParam(
				"updatepaymentorder_v2113");
		paramObj.addParam("ordernumber", orderId);
		paramObj.addParam("transactionrecordid", transactionId);
		paramObj.addParam("mobile", mobilePhone);
		paramObj.addParam("password", payPassword);

		sendHttpRequest(paramObj, true, true);

		result = 0;
		return result;
	}

	/**
	 * 更新交通罚单订单状态
	 * 
	 * @param orderId
	 * @param payType
	 * @param payStatus
	 */
	public void updateTrafficOrder(String orderId, int payType, int payStatus) {
		// Passes empty strings for mobile and password, so the null check in the five-argument
		// form passes as long as orderId is non-null.
		updateTrafficOrder(orderId, payType, "", "", payStatus);
	}

	/**
	 * 更新交通罚单订单状态
	 * 
	 * @param orderId
	 * @param payType
	 * @param mobile
	 * @param password
	 * @param payStatus
	 * @return
	 */
	public int updateTrafficOrder(String orderId, int payType, String mobile,
			String password, int payStatus) {
		int result = 0;
		// A null password is not rejected here; only a null orderId or mobile returns -2.
		if (orderId == null || mobile == null) {
			result = -2;
			return result;
		}
		HttpRequestParam httpRequestParam = new HttpRequestParam();
		httpRequestParam = new HttpRequestParam(
				"updateviolationsorder_v31");
		httpRequestParam.addParam("orderid", orderId);
		// Pay type and pay status are sent as decimal strings, for example 3 becomes "3".
		httpRequestParam.addParam("paytype", payType + "");
		httpRequestParam.addParam("paystatus", String.valueOf(payStatus));
		httpRequestParam.addParam("mobile", mobile);
		httpRequestParam.addParam("password", password);
		httpRequestParam.addParam("udid", FusionField.user.getUdid());
		httpRequestParam.addParam("memberid", FusionField.user.getMemberID());

		sendHttpRequest(httpRequestParam, true, true);

		result = 0;
		return result;
	}

	/**
	 * 
	 * 方法: getCarInfosByMemberId</br> 描述: 获取数据库中当前用户的车辆</br> 参数: @return</br>
	 * 返回值: List<CarInfo></br> 异常:
	 */
	public List<CarInfo> getCarInfosByMemberId() {
		// Returns null when the query throws, and may return null or an empty result when the
		// current member has no cars, depending on DbUtils; callers should handle both.
		List<CarInfo> carInfoList = null;
		try {
			carInfoList = mDbUtils.findAll(Selector.from(CarInfo.class).where(
					"memberId", "=", FusionField.user.getMemberID()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return carInfoList;
	}
}
