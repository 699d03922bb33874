/*
 * Declares an empty class with no fields or methods.
 */
package com.sysalio.util;

public class MyItemReClickListener {
}
