package com.sysalio.entity;

import java.io.Serializable;

/**
 * Every field is a public string; ExchangeMoney must be parsed before any arithmetic.
 */
public class VoucherDetail implements Serializable{
	
	public String BarCodeContent;//条形码编号
	public String BarCodePic;//String	编码图像--字符串类型
	public String QRCodeContent;//二维码编号
	public String QRCodePic;//String	二维码图像--字符串类型
	public String CopartnerLogo;//String	合作伙伴LOGO
	public String SysalioLogo;//String	阿拉丁Logo
	public String ExchangeGiftName;
	public String ExchangeMoney;//抵用券金额
	public String OrderTime;//下单时间，形式2014-01-01 01:01:01
	public String Assist_Code;
	public String VoucherUseDesc;//使用说明
	public String GiftPic;//赠品URL
	public String AllowUseEndTime;//过期时间
	public String OrderNumber;//订单号
}
