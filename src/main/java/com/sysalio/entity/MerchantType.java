/*
 * Serializable holder for one merchant's details: identity, status, images, rule and helper URLs,
 * category, exchange rule and authorization info. Each field is public and also has a getter and
 * setter, so both routes reach the same value.
 */
package com.sysalio.entity;

import java.io.Serializable;

public class MerchantType implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * 
	 * 	            "MerchantID": "MER0000100001",
		                "MerchantName": "门梯购1",
		                "MerchantStatus": 1,
		                "MerchantImgUrl": "",
		                "IsSupportAllInDui": 1,
		                "OffLineUseRuleUrl": "",
		                "OffLineUseHelperUrl": "",
		                "MerchantCategory": 1,
		                "MerchantCode": "MENGTT",
		                "ExchangeRule": 1,
		                "Remark": null,
		                "AuthorizationInfo": "MENGTT"
	 */
	public String MerchantID;
	/**
	 * The names from MerchantID through AuthorizationInfo match the sample keys above letter for
	 * letter, including case. Renaming one breaks that match.
	 */
	public String MerchantName;
	/**
	 * Status, the support flag, category and exchange rule are ints, as in the sample; IsAuth
	 * below is a String.
	 */
	public int MerchantStatus;
	public String MerchantImgUrl;//商家图片地址,列表形式
	public int IsSupportAllInDui;
	public String OffLineUseRuleUrl;
	public String OffLineUseHelperUrl;
	public int MerchantCategory;
	public String MerchantCode;
	public int ExchangeRule;
	public String Remark;
	public String AuthorizationInfo;//授权信息
	/**
	 * Not in the sample payload, like the two fields after it.
	 */
	public String IsAuth;
	public String MerchantBannerImgUrl;//商家图片地址，平铺形式
	public String Memo_1;
	
	
	
	public String getMerchantID() {
		return MerchantID;
	}
	public void setMerchantID(String merchantID) {
		MerchantID = merchantID;
	}
	public String getMerchantName() {
		return MerchantName;
	}
	public void setMerchantName(String merchantName) {
		MerchantName = merchantName;
	}
	public int getMerchantStatus() {
		return MerchantStatus;
	}
	public void setMerchantStatus(int merchantStatus) {
		MerchantStatus = merchantStatus;
	}
	public String getMerchantImgUrl() {
		return MerchantImgUrl;
	}
	public void setMerchantImgUrl(String merchantImgUrl) {
		MerchantImgUrl = merchantImgUrl;
	}
	public int getIsSupportAllInDui() {
		return IsSupportAllInDui;
	}
	public void setIsSupportAllInDui(int isSupportAllInDui) {
		IsSupportAllInDui = isSupportAllInDui;
	}
	public String getOffLineUseRuleUrl() {
		return OffLineUseRuleUrl;
	}
	public void setOffLineUseRuleUrl(String offLineUseRuleUrl) {
		OffLineUseRuleUrl = offLineUseRuleUrl;
	}
	public String getOffLineUseHelperUrl() {
		return OffLineUseHelperUrl;
	}
	public void setOffLineUseHelperUrl(String offLineUseHelperUrl) {
		OffLineUseHelperUrl = offLineUseHelperUrl;
	}
	public int getMerchantCategory() {
		return MerchantCategory;
	}
	public void setMerchantCategory(int merchantCategory) {
		MerchantCategory = merchantCategory;
	}
	public String getMerchantCode() {
		return MerchantCode;
	}
	public void setMerchantCode(String merchantCode) {
		MerchantCode = merchantCode;
	}
	public int getExchangeRule() {
		return ExchangeRule;
	}
	public void setExchangeRule(int exchangeRule) {
		ExchangeRule = exchangeRule;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getAuthorizationInfo() {
		return AuthorizationInfo;
	}
	public void setAuthorizationInfo(String authorizationInfo) {
		AuthorizationInfo = authorizationInfo;
	}
	public String getIsAuth() {
		return IsAuth;
	}
	public void setIsAuth(String isAuth) {
		IsAuth = isAuth;
	}
	public String getMerchantBannerImgUrl() {
		return MerchantBannerImgUrl;
	}
	public void setMerchantBannerImgUrl(String merchantBannerImgUrl) {
		MerchantBannerImgUrl = merchantBannerImgUrl;
	}
	/**
	 * The accessors keep the underscore from the field name.
	 */
	public String getMemo_1() {
		return Memo_1;
	}
	public void setMemo_1(String memo_1) {
		Memo_1 = memo_1;
	}
	/**
	 * Static accessor for the serialization version; it does not depend on any instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	


}
