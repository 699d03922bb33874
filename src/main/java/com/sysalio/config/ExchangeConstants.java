package com.sysalio.config;

/**
 * Constants of the exchange screens' debugging.
 */
public class ExchangeConstants {
	/** The service that the debug screen's test post sends; the server answers with what it received. */
	public static final String TEST_POST = "testpost";
}
