/*
 * Order kinds as lowercase string constants for callers to compare or send; the class holds no
 * state.
 */
package com.sysalio.fusion;

public class PaymentOrderType {
	public final static String ORDER_TYPE_MOBILE = "mobile";
	
	public final static String ORDER_TYPE_UNICOM = "unicom";

	public final static String ORDER_TYPE_TELECOM = "telecom";

	/**
	 * Matching is by exact string, so "telecom263" and "telecom" never match each other.
	 */
	public final static String ORDER_TYPE_TELECOM263 = "telecom263";

	public final static String ORDER_TYPE_WATER = "water";

	public final static String ORDER_TYPE_POWER = "power";

	public final static String ORDER_TYPE_GAS = "gas";

	public final static String ORDER_TYPE_CNC = "cnc";

	public final static String ORDER_TYPE_OC = "oc";

	public final static String ORDER_TYPE_CRC = "crc";
}
