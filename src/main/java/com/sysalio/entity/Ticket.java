/*
 * Holds one ticketed listing as plain string fields with getter and setter pairs, plus one public
 * field. Every value, including times, prices and yes/no flags, is a String, so any parsing,
 * comparison or arithmetic is left to callers. No method validates or converts anything; each
 * accessor only reads or assigns its field.
 */
package com.sysalio.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding or
 * changing a field then changes that number, and copies serialized before the change fail to
 * deserialize.
 */
public class Ticket implements Serializable{
    private String ticketGuid;
    private String ticketName;
    private String ticketSmallLogo;
	// 是否可以赠送(好友赠送功能)
	private String isjoinGiveActive;
	/**
	 * The description is a separate free-text field that nothing here ties to the flag above. That
	 * flag is text too, and the class fixes no set of allowed values for it.
	 */
	private String giveActiveDesc;
	/**
	 * Read and written directly: unlike every other field, it has no getter or setter.
	 */
	public String subBussinessID;
	private String cityID;
	private String cityName;
	/**
	 * ticketStartTime and ticketEndTime are separate from the sale window below. All four are
	 * unparsed strings, so ordering them requires a parse by the caller.
	 */
	private String ticketStartTime;
	private String ticketEndTime;
	/**
	 * The accessors keep this spelling: getTickeSaleStartTime and getTickeSaleEndTime.
	 */
	private String tickeSaleStartTime;
	private String tickeSaleEndTime;
	private String publishTime;
	private String isDisplayMobile;
	private String ticketBanner;
	private String ticketAddress;
	private String ticketDesc;
	/**
	 * The minimum price is text. A caller must parse it before comparing or summing prices.
	 */
	private String minPrice;
	private String isSupportChooseDate;
	/**
	 * The field and its accessors share this spelling, getDispayStatus and setDispayStatus.
	 */
	private String dispayStatus;

	public String getTicketGuid() {
		return ticketGuid;
	}
	public void setTicketGuid(String ticketGuid) {
		this.ticketGuid = ticketGuid;
	}
	public String getTicketName() {
		return ticketName;
	}
	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}
	public String getTicketSmallLogo() {
		return ticketSmallLogo;
	}
	public void setTicketSmallLogo(String ticketSmallLogo) {
		this.ticketSmallLogo = ticketSmallLogo;
	}


	public String getIsjoinGiveActive() {
		return isjoinGiveActive;
	}

	public void setIsjoinGiveActive(String isjoinGiveActive) {
		this.isjoinGiveActive = isjoinGiveActive;
	}

	public String getGiveActiveDesc() {
		return giveActiveDesc;
	}

	public void setGiveActiveDesc(String giveActiveDesc) {
		this.giveActiveDesc = giveActiveDesc;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getTicketStartTime() {
		return ticketStartTime;
	}

	public void setTicketStartTime(String ticketStartTime) {
		this.ticketStartTime = ticketStartTime;
	}

	public String getTicketEndTime() {
		return ticketEndTime;
	}

	public void setTicketEndTime(String ticketEndTime) {
		this.ticketEndTime = ticketEndTime;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getTicketBanner() {
		return ticketBanner;
	}

	public void setTicketBanner(String ticketBanner) {
		this.ticketBanner = ticketBanner;
	}

	public String getTicketAddress() {
		return ticketAddress;
	}

	public void setTicketAddress(String ticketAddress) {
		this.ticketAddress = ticketAddress;
	}

	public String getIsDisplayMobile() {
		return isDisplayMobile;
	}

	public void setIsDisplayMobile(String isDisplayMobile) {
		this.isDisplayMobile = isDisplayMobile;
	}

	public String getTicketDesc() {
		return ticketDesc;
	}

	public void setTicketDesc(String ticketDesc) {
		this.ticketDesc = ticketDesc;
	}

	public String getTickeSaleStartTime() {
		return tickeSaleStartTime;
	}

	public void setTickeSaleStartTime(String tickeSaleStartTime) {
		this.tickeSaleStartTime = tickeSaleStartTime;
	}

	public String getTickeSaleEndTime() {
		return tickeSaleEndTime;
	}

	public void setTickeSaleEndTime(String tickeSaleEndTime) {
		this.tickeSaleEndTime = tickeSaleEndTime;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getIsSupportChooseDate() {
		return isSupportChooseDate;
	}

	public void setIsSupportChooseDate(String isSupportChooseDate) {
		this.isSupportChooseDate = isSupportChooseDate;
	}

	public String getDispayStatus() {
		return dispayStatus;
	}

	public void setDispayStatus(String dispayStatus) {
		this.dispayStatus = dispayStatus;
	}
}
