package com.sysalio.entity;

import java.io.Serializable;

/**
 * compareTo ranks every pair as equal, so a sort leaves the list in its current order.
 */
public class GiftEntity implements Comparable<GiftEntity>,Serializable{
	
	/**
	 * 	"orderNumber": "8004206668",
     * "orderUdid": "04F8853D-5FD7-436E-84BF-49751535EB8D",
     * "denamination": 10,
     * "actualMoney": 10.0,
     * "orderType": "1",
     * "wishes": "foooooo",
     * "orderBarCode": "20151223070522",
     * "isUsed": "0",
     * "orderExpireTime": "2015-12-23T07:05:22.503",
     * "orderStatusID": "50",
     * "amount": 1,
     * "presentMethod": "1",
     * "presentTime": "2015-12-23T07:05:22.503",
     * "imagePath": "Img/Gift/YiCoin.png",
     * "orderCategory": "3",
     * "receiverItemValue": "0",
     * "productName": "易币券",
     * "cardTypeCode": "YiCoin",
     * "cardTypeDesc": "全面可接受用于购买游戏"
	 */
	private static final long serialVersionUID = 1L;
	public String giftRecordId;
	public String memberId;		//用户主键
	public String orderNumber;		/**   易币券券号   */
	public String orderCreateTime;	/**   易币券生成时间  */
	public String orderExpireTime;	/**   易币券过期时间 可能为空 */
	public String orderName;		/**   订单名称 ，比如易币券等 */
	public String imagePath;		/**   图片路径 */
	public String productName;		/**   产品定义   */
	public String orderBarCode;		/** 	易币券条码   */
	public float price;			/**   单价  */
	public float totalPrice;		/**   总价  */
	public String orderUdid;		/**   订单创建用户设备id*/
	public String orderStatusId;	/**   订单状态   */
	public String receiverMobile;
	public String receiverName;	//接受者名称
	public String presenterMobile;	//赠送者电话	
	public String presenterName;	//赠送者名字
	public String presentTime;
	public String orderType;	/** 订单类别   */
	public String cardTypeDesc;
	
	public boolean isRead;
	public boolean isPurchase;
	
	public boolean isAlert;
	
	/**是否已发送消息*/
	public boolean isSendMsg;
	
	@Override
	public int compareTo(GiftEntity another) {	
		return 0;
	}

	/**
	 * Two GiftEntity objects are equal when giftRecordId matches. The argument's giftRecordId must
	 * be non-null or this throws. Any other type falls back to Object.equals.
	 */
	@Override
	public boolean equals(Object o) {
		GiftEntity entity;
		boolean result = false;

		if(o instanceof GiftEntity){
			entity = (GiftEntity)o;
			result = entity.giftRecordId.equals(this.giftRecordId);
			
		}else{
			result = super.equals(o);
		}
		
		return result;
	}

	@Override
	public int hashCode() {
		return giftRecordId == null ? 0 : giftRecordId.hashCode();
	}

	@Override
	public String toString() {
		return "GiftEntity [orderNumber=" + orderNumber + ", receiverMobile="
				+ receiverMobile + ", presenterMobile=" + presenterMobile
				+ ", orderType=" + orderType + ", receiverName=" + receiverName
				+ ", presenterName=" + presenterName + "]";
	}




}
