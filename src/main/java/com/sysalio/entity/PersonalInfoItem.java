/*
 * Maps one personal message record to table_personal_message through xUtils annotations on private
 * fields, each reached only through its getter and setter. Besides the message title, business
 * type, read flag and order number, it carries transfer details: giver and receiver mobiles, giver
 * name, sent date and a usage window from start to end time. Being Serializable, an instance can
 * be passed whole wherever a Serializable is accepted.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "table_personal_message")
public class PersonalInfoItem implements Serializable {
	@Column(column = "AppInfoID")
	@Id
	private String appInfoID; 
	@Column(column = "InfoTitle")
	@Id
	private String infoTitle;
	/**
	 * Stored as an int here, so callers compare business types as numbers, not as text.
	 */
	@Column(column = "BussinessType")
	private int bussinessType; 
	@Column(column = "CreatedOn")
	private String createdOn;
	@Column(column = "OrderNumber")
	private String orderNumber;
	@Column(column = "IsRead")
	private int isRead; // 是否已读
	/**
	 * The column is named Imgurl while the field is imgurl; the annotation, not the field name,
	 * sets the column.
	 */
	@Column(column = "Imgurl")
	private String imgurl; 
	@Column(column = "ActualAmount")
	private String actualAmount; // 实际金额
	@Column(column = "GiverMobile")
	private String giverMobile; // 转赠人
	@Column(column = "GiverName")
	private String giverName;// 转赠人姓名
	/**
	 * The dates and times here (sendedDate, useStartTime, useEndTime) are Strings, so no format is
	 * checked when they are set.
	 */
	@Column(column = "SendedDate")
	private String sendedDate;
	@Column(column = "ReceiverMobile")
	private String receiverMobile;
	@Column(column = "UseStartTime")
	private String useStartTime;
	@Column(column = "UseEndTime")
	private String useEndTime;
	@Column(column = "Memo_1")
	private String memo_1;
	
	public String getAppInfoID() {
		return appInfoID;
	}

	public void setAppInfoID(String appInfoID) {
		this.appInfoID = appInfoID;
	}

	/**
	 * Accessor pairs do not follow declaration order; receiverMobile's pair comes right after
	 * appInfoID's.
	 */
	public String getReceiverMobile() {
		return receiverMobile;
	}

	public void setReceiverMobile(String receiverMobile) {
		this.receiverMobile = receiverMobile;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getActualAmount() {
		return actualAmount;
	}

	public void setActualAmount(String actualAmount) {
		this.actualAmount = actualAmount;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	/**
	 * Returns the raw int; this class does not fix a meaning for each value.
	 */
	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public int getBussinessType() {
		return bussinessType;
	}

	public void setBussinessType(int bussinessType) {
		this.bussinessType = bussinessType;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getGiverMobile() {
		return giverMobile;
	}

	public void setGiverMobile(String giverMobile) {
		this.giverMobile = giverMobile;
	}

	public String getGiverName() {
		return giverName;
	}

	public void setGiverName(String giverName) {
		this.giverName = giverName;
	}

	public String getSendedDate() {
		return sendedDate;
	}

	public void setSendedDate(String sendedDate) {
		this.sendedDate = sendedDate;
	}

	public String getUseStartTime() {
		return useStartTime;
	}

	public void setUseStartTime(String useStartTime) {
		this.useStartTime = useStartTime;
	}

	public String getUseEndTime() {
		return useEndTime;
	}

	public void setUseEndTime(String useEndTime) {
		this.useEndTime = useEndTime;
	}

	public String getMemo_1() {
		return memo_1;
	}

	public void setMemo_1(String memo_1) {
		this.memo_1 = memo_1;
	}

}
