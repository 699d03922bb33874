/*
 * Gson target for the server's reply envelope. The typed body sits beside a head carrying the
 * action, a status code and a detail text, nested under one result object.
 */
package com.sysalio.base_module.basemvvm.base;

import java.io.Serializable;

/**
 * 服务器返回结构体：{"result":{"head":{"action","code","detail"},"body":{...}}}
 * code为"0000"时成功
 */
public class ResponseBean<T> implements Serializable {
    public Result<T> result;

    public static class Result<T> implements Serializable {
        public Head head;
        public T body;
    }

    public static class Head implements Serializable {
        public String action;
        public String code;
        public String detail;
    }
}
