/*
 * Holds one wallet entry in mostly private text fields with get/set pairs, an int status that
 * defaults to 0, and two public fields. Identity rests on the order number alone, which equals and
 * hashCode both use.
 */
package com.sysalio.entity;

public class WalletItem {
	private String mOrderNumber;
	private String mOrderTitle;
	private String mOrderType;
	private String mExpireTime;
	private String mUseTime;
	private int mStatus;
	private String mItemLogo;
	private String mValue;
	private String mOrderBarCode;
	private String fromdb;
	/**
	 * Public and also reached through getVoucherDesc and setVoucherDesc; both routes touch this
	 * one field.
	 */
	public String VoucherDesc;
	
	/**
	 * Public with no accessor, so only direct field access reads or sets it.
	 */
	public String originFaceValue;

	public String getVoucherDesc() {
		return VoucherDesc;
	}

	public void setVoucherDesc(String voucherDesc) {
		VoucherDesc = voucherDesc;
	}

	public void setFromdb(String fromdb) {
		this.fromdb = fromdb;
	}

	public String getFromdb() {
		return fromdb;
	}

	public String getOrderNumber() {
		return mOrderNumber;
	}

	public void setOrderNumber(String mOrderNumber) {
		this.mOrderNumber = mOrderNumber;
	}

	public String getOrderTitle() {
		return mOrderTitle;
	}

	public void setOrderTitle(String mOrderTitle) {
		this.mOrderTitle = mOrderTitle;
	}

	public String getOrderType() {
		return mOrderType;
	}

	public void setOrderType(String mOrderType) {
		this.mOrderType = mOrderType;
	}

	public String getExpireTime() {
		return mExpireTime;
	}

	public void setExpireTime(String mExpireTime) {
		this.mExpireTime = mExpireTime;
	}

	public String getUseTime() {
		return mUseTime;
	}

	public void setUseTime(String mUseTime) {
		this.mUseTime = mUseTime;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	public String getItemLogo() {
		return mItemLogo;
	}

	public void setItemLogo(String mItemLogo) {
		this.mItemLogo = mItemLogo;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String mValue) {
		this.mValue = mValue;
	}

	public String getOrderBarCode() {
		return mOrderBarCode;
	}

	public void setOrderBarCode(String mOrderBarCode) {
		this.mOrderBarCode = mOrderBarCode;
	}

	/**
	 * Two items numbered "A1" are equal even when titles or status differ, so a HashSet keeps only
	 * the first one added.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof WalletItem) {
			return ((WalletItem) o).getOrderNumber().equals(getOrderNumber());
		}
		return false;
	}

	/**
	 * A null order number hashes to 0; equal items share an order number and so a hash.
	 */
	@Override
	public int hashCode() {
		return mOrderNumber == null ? 0 : mOrderNumber.hashCode();
	}
}
