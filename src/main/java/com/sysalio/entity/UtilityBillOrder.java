/*
 * Holds an order for a utility bill payment. xUtils stores it in table_utility_bill_order, mapping
 * each field to the column named in its annotation, and the fixed serialVersionUID keeps
 * serialized copies compatible.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "table_utility_bill_order")
public class UtilityBillOrder extends SysalioOrder implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@Column(column = "orderNavId")
	public String orderNavId;//导航单号
	
	@Column(column = "payType")
	public String payType;//缴费类型
	
	@Column(column = "payDepartment")
	public String payDepartment;//付费单位
	
	@Column(column = "utilityBillCode")
	public String utilityBillCode;//缴费单号
	
	@Column(column = "utilityBillDate")
	public String utilityBillDate;//缴费日期
	
	/**
	 * A boxed Float, so the amount can be null when unset, unlike the primitive float fees in the
	 * violation order.
	 */
	@Column(column = "utilityBillFee")
	public Float utilityBillFee;//缴费金额
	
	@Column(column = "contactMobile")
	public String contactMobile;//接收短信的手机号
	
	@Column(column = "mobile")
	public String mobile;//联系电话
}
