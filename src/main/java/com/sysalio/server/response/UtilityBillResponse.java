/*
 * Maps interface name strings from a request to numeric response event codes. setRequestType
 * stores the name and looks it up in a static table filled once at class load, putting the code
 * into the inherited responseEvent.
 */
package com.sysalio.server.response;

import java.util.HashMap;

public class UtilityBillResponse extends AlaResponse {

    public static final int UTILITY_GET_BARCODE_INFO = 110;
    public static final int UTILITY_GET_VIOLATION_LIST = 111;
    public static final int UTILITY_CREATE_CHARGE_ORDER = 13;
    public static final int UTILITY_UPDATE_ORDER_PAYTYPE = 14;
    public static final int UTILITY_UPDATE_OK_ORDER = 15;
    public static final int UTILITY_CREATE_TRAFFIC_ORDER = 25;
    public static final int UTILITY_UPDATE_TRAFFIC_PAYMODE = 26;
    public static final int UTILITY_UPDATE_TRAFFIC_ORDER = 27;
    private String requestType;


    /**
     * Keys are matched exactly and case-sensitively, and a name that is not listed makes get
     * return null. The table is shared by all instances and is only read after the static block
     * has run.
     */
    private static HashMap<String, Integer> mInterfaceTypeMapping = new HashMap<>();
    static {
        mInterfaceTypeMapping.put("getbarcodeinfo", UTILITY_GET_BARCODE_INFO);
        mInterfaceTypeMapping.put("getviolationsinfonew", UTILITY_GET_VIOLATION_LIST);
        // Two names share code 111, so both replies are handled as the same event.
        mInterfaceTypeMapping.put("getbindcarlist", UTILITY_GET_VIOLATION_LIST);
        mInterfaceTypeMapping.put("createviolationsorder_v31", UTILITY_CREATE_TRAFFIC_ORDER);
        mInterfaceTypeMapping.put("updateviolationsorderpaytype_v31", UTILITY_UPDATE_TRAFFIC_PAYMODE);
        mInterfaceTypeMapping.put("updateviolationsorder_v31", UTILITY_UPDATE_TRAFFIC_ORDER);
        mInterfaceTypeMapping.put("createpaymentorder_v2113",UTILITY_CREATE_CHARGE_ORDER);
        mInterfaceTypeMapping.put("updatepaymentorderpaytype_v31",UTILITY_UPDATE_ORDER_PAYTYPE);
        mInterfaceTypeMapping.put("updatepaymentorder_v2113",UTILITY_UPDATE_OK_ORDER);

    }


    public String getRequestType() {
        return requestType;
    }

    /**
     * Calling this is what sets responseEvent; for example, "getbarcodeinfo" gives 110 and
     * "createpaymentorder_v2113" gives 13.
     */
    public void setRequestType(String requestType) {
        this.requestType = requestType;
        responseEvent = mInterfaceTypeMapping.get(requestType);
    }



}
