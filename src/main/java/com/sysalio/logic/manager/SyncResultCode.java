/*
 * Status codes for sync calls: 0 for success, and a distinct negative value for each kind of
 * failure.
 */
package com.sysalio.logic.manager;

/**
 * 同步操作的状态码.
 *
 */
public class SyncResultCode {

    public final static int SUCCESS = 0;

    public final static int NONETWORK = 0 - 1;

    public final static int BAD_REQUEST = 0 - 2;
    
    public final static int NOT_REGISTER = 0 - 3;

    public final static int UNDEFINED = 0 - 404;
}
