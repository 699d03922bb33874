package com.sysalio.logic.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.sysalio.SysalioApp;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.db.GiftDbHelper;
import com.sysalio.entity.Friend;
import com.sysalio.entity.GiftDenomination;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.SysalioOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.SvcNames;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.util.DbHelp;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.util.SysalioHttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The gift module (module 9): gift types and denominations from the local tables, gift orders
 * (create, pay mode, pay result, also for DingDong and scan-pay orders), the local gift orders,
 * and the unread-message flags that drive the badges on the main tabs. Replies to the requests
 * sent here reach the registered listeners as GiftResponse events.
 */
public class GiftManager {
    private static final String TAG = "Sysalio-GiftManager";
    private static final int MODULE = 9;
    private static final int MSG_SAVE_GIFT_ORDER = 0;
    private static final int MSG_MARK_USED = 1;

    private static Context mContext;
    private static GiftManager sInstance;

    public interface OnGiftChangeListener {
        void onGiftChange();

        void onGiftUnreadCountChange();
    }

    private final SysalioHttpUtil mSysalioHttpClient;
    private final GiftDbHelper mGiftDbHelper;
    private final GiftWorkerHandler mWorkerHandler;
    private final HashMap<AlaListener, ListenerTransport> mListeners = new HashMap<AlaListener, ListenerTransport>();
    private final CopyOnWriteArrayList<OnGiftChangeListener> mGiftChangeListeners = new CopyOnWriteArrayList<OnGiftChangeListener>();
    private volatile HashMap<String, GiftType> mGiftTypeMap = new HashMap<String, GiftType>();
    private boolean mRefreshReceived;

    private class GiftWorkerHandler extends Handler {
        GiftWorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_SAVE_GIFT_ORDER:
                        getDbUtils().saveOrUpdate(msg.obj);
                        break;
                    case MSG_MARK_USED:
                        GiftOrder order = getDbUtils().findFirst(Selector.from(GiftOrder.class)
                                .where("OrderID", "=", msg.obj));
                        if (order != null) {
                            order.giftIsUsed = msg.arg1 == 1;
                            getDbUtils().saveOrUpdate(order);
                        }
                        break;
                    default:
                        break;
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs mContext set by getInstance and the app's handler thread running: local writes are
     * done on that thread.
     */
    private GiftManager() {
        mSysalioHttpClient = SysalioHttpUtil.getInstance(mContext);
        mGiftDbHelper = new GiftDbHelper(mContext);
        mWorkerHandler = new GiftWorkerHandler(SysalioApp.getSysalioHandlerThread().getLooper());
    }

    /**
     * The first non-null context is kept as the application context; later calls may pass any.
     */
    public static synchronized GiftManager getInstance(Context context) {
        if (null == mContext) {
            if (null == context) {
                throw new IllegalArgumentException("context can't be null!");
            }
            mContext = context.getApplicationContext();
        }
        if (null == sInstance) {
            sInstance = new GiftManager();
        }
        return sInstance;
    }

    private DbUtils getDbUtils() {
        return DbHelp.getDbUtils(mContext);
    }

    public int registerCallback(AlaListener cb) {
        if (cb == null) {
            LogX.trace(TAG, "listener == null.");
            return SyncResultCode.BAD_REQUEST;
        }
        ListenerTransport transport = mListeners.get(cb);
        if (transport == null) {
            transport = new ListenerTransport(cb, null);
            transport.setTransportType(MODULE);
            mListeners.put(cb, transport);
        }
        mSysalioHttpClient.addListenerTransport(transport);
        return SyncResultCode.SUCCESS;
    }

    public void unregisterCallback(AlaListener cb) {
        if (cb == null) {
            throw new IllegalArgumentException("listener==null");
        }
        mSysalioHttpClient.removeListenerTransport(mListeners.remove(cb));
    }

    public void addGiftChangeListener(OnGiftChangeListener listener) {
        if (listener != null) {
            mGiftChangeListeners.addIfAbsent(listener);
        }
    }

    public void removeGiftChangeListener(OnGiftChangeListener listener) {
        mGiftChangeListeners.remove(listener);
    }

    /**
     * Tells the listeners that the unread flags may have changed, so they redraw their badges.
     */
    public void notifyGiftCountChange() {
        for (OnGiftChangeListener listener : mGiftChangeListeners) {
            listener.onGiftUnreadCountChange();
        }
    }

    /**
     * Asks the server for the user's unread personal and system messages, stores whether there
     * are any (the default pref's IsShowPersionMessage / IsShowSystemMessage) and tells the
     * listeners. Nothing is asked while no one is logged in.
     */
    public void queryGiftsUnread() {
        if (FusionField.user == null || !FusionField.user.isUserLogin()) {
            return;
        }
        HttpRequestParam param = new HttpRequestParam(SvcNames.WSN_GET_GIFT_UNREAD_NUMBER);
        param.addParam("mobile", FusionField.user.getMobile());
        param.addParam("userid", FusionField.user.getMemberID());
        mSysalioHttpClient.sendHttpRequest(param, new IHttpRequestCallBack() {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                if (resultCode != 0 || response.getResponseContent() == null) {
                    return;
                }
                JsonResponse content = response.getResponseContent();
                String person = content.getBodyField("unreadpersonMessageCount");
                String system = content.getBodyField("unreadSystemInfoCount");
                if (!TextUtils.isEmpty(person)) {
                    PrefFactory.getDefaultPref().setIsShowPersionMessage(!"0".equals(person));
                }
                if (!TextUtils.isEmpty(system)) {
                    PrefFactory.getDefaultPref().setIsShowSystemMessage(!"0".equals(system));
                }
                notifyGiftCountChange();
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                LogX.d(TAG, "unread query failed: " + msg);
            }
        });
    }

    /**
     * Reloads the gift types from table_gift_type (after a sync) and tells the listeners.
     */
    public void loadGiftTypeMap() {
        HashMap<String, GiftType> map = new HashMap<String, GiftType>();
        try {
            List<GiftType> types = getDbUtils().findAll(Selector.from(GiftType.class));
            if (types != null) {
                for (GiftType type : types) {
                    map.put(type.cardTypeCode, type);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        mGiftTypeMap = map;
        for (OnGiftChangeListener listener : mGiftChangeListeners) {
            listener.onGiftChange();
        }
    }

    /**
     * The gift type with this card type code, or null when the local table has none.
     */
    public GiftType getGiftType(String cardTypeCode) {
        if (mGiftTypeMap.isEmpty()) {
            loadGiftTypeMap();
        }
        return mGiftTypeMap.get(cardTypeCode);
    }

    /**
     * The gift types offered for giving (not deleted), with their business ids.
     */
    public List<GiftType> getShowGiftInfoList(Context context) throws DbException {
        return mGiftDbHelper.getShowGiftList(context);
    }

    public List<GiftType> getShowGiftAllList(Context context) throws DbException {
        return mGiftDbHelper.getAllGiftList(context);
    }

    /**
     * The denominations of a card type from table_gift_denomination.
     */
    public List<GiftDenomination> getDenomination(String cardTypeCode, Context context) throws DbException {
        return DbHelp.getDbUtils(context).findAll(Selector.from(GiftDenomination.class)
                .where("cardTypeCode", "=", cardTypeCode));
    }

    /**
     * The card type's default denomination, or its first one by Sort when none is marked default.
     */
    public GiftDenomination getDefaultDenomination(String cardTypeCode, Context context) throws DbException {
        DbUtils db = DbHelp.getDbUtils(context);
        GiftDenomination denomination = db.findFirst(Selector.from(GiftDenomination.class)
                .where("cardTypeCode", "=", cardTypeCode).and("IsDefault", "=", 1));
        if (denomination == null) {
            denomination = db.findFirst(Selector.from(GiftDenomination.class)
                    .where("cardTypeCode", "=", cardTypeCode).orderBy("Sort"));
        }
        return denomination;
    }

    /**
     * The request that creates a gift order ("creategiftorder_v33"); the caller sends it.
     */
    public HttpRequestParam createGiftOrder_V33_requestParam(GiftOrder order) {
        return giftOrderParam(SvcNames.GIFT_CREATE_ORDER_V33, order);
    }

    /**
     * The request that creates a channel (merchant) gift order ("creategiftorder"); its pay mode
     * and result then go through the _V31 / _V2113 updates.
     */
    public HttpRequestParam createGiftOrder_V233_requestParam(GiftOrder order) {
        return giftOrderParam(SvcNames.CREATE_GIFT_ORDER, order);
    }

    /**
     * Sends a gift to a friend: forwards the gift cards named in order.spare1 ("id|id…",
     * "forwardgiftnew", event 13), or, without cards, creates an order to pay
     * ("creategiftorder", event 9).
     */
    public void createGiftOrder_V2113(GiftOrder order) {
        HttpRequestParam param;
        if (!StringUtil.isEmpty(order.spare1)) {
            param = giftOrderParam(SvcNames.GIFT_FORWARD, order);
            param.addParam("giftcardids", order.spare1);
        } else {
            param = giftOrderParam(SvcNames.CREATE_GIFT_ORDER, order);
        }
        sendHttpRequest(param, true, true);
    }

    private HttpRequestParam giftOrderParam(String action, GiftOrder order) {
        HttpRequestParam param = new HttpRequestParam(action);
        param.addParam("giftusetype", String.valueOf(order.isSendGift));
        param.addParam("buycount", String.valueOf(order.buyCount));
        param.addParam("givermobile", order.giftPresenterMobile);
        param.addParam("giveamount", StringUtil.formatPrice(order.giftDenamination));
        param.addParam("receivermobile", order.giftReceiverMobile);
        param.addParam("rechargeitemvalue", order.rechargeitemvalue);
        param.addParam("wishes", order.giftPresentWishes);
        param.addParam("needsendoutdate", order.giftPresentTime);
        param.addParam("sendtype", String.valueOf(order.giftPresentMethod));
        param.addParam("senddesitination", order.giftPresentDestination);
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("givername", order.giftPresenterName);
        param.addParam("receivername", order.giftReceiverName);
        param.addParam("cardtype", order.giftCardTypeCode);
        param.addParam("bussinesstype", PrefFactory.getDefaultPref().getLastBusinessId());
        param.addParam("subbussinessid", PrefFactory.getDefaultPref().getLastSubBusinessId());
        param.addParam("memberid", FusionField.user.getMemberID());
        return param;
    }

    public void updateGiftOrderPayMode_V33(GiftOrder order, String aladuiMoney, String recpId, int giftCategory) {
        sendHttpRequest(payModeParam(SvcNames.GIFT_UPDATE_GIFT_PAY_MODE_V33, order, aladuiMoney, recpId, giftCategory), true, true);
    }

    public void updateGiftOrderPayMode_V31(GiftOrder order, String aladuiMoney, String recpId, int giftCategory) {
        sendHttpRequest(payModeParam(SvcNames.GIFT_UPDATE_GIFT_PAY_MODE_V2113, order, aladuiMoney, recpId, giftCategory), true, true);
    }

    public void updateGiftOrderPayMode_Dingdong(GiftOrder order, String aladuiMoney, String recpId, int giftCategory) {
        HttpRequestParam param = payModeParam(SvcNames.updatedingdongorderpaytype, order, aladuiMoney, recpId, giftCategory);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        sendHttpRequest(param, true, true);
    }

    /**
     * A pay-mode update: the chosen pay type, the Aladui vouchers used (order.voucherDetail) and
     * their total, the delivery address (category 3 gifts).
     */
    private HttpRequestParam payModeParam(String action, GiftOrder order, String aladuiMoney, String recpId, int giftCategory) {
        HttpRequestParam param = new HttpRequestParam(action);
        param.addParam("ordernumber", order.orderNumber);
        param.addParam("paytype", order.orderPayMode);
        param.addParam("userid", FusionField.user.getMemberID());
        param.addParam("transactionrecordid", order.transactionRecordId);
        param.addParam("vouchertransactionrecorddetail", order.voucherDetail);
        param.addParam("subbussinessid", PrefFactory.getDefaultPref().getLastSubBusinessId());
        param.addParam("aladuimoney", aladuiMoney);
        param.addParam("recpid", recpId);
        param.addParam("giftcategory", giftCategory);
        return param;
    }

    public void updateGiftOrderPayResult_V33(String orderNumber, String mobile, String password, String transactionRecordId) {
        sendHttpRequest(payResultParam(SvcNames.GIFT_UPDATE_GIFT_PAY_RESULT_V33, orderNumber, mobile, password, transactionRecordId), true, true);
    }

    public void updateGiftOrderPayResult_V2113(String orderNumber, String mobile, String password, String transactionRecordId) {
        sendHttpRequest(payResultParam(SvcNames.GIFT_UPDATE_GIFT_PAY_RESULT_V2113, orderNumber, mobile, password, transactionRecordId), true, true);
    }

    public void updateGiftOrderPayResult_dingdong(String orderNumber, String memberId, String password, String transactionRecordId) {
        HttpRequestParam param = payResultParam("updatedingdongorder", orderNumber, FusionField.user.getMobile(), password, transactionRecordId);
        param.addParam("memberid", memberId);
        sendHttpRequest(param, true, true);
    }

    public void updateGiftOrderPayResult_RHD(String orderNumber, String memberId, String password, String transactionRecordId) {
        HttpRequestParam param = payResultParam(SvcNames.updatesaomafuorder, orderNumber, FusionField.user.getMobile(), password, transactionRecordId);
        param.addParam("memberid", memberId);
        sendHttpRequest(param, true, true);
    }

    private HttpRequestParam payResultParam(String action, String orderNumber, String mobile, String password, String transactionRecordId) {
        HttpRequestParam param = new HttpRequestParam(action);
        param.addParam("ordernumber", orderNumber);
        param.addParam("transactionrecordid", transactionRecordId);
        param.addParam("mobile", mobile);
        param.addParam("password", password);
        return param;
    }

    /**
     * The pay-mode update of a scan-pay order ("updatesaomafuorderpaytype", event 111).
     */
    public void forwardRHD(SysalioOrder order) {
        HttpRequestParam param = new HttpRequestParam(SvcNames.updatesaomafuorderpaytype);
        param.addParam("ordernumber", order.orderNumber);
        param.addParam("paytype", order.orderPayMode);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("userid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("transactionrecordid", order.transactionRecordId);
        param.addParam("vouchertransactionrecorddetail", order.voucherDetail);
        sendHttpRequest(param, true, true);
    }

    /**
     * Marks a received gift read on the server ("readgift", event 12).
     */
    public void readGift(String orderNumber) {
        HttpRequestParam param = new HttpRequestParam(SvcNames.GIFT_READ);
        param.addParam("ordernumber", orderNumber);
        param.addParam("memberid", FusionField.user.getMemberID());
        sendHttpRequest(param, false, false);
    }

    public void setRefreshReceived(boolean refresh) {
        mRefreshReceived = refresh;
    }

    /**
     * Stores a gift order locally. A copy is stored, because callers go on changing theirs.
     */
    public void addGiftOrder(GiftOrder order) {
        saveGiftOrder(order);
    }

    /**
     * Stores a gift order that has just been paid.
     */
    public void updateGfitOrderToBePaid(GiftOrder order) {
        saveGiftOrder(order);
    }

    private void saveGiftOrder(GiftOrder order) {
        Object copy;
        try {
            copy = order.clone();
        } catch (CloneNotSupportedException e) {
            copy = null;
        }
        mWorkerHandler.obtainMessage(MSG_SAVE_GIFT_ORDER, copy != null ? copy : order).sendToTarget();
    }

    /**
     * Marks the local gift order with this id (OrderID) used or unused.
     */
    public void updateisUesd(String giftOrderId, boolean used) {
        mWorkerHandler.obtainMessage(MSG_MARK_USED, used ? 1 : 0, 0, giftOrderId).sendToTarget();
    }

    /**
     * Asks for the member's gift address book ("getcontactlist", event 0); saveContactList stores
     * the reply.
     */
    public void getContactList() {
        HttpRequestParam param = new HttpRequestParam(SvcNames.GIFT_GET_CONTACT_LIST);
        param.addParam("memberid", FusionField.user.getMemberID());
        sendHttpRequest(param, false, true);
    }

    /**
     * Adds contacts to the address book ("createcontactlist", event 1): records
     * "id,name,phone,type" joined by "|", type 1 for one typed in, 0 for one imported.
     */
    public void createContactList(String contacts) {
        HttpRequestParam param = new HttpRequestParam(SvcNames.GIFT_CREAT_CONTACT_LIST);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("contactlist", contacts);
        sendHttpRequest(param, true, true);
    }

    /**
     * Renames a contact or changes its phone ("updatecontactlist", event 4).
     */
    public void updateContactList(String contactId, String oldPhone, String newPhone, String newName) {
        HttpRequestParam param = new HttpRequestParam(SvcNames.GIFT_UPDATE_CONTACT_LIST);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("contactid", contactId);
        param.addParam("oldphone", oldPhone);
        param.addParam("contactphone", newPhone);
        param.addParam("contactname", newName);
        sendHttpRequest(param, true, true);
    }

    /**
     * Removes a contact from the address book ("contactlistdelete", event 2).
     */
    public void deleteContactList(String contactId) {
        HttpRequestParam param = new HttpRequestParam(SvcNames.GIFT_CONTACT_LIST_DELETE);
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("contactid", contactId);
        sendHttpRequest(param, true, true);
    }

    /**
     * Stores the contacts of a "getcontactlist" reply as the member's friends (table_friend) and
     * returns the member's friends, with their sort letters.
     */
    public List<Friend> saveContactList(JsonResponse content) {
        String memberId = FusionField.user.getMemberID();
        JSONArray contacts = content.getBodyArray("ContactList");
        for (int i = 0; contacts != null && i < contacts.length(); i++) {
            JSONObject contact = contacts.optJSONObject(i);
            Friend friend = new Friend();
            friend.setmMemberid(memberId);
            friend.setmContactID(contact.optString("ContactID"));
            friend.setmNickName(contact.optString("ContactName"));
            friend.setmTelephone(contact.optString("ContactPhone"));
            friend.setmContactType(contact.optString("ContactType"));
            mGiftDbHelper.addFriend(friend);
        }
        return mGiftDbHelper.loadSysalioFriends(memberId);
    }

    private void sendHttpRequest(HttpRequestParam httpParam, boolean showProgress, boolean closeProgress) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showProgress", showProgress);
        bundle.putBoolean("closeProgress", closeProgress);
        bundle.putString("action", httpParam.getParam("action"));
        bundle.putInt("module", MODULE);
        mSysalioHttpClient.sendHttpRequest(httpParam, bundle);
    }
}
