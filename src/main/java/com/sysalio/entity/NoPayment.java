/*
 * Maps one row of table_onpayment_item through xUtils annotations, with OrderNumber as primary
 * key, and renders the row as text in toString. Every column is held as a String, amounts, dates
 * and the expiry flag included, so any arithmetic, date handling or flag test is left to the code
 * that reads it.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "table_onpayment_item")
public class NoPayment {
	/**
	 * Primary key, so two rows cannot share an OrderNumber.
	 */
	@Column(column = "OrderNumber")
	@Id
	public String OrderNumber;
	@Column(column = "userid")
	public String userid;
	@Column(column = "udid")
	public String udid;
	@Column(column = "BussinessType")
	public String BussinessType;
	@Column(column = "BussinessName")
	public String BussinessName;
	@Column(column = "DisplayName")
	public String DisplayName;
	@Column(column = "OrderStatusID")
	public String OrderStatusID;
	@Column(column = "isExpired")
	public String isExpired;
	@Column(column = "PayType")
	public String PayType;
	@Column(column = "TransAmount")
	public String TransAmount;
	@Column(column = "TransDate")
	public String TransDate;
	@Column(column = "CreatedOn")
	public String CreatedOn;
	@Column(column = "status")
	public String status;
	@Column(column = "navid")
	public String navid;
	@Column(column = "cardtype")
	public String cardtype;
	@Column(column = "ImgUrl")
	public String ImgUrl;

	public String tradename;
	public String tradetype;

	@Override
	public String toString() {
		// Builds the text by plain concatenation, so a null field prints as "null" rather than
		// failing.
		return "NoPayment [OrderNumber=" + OrderNumber + ", userid=" + userid
				+ ", udid=" + udid + ", BussinessType=" + BussinessType
				+ ", BussinessName=" + BussinessName + ", DisplayName="
				+ DisplayName + ", OrderStatusID=" + OrderStatusID
				+ ", isExpired=" + isExpired + ", PayType=" + PayType
				+ ", TransAmount=" + TransAmount + ", TransDate=" + TransDate
				+ ", CreatedOn=" + CreatedOn + ", ImgUrl=" + ImgUrl
				+ ", status=" + status + ", navid=" + navid + ", cardtype="
				+ cardtype + "]";
	}

}
