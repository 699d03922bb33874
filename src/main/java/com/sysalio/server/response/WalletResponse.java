/*
 * Holds a wallet-related server reply. The request's interface name is turned into a response
 * event code through a static table, and a status code and the raw reply text are each set through
 * their own setter. Only five interface names have table entries; the other code constants have no
 * entry here.
 */
package com.sysalio.server.response;

import java.util.HashMap;

public class WalletResponse extends AlaResponse {

    public static final int USER_CAHNGE_PASSWORD = 0;
    public static final int WALLET_GET_CHARGERCODE_LIST = 1;
    public static final int WALLET_GET_ORDER_BY_BARCODE = 2;

    public static final int WALLET_GET_ASSSISTANTS_LIST  = 3;
    public static final int WALLET_CHANGE_ORDER_OWNER = 4;
    public static final int WALLET_GET_CODE_LIST   = 5;
    public static final int GIFT_GET_GIFT_LIST     = 6;                    //获取礼品信息
    public static final int GIFT_PRESENT_ORDER     = 7;                //赠送礼品
    public static final int WALLET_RECEIVE_GIFT     = 8;                //接收礼品
    public static final int WALLET_QUERY_LOTTERY_ORDERS = 9;  //券包状态查询
    public static final int ACTIVATE_QR = 10;
    public static final int WALLET_GET_ITEMS = 11;

    /**
     * Lookup is exact and case-sensitive, so "ChangePassword" matches but "changepassword" does
     * not. Unlisted names give null.
     */
    private static HashMap<String, Integer> mInterfaceTypeMapping = new HashMap<String, Integer>();
    /**
     * Stays -1 until setStatus is called, so -1 means no status has been recorded.
     */
    private int mStatus = -1;
    private String mRawResponse;

    static {
        mInterfaceTypeMapping.put("ChangePassword", USER_CAHNGE_PASSWORD);

        mInterfaceTypeMapping.put("QueryMyWalletLifeAssistant", WALLET_GET_ASSSISTANTS_LIST);
        mInterfaceTypeMapping.put("receivegive", WALLET_RECEIVE_GIFT);
        mInterfaceTypeMapping.put("getactivityorderrefreshinterval", ACTIVATE_QR);
        mInterfaceTypeMapping.put("getwalletlist", WALLET_GET_ITEMS);
    }
    private String mRequestType;

    public String getRequestType() {
        return mRequestType;
    }

    public void setRequestType(String requestType) {
        this.mRequestType = requestType;
        // For example, "getwalletlist" sets responseEvent to 11 and "receivegive" sets it to 8.
        responseEvent = mInterfaceTypeMapping.get(requestType);
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }


    public int getStatus() {
        return mStatus;
    }

    public void setRawResponse(String rawResponse) {
        this.mRawResponse = rawResponse;
    }

    public String getRawResponse() {
        return mRawResponse;
    }
}
