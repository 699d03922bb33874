/*
 * Holds one personal message as a Serializable bean with private fields and plain getters and
 * setters. It has no table or column annotations, unlike the xUtils entities in this package, and
 * every field, the creation time included, is a String.
 */
package com.sysalio.entity;

import java.io.Serializable;

public class PersonMessageInfo implements Serializable{
	/**
	 * Fields start with a capital; each setter takes a lower-case parameter and assigns it to the
	 * matching field.
	 */
	private String UserID;
	private String InfoTitle;
	private String BussinessType;
	private String InfoContent;
	private String OrderNumber;
	private String CreatedOn;
	private String TradeType;
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getInfoTitle() {
		return InfoTitle;
	}
	public void setInfoTitle(String infoTitle) {
		InfoTitle = infoTitle;
	}
	public String getBussinessType() {
		return BussinessType;
	}
	public void setBussinessType(String bussinessType) {
		BussinessType = bussinessType;
	}
	public String getInfoContent() {
		return InfoContent;
	}
	public void setInfoContent(String infoContent) {
		InfoContent = infoContent;
	}
	public String getOrderNumber() {
		return OrderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}
	public String getCreatedOn() {
		return CreatedOn;
	}
	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}
    
	public String getTradeType() {
		return TradeType;
	}
	public void setTradeType(String tradeType) {
		TradeType = tradeType;
	}
}
