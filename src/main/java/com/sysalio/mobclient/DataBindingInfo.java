/*
 * Declares an empty class with only a no-argument constructor.
 */
package com.sysalio.mobclient;

public class DataBindingInfo {
    public DataBindingInfo() {

    }
}
