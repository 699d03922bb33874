/*
 * Abstract base for orders that holds the shared order fields as public members.
 * SysalioRechargeOrder extends it and adds a mobile number. Fields marked @Column map to xUtils
 * columns, with orderNumber as the id.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

public abstract class SysalioOrder implements Serializable {


	/**
	 * Fixed so that serialized orders stay compatible. Changing it makes orders serialized earlier
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	@Column(column = "iskeeponpay")
	public int iskeeponpay = 0; //是否可以继续支付


	// 订单编号
	@Column(column = "orderNumber")
	@Id
	public String orderNumber;

	@Column(column = "orderType")
	public String orderType;

	@Column(column = "orderMemberId")
	public String orderMemberId;

	@Column(column = "orderUdid")
	public String orderUdid;

	/**
	 * Starts at -1, so an order whose pay mode was never set can be told apart from mode 0.
	 */
	@Column(column = "orderPayMode")
	public int orderPayMode = -1;

	

	public String tradeType;

	public int buyCount;

	@Column(column = "orderStatus")
	public int orderStatus;
	// 总额
	@Column(column = "orderPrice")
	public float orderPrice = 0;

	@Column(column = "orderCreateTime")
	public String orderCreateTime;

	@Column(column = "orderExpireTime")
	public String orderExpireTime;

	@Column(column = "orderBarCode")
	public String orderBarCode;
	
	@Column(column = "TransactionRecordId")
	public String transactionRecordId;

	// 是否送礼
	public int isSendGift;
	
	
	public float aladuiPay;  //阿拉币支付的金额
	public float serviceFee;
	/**
	 * Unlike aladuiPay and serviceFee, these amounts are strings, so callers must parse them
	 * before doing arithmetic.
	 */
	public String availableAladuiMoney;
	public String AlaDuiFaceMoney;
	public String needPaidMoney;
	public String aladui;
	
	// 路由按钮信息
	@Column(column = "navid")
	public String navid;
	@Column(column = "bussinesstype")
	public String bussinesstype;
	@Column(column = "subbizid")
	public String subbizid;
	@Column(column = "imgurl")
	public String imgurl;

	@Column(column = "voucherDetail")
	public String voucherDetail;


	public String RechargeItemName;

	public String RechargeItemValue;

	public String GiftCategory;
	
	//不存在在数据库的字段
	public String orderTitle;
	public String unitPrice;
	
	
	public String cardPackage;
	public String rechargeFeeList;

}
