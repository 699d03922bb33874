/*
 * Maps one gift card type to the xUtils table table_gift_type, keyed by cardTypeId. Fields marked
 * @Transient live only in memory and are never stored. compareTo reports every pair as equal, so a
 * stable sort such as Collections.sort leaves a list of these in its existing order.
 */
package com.sysalio.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

@Table(name = "table_gift_type")
public class GiftType implements Comparable<GiftType>,Serializable{

	private static final long serialVersionUID = 1L;
	
	@Id
	@Column(column = "cardTypeId")
	public String cardTypeId;//卡类型ID
	@Column(column = "cardTypeCode")
	public String cardTypeCode;//卡类型名称编码
	@Column(column = "cardTypeName")
	public String cardTypeName;//卡类型名称
	@Column(column = "cardEffectiveStartTime")
	public String cardEffectiveStartTime;//卡类型有效起始时间
	@Column(column = "cardEffectiveEndTime")
	public String cardEffectiveEndTime;//卡类型有效结束时间
	@Column(column = "cardTypeDesc")
	public String cardTypeDesc;//卡类型描述
	@Column(column = "imagePath")
	public String imagePath;//卡片图片路径
	/**
	 * Stored as an int flag, not a boolean.
	 */
	@Column(column = "isDeleted")
	public int isDeleted;//是否已删除
	/**
	 * A long here, while the other sort fields in this package are ints.
	 */
	@Column(column = "sort")
	public long sort;//排序
	
	@Column(column = "MinPrice")
	public String MinPrice;//最小金额
	@Column(column = "userTip")
	public String userTip;//使用提示
	@Column(column = "BannerImgUrl")
	public String bannerImgUrl;//港湾Icon

	/**
	 * This field and the three transient fields below are set only in memory. A row read back from
	 * the table leaves them at their defaults, null or 0.
	 */
	@Transient 
	public String defaultValue;//默认值
	
	@Transient
	public String businessId;
	@Transient
	public String subbusinessId;
	
	@Transient
	public int isSupportAladui;//是否支持阿拉丁
	/**
	 * useTip is a separate column from userTip above, and both are kept.
	 */
	@Column(column = "useTip")
	public String useTip;//使用提示
	@Column(column = "giftCategory")
	public int giftCategory;
	
	
	@Column(column = "DisplayMode")
	public int displayMode;//显示样式 0平铺  1列表形式
	@Column(column = "ListImgUrl")
	public String listImgUrl;//列表形式的Icon
	@Column(column = "ReminderUrl")
	public String reminderUrl;//使用提醒
	
	/**
	 * Held as free text. The comment lists AliPay and CellPhone as the values.
	 */
	@Column(column = "RechargeObjectType")
	public String RechargeObjectType;//充值对象类型   AliPay：支付宝；CellPhone：手机
	@Column(column = "RechargeObjectName")
	public String RechargeObjectName;//充值对象名称   支付宝/手机
	
	/**
	 * Stored apart from MinPrice, so the display suffix can differ from the bare amount.
	 */
	@Column(column = "MinPriceSuffix")
	public String MinPriceSuffix;//最小金额后缀，例如配置值是500，前端展示  1000元包邮
	
	@Override
	public int compareTo(GiftType another) {
		return 0;
	}
}
