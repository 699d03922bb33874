/*
 * Pairs a final payload of any type T with a reassignable int type code.
 */
package com.sysalio.event;

public class MessageEvent<T> {
    public int type;
    public final T message;

    public MessageEvent(T message,int type) {
        this.type = type;
        this.message = message;

    }
}
