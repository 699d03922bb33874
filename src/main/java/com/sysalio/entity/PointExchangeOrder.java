/*
 * Holds one points-exchange order as a Serializable object with public fields and accessors.
 * Setting orderInfo parses its pipe-separated text and overwrites orderNumber, exchangeTime,
 * expiredTime, barCode and price, so any values set on those fields before are lost. toString then
 * renders the name, price and exchange time on two lines.
 */
package com.sysalio.entity;

import java.io.Serializable;

public class PointExchangeOrder implements Serializable {

	private static final long serialVersionUID = 1L;
	public String status ;
	public String exchangeName;
	public String exchangeTime ;
	public String barCode;
	public String orderType;
	public String orderNumber ;
	public String orderInfo;
	public String price;
	public String udid;
	public String memberId;
	public boolean mAlreadyPresented;
	public String mPresentTime;
	public String mPresentMobile;
	public String mReceivetMobile;
	public String mPresenterName;
	public String mReceiverName;
	public String expiredTime;
	public String mBusinessLogo;
	public boolean mIsRead;
	
	public boolean isAlreadyPresented() {
		return mAlreadyPresented;
	}
	public void setAlreadyPresented(boolean mAlreadyPresented) {
		this.mAlreadyPresented = mAlreadyPresented;
	}
	public String getPresentTime() {
		return mPresentTime;
	}
	public void setPresentTime(String mPresentTime) {
		this.mPresentTime = mPresentTime;
	}
	public String getPresentMobile() {
		return mPresentMobile;
	}
	public void setPresentMobile(String mPresentMobile) {
		this.mPresentMobile = mPresentMobile;
	}
	public String getReceivetMobile() {
		return mReceivetMobile;
	}
	public void setReceivetMobile(String mReceivetMobile) {
		this.mReceivetMobile = mReceivetMobile;
	}
	public String getPresentName() {
		return mPresenterName;
	}
	public void setPresentName(String pPresenterName) {
		this.mPresenterName = pPresenterName;
	}
	public String getReceivetName() {
		return mReceiverName;
	}
	public void setReceiveName(String pReceiverName) {
		this.mReceiverName = pReceiverName;
	}
	public void setIsRead(boolean mIsRead) {
		this.mIsRead = mIsRead;
	}
	public boolean getIsRead() {
		return mIsRead;
	}
	public String getExchangeName() {
		return exchangeName;
	}

	public void setExchangeName(String exchangeName) {
		this.exchangeName = exchangeName;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getExchangeTime() {
		return exchangeTime;
	}

	public void setExchangeTime(String exchangeTime) {
		this.exchangeTime = exchangeTime;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	/**
	 * The field must be assigned before parsing, because analyzeOrderInfo splits this.orderInfo
	 * and ignores its own parameter. A null value throws NullPointerException there.
	 */
	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
		analyzeOrderInfo(orderInfo);
	}

	// orderInfo is "|"-separated: number|time|expiry|?|barcode|price
	private void analyzeOrderInfo(String orderInfo) {
		// The pipe is escaped because split takes a regex, and trailing empty parts are dropped.
		// Fewer than six parts throw ArrayIndexOutOfBoundsException: "A|B|C|D|E|F" gives number A,
		// time B, expiry C, barcode E and price F, but "A|B|C|D|E|" yields five parts and fails at
		// index 5.
		String[] tmpInfo = this.orderInfo.split("\\|");
		orderNumber = tmpInfo[0];
		exchangeTime = tmpInfo[1];
		price = tmpInfo[5];
		barCode = tmpInfo[4];
		expiredTime = tmpInfo[2];
	}

	@Override
	public String toString() {
		// exchangeName, price and exchangeTime must all be non-null, since calling concat on null
		// or passing it null throws NullPointerException. A yuan label follows the price.
		return exchangeName.concat(" : ").concat(price).concat("元")
				.concat("\n").concat("兑换时间").concat(" : ")
				.concat(exchangeTime);
	}

}
