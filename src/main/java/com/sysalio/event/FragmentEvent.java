/*
 * Wraps a single int code in a public, non-final field set at construction.
 */
package com.sysalio.event;

public class FragmentEvent {
    
    public int messAge;

    public FragmentEvent(int messAge) {
        this.messAge = messAge;
    }
    
}
