/*
 * Holds one transaction record. xUtils stores it in table_transrecords_item, mapping each
 * annotated field to the named column, with orderNumber as the id. Amounts, dates, statuses and
 * flags are all kept as strings. toString prints most fields for logging.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 交易记录表
 */
@Table(name = "table_transrecords_item")
public class TransactionRecords implements Serializable {
	/**
	 * orderNumber is the table's id column, so each row needs its own order number.
	 */
	@Column(column = "OrderNumber")
	@Id
	public String orderNumber;
	@Column(column = "userid")
	public String userid;
	@Column(column = "udid")
	public String udid;
	@Column(column = "BussinessType")
	public String bussinessType;
	@Column(column = "BussinessName")
	public String bussinessName;
	@Column(column = "DisplayName")
	public String displayName;
	@Column(column = "OrderStatusID")
	public String orderStatusID;
	@Column(column = "Color")
	public String Color;
	@Column(column = "isExpired")
	public String isExpired;
	@Column(column = "PayType")
	public String PayType;
	/**
	 * The amount is text, not a number, so any sum or comparison needs a parse first.
	 */
	@Column(column = "TransAmount")
	public String transAmount;
	@Column(column = "TransDate")
	public String transDate;
	@Column(column = "CreatedOn")
	public String createdOn;
	@Column(column = "ImgUrl")
	public String imgUrl;
	@Column(column = "status")
	public String status;
	@Column(column = "navid")
	public String navid;

	@Column(column = "tradetype")
	public String tradetype;
	@Column(column = "tradename")
	public String tradename;
	//判断是否有能赠送的卡，0表示未赠送，1表示有赠送的卡
	public String sendGiftStatus;
	//订单状态
	public String orderStatusDisplayName;
	
	//1交易记录，2抵用券记录，3赠品记录
	public String fromdb;
	
	@Column(column = "cardtype")
	public String cardtype;
	
	public String allowUseEndTime;
	
	@Override
	public String toString() {
		// The output leaves out Color, sendGiftStatus, orderStatusDisplayName, fromdb and
		// allowUseEndTime, so those fields never appear in logs built from it.
		return "TransactionRecords [OrderNumber=" + orderNumber + ", userid=" + userid + ", udid=" + udid
				+ ", BussinessType=" + bussinessType + ", BussinessName="
				+ bussinessName + ", DisplayName=" + displayName
				+ ", OrderStatusID=" + orderStatusID + ", isExpired="
				+ isExpired + ", PayType=" + PayType + ", TransAmount="
				+ transAmount + ", TransDate=" + transDate+ ", CreatedOn=" + createdOn + ", ImgUrl=" + imgUrl+", status=" + status
				+", navid=" + navid+", tradetype=" + tradetype+", tradename=" + tradename+", cardtype=" + cardtype+"]";
	}
	
}
