/*
 * Wraps one string, possibly null, in a public field set by the constructor.
 */
package com.sysalio.event;

public class RefreshEvent {

	public String messAge;

	public RefreshEvent(String messAge) {
		this.messAge = messAge;
	}

}
