/*
 * Gathers string codes, plus one int, that callers compare against business, menu, status and
 * gift-type values. Several groups reuse the same text, for example "1" for STORE_CONSUMPTION,
 * CARDCANCELED, UNNORMALCANCELED and GIFT_TYPE_VOUCHER, so a value matches a constant only within
 * its own group, and such constants cannot sit together as case labels in one switch.
 */
package com.sysalio.fusion;

public class BusinessType {
	public static final String STORE_CONSUMPTION = "1";
	public static final String ONLINE_CONSUMPTION = "2";
	public final static String CARDCLICKABLE = "cardclickable";
	public final static String VOUCHERCLICKABLE = "voucherclickable";
	public final static String DETAILS = "6";
	public final static String FINDPASSWORD = "123123";

	public final static String MENU_EXCHANGE = "changecodeexchange";
	public final static String MENU_TICKET = "ticket";
	public final static String MENU_CARDPACKAGE = "cardpackage";
	public final static String MENU_TICKETPACKAGE = "ticketpackage";
	public final static String MENU_GAME = "game";
	public final static String MENU_PAY = "pay";
	
	public final static String MENU_PAYMENT = "payment";
	public final static String MENU_RECHARGE = "recharge";
	public final static String MENU_JTWZ = "trafficviolation";
	public final static String MENU_eleme="eleme";
	public final static String MENU_Dingdon="dingdong";
	public static final String MENU_HEALTH = "healtheyCoin";
	
	public final static String SENDING = "3";
	public final static String SEND_BACK = "4";

	public final static String RECEIVEDORSENT = "5";

	public final static String CARDCANCELED = "1";
	public final static String NORMALCANCELED = "0";
	public final static String UNNORMALCANCELED = "1";

	public final static String VOUCHERCANCELED = "0";

	public static final String GIFT_TYPE_CARD = "0";
	public static final String GIFT_TYPE_VOUCHER = "1";
	/**
	 * The only int here; compare it with int values, since equals against a String such as "3" is
	 * always false.
	 */
	public static final int GIFT_TYPE_SUBSTANCE = 3;
	public static final String GIFT_TYPE_RECHARGE = "4";

	public static final String VOUCHER_RECHARGE = "0";

	/**
	 * From here on the fields are not final, so any code can reassign them for the whole process;
	 * compare their values with equals, not ==.
	 */
	public static String PHONE_RECHARGE_MOBILE = "MobileCard";
	public static String PHONE_RECHARGE_UNICOM = "ChinaUnicomCard";
	public static String PHONE_RECHARGE_TELECOM = "ChinaTelecomCard";

	public static String AMAZON = "AmazonCard";
	public static String JYK = "jiayoukarecharge";
	public static String YDCZ = "yidongliuliangrecharge";

	 public static String bussiness_ticket_type = "51";
	 public static String waterCoal = "15";
	 public static String trafficFines = "27";
	 public static String card = "2";
	 public static String recharge = "5";
	 public static String amazonRecharge = "39";
	 public static String mobileIntegral = "90";
	 public static String payrepay = "45";

	 	public static String giftcard = "7";

}
