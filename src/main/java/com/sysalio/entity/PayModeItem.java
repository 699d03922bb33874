/*
 * Maps one payment mode to a row of table_pay_mode_item through xUtils, keyed by payModeId. Each
 * column field is public and also has a getter and setter, so both routes read and write the same
 * state. The class holds data only: it neither orders by sort nor filters on isDeleted itself.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "table_pay_mode_item")
public class PayModeItem {

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getSubBusinessId() {
		return subBusinessId;
	}

	public void setSubBusinessId(String subBusinessId) {
		this.subBusinessId = subBusinessId;
	}

	public String getSubBussinessName() {
		return subBussinessName;
	}

	public void setSubBussinessName(String subBussinessName) {
		this.subBussinessName = subBussinessName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	public int getPayTypeCode() {
		return payTypeCode;
	}

	public void setPayTypeCode(int payTypeCode) {
		this.payTypeCode = payTypeCode;
	}

	/**
	 * Boolean getter named isDeleted and paired with setDeleted; it returns the isDeleted column
	 * as stored.
	 */
	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPayModeId() {
		return payModeId;
	}

	public void setPayModeId(String payModeId) {
		this.payModeId = payModeId;
	}

	@Column(column = "businessId")
	public String businessId;

	@Column(column = "subBusinessId")
	public String subBusinessId;

	@Column(column = "subBussinessName")
	public String subBussinessName;

	/**
	 * status, sort, version and payTypeCode are primitives, so a new object holds 0 in each until
	 * it is set.
	 */
	@Column(column = "status")
	public int status;

	@Column(column = "sort")
	public int sort; // 本地定义排序 用于显示先后用处

	@Column(column = "version")
	public int version;

	@Column(column = "payTypeName")
	public String payTypeName;

	@Column(column = "payTypeCode")
	public int payTypeCode;

	/**
	 * A primitive boolean, so a fresh object starts as not deleted (false).
	 */
	@Column(column = "isDeleted")
	public boolean isDeleted; // 表示该payMode是否已经删除

	@Column(column = "remark")
	public String remark;

	/**
	 * Primary key, declared after the other columns; rows are told apart by this string, not by
	 * businessId.
	 */
	@Column(column = "payModeId")
	@Id
	public String payModeId;

}
