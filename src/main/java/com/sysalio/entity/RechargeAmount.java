/*
 * Plain data holder for one recharge amount option; every field is public, and feeHasGotRemote
 * starts false until code sets it.
 */
package com.sysalio.entity;

public class RechargeAmount {
	public String rechargeAmountId;
	public String bizId;
	/**
	 * 业务状态
	 */
	public int bizStatus;
	public int amountStatus;
	public int isSupportAlaDui;

	public String bizName;
	public String rechargeAmountValue;
	public String transactionFee;
	public String navIdOrCardCode;
	public String subBizName;
	public int version;
	public int orderBy;
	
	public boolean feeHasGotRemote = false;
}
