/*
 * Extends the superclass order with public string fields for a mobile number, fees and a discount.
 */
package com.sysalio.entity;

/**
 * 购票订单
 */
public class TicketOrder extends SysalioOrder{
    public String mobile;//手机号
    public String fMDiscount;
	public String bussinessFee;
	public String createdBy;
	public String aladuiMoney;
}
