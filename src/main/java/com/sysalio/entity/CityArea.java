/*
 * District of a city that can serve as a BaseMenu entry; both the menu title and toString return
 * cityAreaName.
 */
package com.sysalio.entity;

import com.sysalio.fusion.FusionCode;

import java.io.Serializable;

/***
 * 城市地区基类
 */
public class CityArea extends BaseMenu implements Serializable {

	/**
	 * cityAreaId and cityAreaName start as FusionCode.EMT_STR.
	 */
	private static final long serialVersionUID = 1L;
	/** 城市区域ID */
    public String cityAreaId = FusionCode.EMT_STR;
    /** 城市ID */
    public String cityId;
    /** 城市区域中文名称 */
    public String cityAreaName = FusionCode.EMT_STR;
    /** 城市区域英文名称 */
    public String cityAreaNameEn;
    /** 顺序号 */
    public int orderBy;
    /** 状态 */
    public int status;
    /** 版本号 */
    public int version;
    
	@Override
	public String getMenuTitle() {
		return cityAreaName;
	}
	
	@Override
	public String toString()     
	{     
	    return cityAreaName;     
	} 
}
