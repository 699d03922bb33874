/*
 * Holds one message record as a Serializable bean: an id, creation time, mobile, target, target
 * name and content as Strings, plus an int read flag. It has no persistence annotations, and each
 * getter and setter passes its field through unchanged.
 */
package com.sysalio.entity;

import java.io.Serializable;

public class PersonalInfoItemNew implements Serializable{
	private String MsgInfoId;
	private String MsgCreateTime;
	private String Mobile;
	private String MsgTarget;
	private String MsgTargetName;
	private String MsgContent;
	/**
	 * A primitive int, so a new object reports 0 from getIsRead until a value is set.
	 */
	private int isRead;

	public String getMsgInfoId() {
		return MsgInfoId;
	}

	public void setMsgInfoId(String MsgInfoId) {
		this.MsgInfoId = MsgInfoId;
	}
	public String getMsgCreateTime() {
		return MsgCreateTime;
	}

	public void setMsgCreateTime(String MsgCreateTime) {
		this.MsgCreateTime = MsgCreateTime;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String Mobile) {
		this.Mobile = Mobile;
	}

	public String getMsgTarget() {
		return MsgTarget;
	}

	public void setMsgTarget(String MsgTarget) {
		this.MsgTarget = MsgTarget;
	}

	public String getMsgTargetName() {
		return MsgTargetName;
	}

	public void setMsgTargetName(String MsgTargetName) {
		this.MsgTargetName = MsgTargetName;
	}

	public String getMsgContent() {
		return MsgContent;
	}

	public void setMsgContent(String MsgContent) {
		this.MsgContent = MsgContent;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
