/*
 * Wraps one int code, set by the constructor, in a public, non-final field.
 */
package com.sysalio.event;

public class NotifyEvent {

    public int messAge;

    public NotifyEvent(int messAge) {
        this.messAge = messAge;
    }
    
}
