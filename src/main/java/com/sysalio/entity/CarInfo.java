/*
 * Describes one vehicle of a member. The stored part maps to table_my_car_info and is keyed by
 * carId, while the transient fields (plate without prefix, which details are needed, province id,
 * enabled, default, delete and item type) live only in memory. Fields are public and the accessors
 * are thin wrappers, except setCarType, which also derives carTypeCode. Several accessor names
 * differ from their fields, such as getEngineNo for carEngineNo and getOwner for carOwner.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

@Table(name = "table_my_car_info")
public class CarInfo implements Serializable {

	/**
	 * Java serialization checks this value when reading, so changing it makes instances serialized
	 * earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/*
	 * 车辆ID
	 */
	@Column(column = "carId")
	@Id
	public String carId;
	/*
	 * 会员ID
	 */
	@Column(column = "memberId")
	public String memberId;

	@Column(column = "udid")
	public String udid;
	/*
	 * 车辆车型
	 */
	@Column(column = "carType")
	public String carType;
	/*
	 * 车辆车型Code
	 */
	@Column(column = "carTypeCode")
	public String carTypeCode;
	/*
	 * 车辆全牌
	 */
	@Column(column = "carFullNo")
	public String carFullNo;
	/*
	 * 车辆全牌不带前缀
	 */
	@Transient
	public String carNoWithoutPrefix;
	/*
	 * 车辆车架号
	 */
	@Column(column = "carFrameNo")
	public String carFrameNo;
	/*
	 * 车辆发动机号
	 */
	@Column(column = "carEngineNo")
	public String carEngineNo;
	@Column(column = "carOwner")
	public String carOwner;
	/*
	 * 车辆所属省份简写
	 */
	@Column(column = "provinceName")
	public String provinceNameAbbr;
	/*
	 * 车辆所属省份全名
	 */
	@Column(column = "provinceFullName")
	public String provinceFullName;
	/*
	 * 车辆所属城市
	 */
	@Column(column = "cityName")
	public String cityName;
	/*
	 * 车辆城市Code
	 */
	@Column(column = "cityCode")
	public String cityCode;
	/*
	 * 是否需要车主
	 */
	@Transient
	public boolean needOwner;
	/*
	 * 是否需要车架号
	 */
	@Transient
	public String needFrameNo;
	/*
	 * 是否需要引擎号
	 */
	@Transient
	public String needEngineNo;
	/*
	 * 省份ID
	 */
	@Transient
	public String provinceId;
	/*
	 * 城市启用
	 */
	@Transient
	public String isEnabled;
	/*
	 * 是否默认车辆信息
	 */
	@Transient
	public boolean isDefault;
	/*
	 * 是否删除车辆信息
	 */
	@Transient
	public boolean isDelete;
	@Transient
	public String itemType;

	@Column(column = "lastModifyTime")
	public String lastModifyTime;

	@Column(column = "remark1")
	public String remark1;

	@Column(column = "remark2")
	public String remark2;

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	/**
	 * Reads provinceNameAbbr, which the database stores in the column provinceName, so the column
	 * name, the field name and the accessor name all differ.
	 */
	public String getProvinceName() {
		return provinceNameAbbr;
	}

	public void setProvinceName(String provinceNameAbbr) {
		this.provinceNameAbbr = provinceNameAbbr;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getIsEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(String isEnabled) {
		this.isEnabled = isEnabled;
	}

	/**
	 * The needs-engine and needs-frame flags are Strings while needOwner is a boolean, so callers
	 * must compare these two as text.
	 */
	public String getNeedEngineNo() {
		return needEngineNo;
	}

	public void setNeedEngineNo(String needEngineNo) {
		this.needEngineNo = needEngineNo;
	}

	public String getNeedFrameNo() {
		return needFrameNo;
	}

	public void setNeedFrameNo(String needFrameNo) {
		this.needFrameNo = needFrameNo;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
		// Sets carTypeCode only for four recognised type names, each mapped to a fixed two-digit
		// code. Any other name, or null, leaves carTypeCode as it was, so switching from a known
		// type to an unknown one keeps the old code. A later setCarTypeCode call overrides
		// whatever was derived here.
		if ("小型车".equals(carType)) {
			carTypeCode = "01";
		} else if ("大型车".equals(carType)) {
			carTypeCode = "03";
		} else if ("两、三轮摩托车".equals(carType)) {
			carTypeCode = "05";
		} else if ("挂车".equals(carType)) {
			carTypeCode = "08";
		}
	}

	public String getCarTypeCode() {
		return carTypeCode;
	}

	/**
	 * Assigns directly without touching carType, so carType and carTypeCode can disagree when only
	 * one of them is set.
	 */
	public void setCarTypeCode(String carTypeCode) {
		this.carTypeCode = carTypeCode;
	}

	public String getCarNoWithoutPrefix() {
		return carNoWithoutPrefix;
	}

	public void setCarNoWithoutPrefix(String carNoWithoutPrefix) {
		this.carNoWithoutPrefix = carNoWithoutPrefix;
	}

	public String getEngineNo() {
		return carEngineNo;
	}

	public void setEngineNo(String carEngineNo) {
		this.carEngineNo = carEngineNo;
	}

	public String getFrameNo() {
		return carFrameNo;
	}

	public void setFrameNo(String carFrameNo) {
		this.carFrameNo = carFrameNo;
	}

	public String getProvinceFullName() {
		return provinceFullName;
	}

	public void setProvinceFullName(String provinceFullName) {
		this.provinceFullName = provinceFullName;
	}

	public boolean isNeedOwner() {
		return needOwner;
	}

	public void setNeedOwner(boolean needOwner) {
		this.needOwner = needOwner;
	}

	public String getOwner() {
		return carOwner;
	}

	public void setOwner(String carOwner) {
		this.carOwner = carOwner;
	}

}
