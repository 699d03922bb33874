/*
 * Declares a deprecated class with no fields or methods.
 */
package com.sysalio.util;

@Deprecated
public class AliPayManager {
}
