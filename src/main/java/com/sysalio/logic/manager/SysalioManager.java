/*
 * Singleton that sends the app's account, address, payment and push-token requests and keeps local
 * reference data (menus, gift cards, ads, regions, games, plate codes, bulletins) matched to the
 * server. A sync round starts at retrieveDataVersion. The version list comes back on
 * SysalioWorkerHandler, and diffDataVersion compares each remote number with its FusionField copy.
 * For each table where the server is newer, it stores the new number in an mTmp field and sends
 * one request. Each reply returns to the same handler, whose handle method writes rows and then
 * calls updateDataVersion to persist the mTmp number and copy it into FusionField. Nine tables
 * report through handlerMessage, and refreshCount posts an all-complete message once all nine have
 * reported.
 */
package com.sysalio.logic.manager;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.sysalio.SysalioApp;
import com.sysalio.base_module.util.RomUtil;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.db.SysalioCommonDbHelper;
import com.sysalio.db.room.DBHopler;
import com.sysalio.db.room.entity.DataVersionEntity;
import com.sysalio.entity.AdInfo;
import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.SysalioUser;
import com.sysalio.entity.BulletinBoard;
import com.sysalio.entity.BusinessItem;
import com.sysalio.entity.CardType;
import com.sysalio.entity.CateGoryCardType;
import com.sysalio.entity.City;
import com.sysalio.entity.CityArea;
import com.sysalio.entity.GameInfo;
import com.sysalio.entity.GameProduct;
import com.sysalio.entity.GiftDenomination;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.db.DataModel;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.Menu;
import com.sysalio.entity.PlateNumber;
import com.sysalio.entity.Province;
import com.sysalio.entity.ShipAddress;
import com.sysalio.entity.TransactionRecords;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppConfig;
import com.sysalio.util.DbHelp;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.ShortCutUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysalioManager {

    /**
     * Remote versions from the latest getbasicversion reply, keyed by the server's table codes.
     * handleRetrieveDataVersion replaces the whole map on each non-empty reply, so it stays null
     * until the first one; loadDataVersion fills a local map of the same name, not this field.
     */
    public HashMap<String, Integer> dataVersionMap;
    private static final String TAG = "Sysalio-SysalioManager";
    /**
     * Count of sources that report through handlerMessage in one round: gift type, menu, ad, game
     * info, game product, gift denomination, business, gift category and category relation.
     * handleAllComplete posts its message when refreshCount equals this number.
     */
    public static final int ALL_COMPLETE_CODE = 9;

    /**
     * what codes for the worker handler: each sync request passes one of these with
     * mSysalioHandler, and the reply comes back with the same code so the switch in
     * SysalioWorkerHandler can route it to its parser.
     */
    public static final int MSG_SAVE_TO_TOKENID = 1;
    public static final int MSG_RETRIEVE_DATA_VERSION = 107;

    public static final int MSG_SYNC_BASIC_PROVINCE = 4;// 同步省
    public static final int MSG_SYNC_BASIC_CITY = 5;// 同步市
    public static final int MSG_SYNC_BASIC_AREA = 6;// 同步区
    public static final int MSG_SYNC_AD = 20;// 同步广告

    public static final int MSG_SYNC_RECHARGE_AMOUNT = 7; // 快速充值金额同步
    public static final int MSG_SYNC_GAME_INFO = 8;
    public static final int MSG_SYNC_GAME_PRODUCT = 9;
    public static final int MSG_SYNC_PLATE_NUMBER = 10;

    public static final int MSG_SYNC_MENU_CONFIG = 11;
    public static final int MSG_SYNC_BULLETIN_BOARD = 12; // 公共配置-同步公告
    public static final int MSG_SYNC_GIFT_TYPE = 13;
    public static final int MSG_SYNC_GIFT_DENOMINATION = 14;

    public static final int MSG_SYNC_TGC = 30;
    public static final int MSG_SYNC_TGCC = 31;

    public static final int MSG_SYNC_BUSINESS = 21;

    public static final int MSG_SYNC_BUSINESS_PAYMODE=50;

    /**
     * Application context kept for the whole process, set by the first getInstance call that has
     * one; the constructor reads it, so it must be set before the instance is built.
     */
    private static Context mContext;
    /**
     * Ad cache loaded from the database; handleDownloadAds clears and refills this list in place,
     * and getAdList hands out the same list, so both methods are synchronized on this manager.
     */
    private ArrayList<AdInfo> mAdInfos;

    /**
     * Pending remote versions: diffDataVersion sets one when the server's number is higher than
     * the local one, and updateDataVersion writes it to the database and FusionField only after
     * the matching reply has been stored. Each starts at -1 and keeps its last value from round to
     * round.
     */
    private int mTmpGiftCardVersion = -1;
    private int mTmpGiftDenominationVersion = -1;
    private int mTmpChannelVersion = -1;
    private int mTmpStoreVersion = -1;
    private int mTmpAdvertisementVersion = -1;
    private int mTmpBasicAreaVersion = -1;
    private int mTmpBasicCityVersion = -1;
    private int mTmpBasicProvinceVersion = -1;
    private int mTmpRechargeAmountVersion = -1;
    private int mTmpGameCardVersion = -1;
    private int mTmpGameCardItemVersion = -1;
    private int mTmpPlateNumberVersion = -1;
    private int mTmpMenuConfigVersion = -1;
    private int mTmpBulletinBoardVersion = -1;
    private int mTmpBusinessVersion = -1;
    private int mTmpTipMessageVersion = -1;

    /**
     * Pending versions for gift categories and category-to-card-type relations, set and consumed
     * in the same way as the mTmp fields above.
     */
    private int mTGCVersion=-1;
    private int mGCCTVersion=-1;

    /**
     * Counter shown at the front of debug log lines; each log statement that uses it increments it
     * first, so the first logged value is 2001. It does not feed into any sync decision.
     */
    public int aldss = 2000;

    private static SysalioManager sInstance;
    /**
     * One transport per listener, so registering the same listener again reuses its transport and
     * unregisterCallback can find the one that was handed to the HTTP util.
     */
    private HashMap<AlaListener, ListenerTransport> mListeners = new HashMap<AlaListener, ListenerTransport>();
    /**
     * Runs on the looper of SysalioApp's handler thread, so every sync reply and every handle
     * method below runs there one at a time, in arrival order.
     */
    private SysalioWorkerHandler mSysalioHandler;
    private SysalioCommonDbHelper mSysalioCommonDbHelper;
    private SysalioHttpUtil mSysalioHttpClient;
    /**
     * Used both as the last part of the download URL and as the file name under the app's files
     * directory in syncTipMessageVersion.
     */
    private String PLIST_NAME = "TipsList.plist";
    private DbUtils mDbUtils;

    /**
     * Built only from getInstance after mContext is set; SysalioApp's handler thread must already
     * be started, because its looper is taken here to build the worker handler.
     */
    private SysalioManager() {
        mSysalioCommonDbHelper = new SysalioCommonDbHelper(mContext);
        mSysalioHttpClient = SysalioHttpUtil.getInstance(mContext);
        mSysalioHandler = new SysalioWorkerHandler(SysalioApp
                .getSysalioHandlerThread().getLooper());
        mDbUtils = DbHelp.getDbUtils(mContext);
    }

    /**
     * Synchronized, so only one instance is ever built. The first non-null context's application
     * context is kept for the process and later contexts are ignored, so callers may pass null
     * once it is set. IllegalArgumentException is thrown only when nothing is stored yet and null
     * is passed.
     */
    public synchronized static SysalioManager getInstance(Context context) {
        if (mContext == null) {
            if (context == null) {
                throw new IllegalArgumentException("context can't be null!");
            }
            mContext = context.getApplicationContext();
        }

        if (sInstance == null) {
            sInstance = new SysalioManager();
        }
        return sInstance;
    }

    /**
     * A null version gives BAD_REQUEST and sends nothing. Otherwise the request goes out with no
     * progress indicator and SUCCESS is returned; as in the other request methods here, the return
     * value reflects only the argument and network checks, not the server's answer.
     */
    public int appCheckUpdate(String localAppVersion) {
        if (localAppVersion == null) {
            return SyncResultCode.BAD_REQUEST;
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "appupdatecheck");
        httpRequestParam.addParam("ver", localAppVersion);
        sendHttpRequest(httpRequestParam);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Any of the three arguments being null gives BAD_REQUEST without a request; otherwise the
     * mobile and both passwords are sent with the progress indicator shown and closed.
     */
    public int userChangePassword(String mobile, String oldPassword,
                                  String newPassword) {
        if ((mobile == null) || (oldPassword == null) || (newPassword == null)) {
            return SyncResultCode.BAD_REQUEST;
        }
        HttpRequestParam httpRequest = new HttpRequestParam("ChangePassword");
        httpRequest.addParam("mobile", mobile);

        httpRequest.addParam("oldpassword", oldPassword);
        httpRequest.addParam("newpassword", newPassword);
        sendHttpRequest(httpRequest, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * All three arguments are required; btype passes through unchanged to the server, and the code
     * is checked against the mobile number.
     */
    public int userCheckAuthCode(String btype, String mobile, String scode) {
        if ((btype == null) || (mobile == null) || (scode == null)) {
            return SyncResultCode.BAD_REQUEST;
        }
        HttpRequestParam httpRequest = new HttpRequestParam(
                "checkvalidatecode");
        httpRequest.addParam("btype", btype);
        httpRequest.addParam("mobile", mobile);
        httpRequest.addParam("scode", scode);
        sendHttpRequest(httpRequest, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Same check as userCheckAuthCode but against an email address, under a different action and
     * with the address under the email key.
     */
    public int userCheckEmailAuthCode(String btype, String email, String scode) {
        if ((btype == null) || (email == null) || (scode == null)) {
            return SyncResultCode.BAD_REQUEST;
        }
        HttpRequestParam httpRequest = new HttpRequestParam(
                "checkvalidatemailcode");
        httpRequest.addParam("btype", btype);
        httpRequest.addParam("email", email);
        httpRequest.addParam("scode", scode);
        sendHttpRequest(httpRequest, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Both arguments are required. This asks the server to send a code to the mobile number for
     * the given btype; userCheckAuthCode then verifies that code.
     */
    public int userGetAuthCode(String btype, String mobile) {
        if ((mobile == null) || (btype == null)) {
            return SyncResultCode.BAD_REQUEST;
        }
        HttpRequestParam httpRequest = new HttpRequestParam(
                "UserSendValidateCode");
        httpRequest.addParam("mobile", mobile);
        httpRequest.addParam("btype", btype);
        sendHttpRequest(httpRequest, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Email counterpart of userGetAuthCode; the code it triggers is checked with
     * userCheckEmailAuthCode.
     */
    public int userGetEmailAuthCode(String btype, String email) {
        if ((email == null) || (btype == null)) {
            return SyncResultCode.BAD_REQUEST;
        }
        HttpRequestParam httpRequest = new HttpRequestParam(
                "senduservalidatecodeviamail");
        httpRequest.addParam("email", email);
        httpRequest.addParam("btype", btype);
        sendHttpRequest(httpRequest, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Only mobile and password are checked; validateCode may be null and is sent as given. The
     * device id comes from FusionField.user, which must already be set when this runs.
     */
    public int userLogin(String mobile, String password, String validateCode) {
        if ((mobile == null) || (password == null)) {
            return SyncResultCode.BAD_REQUEST;
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "aladinguserloginv32");
        httpRequestParam.addParam("mobile", mobile);
        httpRequestParam.addParam("password", password);
        httpRequestParam.addParam("udid", FusionField.user.getUdid());
        httpRequestParam.addParam("validatecode", validateCode);
        sendHttpRequest(httpRequestParam, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * btype, mobile, password and scode are required; sex, birthDay and nickName are sent as
     * given, even when null. realname is always sent empty.
     */
    public int userRegister(String btype, String mobile, String password,
                            String scode, String sex, String birthDay, String nickName) {
        if ((btype == null) || (mobile == null) || (password == null)
                || (scode == null)) {
            return SyncResultCode.BAD_REQUEST;
        }
        HttpRequestParam httpRequest = new HttpRequestParam(
                "createaladingaccount");
        httpRequest.addParam("btype", btype);
        httpRequest.addParam("mobile", mobile);
        httpRequest.addParam("password", password);
        httpRequest.addParam("scode", scode);
        httpRequest.addParam("realname", "");
        httpRequest.addParam("name", nickName);
        httpRequest.addParam("sex", sex);
        httpRequest.addParam("birthday", birthDay);
        httpRequest.addParam("udid", FusionField.user.getUdid());// 移动设备唯一标识
        sendHttpRequest(httpRequest, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Both arguments are required; the device id from FusionField.user goes with the new password.
     */
    public int userSetLoginPassword(String mobile, String newPassword) {
        if (mobile == null || newPassword == null) {
            return SyncResultCode.BAD_REQUEST;
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "setloginpasswordv32");
        httpRequestParam.addParam("mobile", mobile);
        httpRequestParam.addParam("newpassword", newPassword);
        httpRequestParam.addParam("udid", FusionField.user.getUdid());
        sendHttpRequest(httpRequestParam, true, true);

        return SyncResultCode.SUCCESS;
    }

    /**
     * Only email and context are required; title and memberid are sent as given. suggesttype is
     * fixed at "0", while userSendFeedback uses the same action with a caller-chosen type.
     */
    public int suggestAdd(String context, String email, String title,
                          String memberid) {
        if (email == null || context == null)
            return SyncResultCode.BAD_REQUEST;

        HttpRequestParam param = new HttpRequestParam("suggestadd");
        param.addParam("context", context);
        param.addParam("title", title);
        param.addParam("userid", memberid);
        param.addParam("suggesttype", "0");
        param.addParam("email", email);
        sendHttpRequest(param, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * The version request goes first and its reply comes later on the worker thread, then ads are
     * read from the database, the shortcut is added and the error log is trimmed. No local
     * versions are loaded here, so diffDataVersion compares against whatever FusionField already
     * holds; loadDataVersion has to run before this for the comparison to use stored versions.
     */
    private void initialize() {
        LogX.trace(TAG, "SysalioManager initialize begin...");
        retrieveDataVersion();// 数据版本检测更新
        loadAdvertisiments();// 加载广告
        ShortCutUtil.addShortcut(mContext);
        checkErrorLog();
    }

    /**
     * Acts only when external storage is mounted and the log exists. A log over 1024 * 800 =
     * 819200 bytes is deleted as a whole; a smaller one is left alone.
     */
    private void checkErrorLog() {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }
        File rf = new File(FusionCode.ERROR_LOG_FULL_PATH);
        if (!rf.exists()) {
            return;
        }
        int byteLengt = 1024 * 800;// 800KB
        if (rf.length() > byteLengt) {
            rf.delete();
        }
    }

    /**
     * Copies each stored version that is present into its FusionField field; a key missing from
     * the database leaves that field unchanged. The local keys are not the server's codes: the ad
     * version is stored as "new_ad" while the server reports "T_sysAPP_AdInfo", and
     * "BasicProvince" pairs with "Basic_Province".
     */
    public void loadDataVersion() {
        LogX.trace(TAG, "begin to load local data version...");
        HashMap<String, Integer> dataVersionMap = mSysalioCommonDbHelper
                .getDataVersion();
        if (dataVersionMap != null && dataVersionMap.size() > 0) {
            if (dataVersionMap.containsKey("new_ad")) {
                FusionField.adVersion = dataVersionMap.get("new_ad");
            }
            if (dataVersionMap.containsKey("City")) {
                FusionField.cityVersion = dataVersionMap
                        .get("City");
            }
            if (dataVersionMap.containsKey("CityArea")) {
                FusionField.cityAreaVersion = dataVersionMap
                        .get("CityArea");
            }
            if (dataVersionMap.containsKey("Store")) {
                FusionField.storeVersion = dataVersionMap
                        .get("Store");
            }
            if (dataVersionMap.containsKey("BasicProvince")) {
                FusionField.basicProvinceVersion = dataVersionMap
                        .get("BasicProvince");
            }
            if (dataVersionMap.containsKey("BasicCity")) {
                FusionField.basicCityVersion = dataVersionMap
                        .get("BasicCity");
            }
            if (dataVersionMap.containsKey("BasicArea")) {
                FusionField.basicCityAreaVersion = dataVersionMap
                        .get("BasicArea");
            }
            if (dataVersionMap.containsKey("RechargeAmountVersion")) {
                FusionField.rechargeAmountVersion = dataVersionMap
                        .get("RechargeAmountVersion");
            }
            if (dataVersionMap.containsKey("gameInfoVersion")) {
                FusionField.gameInfoVersion = dataVersionMap
                        .get("gameInfoVersion");
            }
            if (dataVersionMap.containsKey("gameProductVersion")) {
                FusionField.gameProductVersion = dataVersionMap
                        .get("gameProductVersion");
            }
            if (dataVersionMap.containsKey("AllinpayAgency")) {
                FusionField.plateNumberVersion = dataVersionMap
                        .get("AllinpayAgency");
            }
            if (dataVersionMap.containsKey("Navigation")) {
                FusionField.menuConfigVersion = dataVersionMap
                        .get("Navigation");
            }
            if (dataVersionMap.containsKey("Proclamation")) {
                FusionField.bulletinBoardVersion = dataVersionMap
                        .get("Proclamation");
            }
            if (dataVersionMap.containsKey("T_Gift_CardType")) {
                FusionField.giftTypeVersion = dataVersionMap
                        .get("T_Gift_CardType");
            }
            if (dataVersionMap.containsKey("T_Gift_Card_Denomination")) {
                FusionField.giftDenominationVersion = dataVersionMap
                        .get("T_Gift_Card_Denomination");
            }
            if (dataVersionMap.containsKey("V_SysApp_BZ_SubBZ_Nav_Relation")) {
                FusionField.businessVersion = dataVersionMap
                        .get("V_SysApp_BZ_SubBZ_Nav_Relation");
            }
            if (dataVersionMap.containsKey("TipMessageVersion")) {
                FusionField.tipMessageVersion = dataVersionMap
                        .get("TipMessageVersion");
            }
            if (dataVersionMap.containsKey("T_Gift_Category")) {
                FusionField.tgcVersion = dataVersionMap
                        .get("T_Gift_Category");

            }
            if (dataVersionMap.containsKey("T_Gift_Category_CardType")) {
                FusionField.gcctVersion = dataVersionMap
                        .get("T_Gift_Category_CardType");

            }
        }
        LogX.trace(TAG, "local data version: " + dataVersionMap.toString());
    }

    /**
     * Replaces the shared FusionField.menuConfig with the rows now in the database;
     * handleSyncMenuConfig calls it after writing so the shared copy matches the new rows.
     */
    public void loadMenuConfigs() {
        FusionField.menuConfig = mSysalioCommonDbHelper.getMenuConfig();
        LogX.trace(TAG, "load menu config complete!");
    }

    /**
     * Replaces mAdInfos with whatever the helper reads from the database. getAdList calls this to
     * reload, and initialize calls it to fill the cache before any ad reply arrives.
     */
    private void loadAdvertisiments() {
        mAdInfos = mSysalioCommonDbHelper.getAdInfos();
        LogX.trace(TAG, "mAdInfos=" + mAdInfos);
    }

    /**
     * Shorthand for a request with no progress indicator shown or closed.
     */
    private void sendHttpRequest(HttpRequestParam httpRequestParam) {
        sendHttpRequest(httpRequestParam, false, false);
    }

    /**
     * The config Bundle tells the HTTP util whether to show and close a progress indicator, and
     * carries the action name and module 0. No handler is passed here, unlike the sync requests,
     * which answer to mSysalioHandler.
     */
    private void sendHttpRequest(HttpRequestParam param, boolean showProgress,
                                 boolean closeProgress) {
        Bundle config = new Bundle();
        config.putBoolean("showProgress", showProgress);
        config.putBoolean("closeProgress", closeProgress);
        config.putString("action", param.getParam("action"));
        config.putInt("module", 0);
        mSysalioHttpClient.sendHttpRequest(param, config);
    }

    /**
     * Registers with no looper; what a transport does with a null looper is left to
     * ListenerTransport.
     */
    public int registerCallback(AlaListener listener) {
        return registerCallback(listener, null);
    }

    /**
     * A null listener gives BAD_REQUEST. A listener that is already registered keeps its first
     * transport, so the looper passed here is then ignored, and transport type 0 is set only when
     * the transport is created. The map entry and the hand-over to the HTTP util happen on every
     * call.
     */
    public int registerCallback(AlaListener listener, Looper looper) {
        if (listener == null) {
            LogX.trace(TAG, "listener == null.");
            return SyncResultCode.BAD_REQUEST;
        }

        ListenerTransport transport = mListeners.get(listener);
        if (transport == null) {
            transport = new ListenerTransport(listener, looper);
            transport.setTransportType(0);
        }

        mListeners.put(listener, transport);
        mSysalioHttpClient.addListenerTransport(transport);
        return SyncResultCode.SUCCESS;
    }

    /**
     * A null listener throws IllegalArgumentException; otherwise the mapping is dropped and the
     * transport it held is passed to the HTTP util for removal.
     */
    public void unregisterCallback(AlaListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener==null");
        }

        ListenerTransport transport = mListeners.remove(listener);
        mSysalioHttpClient.removeListenerTransport(transport);
    }

    /**
     * Public entry that starts the first sync round and local setup through initialize.
     */
    public void systemReady() {
        initialize();
    }

    /**
     * 处理同步子业务
     *
     * @param responseObj
     */
    private void handleBusiness(JsonResponse responseObj) {
        // A result code other than "0000" leaves the table and version as they were and sends no
        // report, so refreshCount falls one short for this round.
        if (!responseObj.getResultCode().equals("0000")) {
            return;
        }
        LogX.d(TAG, "同步子业务response 开始处理!");
        JSONArray subBusinessJsonArray = responseObj
                .getBodyArray("geteticketbasicutility");

        try {
            BusinessItem businessItem;
            JSONObject businessObject;
            // Each row is written as soon as it is parsed; any exception stops the loop, keeps the
            // rows already written, and returns before the report and version update.
            for (int i = 0; i < subBusinessJsonArray.length(); i++) {
                businessObject = subBusinessJsonArray.getJSONObject(i);
                businessItem = new BusinessItem();
                businessItem.setBusinessId(businessObject
                        .getString("BussinessID"));
                businessItem.setBussinessName(businessObject
                        .getString("BussinessName"));
                businessItem.setSubBusinessId(businessObject
                        .getString("SubBussinessID"));
                businessItem.setSubBusinessName(businessObject
                        .getString("SubBussinessName"));
                businessItem.setBusinessStatus(businessObject
                        .getInt("BussinessStatus"));
                businessItem.setSupportAlaDui(businessObject
                        .getInt("IsSupportAladui"));
                businessItem.setNavIdOrCardCode(businessObject
                        .getString("NavIDOrCardCode"));
                businessItem.setVersion(businessObject.getInt("Version"));
                // Only plain digit strings are parsed: "120" gives 120, while "", "12.5" or "-3"
                // give 0, because isDigitsOnly rejects the dot and the minus sign. A digit string
                // too long for int makes parseInt throw, which the catch-all turns into an early
                // return.
                String amount = businessObject.getString("Amount");
                if (!TextUtils.isEmpty(amount) && TextUtils.isDigitsOnly(amount)) {
                    businessItem.setAmount(Integer.parseInt(amount));
                } else {
                    businessItem.setAmount(0);
                }

                // Unlike Amount and OrderBy, a non-numeric AmountStatus is not replaced by 0; the
                // item keeps whatever a new BusinessItem holds.
                String amountStatus = businessObject.getString("AmountStatus");
                if (!TextUtils.isEmpty(amountStatus) && TextUtils.isDigitsOnly(amountStatus)) {
                    businessItem.setAmountStatus(Integer.parseInt(amountStatus));
                }

                String orderBy = businessObject.getString("OrderBy");

                if (!TextUtils.isEmpty(orderBy) && TextUtils.isDigitsOnly(orderBy)) {
                    businessItem.setOrderBy(Integer.parseInt(orderBy));
                } else {
                    businessItem.setOrderBy(0);
                }

                // Inserts the item or replaces the stored one with the same key, so a row sent
                // again with the same key overwrites rather than duplicates.
                DbHelp.getDbUtils(mContext).saveOrUpdate(businessItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogX.d(TAG, "同步子业务response 处理异常!");
            return;
        }
        LogX.d(TAG, "同步子业务response 处理成功!");
        // Notifies the home menu and counts toward the completion total.
        handlerMessage(FusionCode.MSG_BUSINESS_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_BUSINESS_ITEM_QUERY, true);// 通知更新主页MENU
        // The version is written after the report, so listeners are told before
        // FusionField.businessVersion changes.
        updateDataVersion("V_SysApp_BZ_SubBZ_Nav_Relation");
    }

    /**
     * 处理礼品卡类型.
     *
     * @param msg
     */
    private void handleSyncGiftCard(Message msg) {
        // Takes the raw Message because its switch case passes msg without a type check. A null
        // obj, or one that is not a JsonResponse such as the network-error string, is ignored. A
        // non-"0000" code or an empty list returns with no report and no version change.
        if (msg.obj == null) {
            return;

        } else if (msg.obj instanceof JsonResponse) {
            JsonResponse responseObj = (JsonResponse) msg.obj;

            if (!responseObj.getResultCode().equals("0000")) {
                return;
            }

            JSONArray channelJsonArray = responseObj
                    .getBodyArray("CardTypeList");
            if (channelJsonArray == null || channelJsonArray.length() == 0) {
                return;
            }

            try {
                GiftType giftType;
                JSONObject channelObject;
                // A new GiftType per row, with every key read through getString or getInt, so a
                // row missing any key throws and ends the loop.
                for (int i = 0; i < channelJsonArray.length(); i++) {
                    giftType = new GiftType();
                    channelObject = channelJsonArray.getJSONObject(i);
                    giftType.cardTypeId = channelObject
                            .getString("CardTypeID");
                    giftType.cardEffectiveStartTime = channelObject
                            .getString("CardEffectiveStartTime");
                    giftType.cardEffectiveEndTime = channelObject
                            .getString("CardEffectiveEndTime");
                    giftType.cardTypeCode = channelObject
                            .getString("CardTypeCode");
                    giftType.cardTypeDesc = channelObject
                            .getString("CardTypeDesc");
                    giftType.cardTypeName = channelObject
                            .getString("CardTypeName");
                    giftType.sort = channelObject.getInt("Sort");
                    giftType.imagePath = channelObject
                            .getString("ImagePath");
                    giftType.giftCategory = channelObject
                            .getInt("GiftCategory");
                    // The CardStatus value goes into isDeleted and the row is saved either way, so
                    // readers of the table must filter on that field themselves.
                    giftType.isDeleted = channelObject
                            .getInt("CardStatus");
                    giftType.displayMode = channelObject
                            .getInt("DisplayModel");
                    giftType.userTip = channelObject.getString("UserTip");
                    giftType.useTip = channelObject.getString("UseTip");
                    giftType.bannerImgUrl = channelObject
                            .getString("BannerImgUrl");
                    giftType.listImgUrl = channelObject
                            .getString("ListImgUrl");
                    giftType.MinPrice = channelObject
                            .getString("MinPrice");
                    giftType.MinPriceSuffix = channelObject
                            .getString("MinPriceSuffix");
                    giftType.RechargeObjectName = channelObject
                            .getString("RechargeObjectName");
                    giftType.RechargeObjectType = channelObject
                            .getString("RechargeObjectType");
                    giftType.reminderUrl = channelObject
                            .getString("ReminderUrl");

                    mDbUtils.saveOrUpdate(giftType);

                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            } catch (DbException e) {
                e.printStackTrace();
                return;
            }
            // The gift-type map is reloaded from the database before the report goes out, so
            // listeners woken by it see the new types.
            GiftManager.getInstance(mContext).loadGiftTypeMap();
            handlerMessage(FusionCode.MSG_GIFT_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_GIFT_QUERY, true);
            updateDataVersion("T_Gift_CardType");
        }
    }

    /**
     * 处理礼品卡面值.
     *
     * @param msg
     */
    private void handleSyncGiftDenomination(Message msg) {
        // Same entry rules as handleSyncGiftCard: only a JsonResponse with code "0000" and a
        // non-empty CardDenominationList is processed.
        if (msg.obj == null) {
            return;

        } else if (msg.obj instanceof JsonResponse) {
            JsonResponse responseObj = (JsonResponse) msg.obj;

            if (!responseObj.getResultCode().equals("0000")) {
                return;
            }

            JSONArray denominationJsonArray = responseObj
                    .getBodyArray("CardDenominationList");
            if (denominationJsonArray == null
                    || denominationJsonArray.length() == 0) {
                return;
            }
            try {
                GiftDenomination giftDenomination;
                JSONObject denominationObject;
                for (int i = 0; i < denominationJsonArray.length(); i++) {
                    giftDenomination = new GiftDenomination();
                    denominationObject = denominationJsonArray.getJSONObject(i);
                    giftDenomination.denominationId = denominationObject
                            .getString("DenominationID");
                    giftDenomination.cardTypeCode = denominationObject
                            .getString("CardTypeCode");
                    giftDenomination.denomination = denominationObject
                            .getString("Denomination");
                    // Only the exact string "1" counts as deleted; for example "1" for a
                    // DenominationID removes that row by id, while "0" or any other value saves or
                    // replaces it.
                    giftDenomination.isDelete = denominationObject.getString(
                            "IsDeleted").equals("1");
                    giftDenomination.isDefault = denominationObject.getInt("IsDefault");
                    giftDenomination.maxBuyCount = denominationObject.getInt("MaxBuyCount");
                    giftDenomination.DenominationName = denominationObject.getString("DenominationName");
                    giftDenomination.Sort = denominationObject.getInt("Sort");

                    if (giftDenomination.isDelete) {
                        mDbUtils.deleteById(GiftDenomination.class, giftDenomination.denominationId);
                    } else {
                        mDbUtils.saveOrUpdate(giftDenomination);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            } catch (DbException e) {
                e.printStackTrace();
                return;
            }
            handlerMessage(FusionCode.MSG_GIFT_DENOMINATION_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_GIFT_DENOMINATION_QUERY, true);
            updateDataVersion("T_Gift_Card_Denomination");
        }
    }

    /**
     * 礼品卡分类和礼品卡种类关系
     *
     * @param responseObj
     */
    private void handleSyncGCCConfig(JsonResponse responseObj) {
        // Unlike the other sync parsers, no result code is checked; a missing or empty
        // GetGiftCategoryRelation array returns with no report. One CateGoryCardType instance is
        // refilled for every row, so each updateCareType call must store the values before the
        // next row overwrites them.
        JSONArray channelJsonArray = responseObj
                .getBodyArray("GetGiftCategoryRelation");
        CateGoryCardType cardType = new CateGoryCardType();
        Log.i("lee357", responseObj + "----size" + (channelJsonArray == null ? 0 : channelJsonArray.length()));

        if (channelJsonArray == null || channelJsonArray.length() == 0) {
            return;
        }
        try {
            for (int i = 0; i < channelJsonArray.length(); i++) {
                JSONObject channelObject;
                channelObject = channelJsonArray.getJSONObject(i);
                cardType.setCategoryID(channelObject
                        .getString("CategoryID"));
                cardType.setRelaID(channelObject
                        .getString("RelaID"));
                cardType.setCardTypeID(channelObject
                        .getString("CardTypeID"));
                cardType.setCategoryCardStatus(channelObject
                        .getString("CategoryCardStatus"));
                cardType.setCardTypeVersion(channelObject
                        .getString("CardTypeVersion"));
                cardType.setSort(channelObject
                        .getInt("Sort"));
                Log.i("lee357", "update======");
                // A -1 from the helper stops the whole sync: rows already written stay, but there
                // is no report and no version update, so the relation table is requested again
                // next round.
                if (updateCareType(cardType) == -1)//更新数据
                {
                    return;
                }
                Log.i("lee357", "update===ggggcccc===yes");
            }
        } catch (Exception e) {
            Log.i("lee357", "gggcccc" + e.toString());
            e.printStackTrace();
            return;
        }

        handlerMessage(FusionCode.MSG_TGCC_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_TGCC_QUERY, true);

        updateDataVersion("T_Gift_Category_CardType");
    }

    /**
     * 处理礼品卡分类
     *
     * @param responseObj
     */
    private void handleSyncTgcConfig(JsonResponse responseObj) {
        // Reads the same CardTypeList body key as the gift-type reply, but into CardType rows; as
        // in handleSyncGCCConfig, no result code is checked and one instance is refilled for each
        // row.
        JSONArray channelJsonArray = responseObj
                .getBodyArray("CardTypeList");
        responseObj.getBodyField("CardTypeList");
        CardType cardType = new CardType();
        Log.i("lee357", responseObj + "----size" + (channelJsonArray == null ? 0 : channelJsonArray.length()));

        if (channelJsonArray == null || channelJsonArray.length() == 0) {
            return;
        }
        try {
            for (int i = 0; i < channelJsonArray.length(); i++) {
                JSONObject channelObject;
                channelObject = channelJsonArray.getJSONObject(i);
                cardType.setCategoryID(channelObject
                        .getString("CategoryID"));
                cardType.setCategoryStatus(channelObject
                        .getString("CategoryStatus"));
                cardType.setCategoryName(channelObject
                        .getString("CategoryName"));
                cardType.setDefaultPiority(channelObject
                        .getString("DefaultPiority"));
                cardType.setCardTypeVersion(channelObject
                        .getString("CardTypeVersion"));
                cardType.setSort(channelObject
                        .getInt("Sort"));
                // A -1 result ends the method early, leaving earlier rows stored but skipping the
                // report and the T_Gift_Category version update.
                if (updateCareType(cardType) == -1)//更新数据
                {
                    return;
                }
            }
        } catch (Exception e) {
            Log.i("lee357", "xxxxxxexcpte" + e.toString());
            e.printStackTrace();
            return;
        }

        handlerMessage(FusionCode.MSG_TGC_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_TGC_QUERY, true);

        updateDataVersion("T_Gift_Category");
    }

    /**
     * 处理同步菜单.
     *
     * @param responseObject
     */
    private void handleSyncMenuConfig(JsonResponse responseObject) {

        // A missing or empty array returns with no report and no version change, so an unchanged
        // menu is counted only through diffDataVersion's else branch.
        JSONArray menuJsonArray = responseObject.getBodyArray("getbasicutility");
        if (menuJsonArray == null || menuJsonArray.length() == 0) {
            return;
        }
        // A single Menu is refilled for every row, so updateMenu has to persist it before the next
        // iteration changes its fields.
        Menu menu = new Menu();
        for (int i = 0; i < menuJsonArray.length(); i++) {

            JSONObject tMenuObject;
            try {
                tMenuObject = menuJsonArray.getJSONObject(i);
                menu.setMenuId(tMenuObject.getString("navId"));
                menu.setMenuTitle(tMenuObject.getString("Name"));
                menu.setParentMenuId(tMenuObject.getString("ParentId"));
                menu.setProductType(tMenuObject.getString("ProductType"));
                menu.setSortOrder(tMenuObject.getInt("SortOrder"));
                menu.setImageUrl(tMenuObject.getString("ImgUrl"));
                menu.setVersion(tMenuObject.getInt("Version"));
                menu.setOnLineTime(tMenuObject.getString("OnlineTime"));
                menu.setOffLineTime(tMenuObject.getString("OfflineTime"));
                menu.setIsDelete(tMenuObject.getInt("IsDeleted"));
                menu.setCreateTime(tMenuObject.getString("CreateTime"));
                // TemplateInfo is optional: when it is absent or not an object, optJSONObject
                // yields null and an empty string is stored.
                JSONObject templateInfoObject = tMenuObject.optJSONObject("TemplateInfo");
                String templateInfoString = templateInfoObject == null ? "" : templateInfoObject.toString();
                menu.setTemplateConfig(templateInfoString);
                // Only NavType "0" marks a folder; any other value, "1" included, marks a plain
                // entry.
                menu.setIsFolder(tMenuObject.getString("NavType").equals("0"));
                if (updateMenu(menu) == -1)// 更新数据
                {
                    return;
                }
            } catch (JSONException e) {
                // A malformed row abandons the remaining rows and skips the flag, reload, report
                // and version update; rows already written stay in the database.
                return;
            }

        }
        // Order matters: the forced-reload flag is set and FusionField.menuConfig is reread before
        // the report goes out, so the home screen reacts to data that is already loaded.
        PrefFactory.getDefaultPref().setMandatoryLoadMenu(true);
        loadMenuConfigs();// 从数据库中读取菜单
        handlerMessage(FusionCode.MSG_MENU_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_MENU_QUERY, true);

        updateDataVersion("Navigation");
    }

    /**
     * 处理同步公告.
     *
     * @param responseObject
     */
    private void handleSyncBulletinBoard(JsonResponse responseObject) {
        // No result code is checked here, and bulletins are not counted toward refreshCount. The
        // parsed list is stored as a serialized file rather than in the database.
        List<BulletinBoard> bulletinBoardList = new ArrayList<BulletinBoard>();

        JSONArray bulletinBoardJsonArray = responseObject
                .getBodyArray("getbasicutility");
        // A missing array still records the new version, so the bulletin table is not requested
        // again until the server raises its number.
        if (bulletinBoardJsonArray == null) {
            updateDataVersion("Proclamation");
            return;
        }
        BulletinBoard bulletinBoard;
        JSONObject bulletinBoardObject;

        for (int i = 0; i < bulletinBoardJsonArray.length(); i++) {
            // Each row has its own try, so a malformed bulletin is skipped and the rest are kept.
            try {
                bulletinBoard = new BulletinBoard();
                bulletinBoardObject = bulletinBoardJsonArray.getJSONObject(i);
                bulletinBoard.bulletinId = bulletinBoardObject.getInt("PMID");
                bulletinBoard.bulletinTitle = bulletinBoardObject
                        .getString("PMTitle");
                bulletinBoard.bulletinContent = bulletinBoardObject
                        .getString("PMContent");
                bulletinBoard.bulletinDate = bulletinBoardObject
                        .getString("CreateDate");

                bulletinBoardList.add(bulletinBoard);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sorted by BulletinBoard's own ordering before saving, so readers of the file get it
        // already in order.
        Collections.sort(bulletinBoardList);

        // The old file is deleted and rewritten whole; whoever reads it must deserialize an
        // ArrayList of BulletinBoard objects.
        String directory = mContext.getFilesDir() + "/";
        File dirFile = new File(directory);
        dirFile.mkdirs();
        File bulletinFile = new File(dirFile, "bulletin");
        if (bulletinFile.exists()) {
            bulletinFile.delete();
        }
        // Write errors are only printed; the version below is recorded even when the file could
        // not be written.
        try {
            FileOutputStream fos = new FileOutputStream(bulletinFile);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(bulletinBoardList);

            oos.close();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        updateDataVersion("Proclamation");
    }

    /**
     * Offline gives NONETWORK and sends nothing. The reply comes back on the worker handler as
     * MSG_SAVE_TO_TOKENID, where handleSaveToken stores the TokenID the server returns.
     */
    public int savetokenid(String tokenid, int companyType) {
        LogX.trace(TAG, "begin to submit token id ...");
        if (!NetUtil.CheckNetWork(mContext)) {
            return SyncResultCode.NONETWORK;
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam("savetokenid");
        httpRequestParam.addParam("tokenid", tokenid);
        httpRequestParam.addParam("issave", "1");
        httpRequestParam.addParam("osversion", AppConfig.getCurrentAppVersion(
                mContext.getPackageName(), mContext));
        httpRequestParam.addParam("mobile", FusionField.user.getMobile());
        // When FusionField.city is null, reading cityId throws; the catch swallows it and the
        // cityarea field is simply not sent.
        try {
            httpRequestParam.addParam("cityarea", "" + FusionField.city.cityId);
        } catch (Exception e) {

        }
        httpRequestParam.addParam("memberid", FusionField.user.getMemberID());

        // 设备机型
        httpRequestParam.addParam("mobilemodel", Build.MODEL);
        // android系统版本
        httpRequestParam.addParam("androidosversion",
                Build.VERSION.SDK_INT);
        // 厂商系统版本
        httpRequestParam.addParam("companyosversion",
                RomUtil.getRomVersion(companyType));
        // 厂商类型
        httpRequestParam.addParam("mobilecompanytype", companyType);

        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SAVE_TO_TOKENID);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Sends the stored token with empty mobile, cityarea and memberid. Its reply goes through
     * handleSaveToken too, which replaces the stored token whenever the code is "0000".
     */
    public int resettokenid() {
        if (!NetUtil.CheckNetWork(mContext)) {
            return SyncResultCode.NONETWORK;
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam("savetokenid");
        httpRequestParam.addParam("tokenid", FusionField.jPushTokenId);
        httpRequestParam.addParam("issave", "1");
        httpRequestParam.addParam("osversion", AppConfig.getCurrentAppVersion(
                mContext.getPackageName(), mContext));
        httpRequestParam.addParam("mobile", "");
        httpRequestParam.addParam("cityarea", "");
        httpRequestParam.addParam("memberid", "");
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SAVE_TO_TOKENID);
        return SyncResultCode.SUCCESS;
    }

    public static final int MSG_DELETE_TOKENID = 1088;

    /**
     * Offline gives NONETWORK; otherwise the stored token and the current member id are sent, and
     * the reply returns to the worker handler under MSG_DELETE_TOKENID.
     */
    public int deleteTokenid() {
        if (!NetUtil.CheckNetWork(mContext)) {
            return SyncResultCode.NONETWORK;
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "deletetokenid");
        httpRequestParam.addParam("tokenid", FusionField.jPushTokenId);
        httpRequestParam.addParam("memberid", FusionField.user.getMemberID());
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_DELETE_TOKENID);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Starts a sync round: the reply goes to handleRetrieveDataVersion. Offline returns NONETWORK,
     * no round starts, and so no all-complete message is posted.
     */
    public int retrieveDataVersion() {
        LogX.trace(TAG, "begin to retrieve remote data version...");
        if (!NetUtil.CheckNetWork(mContext)) {
            return SyncResultCode.NONETWORK;
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getbasicversion");
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_RETRIEVE_DATA_VERSION);
        return SyncResultCode.SUCCESS;
    }

    public void retrieveMenuConfig() {
        retrieveMenuConfig(FusionField.menuConfigVersion);
    }

    /**
     * Sends the given version as a string, and the reply is applied by handleSyncMenuConfig. When
     * this is called directly rather than from diffDataVersion, mTmpMenuConfigVersion keeps its
     * earlier value, and that value is what updateDataVersion stores afterwards.
     */
    public void retrieveMenuConfig(int currentVersion) {
        LogX.trace(TAG, "begin to retrieve remote menu...");
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getbasicutility");
        httpRequestParam.addParam("keycode", "ViewNavigation");
        httpRequestParam.addParam("version", String.valueOf(currentVersion));
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_MENU_CONFIG);
    }

    /**
     * Requests the category relations from the stored gcct version; diffDataVersion calls it after
     * setting mGCCTVersion.
     */
    private void retrieveGCConfig() {
        retrieveGCConfig(FusionField.gcctVersion);
    }

    /**
     * Requests the gift categories from the stored tgc version; diffDataVersion calls it after
     * setting mTGCVersion.
     */
    private void retrieveTGCConfig() {
        retrieveTGCConfig(FusionField.tgcVersion);
    }

    private void retrieveTGCConfig(int currentVersion) {
        LogX.trace(TAG, "begin to retrieve remote TGC...");
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getgiftcategorylist");
        httpRequestParam.addParam("version", String.valueOf(currentVersion));

        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_TGC);
    }

    private void retrieveGCConfig(int currentVersion) {
        LogX.trace(TAG, "begin to retrieve remote TGCccc...");
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getgiftcategoryrelationlist");
        httpRequestParam.addParam("version", String.valueOf(currentVersion));
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_TGCC);
    }

    /**
     * The server reports ads as "T_sysAPP_AdInfo", and the version sent here is the one stored
     * locally under "new_ad". Offline gives NONETWORK.
     */
    private int retrieveSudokuAds() {
        if (!NetUtil.CheckNetWork(mContext)) {
            return SyncResultCode.NONETWORK;
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getbasicutility");
        httpRequestParam.addParam("keycode", "T_sysAPP_AdInfo");
        httpRequestParam.addParam("version",
                String.valueOf(FusionField.adVersion));
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_AD);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Province list from the stored province version; the reply is parsed by
     * handleGetBasicProvince.
     */
    private int retrieveBasicProvince() {
        if (!NetUtil.CheckNetWork(mContext)) {
            return SyncResultCode.NONETWORK;
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getbasicprovince");
        httpRequestParam.addParam("version",
                String.valueOf(FusionField.basicProvinceVersion));
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_BASIC_PROVINCE);
        return SyncResultCode.SUCCESS;
    }

    /**
     * City list from the stored city version; the reply is parsed by handleGetBasicCity.
     */
    private int retrieveBasicCity() {
        if (!NetUtil.CheckNetWork(mContext)) {
            return SyncResultCode.NONETWORK;
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getbasiccity");
        httpRequestParam.addParam("version",
                String.valueOf(FusionField.basicCityVersion));
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_BASIC_CITY);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Area list for the city id FusionCode.EMT_STR, from the stored area version; the reply is
     * parsed by handleGetBasicArea.
     */
    private int retrieveBasicArea() {
        if (!NetUtil.CheckNetWork(mContext)) {
            return SyncResultCode.NONETWORK;
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getbasiclocation");
        httpRequestParam.addParam("cityid", FusionCode.EMT_STR);
        httpRequestParam.addParam("version",
                String.valueOf(FusionField.basicCityAreaVersion));
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_BASIC_AREA);
        return SyncResultCode.SUCCESS;
    }

    /**
     * 处理下载广告信息
     *
     * @param responseObj
     */
    private synchronized void handleDownloadAds(JsonResponse responseObj) {
        if (!responseObj.getResultCode().equals("0000")) {
            return;
        }
        // Database rows and the cached list are both cleared before parsing. A malformed row keeps
        // only the ads before it, yet the success report and version update below still run.
        mSysalioCommonDbHelper.deleteAllAdvertisment();
        mAdInfos.clear();
        JSONArray adJsonArray = responseObj.getBodyArray("getbasicutility");
        try {
            JSONObject adObject;
            for (int i = 0; i < adJsonArray.length(); i++) {
                adObject = adJsonArray.getJSONObject(i);
                AdInfo adInfo = new AdInfo();
                adInfo.adId = adObject.getString("AdID");
                adInfo.adTitle = adObject.getString("AdTitle");
                adInfo.adPicUrl = adObject.getString("AdPicUrl");
                adInfo.adLinkUrl = adObject.getString("AdLinkUrl");
                adInfo.adOrder = adObject.getInt("OrderBy");

                if (!TextUtils.isEmpty(adInfo.adPicUrl)) {
                    // "/" followed by the part after the last "/": "ad/banner.png" gives
                    // "/banner.png", and a URL with no "/" gives "/" plus the whole URL.
                    adInfo.adPicName = "/" + adInfo.adPicUrl.substring(adInfo.adPicUrl
                            .lastIndexOf("/") + 1);
                }
                mAdInfos.add(adInfo);
                mSysalioCommonDbHelper.addAdInfo(adInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handlerMessage(FusionCode.MSG_AD_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_AD_QUERY, true);
        updateDataVersion("new_ad");
    }

    /**
     * 储存 token id
     *
     * @param responseObj
     */
    private void handleSaveToken(JsonResponse responseObj) {
        if (!responseObj.getResultCode().equals("0000")) {
            return;
        }
        FusionField.jPushTokenId = responseObj.getBodyField("TokenID");
    }

    /**
     * The basicversion body is a JSON string that Gson turns into a list, which is then keyed by
     * version code; with duplicate codes the later entry wins. For example [{Navigation, 5}] gives
     * Navigation=5. An empty or unreadable list returns before diffDataVersion, so no table is
     * compared and no all-complete message is posted.
     */
    private void handleRetrieveDataVersion(JsonResponse responseObj) {
        if (!responseObj.getResultCode().equals("0000")) {
            return;
        }

        String bodyField = responseObj.getBodyField("basicversion");
        Gson gson = new Gson();
        ArrayList<DataVersionEntity> mDataVersionEntityList = gson.fromJson(bodyField, new TypeToken<List<DataVersionEntity>>() {
        }.getType());

        if (mDataVersionEntityList == null || mDataVersionEntityList.size() == 0) {
            return;
        }
        dataVersionMap = new HashMap<String, Integer>();
        String versionCode;
        int versionValue;
        for (DataVersionEntity item : mDataVersionEntityList) {
            versionCode = item.getVersionCode();
            versionValue = item.getVersionValue();
            dataVersionMap.put(versionCode, versionValue);
        }

        if (dataVersionMap != null && dataVersionMap.size() > 0) {
            diffDataVersion(dataVersionMap);
        }


    }

    /**
     * Forwards the original payload to the target handler under the given key; refreshCount is not
     * touched.
     */
    public synchronized void handlerConnectionException(int viewMessageKey,
                                                        int targetKey, Message msg) {
        Message message = new Message();
        message.what = viewMessageKey;
        message.obj = msg.obj;
        HandlerManager.notifyMessage(targetKey, message);
    }

    /**
     * Used when a download has finished. The count goes up and is checked before the view is told,
     * so the ninth report posts MSG_ALL_COMPLETE just ahead of its own message. obj carries the
     * succeed flag as a Boolean.
     */
    public synchronized void handlerMessage(int viewMessageKey, int targetKey,
                                            boolean succeed) {
        refreshCount++;
        handleAllComplete();
        Message message = new Message();
        message.what = viewMessageKey;
        message.obj = succeed;
        HandlerManager.notifyMessage(targetKey, message);
    }

    /**
     * Same counting and completion check as handlerMessage; only the view message is delayed by
     * delayMillis, while the all-complete message goes out at once.
     */
    public synchronized void handlerMessageDale(int viewMessageKey,
                                                int targetKey, boolean succeed, long delayMillis) {
        refreshCount++;
        handleAllComplete();
        Message message = new Message();
        message.what = viewMessageKey;
        message.obj = succeed;
        HandlerManager.notifyMessageDela(targetKey, message, delayMillis);
    }

    /**
     * Used when diffDataVersion finds a table already current. It counts without checking for
     * completion; diffDataVersion runs that check once after all comparisons. The fourth argument
     * only selects this overload.
     */
    public synchronized void handlerMessage(int viewMessageKey, int targetKey,
                                            boolean succeed, boolean substitute) {
        refreshCount++;
        Message message = new Message();
        message.what = viewMessageKey;
        message.obj = succeed;
        HandlerManager.notifyMessage(targetKey, message);
    }

    /**
     * Reports received in the current round; it is reset to 0 only when it reaches exactly
     * ALL_COMPLETE_CODE.
     */
    private int refreshCount = 0;

    /**
     * Example: with seven tables current and two to download, diffDataVersion leaves the count at
     * 7 and posts nothing. The first reply makes it 8, and the second makes it 9, which posts
     * MSG_ALL_COMPLETE and resets the count. A sync that returns early never reports, so the count
     * stays short for that round.
     */
    private void handleAllComplete() {
        if (refreshCount == ALL_COMPLETE_CODE) {
            Message message = new Message();
            message.what = FusionCode.MSG_ALL_COMPLETE;
            HandlerManager.notifyMessage(HandlerManager.HANDLER_ALL_COMPLETE,
                    message);
            refreshCount = 0;
        }
    }

    /**
     * hasUpdate only chooses the log line at the end. Every branch that finds a newer version sets
     * its pending field before sending the request, because the reply's updateDataVersion reads
     * that field.
     */
    private void diffDataVersion(HashMap<String, Integer> versionMap) {
        boolean hasUpdate = false;

        // With build type 0 and the intro not yet played, four tables are wiped and their versions
        // set to -1. For example a remote Navigation of 5 is then greater than -1, so the menu is
        // fetched again.
        if (BuildConfig.build_Type == 0 && !PrefFactory.getDefaultPref().getIntroducePlayed()) {
            resetDataBase();
            Log.i("TTTST", ++aldss + "--->>>>>resetDataBase /n");
        }


        int newGiftCardVersion;
        if (versionMap.containsKey("T_Gift_CardType")) {
            newGiftCardVersion = versionMap.get("T_Gift_CardType");//2 获取对应的值
            if (newGiftCardVersion > FusionField.giftTypeVersion) {//3 比较
                hasUpdate = true;
                mTmpGiftCardVersion = newGiftCardVersion;
                // The refresh-message preference is set before the gift-type request goes out,
                // whether or not the reply succeeds.
                PrefFactory.getDefaultPref().setIsRefreshMessage(true);
                syncGiftCardType();
            } else {
                handlerMessage(FusionCode.MSG_GIFT_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_GIFT_QUERY, false, false);
            }
        }
        int newMenuConfigVersion;
        if (versionMap.containsKey("Navigation")) {
            newMenuConfigVersion = versionMap.get("Navigation");
            if (newMenuConfigVersion > FusionField.menuConfigVersion) {
                hasUpdate = true;
                mTmpMenuConfigVersion = newMenuConfigVersion;
                retrieveMenuConfig();
                Log.i("TTTST", ++aldss + "--->>>>>MENU_CONFIG_KEY" + " /n");
            } else {
                Log.i("TTTST", ++aldss + "--->>>>>MENU_CONFIG_KEY" + " /n");
                handlerMessage(FusionCode.MSG_MENU_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_MENU_QUERY, false, false);

            }
        }

        // 检查门店版本
        if (versionMap.containsKey("Store")) {
            // The latest store list is requested whatever the versions are, and a second time when
            // the remote version is newer; stores are not counted toward refreshCount.
            int newStoreVersion = versionMap.get("Store");
            PointExchangeManager.getInstance(mContext)
                    .retrieveLatestStore();
            if (newStoreVersion > FusionField.storeVersion) {
                hasUpdate = true;
                mTmpStoreVersion = newStoreVersion;
                PointExchangeManager.getInstance(mContext)
                        .retrieveLatestStore();
                Log.i("aa", "diffDataVersion____Store");
            }
            Log.i("TTTST", ++aldss + "--->>>>>Store /n"
                    + "storeVersion:" + newStoreVersion + "====old:" + FusionField.storeVersion);
        }

        // 检查广告版本
        int newAdvertisementVersion;
        // Compares the server's ad code against FusionField.adVersion, which is stored under
        // "new_ad".
        if (versionMap.containsKey("T_sysAPP_AdInfo")) {
            newAdvertisementVersion = versionMap.get("T_sysAPP_AdInfo");
            if (newAdvertisementVersion > FusionField.adVersion) {
                hasUpdate = true;
                mTmpAdvertisementVersion = newAdvertisementVersion;
                retrieveSudokuAds();
                Log.i("TTTST", ++aldss + "--->>>>>T_sysAPP_AdInfo /n");
            } else {
                Log.i("TTTST", ++aldss + "--->>>>>T_sysAPP_AdInfo  xxx/n");
                handlerMessage(FusionCode.MSG_AD_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_AD_QUERY, false, false);

            }
        }

        // 检查省版本
        int newBasicProvinceVersion;
        // Provinces, cities, areas, recharge amounts, plate codes and bulletins have no else
        // branch: they are not among the nine counted sources, and their replies never call
        // handlerMessage.
        if (versionMap.containsKey("Basic_Province")) {
            newBasicProvinceVersion = versionMap
                    .get("Basic_Province");
            if (newBasicProvinceVersion > FusionField.basicProvinceVersion) {
                hasUpdate = true;
                mTmpBasicProvinceVersion = newBasicProvinceVersion;
                retrieveBasicProvince();
                Log.i("aa", "diffDataVersion____Basic_Province");
            }
            Log.i("TTTST", ++aldss + "--->>>>>Basic_Province  xxx/n");
        }

        // 检查城市版本
        int newBasicCityVersion;
        if (versionMap.containsKey("Basic_City")) {
            newBasicCityVersion = versionMap.get("Basic_City");
            if (newBasicCityVersion > FusionField.basicCityVersion) {
                hasUpdate = true;
                mTmpBasicCityVersion = newBasicCityVersion;
                retrieveBasicCity();
                Log.i("aa", "diffDataVersion____Basic_City");
            }
            Log.i("TTTST", ++aldss + "--->>>>>Basic_City  xxx/n");
        }

        // 检查区县版本
        int newBasicAreaVersion;
        if (versionMap.containsKey("Basic_Location")) {
            newBasicAreaVersion = versionMap.get("Basic_Location");
            if (newBasicAreaVersion > FusionField.basicCityAreaVersion) {
                hasUpdate = true;
                mTmpBasicAreaVersion = newBasicAreaVersion;
                retrieveBasicArea();
                Log.i("aa", "diffDataVersion____Basic_Location");
            }
            Log.i("TTTST", ++aldss + "--->>>>>Basic_Location   /n");
        }

        // 检查金额版本
        int newGameInfoVersion;
        // Remote "Basic_RechAmount" is compared with the value stored locally as
        // "RechargeAmountVersion".
        if (versionMap.containsKey("Basic_RechAmount")) {
            newGameInfoVersion = versionMap
                    .get("Basic_RechAmount");
            if (newGameInfoVersion > FusionField.rechargeAmountVersion) {
                hasUpdate = true;
                mTmpRechargeAmountVersion = newGameInfoVersion;
                retrieveRechargeAmount();
                Log.i("aa", "diffDataVersion____Basic_RechAmount");
            }
            Log.i("TTTST", ++aldss + "--->>>>>Basic_RechAmount   /n");
        }

        // 检查游戏
        int newGameCardVersion;
        // Remote "T_GC_GameCard" pairs with the local "gameInfoVersion", and "T_GC_GameCardItem"
        // below with "gameProductVersion".
        if (versionMap.containsKey("T_GC_GameCard")) {
            newGameCardVersion = versionMap.get("T_GC_GameCard");
            if (newGameCardVersion > FusionField.gameInfoVersion) {
                hasUpdate = true;
                mTmpGameCardVersion = newGameCardVersion;
                retrieveNewGameInfo();
                Log.i("TTTST", ++aldss + "--->>>>>T_GC_GameCard   /n");
            } else {
                Log.i("TTTST", ++aldss + "--->>>>>T_GC_GameCard xxx   /n");
                handlerMessage(FusionCode.MSG_GAMEINFO_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_GAMEINFO_QUERY, false, false);

            }
        }

        int newGameProductVersion;
        if (versionMap.containsKey("T_GC_GameCardItem")) {
            newGameProductVersion = versionMap
                    .get("T_GC_GameCardItem");
            if (newGameProductVersion > FusionField.gameProductVersion) {
                hasUpdate = true;
                mTmpGameCardItemVersion = newGameProductVersion;
                retrieveGameProduct();
                Log.i("TTTST", ++aldss + "--->>>>> T_GC_GameCardItem   /n");
            } else {
                Log.i("TTTST", ++aldss + "--->>>>>T_GC_GameCardItem xxx   /n");
                handlerMessage(FusionCode.MSG_GAMEPRODUCT_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_GAMEPRODUCT_QUERY, false, false);

            }
        }

        // 检查车牌号代码
        int newPlateNumberVersion;
        // The plate-code table uses the same key, "AllinpayAgency", on both sides.
        if (versionMap.containsKey("AllinpayAgency")) {
            newPlateNumberVersion = versionMap
                    .get("AllinpayAgency");
            if (newPlateNumberVersion > FusionField.plateNumberVersion) {
                hasUpdate = true;
                mTmpPlateNumberVersion = newPlateNumberVersion;
                retrievePlateNumber();
                Log.i("aa", "diffDataVersion____PLATE_NUMBER_KEY");
            }
            Log.i("TTTST", ++aldss + "--->>>>>PLATE_NUMBER_KEY xxx   /n");
        }

        // 检查公告版本
        int newBulletinBoardVersion;
        if (versionMap.containsKey("Proclamation")) {
            newBulletinBoardVersion = versionMap.get("Proclamation");
            if (newBulletinBoardVersion > FusionField.bulletinBoardVersion) {
                hasUpdate = true;
                mTmpBulletinBoardVersion = newBulletinBoardVersion;
                retrieveBulletinBoard();
                Log.i("aa", "diffDataVersion____BULLETIN_BOARD");
            }
            Log.i("TTTST", ++aldss + "--->>>>>BULLETIN_BOARD xxx   /n");
        }

        // 检查面值版本
        int newGiftDenominationVersion;
        if (versionMap.containsKey("T_Gift_Card_Denomination")) {
            newGiftDenominationVersion = versionMap
                    .get("T_Gift_Card_Denomination");
            if (newGiftDenominationVersion > FusionField.giftDenominationVersion) {
                hasUpdate = true;
                mTmpGiftDenominationVersion = newGiftDenominationVersion;
                syncGiftCardDenomination();
                Log.i("TTTST", ++aldss + "--->>>>>GIFT_DENOMINATION   /n");
            } else {
                Log.i("TTTST", ++aldss + "--->>>>>GIFT_DENOMINATION xxx   /n");
                handlerMessage(FusionCode.MSG_GIFT_DENOMINATION_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_GIFT_DENOMINATION_QUERY, false, false);

            }
        }

        // 检查子业务版本
        int newBusinessVersion;
        if (versionMap.containsKey("V_SysApp_BZ_SubBZ_Nav_Relation")) {
            newBusinessVersion = versionMap.get("V_SysApp_BZ_SubBZ_Nav_Relation");
            if (newBusinessVersion > FusionField.businessVersion) {
                hasUpdate = true;
                mTmpBusinessVersion = newBusinessVersion;
                syncBusiness();
                Log.i("TTTST", ++aldss + "--->>>>> BUSINESS_SYNC   /n");
            } else {
                Log.i("TTTST", ++aldss + "--->>>>>BUSINESS_SYNC xxx   /n");
                handlerMessage(FusionCode.MSG_BUSINESS_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_BUSINESS_ITEM_QUERY, false, false);

            }
        }

        if (versionMap.containsKey("T_Gift_Category")) {
            int newTGCVersion = versionMap.get("T_Gift_Category");
            if (newTGCVersion > FusionField.tgcVersion) {
                hasUpdate = true;
                mTGCVersion = newTGCVersion;
                retrieveTGCConfig();
                Log.i("lee357", "T_Gift_Category" + "---->>>yess");
            } else {
                Log.i("lee357", newTGCVersion + "<--服务----T_Gift_Category--->>>>>本地" + FusionField.tgcVersion);
                handlerMessage(FusionCode.MSG_TGC_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_TGC_QUERY, false, false);

            }
        }
        if (versionMap.containsKey("T_Gift_Category_CardType")) {
            int newGCCVersion = versionMap.get("T_Gift_Category_CardType");
            if (newGCCVersion > FusionField.gcctVersion) {
                hasUpdate = true;
                mGCCTVersion = newGCCVersion;
                retrieveGCConfig();
                Log.i("lee357", "T_Gift_Category_cardtype" + "---->>>yess");
            } else {
                Log.i("lee357", "T_Gift_Categorycardtype--->>>>>xxxxx" + "/n");
                handlerMessage(FusionCode.MSG_TGCC_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_TGCC_QUERY, false, false);

            }
        }


        // Covers the round where nothing needs downloading: nine four-argument reports bring the
        // count to 9 here. If the server's list lacks one of the nine codes, that table sends no
        // report and the count stays below 9.
        handleAllComplete();
        Log.i("TTTST", ++aldss + "--->>>>>" + "handleAllComplete" + "     /n");
        if (!hasUpdate) {
            LogX.trace(TAG,
                    "Congratulations! Your local db is update to date.");
        }
    }

    /**
     * Each table is cleared in its own try, so one failure does not stop the others. The -1
     * versions are set only in FusionField, not in the database, until updateDataVersion writes
     * new ones.
     */
    public void resetDataBase() {
        Log.i("TTTST", ++aldss + "--->>>>>resetDataBase" + "     /n");
        try {
            DbHelp.getDbUtils(mContext).deleteAll(GiftType.class);
        } catch (Exception e) {
        }
        FusionField.giftTypeVersion = -1;

        try {
            DbHelp.getDbUtils(mContext).deleteAll(BusinessItem.class);
        } catch (Exception e) {
        }
        FusionField.businessVersion = -1;

        try {
            DbHelp.getDbUtils(mContext).deleteAll(GiftDenomination.class);
        } catch (Exception e) {
        }
        FusionField.giftDenominationVersion = -1;

        try {
            DbHelp.getDbUtils(mContext).deleteAll(Menu.class);
        } catch (Exception e) {
        }
        FusionField.menuConfigVersion = -1;
        Log.i("TTTST", ++aldss + "--->>>>>resetDataBase" + "     over /n");
    }

    /**
     * 同步子业务表
     */
    private void syncBusiness() {
        LogX.d(TAG, "同步业务表request");
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "geteticketbasicutility");
        httpRequestParam.addParam("version",
                String.valueOf(FusionField.businessVersion));
        httpRequestParam.addParam("keycode",
                "V_SysApp_BZ_SubBZ_Nav_Relation");
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_BUSINESS);
    }

    /**
     * 同步礼品卡类型.
     */
    public void syncGiftCardType() {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getgiftcardlist");
        httpRequestParam.addParam("version",
                String.valueOf(FusionField.giftTypeVersion));
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_GIFT_TYPE);
    }

    /**
     * Runs on a new thread with its own Apache HttpClient instead of SysalioHttpUtil, so nothing
     * reports back to the worker handler. The response is copied in 1024-byte chunks over a fresh
     * file, and the version is written only after the streams are closed. Any exception is
     * swallowed, leaving the stored version unchanged.
     */
    private void syncTipMessageVersion() {
        // 利用线程下载
        new Thread() {
            @Override
            public void run() {
                try {
                    File file;

                    // 下载文件
                    HttpClient httpclient = new DefaultHttpClient();

                    HttpGet httpget = new HttpGet(ServerInfo.SERVER_URL_PATH + "/"
                            + PLIST_NAME);

                    HttpEntity entity = httpclient.execute(httpget).getEntity();
                    entity.getContentLength();
                    InputStream is = entity.getContent();

                    if (is != null) {
                        file = new File(mContext.getFilesDir(), PLIST_NAME);
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();

                        int ch;

                        BufferedInputStream bufferReader = new BufferedInputStream(
                                is);
                        FileOutputStream fosReader = new FileOutputStream(file);
                        BufferedOutputStream bufferOutputReader = new BufferedOutputStream(
                                fosReader);
                        byte[] buffer = new byte[1024];
                        while ((ch = bufferReader.read(buffer)) != -1) {
                            bufferOutputReader.write(buffer, 0, ch);
                        }

                        bufferOutputReader.flush();
                        bufferOutputReader.close();
                        fosReader.flush();
                        fosReader.close();
                        is.close();
                        bufferReader.close();

                        mSysalioCommonDbHelper.updateDataVersion(
                                "TipMessageVersion", mTmpTipMessageVersion);
                        FusionField.tipMessageVersion = mTmpTipMessageVersion;
                    }
                } catch (Exception e) {
                }
            }
        }.start();

    }

    /**
     * 同步礼品卡面值.
     */
    private void syncGiftCardDenomination() {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "GetCardDenomination");
        httpRequestParam.addParam("version",
                String.valueOf(FusionField.giftDenominationVersion));
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_GIFT_DENOMINATION);
    }

    /**
     * Plate-code rules from the stored AllinpayAgency version, parsed by handleSyncPlateNumber.
     */
    private int retrievePlateNumber() {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getallinpayagency");
        httpRequestParam.addParam("version",
                String.valueOf(FusionField.plateNumberVersion));
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_PLATE_NUMBER);

        return SyncResultCode.SUCCESS;
    }

    /**
     * Bulletins use the shared getbasicutility action with keycode Proclamation, like the menu
     * request with its own keycode.
     */
    private int retrieveBulletinBoard() {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getbasicutility");
        httpRequestParam.addParam("keycode", "Proclamation");
        httpRequestParam.addParam("version",
                String.valueOf(FusionField.bulletinBoardVersion));
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_BULLETIN_BOARD);

        return SyncResultCode.SUCCESS;
    }

    /**
     * Recharge amounts from the stored version; handleSyncRechargeAmount replaces the whole table
     * with the reply.
     */
    private int retrieveRechargeAmount() {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getrechamount");
        httpRequestParam.addParam("version",
                String.valueOf(FusionField.rechargeAmountVersion));
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_RECHARGE_AMOUNT);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Game cards from the stored game-info version, parsed by handleSyncGameInfo.
     */
    private int retrieveNewGameInfo() {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getgamecardlistnew");
        httpRequestParam.addParam("version",
                String.valueOf(FusionField.gameInfoVersion));
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_GAME_INFO);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Game products from the stored game-product version; gameid is sent empty.
     */
    private int retrieveGameProduct() {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getgameproductitemlist");
        httpRequestParam.addParam("version",
                String.valueOf(FusionField.gameProductVersion));
        httpRequestParam.addParam("gameid", "");
        mSysalioHttpClient.sendHttpRequest(httpRequestParam, mSysalioHandler,
                MSG_SYNC_GAME_PRODUCT);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Maps a local key to its database name, pending field and FusionField field, then writes the
     * pending number to both. For example, after a menu reply with mTmpMenuConfigVersion 5,
     * "Navigation" stores 5, so the next round with a remote value of 5 only reports. An unknown
     * key changes nothing.
     */
    protected void updateDataVersion(String key) {
        if (key.equals("city")) {
            mSysalioCommonDbHelper.updateDataVersion("City",
                    mTmpBasicCityVersion);
            FusionField.cityVersion = mTmpBasicCityVersion;
        } else if (key.equals("area")) {
            mSysalioCommonDbHelper.updateDataVersion("CityArea",
                    mTmpBasicAreaVersion);
            FusionField.cityAreaVersion = mTmpBasicAreaVersion;
        } else if (key.equals("shop")) {
            mSysalioCommonDbHelper.updateDataVersion("Store",
                    mTmpStoreVersion);
            FusionField.storeVersion = mTmpStoreVersion;
        } else if (key.equals("new_ad")) {
            mSysalioCommonDbHelper.updateDataVersion("new_ad",
                    mTmpAdvertisementVersion);
            FusionField.adVersion = mTmpAdvertisementVersion;
        } else if (key.equals("BasicProvince")) {
            mSysalioCommonDbHelper.updateDataVersion(
                    "BasicProvince", mTmpBasicProvinceVersion);
            FusionField.basicProvinceVersion = mTmpBasicProvinceVersion;
        } else if (key.equals("BasicCity")) {
            mSysalioCommonDbHelper.updateDataVersion(
                    "BasicCity", mTmpBasicCityVersion);
            FusionField.basicCityVersion = mTmpBasicCityVersion;
        } else if (key.equals("BasicArea")) {
            mSysalioCommonDbHelper.updateDataVersion(
                    "BasicArea", mTmpBasicAreaVersion);
            FusionField.basicCityAreaVersion = mTmpBasicAreaVersion;
        } else if (key.equals("RechargeAmountVersion")) {
            mSysalioCommonDbHelper.updateDataVersion(
                    "RechargeAmountVersion", mTmpRechargeAmountVersion);
            FusionField.rechargeAmountVersion = mTmpRechargeAmountVersion;
        } else if (key.equals("gameInfoVersion")) {
            mSysalioCommonDbHelper.updateDataVersion("gameInfoVersion",
                    mTmpGameCardVersion);
            FusionField.gameInfoVersion = mTmpGameCardVersion;
        } else if (key.equals("gameProductVersion")) {
            mSysalioCommonDbHelper.updateDataVersion(
                    "gameProductVersion", mTmpGameCardItemVersion);
            FusionField.gameProductVersion = mTmpGameCardItemVersion;
        } else if (key.equals("AllinpayAgency")) {
            mSysalioCommonDbHelper.updateDataVersion(
                    "AllinpayAgency", mTmpPlateNumberVersion);
            FusionField.plateNumberVersion = mTmpPlateNumberVersion;
        } else if (key.equals("Navigation")) {
            mSysalioCommonDbHelper.updateDataVersion("Navigation",
                    mTmpMenuConfigVersion);
            FusionField.menuConfigVersion = mTmpMenuConfigVersion;
        } else if (key.equals("Proclamation")) {
            mSysalioCommonDbHelper.updateDataVersion("Proclamation",
                    mTmpBulletinBoardVersion);
            FusionField.bulletinBoardVersion = mTmpBulletinBoardVersion;
        } else if (key.equals("T_Gift_CardType")) {
            mSysalioCommonDbHelper.updateDataVersion("T_Gift_CardType",
                    mTmpGiftCardVersion);
            FusionField.giftTypeVersion = mTmpGiftCardVersion;

            // Besides the common helper, the gift-type version is also inserted through the
            // DataVersion DAO from DBHopler; how a repeated code is handled depends on that DAO.
            DataVersionEntity dataVersionEntity = new DataVersionEntity();
            dataVersionEntity.setVersionCode("T_Gift_CardType");
            dataVersionEntity.setVersionValue(FusionField.giftTypeVersion);
            DBHopler.getInstance().getDataVersionDao().insert(dataVersionEntity);

        } else if (key.equals("T_Gift_Card_Denomination")) {
            mSysalioCommonDbHelper.updateDataVersion(
                    "T_Gift_Card_Denomination",
                    mTmpGiftDenominationVersion);
            FusionField.giftDenominationVersion = mTmpGiftDenominationVersion;
        } else if (key.equals("V_SysApp_BZ_SubBZ_Nav_Relation")) {
            mSysalioCommonDbHelper.updateDataVersion("V_SysApp_BZ_SubBZ_Nav_Relation",
                    mTmpBusinessVersion);
            FusionField.businessVersion = mTmpBusinessVersion;
        } else if (key.equals("T_Gift_Category")) {
            mSysalioCommonDbHelper.updateDataVersion("T_Gift_Category", mTGCVersion);
            FusionField.tgcVersion = mTGCVersion;
        } else if (key.equals("T_Gift_Category_CardType")) {
            mSysalioCommonDbHelper.updateDataVersion("T_Gift_Category_CardType", mGCCTVersion);
            FusionField.gcctVersion = mGCCTVersion;
        }


    }

    /**
     * Reloads from the database when the cache is empty or update is true; otherwise the cached
     * list is sorted in place by AdInfo's ordering and returned as is.
     */
    public synchronized ArrayList<AdInfo> getAdList(boolean update) {
        if (mAdInfos == null || update) {
            loadAdvertisiments();
        } else {
            Collections.sort(mAdInfos);
        }
        return mAdInfos;
    }

    public void updateBasicCity(City city) {
        mSysalioCommonDbHelper.updateCity(city);
    }

    public void updateBasicCityArea(CityArea cityArea) {
        mSysalioCommonDbHelper.updateCityArea(cityArea);
    }

    public void updateGameInfo(GameInfo gameInfo) {
        mSysalioCommonDbHelper.updateGameInfo(gameInfo);
    }

    public void updateGameProduct(GameProduct gameProduct) {
        mSysalioCommonDbHelper.updateGameProduct(gameProduct);
    }

    public void updateBasicProvince(Province province) {
        mSysalioCommonDbHelper.updateProvince(province);
    }

    /**
     * A missing array returns without recording the version. One Province is refilled per row with
     * status forced to 0; a malformed row is skipped, and the version is recorded after the loop.
     */
    private void handleGetBasicProvince(JsonResponse responseObject) {
        JSONArray jsonProvinceArray = responseObject
                .getBodyArray("basicprovince");
        if (jsonProvinceArray == null) {
            return;
        }
        JSONObject provinceObject;
        Province province = new Province();
        for (int i = 0; i < jsonProvinceArray.length(); i++) {
            try {
                provinceObject = jsonProvinceArray.getJSONObject(i);
                province.provinceId = provinceObject.getString("ProvinceID");
                province.provinceName = provinceObject.getString("ProvinceName");
                province.provinceStatus = 0;
                updateBasicProvince(province);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        updateDataVersion("BasicProvince");
    }

    /**
     * One City is refilled per row with status forced to 0, and CityType goes through setCityFlag.
     * Bad rows are skipped, and the version is still recorded.
     */
    private void handleGetBasicCity(JsonResponse responseObject) {
        JSONArray basicCityJsonArray = responseObject
                .getBodyArray("basiccity");
        if (basicCityJsonArray == null) {
            return;
        }
        JSONObject basicCityObject;
        City city = new City();
        for (int i = 0; i < basicCityJsonArray.length(); i++) {
            try {
                basicCityObject = basicCityJsonArray.getJSONObject(i);
                city.cityName = basicCityObject.getString("CityName");
                city.cityNameEn = basicCityObject.getString("CityEName");
                city.cityId = basicCityObject.getString("CityID");
                city.provinceId = basicCityObject.getString("ProvinceID");
                city.status = 0;
                city.setCityFlag(basicCityObject.getString("CityType"));
                city.orderBy = basicCityObject.getInt("OrderBy");
                updateBasicCity(city);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        updateDataVersion("BasicCity");

    }

    /**
     * One CityArea is refilled per row with status 0; the parent link comes from CityID, and the
     * version is recorded after the loop.
     */
    private void handleGetBasicArea(JsonResponse responseObject) {
        JSONArray basicCityAreaJsonArray = responseObject
                .getBodyArray("basiclocation");
        if (basicCityAreaJsonArray == null) {
            return;
        }
        JSONObject basicCityAreaObject;
        CityArea cityArea = new CityArea();
        for (int i = 0; i < basicCityAreaJsonArray.length(); i++) {
            try {
                basicCityAreaObject = basicCityAreaJsonArray.getJSONObject(i);
                cityArea.cityAreaId = basicCityAreaObject
                        .getString("LocationID");
                cityArea.cityAreaName = basicCityAreaObject
                        .getString("LocationName");
                cityArea.cityId = basicCityAreaObject.getString("CityID");
                cityArea.status = 0;
                cityArea.orderBy = basicCityAreaObject.getInt("OrderBy");
                updateBasicCityArea(cityArea);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        updateDataVersion("BasicArea");
    }

    /**
     * No result code is checked; a missing or empty list returns with no report. Each row gets a
     * new GameInfo, and a malformed row is skipped.
     */
    private void handleSyncGameInfo(JsonResponse responseObject) {

        JSONArray gameInfoJsonArray = responseObject
                .getBodyArray("GameCardList");
        if (gameInfoJsonArray == null || gameInfoJsonArray.length() == 0) {
            return;
        }
        GameInfo gameInfo;
        JSONObject gameInfoObject;
        for (int i = 0; i < gameInfoJsonArray.length(); i++) {
            gameInfo = new GameInfo();
            try {
                gameInfoObject = gameInfoJsonArray.getJSONObject(i);

                int type = gameInfoObject.getInt("DirectChargeType");
                gameInfo.gameId = gameInfoObject.getString("GameCardGuid");
                gameInfo.gameName = gameInfoObject.getString("ProductName");
                gameInfo.isDeleted = gameInfoObject.getString("IsDeleted")
                        .equals("1");
                // DirectChargeType 0 means no area and no server, 1 means area only, and 2 means
                // both. Any other value leaves both flags as a fresh GameInfo holds them.
                if (type == 0) {
                    gameInfo.isHaveArea = false;
                    gameInfo.isHaveService = false;
                } else if (type == 1) {
                    gameInfo.isHaveArea = true;
                    gameInfo.isHaveService = false;
                } else if (type == 2) {
                    gameInfo.isHaveArea = true;
                    gameInfo.isHaveService = true;
                }

                gameInfo.isHot = gameInfoObject.getString("Hot").equals("1");
                // isNeedBattleNetPassport is true only for DirectChargeType 3. The game-account
                // and usable flags are set to true for every row.
                gameInfo.isNeedBattleNetPassport = type == 3;// 战网行需要填写账号密码
                gameInfo.isNeedGameAccount = true;
                gameInfo.isUsable = true;
                gameInfo.orderBy = gameInfoObject.getInt("SortOrder");
                gameInfo.version = gameInfoObject.getInt("Version");
                gameInfo.isHotShow = gameInfoObject.getString("IsHotShow")
                        .equals("1");
                gameInfo.gamePic = gameInfoObject
                        .getString("GamePic");
                gameInfo.hotOrder = gameInfoObject.getString("IsHotOrder");
                gameInfo.isActivity = gameInfoObject.getString("IsActivity")
                        .equals("1");
                gameInfo.activityOrder = gameInfoObject
                        .getString("ActivityOrder");
                gameInfo.activityBgPic = gameInfoObject.getString("ActivityBgPic");
                String activityType = gameInfoObject
                        .getString("ActivityType");
                // An empty or missing ActivityType string gives 0; otherwise the string is parsed
                // as an int.
                if (activityType != null && !activityType.equals("")) {
                    gameInfo.activityType = Integer.valueOf(activityType);
                } else {
                    gameInfo.activityType = 0;
                }
                updateGameInfo(gameInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        handlerMessage(FusionCode.MSG_GAMEINFO_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_GAMEINFO_QUERY, true);
        updateDataVersion("gameInfoVersion");

    }

    /**
     * The recharge amounts (getrechamount) replace table_recharge_amount, which RechargeDbHelper reads: AmountType
     * 0 the phone top-up amounts, 1 the Alipay card's; a missing status, type or fee reads 0.
     */
    private void handleSyncRechargeAmount(JsonResponse responseObject) {
        // A missing array keeps the current table. Otherwise every stored amount is deleted first
        // and each entry is inserted anew, so amounts absent from the reply disappear.
        JSONArray amounts = responseObject.getBodyArray("rechamount");
        if (amounts == null) {
            return;
        }
        android.content.ContentResolver resolver = mContext.getContentResolver();
        resolver.delete(DataModel.TableRechargeAmount.CONTENT_URI, null, null);
        for (int i = 0; i < amounts.length(); i++) {
            // Fields are read with opt, so a missing string key stores "".
            JSONObject amount = amounts.optJSONObject(i);
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(DataModel.TableRechargeAmount.AMOUNT_ID, amount.optString("AmountID"));
            values.put(DataModel.TableRechargeAmount.AMOUNT_VALUE, amount.optString("Amount"));
            values.put(DataModel.TableRechargeAmount.ORDER, amount.optString("OrderBy"));
            values.put(DataModel.TableRechargeAmount.STATUS, amount.optInt("AmountStatus"));
            values.put(DataModel.TableRechargeAmount.TYPE, amount.optInt("AmountType"));
            values.put(DataModel.TableRechargeAmount.TRANSACTION_FEE, amount.optString("TransactionFee", "0"));
            resolver.insert(DataModel.TableRechargeAmount.CONTENT_URI, values);
        }
        updateDataVersion("RechargeAmountVersion");
    }

    /**
     * No result code is checked; a missing array returns with no report. One GameProduct is
     * refilled per row, and IsDeleted and Usage count as true only when they equal 1.
     */
    private void handleSyncGameProduct(JsonResponse responseObject) {

        JSONArray gameProductJsonArray = responseObject
                .getBodyArray("gameproductitemlist");
        if (gameProductJsonArray == null) {
            return;
        }

        GameProduct gameProduct = new GameProduct();
        JSONObject gameProductObject;
        for (int i = 0; i < gameProductJsonArray.length(); i++) {
            try {
                gameProductObject = gameProductJsonArray.getJSONObject(i);
                gameProduct.gameId = gameProductObject.getString("GameCardGuid");
                gameProduct.chargeType = gameProductObject.getInt("ChargeType");
                gameProduct.isDeleted = gameProductObject.getInt("IsDeleted") == 1;
                gameProduct.isUsable = gameProductObject.getInt("Usage") == 1;
                gameProduct.productName = gameProductObject
                        .getString("ProductName");
                gameProduct.productNo = gameProductObject
                        .getString("ProductNo");
                gameProduct.salePrice = gameProductObject.getString("Price");
                gameProduct.version = gameProductObject.getInt("Version");
                updateGameProduct(gameProduct);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        handlerMessage(FusionCode.MSG_GAMEPRODUCT_DOWNLOAD_COMPLETE, HandlerManager.HANDLER_GAMEPRODUCT_QUERY, true);
        updateDataVersion("gameProductVersion");

    }

    /**
     * Maps the one-character prefix of a plate code to its province name for
     * handleSyncPlateNumber; a character not in the map gives a null province name.
     */
    public static HashMap<String, String> provinceHash = new HashMap<String, String>();

    static {
        provinceHash.put("京", "北京市");
        provinceHash.put("津", "天津市");
        provinceHash.put("冀", "河北省");
        provinceHash.put("晋", "山西省");
        provinceHash.put("蒙", "内蒙古自治区");
        provinceHash.put("辽", "辽宁省");
        provinceHash.put("吉", "吉林省");
        provinceHash.put("黑", "黑龙江省");
        provinceHash.put("沪", "上海市");
        provinceHash.put("苏", "江苏省");
        provinceHash.put("浙", "浙江省");
        provinceHash.put("皖", "安徽省");
        provinceHash.put("闽", "福建省");
        provinceHash.put("赣", "江西省");
        provinceHash.put("鲁", "山东省");
        provinceHash.put("豫", "河南省");
        provinceHash.put("鄂", "湖北省");
        provinceHash.put("湘", "湖南省");
        provinceHash.put("粤", "广东省");
        provinceHash.put("桂", "广西壮族自治区");
        provinceHash.put("琼", "海南省");
        provinceHash.put("渝", "重庆市");
        provinceHash.put("川", "四川省");
        provinceHash.put("贵", "贵州省");
        provinceHash.put("云", "云南省");
        provinceHash.put("藏", "西藏自治区");
        provinceHash.put("陕", "陕西省");
        provinceHash.put("甘", "甘肃省");
        provinceHash.put("青", "青海省");
        provinceHash.put("宁", "宁夏回族自治区");
        provinceHash.put("新", "新疆维吾尔自治区");
        provinceHash.put("港", "香港特别行政区");
        provinceHash.put("澳", "澳门特别行政区");
        provinceHash.put("台", "台湾省");
    }

    /**
     * A missing array leaves the table alone. Otherwise every stored rule is deleted before
     * parsing, so a malformed row is lost rather than kept from the old table.
     */
    private void handleSyncPlateNumber(JsonResponse responseObject) {

        JSONArray jsonPlateNumberArray = responseObject.getBodyArray("rule");
        if (jsonPlateNumberArray == null) {
            return;
        }
        mSysalioCommonDbHelper.deleteAllPlateNumber();
        JSONObject jsonPlateNumberObject;
        PlateNumber plateNumber = new PlateNumber();
        for (int i = 0; i < jsonPlateNumberArray.length(); i++) {
            try {
                jsonPlateNumberObject = jsonPlateNumberArray.getJSONObject(i);
                plateNumber.setCityName(jsonPlateNumberObject
                        .getString("city_name"));
                plateNumber.setNeedPlateEngine(jsonPlateNumberObject
                        .getString("engine"));
                plateNumber.setNeedPlateVin(jsonPlateNumberObject
                        .getString("vin"));

                // The prefix splits into its first character and the rest: "粤B" gives the name
                // "粤", the code "B" and, through provinceHash, the province "广东省".
                String checkCode = jsonPlateNumberObject.getString("prefix");
                String mappingCode = checkCode.substring(0, 1);
                String validateCode = checkCode.substring(1);
                plateNumber.setPlateCode(validateCode);
                plateNumber.setPlateEnable(jsonPlateNumberObject
                        .getBoolean("usable"));
                plateNumber.setPlateId(UUID.randomUUID().toString());
                plateNumber.setPlateName(mappingCode);
                plateNumber.setPlateOrder("");
                plateNumber.setPlateOwner(jsonPlateNumberObject
                        .getString("owner"));

                String pro = provinceHash.get(mappingCode);
                plateNumber.setProvinceName(pro);

                // A one-character prefix such as "京" is expanded into 24 rows, A to Z without O
                // and I. Each row gets its own UUID because the same PlateNumber instance is
                // stored again.
                if (checkCode.length() == 1) {
                    for (char aa = 'A'; aa <= 'Z'; aa++) {
                        if (aa == 'O' || aa == 'I') {
                            continue;
                        }
                        String uuid = UUID.randomUUID().toString();
                        plateNumber.setPlateId(uuid);
                        plateNumber.setPlateCode(String.valueOf(aa));
                        updatePlateNumber(plateNumber);
                    }
                } else {
                    updatePlateNumber(plateNumber);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        updateDataVersion("AllinpayAgency");
    }

    /**
     * Delegates to the common helper; the row is stored before the caller changes the shared
     * PlateNumber for the next letter.
     */
    private void updatePlateNumber(PlateNumber plateNumber) {
        mSysalioCommonDbHelper.updatePlateNumber(plateNumber);
    }

    /**
     * Returns the helper's result; the menu and category parsers treat -1 as failure and stop.
     */
    private int updateMenu(Menu menu) {
        return mSysalioCommonDbHelper.updateMenu(menu);
    }

    private int updateCareType(CardType cardType) {
        return mSysalioCommonDbHelper.updateCareType(cardType);
    }

    private int updateCareType(CateGoryCardType cateGoryCardType) {
        return mSysalioCommonDbHelper.updateCareType(cateGoryCardType);
    }

    /**
     * Common cities as the common helper lists them.
     */
    public List<City> getCommonCityList() {
        return mSysalioCommonDbHelper.getCommonCityList();
    }

    /**
     * Hot cities as the common helper lists them.
     */
    public List<City> getHotCityList() {
        return mSysalioCommonDbHelper.getHotCityList();
    }

    /**
     * Null or FusionCode.EMT_STR returns null without a query; the same rule holds for the
     * province, area and address lookups below.
     */
    public City getBasiCityById(String cityId) {
        if (cityId == null || cityId.equals(FusionCode.EMT_STR)) {
            return null;
        } else {
            return mSysalioCommonDbHelper.getBasicCityById(cityId);
        }
    }

    /**
     * 通过省Id得到省.
     *
     * @param provinceId
     * @return 省
     */
    public Province getBasiProvinceById(String provinceId) {
        if (provinceId == null || provinceId.equals(FusionCode.EMT_STR)) {
            return null;
        } else {
            return mSysalioCommonDbHelper.getBasicProvinceById(provinceId);
        }
    }

    public CityArea getBasicAreaById(String cityAreaId) {
        if (cityAreaId == null || cityAreaId.equals(FusionCode.EMT_STR)) {
            return null;
        } else {
            return mSysalioCommonDbHelper.getBasicAreaById(cityAreaId);
        }
    }

    public ShipAddress getShipAddressById(String addressId) {
        if (addressId == null || addressId.equals(FusionCode.EMT_STR)) {
            return null;
        } else {
            return mSysalioCommonDbHelper.getShipAddressById(addressId);
        }
    }

    /**
     * 根据UserId获取ShippingInfoList.
     *
     * @param userId
     * @return
     */
    public int userRetrieveShipAddress(String userId) {
        if (!NetUtil.CheckNetWork(mContext)) {
            return SyncResultCode.NONETWORK;
        }

        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getshippinginfobyuserid");
        httpRequestParam.addParam("userid", userId);
        sendHttpRequest(httpRequestParam);

        return SyncResultCode.SUCCESS;
    }

    /**
     * Writes the address to the local table only; nothing is sent to the server.
     */
    public void updateShipAddress(ShipAddress address) {
        mSysalioCommonDbHelper.updateShipAddress(address);
    }

    /**
     * countryid is fixed at "1" and isDefault is sent as "1" or "0". opType goes as a string, and
     * the server decides what each value means. No null check is made on address.
     */
    public int userSaveShipAddress(ShipAddress address, int opType) {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "bindshippinginfo");
        httpRequestParam.addParam("address", address.contactAddress);
        httpRequestParam.addParam("cityid", address.cityId);
        httpRequestParam.addParam("cityname", address.mCityName);
        httpRequestParam.addParam("countryid", "1");
        httpRequestParam.addParam("countryname", "");
        httpRequestParam.addParam("isdefault", address.isDefault ? "1" : "0");
        httpRequestParam.addParam("locationid", address.areaId);
        httpRequestParam.addParam("locationname", address.mAreaName);
        httpRequestParam.addParam("mobile", address.contactPhone);
        httpRequestParam.addParam("operatetype", String.valueOf(opType));
        httpRequestParam.addParam("phone", "");
        httpRequestParam.addParam("postcode", "");
        httpRequestParam.addParam("provinceid", address.provinceId);
        httpRequestParam.addParam("provincename", address.mProvinceName);
        httpRequestParam.addParam("receiver", address.contactUser);
        httpRequestParam.addParam("recpid", address.addressId);
        httpRequestParam.addParam("userid", address.userId);

        sendHttpRequest(httpRequestParam);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Removes the address from the local table only; shippinginfodelete is the server-side
     * counterpart.
     */
    public void deleteShipAddress(String addressId) {
        mSysalioCommonDbHelper.deleteShipAddress(addressId);
    }

    /**
     * Asks the server to delete the address with this recpid, with no progress indicator.
     */
    public int shippinginfodelete(String recpid) {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "shippinginfodelete");
        httpRequestParam.addParam("recpid", recpid);

        sendHttpRequest(httpRequestParam);

        return SyncResultCode.SUCCESS;
    }

    /**
     * 发送意见反馈给服务器.
     *
     * @param title   反馈信息第一行
     * @param context 反馈信息第二行
     * @return
     */
    public int userSendFeedback(String title, String context, int type) {
        HttpRequestParam httpRequestParam = new HttpRequestParam("suggestadd");
        httpRequestParam.addParam("title", title);
        httpRequestParam.addParam("context", context);
        httpRequestParam.addParam("userid", FusionField.user.getMemberID());
        httpRequestParam.addParam("suggesttype", type + "");
        httpRequestParam.addParam("email", FusionField.user.getEmail());
        sendHttpRequest(httpRequestParam, false, false);
        return SyncResultCode.SUCCESS;
    }

    /**
     * userid is taken from FusionField.user, not from the user passed in; only the profile fields
     * come from the argument.
     */
    public int userUpdate(SysalioUser user) {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "userinfoupdate");
        httpRequestParam.addParam("birthday", user.getBirthday());
        httpRequestParam.addParam("email", user.getEmail());
        httpRequestParam.addParam("idcardnumber", user.getIdCardNumber());
        httpRequestParam.addParam("name", user.getNickName());
        httpRequestParam.addParam("sex", user.getSex());

        httpRequestParam.addParam("mobilelink", user.getUserChangableMobile());
        httpRequestParam.addParam("realityname", user.getUserRealName());
        httpRequestParam.addParam("userid", FusionField.user.getMemberID());
        sendHttpRequest(httpRequestParam, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Sent with no progress indicator; the device id comes from FusionField.user.
     */
    public int getLoginUserInfoByID(String memberID) {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getloginuserinfobyidv51");
        httpRequestParam.addParam("userid", memberID);
        httpRequestParam.addParam("udid", FusionField.user.getUdid());
        sendHttpRequest(httpRequestParam, false, false);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Both arguments are required. The email argument is sent under the mobile key and phoneNumber
     * under number.
     */
    public int userQuickLoginCorrelate(String email, String phoneNumber) {
        if ((email == null) || (phoneNumber == null)) {
            return SyncResultCode.BAD_REQUEST;
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "checkusershort");
        httpRequestParam.addParam("mobile", email);
        httpRequestParam.addParam("number", phoneNumber);
        sendHttpRequest(httpRequestParam, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Same key layout as userQuickLoginCorrelate, plus the password; no argument is checked for
     * null.
     */
    public int userQuickLoginFinishRegister(String email, String phoneNumber,
                                            String password) {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "usershortcutreign");
        httpRequestParam.addParam("mobile", email);
        httpRequestParam.addParam("number", phoneNumber);
        httpRequestParam.addParam("password", password);
        sendHttpRequest(httpRequestParam, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * 用户使用Json格式的请求编辑头像
     */
    public int userUpdateUserPhoto(byte[] userPhoto) {
        if (userPhoto == null) {
            return SyncResultCode.BAD_REQUEST;
        }

        // 转码
        String code = Base64.encodeToString(userPhoto, Base64.DEFAULT);

        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "userimageupdate");
        httpRequestParam.addParam("userid", FusionField.user.getMemberID());
        httpRequestParam.addParam("#*c_img", code);
        sendHttpRequest(httpRequestParam, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * orderNumber is sent under the payment-number key, and paytype is sent as an int rather than
     * a string.
     */
    public int userAccountrecharge(String orderNumber, String mobile,
                                   String udid, String money, String id, int paytype) {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "aladingtopupupdate");
        httpRequestParam.addParam("money", money);
        httpRequestParam.addParam("userid", id);
        httpRequestParam.addParam("mobile", mobile);
        httpRequestParam.addParam("udid", udid);
        httpRequestParam.addParam("alipaynumber", orderNumber);
        httpRequestParam.addParam("paytype", paytype);
        sendHttpRequest(httpRequestParam, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Creates the top-up order; money is sent under amount, and nothing is checked for null.
     */
    public int createToupOrder(String mobile, String money, String memberId,
                               String udid) {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "aladingtopupcreate");
        httpRequestParam.addParam("mobile", mobile);
        httpRequestParam.addParam("amount", money);
        httpRequestParam.addParam("udid", udid);
        httpRequestParam.addParam("memberid", memberId);
        sendHttpRequest(httpRequestParam, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * 服务器端获取流水号
     *
     * @param order
     */
    public int abtainTransactionSerial(SysalioOrder order,
                                       boolean isMemberReserveCard, String paycode) {
        HttpRequestParam httpRequestParam = new HttpRequestParam("unionpayorder");
        if (!paycode.equals("00")) {
            httpRequestParam.addParam("paytypecode", paycode);
        }

        httpRequestParam.addParam("userid", FusionField.user.getMemberID());
        httpRequestParam.addParam("udid", FusionField.user.getUdid());
        httpRequestParam.addParam("ordernumber", order.orderNumber);
        httpRequestParam.addParam("subbussinessid", "");
        httpRequestParam.addParam("ordernumber", order.orderNumber);
        sendHttpRequest(httpRequestParam, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * The sub-business id is the last one saved in preferences, not an argument; count and
     * direction go as decimal strings.
     */
    public int fetchUserAvailSubbizVouchers(int count, int direction) {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "getavailablevoucherbysubbussinessidforuser");
        httpRequestParam.addParam("subbussinessid",
                PrefFactory.getDefaultPref().getLastSubBusinessId());
        httpRequestParam.addParam("userid", FusionField.user.getMemberID());
        httpRequestParam.addParam("count", count + "");
        httpRequestParam.addParam("direction", direction + "");
        sendHttpRequest(httpRequestParam, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * 获得所有省的名称集合.
     *
     * @return
     */
    public String[] getProvinceArray() {
        String[] provinceNames = new String[1];
        List<Province> provices = mSysalioCommonDbHelper.getProvinceList();
        List<String> names = new ArrayList<String>();
        for (Province province : provices) {
            names.add(province.provinceName);
        }
        return names.toArray(provinceNames);
    }

    /**
     * 根据省ID获得所有市的名称集合.
     *
     * @param provinceId 指定的省ID
     * @return
     */
    public String[] getCityArray(String provinceId) {
        String[] cityNames = new String[1];
        List<City> cities = mSysalioCommonDbHelper
                .getCityListByProvinceId(provinceId);
        List<String> names = new ArrayList<String>();
        for (City city : cities) {
            names.add(city.cityName);
        }

        return names.toArray(cityNames);
    }

    /**
     * 根据市ID获得所有区 的名称集合.
     *
     * @param cityId 指定的市ID
     * @return
     */
    public String[] getCityAreaArray(String cityId) {
        String[] cityAreaNames = new String[1];
        List<CityArea> cityAreas = mSysalioCommonDbHelper
                .getAreaListByCityId(cityId);
        List<String> areaNames = new ArrayList<String>();
        for (CityArea cityArea : cityAreas) {
            areaNames.add(cityArea.cityAreaName);
        }

        return areaNames.toArray(cityAreaNames);
    }

    /**
     * Returns FusionCode.EMT_STR instead of null when no province has that name, and the city and
     * area lookups below do the same.
     */
    public String getProvinceIdByName(String provinceName) {
        Province province = mSysalioCommonDbHelper
                .getBasicProvinceByName(provinceName);
        if (province != null) {
            return province.provinceId;
        }
        return FusionCode.EMT_STR;
    }

    public String getCityIdByNameAndProvinceId(String cityName,
                                               String provinceId) {
        City city = mSysalioCommonDbHelper.getBasicCityByNameAndProvinceId(
                cityName, provinceId);
        if (city != null) {
            return city.cityId;
        }
        return FusionCode.EMT_STR;
    }

    public String getAreaIdByNameAndCityId(String areaName, String cityId) {
        CityArea cityArea = mSysalioCommonDbHelper
                .getBasicAreaByNameAndCityId(areaName, cityId);
        if (cityArea != null) {
            return cityArea.cityAreaId;
        }
        return FusionCode.EMT_STR;
    }

    public City getBasicCityByName(String cityName) {

        return mSysalioCommonDbHelper.getBasicCityByName(cityName);
    }

    public List<CityArea> getCityAreaByCityId(String cityId) {
        return mSysalioCommonDbHelper.getCityAreaByCityId(cityId);
    }

    /**
     * Routes every sync reply by its what code to the matching handle method, on the looper given
     * at construction.
     */
    private class SysalioWorkerHandler extends Handler {

        /**
         * Without a looper, Handler binds to the looper of the thread that creates it.
         */
        SysalioWorkerHandler() {
        }

        SysalioWorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj == null)
                return;
            // A reply equal to the network-error string is forwarded as a connection exception.
            // The switch still runs, but that string fails every JsonResponse check, so nothing is
            // parsed.
            if (msg.obj.equals(mContext.getString(R.string.network_error))) {
                handlerConnectionException(FusionCode.MSG_CONNECTION_EXCEPTION, HandlerManager.HANDLER_CONNECTION_TIME_OUT, msg);
            }
            switch (msg.what) {
                case MSG_SAVE_TO_TOKENID:
                    if (msg.obj instanceof JsonResponse) {
                        handleSaveToken((JsonResponse) msg.obj);
                    }
                    break;
                case MSG_RETRIEVE_DATA_VERSION:
                    if (msg.obj instanceof JsonResponse) {
                        handleRetrieveDataVersion((JsonResponse) msg.obj);
                    }
                    Log.i("TTTST", ++aldss + "--->>>>>MSG_RETRIEVE_DATA_VERSION" + "/n");
                    break;
                case MSG_SYNC_MENU_CONFIG:
                    if (msg.obj instanceof JsonResponse) {
                        handleSyncMenuConfig((JsonResponse) msg.obj);
                        Log.i("aa", "MSG_SYNC_MENU_CONFIG");
                    }
                    break;
                case MSG_SYNC_TGC:
                    if (msg.obj instanceof JsonResponse) {
                        handleSyncTgcConfig((JsonResponse) msg.obj);
                        Log.i("lee357", "TGCTCG");
                    }
                    break;
                case MSG_SYNC_TGCC:
                    if (msg.obj instanceof JsonResponse) {
                        handleSyncGCCConfig((JsonResponse) msg.obj);
                        Log.i("lee357", "tgc relation");
                    }
                    break;

                case MSG_SYNC_BULLETIN_BOARD:
                    if (msg.obj instanceof JsonResponse) {
                        handleSyncBulletinBoard((JsonResponse) msg.obj);
                        Log.i("aa", "MSG_SYNC_BULLETIN_BOARD");
                    }
                    break;
                // Gift type and denomination get the raw Message and make their own type checks
                // inside.
                case MSG_SYNC_GIFT_TYPE:
                    handleSyncGiftCard(msg);
                    break;
                case MSG_SYNC_GIFT_DENOMINATION:
                    handleSyncGiftDenomination(msg);
                    Log.i("aa", "MSG_SYNC_GIFT_DENOMINATION");
                    break;
                case MSG_SYNC_BUSINESS:
                    if (msg.obj instanceof JsonResponse) {
                        handleBusiness((JsonResponse) msg.obj);
                        Log.i("aa", "MSG_SYNC_BUSINESS");
                    }
                    break;
                case MSG_SYNC_BASIC_PROVINCE:
                    if (msg.obj instanceof JsonResponse) {
                        handleGetBasicProvince((JsonResponse) msg.obj);
                        Log.i("aa", "MSG_SYNC_BASIC_PROVINCE");
                    }
                    break;
                case MSG_SYNC_BASIC_CITY:
                    if (msg.obj instanceof JsonResponse) {
                        handleGetBasicCity((JsonResponse) msg.obj);
                        Log.i("aa", "MSG_SYNC_BASIC_CITY");
                    }
                    break;
                case MSG_SYNC_BASIC_AREA:
                    if (msg.obj instanceof JsonResponse) {
                        handleGetBasicArea((JsonResponse) msg.obj);
                        Log.i("aa", "MSG_SYNC_BASIC_AREA");
                    }
                    break;
                case MSG_SYNC_AD:
                    if (msg.obj instanceof JsonResponse) {
                        handleDownloadAds((JsonResponse) msg.obj);
                        Log.i("aa", "MSG_SYNC_AD");
                    }
                    break;

                case MSG_SYNC_GAME_INFO:
                    if (msg.obj instanceof JsonResponse) {
                        handleSyncGameInfo((JsonResponse) msg.obj);
                        Log.i("aa", "MSG_SYNC_GAME_INFO");
                    }

                    break;
                case MSG_SYNC_GAME_PRODUCT:
                    if (msg.obj instanceof JsonResponse) {
                        handleSyncGameProduct((JsonResponse) msg.obj);
                        Log.i("aa", "MSG_SYNC_GAME_PRODUCT");
                    }
                    break;
                case MSG_SYNC_RECHARGE_AMOUNT:
                    if (msg.obj instanceof JsonResponse) {
                        handleSyncRechargeAmount((JsonResponse) msg.obj);
                    }
                    break;
                case MSG_SYNC_PLATE_NUMBER:
                    if (msg.obj instanceof JsonResponse) {
                        handleSyncPlateNumber((JsonResponse) msg.obj);
                        Log.i("aa", "MSG_SYNC_PLATE_NUMBER");
                    }
                    break;
                case MSG_SYNC_BUSINESS_PAYMODE:
                    // Only the first reply is parsed, through the business parser; flag then
                    // becomes 1 and later replies are ignored until something sets flag back to 0.
                    if(msg.obj instanceof JsonResponse && flag == 0){
                        handleBusiness((JsonResponse) msg.obj);
                        Log.i("aa", "MSG_SYNC_BUSINESS_PAYMODE1");
                        flag = 1;
                    }
                    break;
            }
        }
    }
    /**
     * Every listed key is read with getString, so a missing key throws JSONException to the
     * caller. The code field is kept as cardtype only when BussinessType is "7"; for other types
     * cardtype is empty.
     */
    public static TransactionRecords parseTransactionRecords(JSONObject json,
                                                             int mod) throws JSONException, DbException {
        TransactionRecords trans = new TransactionRecords();

        trans.userid = json.getString("UserID");
        trans.udid = json.getString("UDID");
        trans.bussinessType = json.getString("BussinessType");
        trans.bussinessName = json.getString("BussinessName");
        trans.displayName = json.getString("DisplayName");
        trans.orderNumber = json.getString("OrderNumber");
        trans.orderStatusID = json.getString("OrderStatusID");
        trans.isExpired = json.getString("isExpired");
        trans.PayType = json.getString("PayType");
        trans.transAmount = json.getString("TransAmount");
        trans.transDate = json.getString("TransDate");
        trans.createdOn = json.getString("CreatedOn");
        trans.imgUrl = json.getString("ImgUrl");
        trans.navid = json.getString("navid");
        trans.Color = json.getString("Color");
        trans.sendGiftStatus = json.getString("SendGiftStatus");
        trans.allowUseEndTime = json.getString("AllowUseEndTime");
        trans.orderStatusDisplayName = json.getString("OrderStatusDisplayName");
        String cardtype = json.getString("code");

        if (trans.bussinessType.equals("7")) {
            trans.cardtype = cardtype;
        } else {
            trans.cardtype = "";
        }
        trans.tradetype = json.getString("TradeType");
        trans.tradename = json.getString("TradeName");
        trans.fromdb = json.getString("fromdb");
        return trans;
    }

    /**
     * Closes the common helper's database; later helper calls depend on how the helper reopens it.
     */
    public void closeDb(String dbname) {
        mSysalioCommonDbHelper.closeDB();

    }

    /**
     * 系统消息列表 (getaladingadinfolist). The token travels as every request's aldtokenid; the reply reaches
     * the callbacks as event 30.
     */
    public int requestAdMessages(String token, String userId) {
        HttpRequestParam httpRequestParam = new HttpRequestParam("getaladingadinfolist");
        httpRequestParam.addParam("udid", FusionField.user.getUdid());
        httpRequestParam.addParam("memberid", userId);
        sendHttpRequest(httpRequestParam);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Member and device ids come from FusionField.user; the request shows and closes the progress
     * indicator.
     */
    public int openMember() {
        HttpRequestParam httpRequestParam = new HttpRequestParam(
                "openfreeratevouchermember");
        httpRequestParam.addParam("userid", FusionField.user.getMemberID());
        httpRequestParam.addParam("udid", FusionField.user.getUdid());
        sendHttpRequest(httpRequestParam, true, true);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Public static gate for the MSG_SYNC_BUSINESS_PAYMODE case: 0 lets the next reply through, 1
     * blocks it, and it stays set for the whole process.
     */
    public static int flag = 0;
}
