package com.sysalio.entity;

import java.io.Serializable;

/**
 * 赠品信息
 */
public class TableGift implements Serializable {
    /**
     * All fields but useStatus are strings; amounts and times need parsing by the caller.
     */
    public String giveMobile;//手机号
	public String giveName;//赠送人员姓名
	public String giveAmount;//赠送的 $额
	public String cardTypeCode;//卡code
	public String cardTypeName;//卡name
	public String orderNumber;//订单号
	public String orderID; //订单号
	public String sendedDate;//赠送时间
	public int useStatus;//使用状态 0,未使用 1 已使用
	public String useDate;
	public String expiredTime;//有效期
}
