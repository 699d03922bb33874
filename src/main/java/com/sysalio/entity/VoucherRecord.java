/*
 * Holds one voucher transaction record as string fields, with an optional nested RefundMoney
 * object for the refund details of that record. Each accessor is a bare get/set over its private
 * field with no checks or conversions, so amounts, dates and status flags keep whatever text a
 * caller or deserializer supplied. Both classes implement Serializable, so a whole record, refund
 * included, can be written to and restored from a Java object stream in one step.
 */
package com.sysalio.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure; changing
 * fields or methods changes it, and streams written before the change then fail to read with
 * InvalidClassException.
 */
public class VoucherRecord implements Serializable {
	/**
	 * Set and read apart from status below; nothing here derives one from the other or keeps them
	 * in step.
	 */
	private String exchangeStatus;
	/**
	 * Dates and times are plain strings; no format is parsed or checked here, so ordering or
	 * comparing them is left to callers.
	 */
	private String CreatedOn;
	

	/**
	 * Money values such as this are text too, so sums or comparisons need a parse by the caller,
	 * which then meets any null or non-numeric value unchanged.
	 */
	private String AvaliableMoney;
	private String status;
	private String MerchantName;
	private String OrderNumber;
	private String TransactionCategory;
	private String TransactionType;
	private String TransactionTypeName;
	/**
	 * Independent of the VoucherOrderNumber held in RefundMoney; nothing copies one into the other
	 * or checks that they match.
	 */
	private String VoucherOrderNumber;
	private String VoucherName;
	/**
	 * VoucherDesc and VoucherDescription are separate fields with their own accessors; writing one
	 * leaves the other as it was.
	 */
	private String VoucherDesc;
	private String VoucherDescription;
	private String CurrentVoucherTransactionMoney;
	private String TransactionMoney;
	private String ExpireDate;
	/**
	 * Likewise independent of TransactionRecordID further down; each has its own setter and
	 * neither is filled from the other.
	 */
	private String VoucherTransactionRecordID;
	private String CardFrom;
	private String UseVoucherMoney;
	/**
	 * Starts as an empty string rather than null, so a record whose image was never set returns ""
	 * from getImgUrl, though the setter still accepts and stores null.
	 */
	private String ImgUrl = "";
	private String LeftAmount;
	/**
	 * This flag and the two refund flags below start at "0" in a newly constructed object; Java
	 * deserialization restores the stored value instead of running these initializers, and the
	 * setters accept any string, null included.
	 */
	private String VoucherIsExpired = "0";
	private String IsSupportSend;
	private String IsShowRefundMoneyButton = "0";
	private String IsShowRefundMoney = "0";
	/**
	 * Null until setRefundMoney is called, so callers check it before reading refund details; the
	 * field shares its name with its type, which Java resolves by context.
	 */
	private RefundMoney RefundMoney;
	private String TransactionRecordID;
	
	
	public String getVoucherDesc() {
		return VoucherDesc;
	}
	public void setVoucherDesc(String voucherDesc) {
		VoucherDesc = voucherDesc;
	}
	public String getVoucherDescription() {
		return VoucherDescription;
	}
	public void setVoucherDescription(String voucherDescription) {
		VoucherDescription = voucherDescription;
	}
	public String getCurrentVoucherTransactionMoney() {
		return CurrentVoucherTransactionMoney;
	}
	public void setCurrentVoucherTransactionMoney(
			String currentVoucherTransactionMoney) {
		CurrentVoucherTransactionMoney = currentVoucherTransactionMoney;
	}
	public String getVoucherIsExpired() {
		return VoucherIsExpired;
	}
	public void setVoucherIsExpired(String voucherIsExpired) {
		VoucherIsExpired = voucherIsExpired;
	}
	public String getTransactionCategory() {
		return TransactionCategory;
	}
	public void setTransactionCategory(String transactionCategory) {
		TransactionCategory = transactionCategory;
	}
	public String getTransactionMoney() {
		return TransactionMoney;
	}
	public void setTransactionMoney(String transactionMoney) {
		TransactionMoney = transactionMoney;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTransactionTypeName() {
		return TransactionTypeName;
	}
	public void setTransactionTypeName(String transactionTypeName) {
		TransactionTypeName = transactionTypeName;
	}
	public String getOrderNumber() {
		return OrderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}
	public String getVoucherName() {
		return VoucherName;
	}
	public void setVoucherName(String voucherName) {
		VoucherName = voucherName;
	}
	
	public String getCreatedOn() {
		return CreatedOn;
	}
	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}
	public String getAvaliableMoney() {
		return AvaliableMoney;
	}
	public void setAvaliableMoney(String avaliableMoney) {
		AvaliableMoney = avaliableMoney;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
	public String getExpireDate() {
		return ExpireDate;
	}
	public void setExpireDate(String expireDate) {
		ExpireDate = expireDate;
	}
	public String getVoucherOrderNumber() {
		return VoucherOrderNumber;
	}
	public void setVoucherOrderNumber(String voucherOrderNumber) {
		VoucherOrderNumber = voucherOrderNumber;
	}
	public String getExchangeStatus() {
		return exchangeStatus;
	}
	public void setExchangeStatus(String exchangeStatus) {
		this.exchangeStatus = exchangeStatus;
	}
	public String getVoucherTransactionRecordID() {
		return VoucherTransactionRecordID;
	}
	public void setVoucherTransactionRecordID(String voucherTransactionRecordID) {
		VoucherTransactionRecordID = voucherTransactionRecordID;
	}
	public String getLeftAmount() {
		return LeftAmount;
	}
	public void setLeftAmount(String leftAmount) {
		LeftAmount = leftAmount;
	}
	public String getMerchantName() {
		return MerchantName;
	}
	public void setMerchantName(String merchantName) {
		MerchantName = merchantName;
	}

	public String getTransactionType() {
		return TransactionType;
	}
	public void setTransactionType(String transactionType) {
		TransactionType = transactionType;
	}
	public String getIsSupportSend() {
		return IsSupportSend;
	}
	public void setIsSupportSend(String isSupportSend) {
		IsSupportSend = isSupportSend;
	}
	public String getIsShowRefundMoneyButton() {
		return IsShowRefundMoneyButton;
	}
	public void setIsShowRefundMoneyButton(String isShowRefundMoneyButton) {
		IsShowRefundMoneyButton = isShowRefundMoneyButton;
	}
	public String getIsShowRefundMoney() {
		return IsShowRefundMoney;
	}
	public void setIsShowRefundMoney(String isShowRefundMoney) {
		IsShowRefundMoney = isShowRefundMoney;
	}
	public RefundMoney getRefundMoney() {
		return RefundMoney;
	}
	public void setRefundMoney(RefundMoney refundMoney) {
		RefundMoney = refundMoney;
	}
	public String getUseVoucherMoney() {
		return UseVoucherMoney;
	}
	public void setUseVoucherMoney(String useVoucherMoney) {
		UseVoucherMoney = useVoucherMoney;
	}
	public String getCardFrom() {
		return CardFrom;
	}
	public void setCardFrom(String cardFrom) {
		CardFrom = cardFrom;
	}
	public String getTransactionRecordID() {
		return TransactionRecordID;
	}
	public void setTransactionRecordID(String transactionRecordID) {
		TransactionRecordID = transactionRecordID;
	}



	/**
	 * Static nested, so it keeps no reference to an enclosing VoucherRecord and can be built, kept
	 * or serialized alone; it must remain Serializable because writing a record whose RefundMoney
	 * is set writes this object too.
	 */
	public static class RefundMoney implements Serializable{
		private String RefundDesc;
		private String VoucherOrderNumber;
		private String RefundMoneyStatusID;
		private String RefundMoneyStatusDisplayName;
		private String RefundMoneyStatusTime;
		/**
		 * Stored as text like the outer amounts; nothing here relates it to TransactionMoney or
		 * any other field.
		 */
		private String RefundAmount;
		private String RefundMoneyApplyTime;
		private String RefundMoneyOrderNumber;
		
		
		
		public String getRefundDesc() {
			return RefundDesc;
		}
		public void setRefundDesc(String refundDesc) {
			RefundDesc = refundDesc;
		}
		public String getRefundMoneyStatusID() {
			return RefundMoneyStatusID;
		}
		public void setRefundMoneyStatusID(String refundMoneyStatusID) {
			RefundMoneyStatusID = refundMoneyStatusID;
		}
		public String getRefundMoneyStatusDisplayName() {
			return RefundMoneyStatusDisplayName;
		}
		public void setRefundMoneyStatusDisplayName(
				String refundMoneyStatusDisplayName) {
			RefundMoneyStatusDisplayName = refundMoneyStatusDisplayName;
		}
		public String getRefundMoneyStatusTime() {
			return RefundMoneyStatusTime;
		}
		public void setRefundMoneyStatusTime(String refundMoneyStatusTime) {
			RefundMoneyStatusTime = refundMoneyStatusTime;
		}
		public String getRefundAmount() {
			return RefundAmount;
		}
		public void setRefundAmount(String refundAmount) {
			RefundAmount = refundAmount;
		}
		public String getRefundMoneyApplyTime() {
			return RefundMoneyApplyTime;
		}
		public void setRefundMoneyApplyTime(String refundMoneyApplyTime) {
			RefundMoneyApplyTime = refundMoneyApplyTime;
		}
		public String getRefundMoneyOrderNumber() {
			return RefundMoneyOrderNumber;
		}
		public void setRefundMoneyOrderNumber(String refundMoneyOrderNumber) {
			RefundMoneyOrderNumber = refundMoneyOrderNumber;
		}
		public String getVoucherOrderNumber() {
			return VoucherOrderNumber;
		}
		public void setVoucherOrderNumber(String voucherOrderNumber) {
			VoucherOrderNumber = voucherOrderNumber;
		}

		
	}



	
}
