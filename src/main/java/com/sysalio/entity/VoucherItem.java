/*
 * Holds one prepaid voucher with string fields for ID, support flags, amount, name, order number,
 * expiry and image URL. It also has a boolean checkStatus that callers set to mark the voucher
 * chosen for gifting. toString prints the server-side fields only.
 */
package com.sysalio.entity;

/**
 * 预付抵用券
 */
public class VoucherItem{
    private String VoucherTransactionRecordID;// 测试：00002002600011212210
	private String IsSupport;
	private String TransAmount;// (double)
	private String DisplayName;// t5测试 预付抵用券
	private String OrderNumber;// G0033221403171212
	private String ExpireDate;// 2014-07-14
	private String ImgUrl;

	/**
	 * Nothing in this class checks IsSupportSend when checkStatus is set, so the two values can
	 * disagree.
	 */
	private boolean checkStatus;//赠送状态,默认不赠送为false
	private String IsSupportSend;//是否支持赠送




	/**
	 * The parameter has the same name as the field, so the assignment needs this. The other
	 * setters take lowercase parameters and can assign the bare field name.
	 */
	public void setIsSupportSend(String IsSupportSend){
		this.IsSupportSend = IsSupportSend;
	}

	public String getIsSupportSend(){
		return IsSupportSend;
	}
	public boolean isCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(boolean checkStatus) {
		this.checkStatus = checkStatus;
	}



	public String getVoucherTransactionRecordID() {
		return VoucherTransactionRecordID;
	}

	/**
	 * Because the parameter name differs in case from the field, the bare name on the left side of
	 * the assignment refers to the field.
	 */
	public void setVoucherTransactionRecordID(String voucherTransactionRecordID) {
		VoucherTransactionRecordID = voucherTransactionRecordID;
	}

	public String getIsSupport() {
		return IsSupport;
	}

	public void setIsSupport(String isSupport) {
		IsSupport = isSupport;
	}

	public String getTransAmount() {
		return TransAmount;
	}

	/**
	 * The amount is stored as given, with no numeric check, so a malformed value is only noticed
	 * when a caller parses it.
	 */
	public void setTransAmount(String transAmount) {
		TransAmount = transAmount;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}

	public String getExpireDate() {
		return ExpireDate;
	}

	public void setExpireDate(String expireDate) {
		ExpireDate = expireDate;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	@Override
	public String toString() {
		// checkStatus and IsSupportSend are left out, so a logged voucher does not show its
		// selection or gifting support.
		return "VoucherItem{" +
				"VoucherTransactionRecordID='" + VoucherTransactionRecordID + '\'' +
				", IsSupport='" + IsSupport + '\'' +
				", TransAmount='" + TransAmount + '\'' +
				", DisplayName='" + DisplayName + '\'' +
				", OrderNumber='" + OrderNumber + '\'' +
				", ExpireDate='" + ExpireDate + '\'' +
				", ImgUrl='" + ImgUrl + '\'' +
				'}';
	}
}
