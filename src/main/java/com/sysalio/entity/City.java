/*
 * Serializable city record with public fields for ids, names, coordinates and flags, a copy
 * constructor, and ordering by English name.
 */
package com.sysalio.entity;

import com.sysalio.fusion.FusionCode;

import java.io.Serializable;

/***
 * 城市信息基类
 */
public class City implements Serializable, Comparable<City> {
    private static final long serialVersionUID = 1L;
    /** 城市编号 */
    public String cityId;
    /** 省份编号 */
    public String provinceId;
    /** 城市名称 */
    public String cityName;
    /** 城市英文名称 */
    public String cityNameEn;
    /** 经度 */
    public String cityLongitude;
    /** 纬度 */
    public String cityLatitude;
    /** 排序字段 */
    public int orderBy;
    /** 状态 */
    public int status;
    public int version;
    /** 是否当前GPS所在城市 */
    public boolean isGpsCity;
    public boolean isHot;

    /**
     * Only cityId and cityName start as FusionCode.EMT_STR; the other strings start as null.
     */
    public City() {
        cityId = FusionCode.EMT_STR;
        cityName = FusionCode.EMT_STR;
        isHot = false;
    }
    /**
     * Copies every field, including the private mCityFlag; item must be non-null, and the strings
     * are shared references.
     */
    public City(City item) {
        cityId = item.cityId;
        provinceId = item.provinceId;
        cityName = item.cityName;
        cityNameEn = item.cityNameEn;
        cityLongitude = item.cityLongitude;
        cityLatitude = item.cityLatitude;
        orderBy = item.orderBy;
        status = item.status;
        version = item.version;
        isHot = item.isHot;
        isGpsCity = item.isGpsCity;
        mCityFlag = item.mCityFlag;
    }

    @Override
    public String toString() {
        return "[" + cityName + "," + cityNameEn + "]";
    }

    @Override
    public int compareTo(City another) {
        // A null English name counts as empty, so it sorts before any other name; the comparison
        // is case-sensitive.
        String self = cityNameEn == null ? "" : cityNameEn;
        String other = another.cityNameEn == null ? "" : another.cityNameEn;
        return self.compareTo(other);
    }
    
    private String mCityFlag;
    
    public void setCityFlag(String flag) {
    	mCityFlag = flag;
    }
    
    public String getCityFlag() {
    	return mCityFlag;
    }
    
    public void setIsHot(boolean ishot) {
    	isHot = ishot;
    }
    
    public boolean isHot() {
    	return isHot;
    }
}
