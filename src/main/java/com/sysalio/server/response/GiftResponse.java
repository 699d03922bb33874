/*
 * Translates the interface name of a gift request into a numeric event code. A static table,
 * filled once when the class loads, maps each known name to one of the constants below.
 * setRequestType stores the name and sets the inherited responseEvent from that table, so both are
 * updated together by that call. Several names can share one code, and lookup is by exact,
 * case-sensitive string.
 */
package com.sysalio.server.response;

import java.util.HashMap;

public class GiftResponse extends AlaResponse {
	/* constant area */
	public static final int GIFT_GET_CONTACT_LIST = 0;// 获取通讯录
	public static final int GIFT_CREAT_CONTACT_LIST = 1;// 创建通讯录
	public static final int GIFT_CONTACT_LIST_DELETE = 2;// 删除通讯录
	public static final int QUERY_MYNEW_GIVES = 3;// 查询收到的礼物数量

	public static final int GIFT_UPDATE_CONTACT_LIST = 4;
	public static final int GIFT_GET_RECEIVED_LIST = 5;
	public static final int GIFT_GET_PRESENTED_LIST = 6;

	public static final int GIFT_USE_AT_ONCE = 7;
	public static final int GIFT_GET_BALANCE = 8;
	public static final int GIFT_CREATE_ORDER = 9;
	public static final int GIFT_UPDATE_ORDER = 10;
	public static final int GIFT_GET_UNREAD_ITEM = 11;
	public static final int GIFT_READ = 12;

	public static final int GIFT_FORWARD = 13;
	public static final int GIFT_RECEIVE_ALL_GIFTS = 14;
	public static final int GIFT_GET_UNREAD_NUMBER = 15;
	public static final int GIFT_USE_VOUCHER = 16;

	/**
	 * Codes 21 and 22 are reached through both a _v31 and a _v33 name, while code 20 is reached
	 * only through creategiftorder_v33.
	 */
	public static final int GIFT_CREATE_ORDER_V2113 = 20; // 创建订单
	public static final int GIFT_UPDATE_PAY_MODE_V2113 = 21; // 取得支付方式
	public static final int GIFT_UPDATE_PAY_RESULT_V2113 = 22; // 购物时反馈支付结果

	// 找钱宝取得单据金額
	public static final int GIFT_UPDATE_PAY_RESULT_DingDONG = 1230;
	
	//生成商户订单号并按交易金額计算积分数量及显示提交确认
	public static final int GIFT_UPDATE_PAYRESULT_RHD = 111;
	
	//确认金额并提交态全付通
	public static final int updatesaomafuorder_RHD = 112;
	
	
    /**
     * Shared by every instance and only read once the static block has run. Keys match exactly, so
     * "Updategiftorder" with a capital U finds GIFT_UPDATE_ORDER (10), while "updategiftorder"
     * finds nothing and gives null.
     */
    private static HashMap<String, Integer> mInterfaceTypeMapping = new HashMap<String, Integer>();
    static {
        mInterfaceTypeMapping.put("getcontactlist", GIFT_GET_CONTACT_LIST);
        mInterfaceTypeMapping.put("createcontactlist", GIFT_CREAT_CONTACT_LIST);
        mInterfaceTypeMapping.put("contactlistdelete", GIFT_CONTACT_LIST_DELETE);
        mInterfaceTypeMapping.put("updatecontactlist", GIFT_UPDATE_CONTACT_LIST);
        mInterfaceTypeMapping.put("getreceivedgiftlist", GIFT_GET_RECEIVED_LIST);
        mInterfaceTypeMapping.put("getsendoutgift", GIFT_GET_PRESENTED_LIST);
        mInterfaceTypeMapping.put("exchangegiftvoucher", GIFT_USE_VOUCHER);
        mInterfaceTypeMapping.put("quickusegift", GIFT_USE_AT_ONCE);
        mInterfaceTypeMapping.put("getusercardaccount", GIFT_GET_BALANCE);
        mInterfaceTypeMapping.put("creategiftorder", GIFT_CREATE_ORDER);
        mInterfaceTypeMapping.put("Updategiftorder", GIFT_UPDATE_ORDER);
        mInterfaceTypeMapping.put("readgift", GIFT_READ);
        mInterfaceTypeMapping.put("forwardgiftnew", GIFT_FORWARD);
        mInterfaceTypeMapping.put("receiveallgifts", GIFT_RECEIVE_ALL_GIFTS);
        mInterfaceTypeMapping.put("getallunreadgiftcount2", GIFT_GET_UNREAD_NUMBER);
        mInterfaceTypeMapping.put("creategiftorder_v33", GIFT_CREATE_ORDER_V2113);
        mInterfaceTypeMapping.put("updategiftorderpaytype_v31", GIFT_UPDATE_PAY_MODE_V2113);
        mInterfaceTypeMapping.put("updategiftorderpaytype_v33", GIFT_UPDATE_PAY_MODE_V2113);
        mInterfaceTypeMapping.put("updategiftorder_v31", GIFT_UPDATE_PAY_RESULT_V2113);
        mInterfaceTypeMapping.put("updategiftorder_v33", GIFT_UPDATE_PAY_RESULT_V2113);
        
        //阿拉丁
        mInterfaceTypeMapping.put("updatedingdongorderpaytype", GIFT_UPDATE_PAY_RESULT_DingDONG);
        mInterfaceTypeMapping.put("updatedingdongorder", GIFT_UPDATE_PAY_RESULT_DingDONG);
        
        // Here the pair is split: the order name gives 112 and the pay-type name gives 111, unlike
        // the dingdong pair above, which shares one code.
        mInterfaceTypeMapping.put("updatesaomafuorder", updatesaomafuorder_RHD);
        mInterfaceTypeMapping.put("updatesaomafuorderpaytype", GIFT_UPDATE_PAYRESULT_RHD);
    }
    /**
     *  事件类型关联的接口名
     */
    private String requestType;

    public String getRequestType() {
        return requestType;
    }

    /**
     * The lookup happens each time the name is set, so a later call replaces the earlier event; a
     * name absent from the table makes get return null instead of a code.
     */
    public void setRequestType(String requestType) {
        this.requestType = requestType;
        this.responseEvent = mInterfaceTypeMapping.get(requestType);
    }
}
