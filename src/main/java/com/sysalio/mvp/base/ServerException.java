/*
 * Checked exception that carries only a message, with no cause.
 */
package com.sysalio.mvp.base;

public class ServerException extends Exception {
    public ServerException(String msg){
        super(msg);
    }
}
