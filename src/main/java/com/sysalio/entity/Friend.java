/*
 * Contact entry holding id, type, nickname, phone and member id, ordered by the public English
 * nickname.
 */
package com.sysalio.entity;

public class Friend implements Comparable<Friend>{
	private String mContactID; //联系人ID
	private String mContactType; //联系人类型
	private String mNickName;
	private String mTelephone;
	private String mMemberid;
	/**
	 * The only field used for ordering; it must be set before a list of friends is sorted.
	 */
	public String nickNameEn;//昵称英文
	
	public String getNickNameEn() {
		return nickNameEn;
	}

	public void setNickNameEn(String nickNameEn) {
		this.nickNameEn = nickNameEn;
	}

	public String getmContactID() {
		return mContactID;
	}

	public String getmContactType() {
		return mContactType;
	}

	public String getmNickName() {
		return mNickName;
	}

	public String getmTelephone() {
		return mTelephone;
	}


	public String getMemberid() {
		return mMemberid;
	}


	public void setmContactID(String mContactID) {
		this.mContactID = mContactID;
	}

	public void setmContactType(String mContactType) {
		this.mContactType = mContactType;
	}

	public void setmNickName(String mNickName) {
		this.mNickName = mNickName;
	}

	public void setmTelephone(String mTelephone) {
		this.mTelephone = mTelephone;
	}

	public void setmMemberid(String mMemberid) {
		this.mMemberid = mMemberid;
	}

	@Override
	public String toString() {
		// The member id appears in this output under the label mUdid.
		return "Friend [mContactID=" + mContactID + ", mUdid=" + mMemberid
				+ ", mNickName=" + mNickName + ", mTelephone=" + mTelephone
				+ ", mContactType=" + mContactType + "]";
	}

	@Override
	public int compareTo(Friend another) {
		// Case-sensitive comparison of English nicknames; nickNameEn must be non-null on both
		// objects, and equal nicknames tie.
		return nickNameEn.compareTo(another.nickNameEn);
	}
}
