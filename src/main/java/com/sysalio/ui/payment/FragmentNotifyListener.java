/*
 * Single-method callback for passing a text message to a listener.
 */
package com.sysalio.ui.payment;

public interface FragmentNotifyListener {

	public void notity(String message);
}
