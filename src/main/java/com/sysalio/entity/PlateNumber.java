/*
 * Holds one licence plate entry: its name, city code, province and city names, owner, order and
 * requirement flags. Fields are private with an m prefix, and their getters and setters drop the
 * prefix. It is a plain object with no persistence annotations or validation.
 */
package com.sysalio.entity;

public class PlateNumber {
	private String mPlateId;
	private String mPlateName;// 汉字车牌号
	private String mPlateCode;// 城市代号
	/**
	 * A primitive boolean, so a new plate reads as not enabled until setPlateEnable(true) is
	 * called.
	 */
	private boolean mPlateEnable;// 是否可用
	private String mNeedPlateVin;// 是否需要车架号
	private String mPlateOwner;
	/**
	 * Held as text, so ordering by it as a String would place "10" before "9".
	 */
	private String mPlateOrder;//排序
	private String mNeedPlateEngine;
	private String mProvinceName;
	private String mCityName;
	
	public String getPlateId() {
		return mPlateId;
	}
	public void setPlateId(String mPlateId) {
		this.mPlateId = mPlateId;
	}
	public String getPlateName() {
		return mPlateName;
	}
	public void setPlateName(String mPlateName) {
		this.mPlateName = mPlateName;
	}
	public String getPlateCode() {
		return mPlateCode;
	}
	public void setPlateCode(String mPlateCode) {
		this.mPlateCode = mPlateCode;
	}
	public boolean isPlateEnable() {
		return mPlateEnable;
	}
	public void setPlateEnable(boolean mPlateEnable) {
		this.mPlateEnable = mPlateEnable;
	}
	/**
	 * Despite the is prefix, this returns the stored String, not a boolean; callers read its value
	 * themselves.
	 */
	public String isNeedPlateVin() {
		return mNeedPlateVin;
	}
	public void setNeedPlateVin(String mNeedPlateVin) {
		this.mNeedPlateVin = mNeedPlateVin;
	}
	public String getPlateOwner() {
		return mPlateOwner;
	}
	public void setPlateOwner(String mPlateOwner) {
		this.mPlateOwner = mPlateOwner;
	}
	public String getPlateOrder() {
		return mPlateOrder;
	}
	public void setPlateOrder(String mPlateOrder) {
		this.mPlateOrder = mPlateOrder;
	}
	public String isNeedPlateEngine() {
		return mNeedPlateEngine;
	}
	public void setNeedPlateEngine(String mNeedPlateEngine) {
		this.mNeedPlateEngine = mNeedPlateEngine;
	}
	public String getProvinceName() {
		return mProvinceName;
	}
	public void setProvinceName(String mProvinceName) {
		this.mProvinceName = mProvinceName;
	}
	public String getCityName() {
		return mCityName;
	}
	public void setCityName(String mCityName) {
		this.mCityName = mCityName;
	}
}
