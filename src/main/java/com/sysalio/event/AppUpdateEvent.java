/*
 * Carries one int code in a public field that callers may reassign.
 */
package com.sysalio.event;

public class AppUpdateEvent {

    public int message;

    public AppUpdateEvent(int message) {
        this.message = message;
    }
}
