/*
 * Manages wallet data. It builds wallet requests for gift receipt, QR activation and list paging,
 * puts progress flags, action and module into a Bundle, and hands each to a shared HTTP client.
 * Listener transports registered with that same client sit beside those requests, and the return
 * values say nothing about the server's answer. It also turns point-exchange orders into locally
 * saved wallet items and parses server JSON into wallet and ticket entries. getInstance creates
 * the single instance lazily and must first see a non-null context, since the constructor reads
 * the stored static context.
 */
package com.sysalio.logic.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sysalio.SysalioApp;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.PointExchangeOrder;
import com.sysalio.entity.WalletItem;
import com.sysalio.fusion.CopartnerKey;
import com.sysalio.fusion.FusionField;
import com.sysalio.ui.wallet.fragment.TicketFragment;
import com.sysalio.ui.wallet.fragment.TicketFragmentMore;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DbHelp;
import com.sysalio.util.LogX;
import com.lidroid.xutils.exception.DbException;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletManager {

    /**
     * Status codes for wallet items; createWalletItemFromPoint always sets ORDER_STATUS_NON_PAY.
     */
    public static final int ORDER_STATUS_NON_PAY = 0;
    public static final int ORDER_STATUS_PAID = 1;
	public static final int ORDER_STATUS_EXPIRED = 2;
    private static final String TAG = "Sysalio-WalletManager";
    /**
     * Application context kept statically. The first getInstance call with a non-null context sets
     * it; the constructor reads it for the HTTP client and addItemFromPoint reads it for the
     * database.
     */
    private static Context mContext;
    private static WalletManager sInstance;
    private WalletWorkerHandler mWalletWorkerHandler;
    /**
     * Maps each listener to its single transport, so registering again reuses that transport and
     * unregistering can find the one handed to the HTTP client.
     */
    private HashMap<AlaListener, ListenerTransport> mListeners = new HashMap<AlaListener, ListenerTransport>();

    private SysalioHttpUtil mSysalioHttpClient;

    private WalletManager() {
        mSysalioHttpClient = SysalioHttpUtil.getInstance(mContext);
        // The worker handler runs on the looper of the app-wide handler thread, not on the
        // caller's thread.
        mWalletWorkerHandler = new WalletWorkerHandler(SysalioApp.getSysalioHandlerThread().getLooper());
    }

    /**
     * Once the context is stored, later calls may pass null; only the first call needs a context.
     * Synchronized so two first calls cannot each build an instance.
     */
    public static synchronized WalletManager getInstance(Context context) {
        if (null == mContext) {
            if (null == context) {
                throw new IllegalArgumentException("context can't be null!");
            }
            // Keeps the application context rather than the one passed in, so an activity given
            // here is not held for the life of the singleton.
            mContext = context.getApplicationContext();
        }

        if (null == sInstance) {
            sInstance = new WalletManager();
        }

        return sInstance;
    }

    /**
     * Wraps a request with routing data that goes to the HTTP client alongside it. This covers
     * whether to show and close a progress indicator, the action name copied from the request's
     * own "action" param, and the module number.
     */
    private void sendHttpRequest(HttpRequestParam httpParam, boolean showProgress, boolean closeProgress) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showProgress", showProgress);
        bundle.putBoolean("closeProgress", closeProgress);
        bundle.putString("action", httpParam.getParam("action"));
        // 8 is the wallet module
        bundle.putInt("module", 8);
        // A present status is copied as an int; Integer.valueOf throws NumberFormatException for a
        // non-numeric status string.
        if (httpParam.contain("status")) {
            String status = (String) httpParam.get("status");
            bundle.putInt("status", Integer.valueOf(status));
        }
        mSysalioHttpClient.sendHttpRequest(httpParam, bundle);
    }

    public int registerCallback(AlaListener cb) {
        return registerCallback(cb, null);
    }

    /**
     * Returns BAD_REQUEST for a null listener and SUCCESS otherwise. A null looper is passed to
     * the transport as given, and the one-argument overload always does that.
     */
    public int registerCallback(AlaListener cb, Looper looper) {
        if (cb == null) {
            LogX.trace(TAG, "listener == null.");
            return SyncResultCode.BAD_REQUEST;
        }

        ListenerTransport transport = mListeners.get(cb);
        if (transport == null) {
            transport = new ListenerTransport(cb, looper);
            // Transport type 8 matches the module number put into each request bundle.
            transport.setTransportType(8);
        }

        mListeners.put(cb, transport);
        // The transport is handed to the HTTP client on every call, including repeat registrations
        // of the same listener.
        mSysalioHttpClient.addListenerTransport(transport);


        return SyncResultCode.SUCCESS;
    }

    /**
     * Unlike registerCallback, a null listener throws here. The transport removed from the map is
     * passed to the client for removal; it is null if the listener was never registered.
     */
    public void unregisterCallback(AlaListener cb) {
        if (cb == null) {
            throw new IllegalArgumentException("listener==null");
        }
        ListenerTransport transport = mListeners.remove(cb);
        mSysalioHttpClient.removeListenerTransport(transport);
    }

    /**
     * Converts the order and saves it to the local database. A DbException is only printed, so the
     * caller gets no sign that the save failed.
     */
    public void addItemFromPoint(PointExchangeOrder order) {
        WalletItem item = createWalletItemFromPoint(order);
        try {
            DbHelp.getDbUtils(mContext).save(item);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent with no progress indicator. SUCCESS is returned once the request is handed off,
     * whatever the server later answers.
     */
    public int receiveGift(String mobile, String ordernumber) {
        HttpRequestParam httpParam = new HttpRequestParam("receivegive");
        httpParam.addParam("mobile", mobile);
        httpParam.addParam("ordernumber", ordernumber);
        sendHttpRequest(httpParam, false, false);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Same hand-off as receiveGift: no progress indicator, and SUCCESS on every call.
     */
    public int activateQr(String ordernumber) {
        HttpRequestParam httpParam = new HttpRequestParam("getactivityorderrefreshinterval");
        httpParam.addParam("ordernumber", ordernumber);
        sendHttpRequest(httpParam, false, false);
        return SyncResultCode.SUCCESS;
    }

    /**
     * Builds an unpaid wallet item from the order's number, logo, expiry, exchange name and bar
     * code. order.orderType must not be null, since each branch calls equals on it.
     */
    private WalletItem createWalletItemFromPoint(PointExchangeOrder order) {
        LogX.trace(TAG, "order_type: " + order.orderType);
        WalletItem item = new WalletItem();
        item.setOrderNumber(order.orderNumber);
        item.setItemLogo(order.mBusinessLogo);
        item.setExpireTime(order.expiredTime);
        item.setOrderTitle(order.getExchangeName());
        item.setStatus(WalletManager.ORDER_STATUS_NON_PAY);
        item.setOrderBarCode(order.barCode);
        // A null or empty price leaves the item's value at whatever WalletItem holds by default.
        if(!TextUtils.isEmpty(order.price)){
            item.setValue(order.price);
        }
        // Several labels and any unmatched label map to KEY_SYSALIO, so an unknown type never
        // fails the conversion.
        if (order.orderType.equals("中国电信")) {
            item.setOrderType(CopartnerKey.KEY_TELECOM);
        } else if (order.orderType.equals("车险")) {
            item.setOrderType(CopartnerKey.KEY_VEHICLE_INSURANCE);
        } else if (order.orderType.equals("平安万里通")) {
            item.setOrderType(CopartnerKey.KEY_PINAN_MILES);
        } else if (order.orderType.equals("捷兑通")) {
            item.setOrderType(CopartnerKey.KEY_QUICK_EXCHANGE);
        } else if (order.orderType.equals("员工福利")) {
            item.setOrderType(CopartnerKey.KEY_SYSALIO);
        } else if (order.orderType.equals("阿拉订福利")) {
            item.setOrderType(CopartnerKey.KEY_SYSALIO);
        } else if (order.orderType.equals("浦发")) {
            item.setOrderType(CopartnerKey.KEY_PUFA);
        } else if (order.orderType.equals("智买道")) {
            item.setOrderType(CopartnerKey.KEY_SMARTCLUB);
        } else if (order.orderType.equals("阿拉订")) {
            item.setOrderType(CopartnerKey.KEY_SYSALIO);
        } else if (order.orderType.equals("神州运通")) {
            item.setOrderType(CopartnerKey.KEY_SZYT);
        } else if (order.orderType.equals("华尔街英语")) {
            item.setOrderType(CopartnerKey.KEY_WALLSTREET);
        } else if (order.orderType.equals("建行")) {
            item.setOrderType(CopartnerKey.KEY_CBANK);
        } else if (order.orderType.equals("中国联通")) {
            item.setOrderType(CopartnerKey.KEY_CHINA_UNICOM);
        } else if (order.orderType.equals("IPS")) {
            item.setOrderType(CopartnerKey.KEY_IPS);
        } else if (order.orderType.equals("可口可乐")) {
            item.setOrderType(CopartnerKey.KEY_COFFEE);
        } else {
            item.setOrderType(CopartnerKey.KEY_SYSALIO);
        }
        return item;
    }

    /**
     * Requests a page of wallet items for the current member, with a progress indicator shown and
     * then closed. FusionField.user must be set before the call, since its member id goes into
     * every request; status, count and direction are sent as given.
     */
    public int getWalletItem(int status, int count, int direction) {
        HttpRequestParam httpParam = new HttpRequestParam("getwalletlist");
        httpParam.addParam("status", status);
        httpParam.addParam("count", count);
        httpParam.addParam("direction", direction);
        httpParam.addParam("memberid", FusionField.user.getMemberID());
        sendHttpRequest(httpParam, true, true);
        return SyncResultCode.SUCCESS;
    }

    public static TicketFragment.TicketItme parseTicket(JSONObject json) throws JSONException {
        return new TicketFragment.TicketItme();
    }

    /**
     * Copies fourteen string fields from a card-list entry. getString throws JSONException if any
     * key is missing, so one absent field fails the whole entry. Keys are case-sensitive and
     * mixed, such as "cardStatus" and "fromdb" beside "CardName".
     */
    public static TicketFragment.TicketItme parseCardList(JSONObject json) throws JSONException {
        TicketFragment.TicketItme ticketItme = new TicketFragment.TicketItme();
        ticketItme.ImgUrl = json.getString("CardPackageListPic");
        ticketItme.TicketName = json.getString("CardName");
        ticketItme.TickDeadLine = json.getString("UseEndTime");
        ticketItme.TicketAddress = json.getString("Address");
        ticketItme.TicketDetails = json.getString("CardFacePrice");
        ticketItme.TicketStatus = json.getString("cardStatus");
        ticketItme.CardPackageID = json.getString("CardPackageID");
        ticketItme.CardFrom = json.getString("CardFrom");
        ticketItme.TicketItemName = json.getString("TicketItemName");
        ticketItme.isTemplate = json.getString("IsTemplate");
        ticketItme.CardDetailUrl = json.getString("CardDetailUrl");
        ticketItme.SendStatus = json.getString("SendStatus");
        ticketItme.IsSupportSend = json.getString("IsSupportSend");
        ticketItme.fromdb = json.getString("fromdb");
        return ticketItme;
    }

    /**
     * Same keys and mapping as parseCardList, filled into the TicketFragmentMore item type
     * instead. A change to one parser's keys needs the same change in the other.
     */
    public static TicketFragmentMore.TicketItme parseCardListMore(JSONObject json) throws JSONException {
        TicketFragmentMore.TicketItme ticketItme = new TicketFragmentMore.TicketItme();
        ticketItme.ImgUrl = json.getString("CardPackageListPic");
        ticketItme.TicketName = json.getString("CardName");
        ticketItme.TickDeadLine = json.getString("UseEndTime");
        ticketItme.TicketAddress = json.getString("Address");
        ticketItme.TicketDetails = json.getString("CardFacePrice");
        ticketItme.TicketStatus = json.getString("cardStatus");
        ticketItme.CardPackageID = json.getString("CardPackageID");
        ticketItme.CardFrom = json.getString("CardFrom");
        ticketItme.TicketItemName = json.getString("TicketItemName");
        ticketItme.isTemplate = json.getString("IsTemplate");
        ticketItme.CardDetailUrl = json.getString("CardDetailUrl");
        ticketItme.SendStatus = json.getString("SendStatus");
        ticketItme.IsSupportSend = json.getString("IsSupportSend");
        ticketItme.fromdb = json.getString("fromdb");
        return ticketItme;
    }

    /**
     * Every listed key must be present or JSONException is thrown. OriginalFacePrice is written
     * straight to the public field rather than through a setter.
     */
    public static WalletItem parseWalletItem(JSONObject json) throws JSONException {
        WalletItem item = new WalletItem();
        item.originFaceValue = json.getString("OriginalFacePrice");
        item.setOrderNumber(json.getString("OrderNumber"));
        item.setExpireTime(json.getString("ExpireDate"));
        item.setOrderTitle(json.getString("DisplayName"));
        item.setVoucherDesc(json.getString("VoucherDesc"));
        item.setItemLogo(json.getString("ImgUrl"));
        // Status arrives as a string and is parsed to an int, so "1" becomes 1. A non-numeric
        // value throws NumberFormatException, which a caller catching only JSONException will not
        // catch.
        item.setStatus(Integer.parseInt(json.getString("status")));
        item.setUseTime(json.getString("TransDate"));
        item.setValue(json.getString("TransAmount"));
        item.setFromdb(json.getString("fromdb"));
        return item;
    }

    /**
     * Processes messages on the shared handler thread given to the constructor. Each message goes
     * to Handler's default handling before the switch on msg.what.
     */
    private class WalletWorkerHandler extends Handler {
        WalletWorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

            }
        }

    }
}
