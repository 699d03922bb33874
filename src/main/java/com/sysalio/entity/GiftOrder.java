package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

/**
 * Gift order row keyed by OrderID. Only annotated fields carry explicit column names.
 */
public class GiftOrder extends SysalioOrder implements Cloneable, Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 	"OrderID": "20150107115700-3002562",
        "CardTypeCode": "ITUNES_ZHONGGUO",
		  "Wishes":"祝福语",
        "GiveAmount": 3,
        "ActualMoney": 2,
        "Count": null,
        "LoginMobile": null,
        "CreateOSType": 1,
        "Denomination": 100,
        "CreateDate": "2015-01-07T11:57:00",
        "IsRead": true,
        "IsUsed": false,
        "ReceiveDate": null,
        "SendedDate": null,
        "rechargeitemvalue": "33",
        "spare1": "48-444-465",

	 */
	@Id
	@Column(column = "OrderID")
	public String giftOrderGuid;  			// 订单id/主键

	@Column(column = "GiverMobile")
	public String giftPresenterMobile;		//赠送者电话

	@Column(column = "ReceiverMobile")
	public String giftReceiverMobile;			//接受者电话

	@Column(column = "RecieverName")
	public String giftReceiverName;			//接受者名称
	
	@Column(column = "GiverName")
	public String giftPresenterName;		//赠送者名字

	@Column(column = "CardTypeCode")
	public String giftCardTypeCode;			//卡类型编码

	@Column(column = "GiveAmount")
	public int giftAmount;					//购买数量默认是1

	@Column(column = "Wishes")
	public String giftPresentWishes;		//赠送易币券祝福语

	public int giftCategory;				//易币券分类  1 话费    2 Q币     3易币券 4易币票
	public int giftPresentMethod;			//Android 1 易币券赠送途径    1 :短信    2:系统通知 3:微信赠送
	/**
	 * Both amounts start at 0 until they are filled.
	 */
	public float giftDenamination = 0;		//易币券面值
	public float giftActualMoney = 0;		//赠送的实际金额
	public String giftPresentDestination;	//微信赠送目标 中文昵称

	@Column(column = "IsUsed")
	public boolean giftIsUsed;

	@Column(column = "SendedDate")
	public String giftPresentTime;				//易币赠送时间

	/**
	 * Not stored, so spare1 from the sample JSON is lost after a database round trip.
	 */
	@Transient
	public String spare1;					//保留字段

	@Column(column = "IsRead")
	public boolean giftIsRead;

	@Column(column = "ReceiveDate")
	public String giftReceiveTime;				//易币券被领取时间
	public String rechargeitemvalue;
	
	/**
	 * Shallow copy: each field of the copy refers to the same object as the original. On failure
	 * it prints the stack trace and returns null, so callers must check.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		GiftOrder o = null;
		try {
			o = (GiftOrder) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

}
