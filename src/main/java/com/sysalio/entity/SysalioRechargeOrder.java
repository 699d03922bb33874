/*
 * Order subclass that adds the recharge mobile number to the shared order fields.
 */
package com.sysalio.entity;

public class SysalioRechargeOrder extends SysalioOrder {

	private static final long serialVersionUID = 1L;

	public String mobileNumber;


}
