/*
 * Extends SysalioOrder with recharge-specific columns that xUtils stores in table_recharge_order:
 * the order id and serial number, game and product details, account fields, the receiver and
 * mobile numbers. It defines no methods.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 充值订单实体类
 */
@Table(name = "table_recharge_order")
public class RechargeOrder extends SysalioOrder {

	/**
	 * Extends SysalioOrder and stores the recharge-specific columns in table_recharge_order.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 充值订单相关属性, 根据业务需要添加
	 */

	@Column(column = "orderGuid")
	public String orderGuid; // 充值生成的OrderId
	
	// youxi ka(充值卡)
	@Column(column = "grantName")
	public String grantName;
	
	@Column(column = "gamename")
	public String gamename;
	
	@Column(column = "productName")
	public String productName;
	
	@Column(column = "productNo")
	public String productNo;
	
	@Column(column = "gameusername")
	public String gameusername; // 游戏账号
	
	@Column(column = "gamepassword")
	public String gamepassword;
	
	@Column(column = "orderNavId")
	public String orderNavId; // 充值生成的流水号
	
	/**
	 * Defaults to 1, so an order built without setting a quantity stores one unit.
	 */
	@Column(column = "orderQuantity")
	public int orderQuantity = 1;

	@Column(column = "gameareaid") // 区服
	public String gameareaid;

	@Column(column = "gameserverid")
	public String gameserverid;
	
	/**
	 * The denomination is a String, so any numeric use needs the caller to parse it.
	 */
	@Column(column = "denomination")
	public String denomination;

	@Column(column = "reciverName")
	public String reciverName;

	@Column(column = "reciveMobile")
	public String reciveMobile;

	/**
	 * mobileNumber is a separate column beside reciveMobile; the class does not link the two.
	 */
	@Column(column = "mobileNumber")
	public String mobileNumber;
	
	@Column(column = "alipayaccount")
	public String alipayaccount;
	

}
