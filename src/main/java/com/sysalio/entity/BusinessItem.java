/*
 * Maps one row of table_business_item through xUtils annotations, pairing a business with one of
 * its sub-businesses along with status, support, ordering and amount values. The primary key is
 * subBusinessId, so several rows can share a businessId while each sub-business appears once. The
 * accessors only read and write fields and do no checks.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Column names repeat the field names exactly, including the spelling bussinessName, so renaming
 * an annotation changes the stored schema and existing rows would no longer map to that field.
 */
@Table(name = "table_business_item")
public class BusinessItem {
	/*
	 * 业务 ID
	 */
	@Column(column = "businessId")
	private String businessId;
	/*
	 * 业务名称
	 */
	@Column(column = "bussinessName")
	private String bussinessName;
	/*
	 * 子业务 ID
	 */
	@Id
	@Column(column = "subBusinessId")
	private String subBusinessId;
	@Column(column = "subBusinessName")
	private String subBusinessName;
	/*
	 * 业务状态
	 */
	@Column(column = "businessStatus")
	private int businessStatus;
	/*
	 * 是否支持阿拉兑
	 */
	@Column(column = "isSupportAlaDui")
	private int isSupportAlaDui;
	/*
	 * 导航栏ID
	 */
	@Column(column = "navIdOrCardCode")
	private String navIdOrCardCode;
	/*
	 * 维护版本号
	 */
	@Column(column = "version")
	private int version;
	@Column(column = "amount")
	private int amount;
	/*
	 * 业务排序值
	 */
	@Column(column = "orderBy")
	private int orderBy;
	@Column(column = "amountStatus")
	private int amountStatus;

	/**
	 * The only constructor sets nothing, so String fields start as null and int fields as 0 until
	 * a setter runs.
	 */
	public BusinessItem() {
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getBussinessName() {
		return bussinessName;
	}

	public void setBussinessName(String bussinessName) {
		this.bussinessName = bussinessName;
	}

	public String getSubBusinessId() {
		return subBusinessId;
	}

	public void setSubBusinessId(String subBusinessId) {
		this.subBusinessId = subBusinessId;
	}

	public String getSubBusinessName() {
		return subBusinessName;
	}

	public void setSubBusinessName(String subBusinessName) {
		this.subBusinessName = subBusinessName;
	}

	public int getBusinessStatus() {
		return businessStatus;
	}

	public void setBusinessStatus(int businessStatus) {
		this.businessStatus = businessStatus;
	}

	/**
	 * Returns the raw int flag, not a boolean; callers decide which values mean supported, and a
	 * row that was never set reads as 0.
	 */
	public int isSupportAlaDui() {
		return isSupportAlaDui;
	}

	public void setSupportAlaDui(int isSupportAlaDui) {
		this.isSupportAlaDui = isSupportAlaDui;
	}

	public String getNavIdOrCardCode() {
		return navIdOrCardCode;
	}

	public void setNavIdOrCardCode(String navIdOrCardCode) {
		this.navIdOrCardCode = navIdOrCardCode;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}

	public int getAmountStatus() {
		return amountStatus;
	}

	public void setAmountStatus(int amountStatus) {
		this.amountStatus = amountStatus;
	}

}
