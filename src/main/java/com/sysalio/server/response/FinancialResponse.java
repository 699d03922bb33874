/*
 * Maps an interface name to an event code: setRequestType keeps the name and looks it up in a
 * static table holding one entry, so "otherorderadd" yields event 1 and any other name yields
 * null.
 */
package com.sysalio.server.response;

import java.util.HashMap;

public class FinancialResponse extends AlaResponse {
	/* constant area */
	public static final int FINANCIAL_APPLY_CARD = 1;

    private static HashMap<String, Integer> mInterfaceTypeMapping = new HashMap<String, Integer>();
    static {
        mInterfaceTypeMapping.put("otherorderadd", FINANCIAL_APPLY_CARD);
    }
    /**
     *  事件类型关联的接口名
     */
    private String requestType;

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
        this.responseEvent = mInterfaceTypeMapping.get(requestType);
    }
}
