// Stand-in for xUtils 2's HttpException: the app hands a new one to its own onFailed callbacks.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException() {
    }
}
