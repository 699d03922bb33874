/*
 * Holds one voucher as offered for selection. Most fields are private behind getters and setters,
 * three string fields are public, and a select flag is written by setSelect and read by isSelect.
 * Money amounts are kept as strings, so any arithmetic on them needs parsing by the caller.
 */
package com.sysalio.entity;

/**
 * 阿拉币卷子类型
 *
 */
public class AladuiVoucherItem {

	private String mVoucherID;
	private String mDisplayName;
	private String mExpireTime;
	private String mTradeMoney;
	private String mItemLogo;
	private String mAvailableMoney;
	private int isChoose;
	/**
	 * An int flag rather than a boolean. It stays 0 until setIsSupport is called.
	 */
	private int isSupport;
	private String mVoucherTransactionRecordID;
	/**
	 * A primitive boolean, so every new item starts unselected.
	 */
	private boolean select;
	/**
	 * These three public strings also have accessors, so they can be set either way.
	 * DeductionMoney and IsHealthyCoin are held as text like the other amounts.
	 */
	public String DeductionMoney;
	public String IsHealthyCoin;
	public String VoucherDesc;

	public String getDeductionMoney() {
		return DeductionMoney;
	}

	public void setDeductionMoney(String deductionMoney) {
		this.DeductionMoney = deductionMoney;
	}

	public String getIsHealthyCoin() {
		return IsHealthyCoin;
	}

	public void setIsHealthyCoin(String isHealthyCoin) {
		this.IsHealthyCoin = isHealthyCoin;
	}

	public String getVoucherDesc() {
		return VoucherDesc;
	}

	public void setVoucherDesc(String voucherDesc) {
		this.VoucherDesc = voucherDesc;
	}

	public int getIsSupport() {
		return isSupport;
	}
	
	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}
	public String getVoucherTransactionRecordID() {
		return mVoucherTransactionRecordID;
	}
	public void setVoucherTransactionRecordID(String mVoucherTransactionRecordID) {
		this.mVoucherTransactionRecordID = mVoucherTransactionRecordID;
	}
	public String getDisplayName() {
		return mDisplayName;
	}
	public void setDisplayName(String mDisplayName) {
		this.mDisplayName = mDisplayName;
	}
	public String getExpireTime() {
		return mExpireTime;
	}
	public void setExpireTime(String mExpireTime) {
		this.mExpireTime = mExpireTime;
	}
	public String getItemLogo() {
		return mItemLogo;
	}
	public void setItemLogo(String mItemLogo) {
		this.mItemLogo = mItemLogo;
	}
	public String getTradeMoney() {
		return mTradeMoney;
	}
	public void setTradeMoney(String mTradeMoney) {
		this.mTradeMoney = mTradeMoney;
	}
	public String getAvailableMoney() {
		return mAvailableMoney;
	}
	public void setAvailableMoney(String mAvailableMoney) {
		this.mAvailableMoney = mAvailableMoney;
	}
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
	/**
	 * Identifies the item by its voucher ID alone and leaves out names and amounts.
	 */
	@Override
	public String toString() {
		return "AladuiVoucherItem " + "[mVoucherID=" + mVoucherID
				 + "]";
	}
	
	
	
}
