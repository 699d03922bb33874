/*
 * Collects the named string parameters for one network request, plus an optional binary
 * attachment. Naming a method stores it and also puts it under the "action" key, so the action
 * travels with the other parameters. Every typed addParam converts its value to a string in the
 * same map.
 */
package com.sysalio.entity;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

/**
 * 网络请求Post参数类
 * 
 */
public class HttpRequestParam {

    /**
     * A later put with the same name replaces the earlier one, and this includes "action".
     */
    private HashMap<String, String> mParams = new HashMap<String, String>();

    private String mMethod;

    private String mAttachKey;

    // 发送的二进制流
    private ByteArrayInputStream mAttachStream;

    /**
     * Leaves the method null and adds no "action" entry to the map.
     */
    public HttpRequestParam() {
    }

    public HttpRequestParam(String method) {
        this.mMethod = method;
        mParams.put("action", method);
    }

    public HashMap<String, String> getParams() {
        return mParams;
    }

    public String getAttachKey() {
        return mAttachKey;
    }

    public ByteArrayInputStream getAttachStream() {
        return mAttachStream;
    }

    public void setAttach(String key, byte[] bytes) {
        this.mAttachKey = key;
        this.mAttachStream = new ByteArrayInputStream(bytes);
    }

    public void addParam(String name, String value) {
        mParams.put(name, value);
    }

    public void addParam(String name, int value) {
        mParams.put(name, String.valueOf(value));
    }

    public void addParam(String name, float value) {
        mParams.put(name, String.valueOf(value));
    }

    public void addParam(String name, boolean value) {
        // Booleans travel as "1" or "0".
        mParams.put(name, value ? "1" : "0");
    }

    public String[] getMethod() {
        return new String[] { mMethod };
    }

    public String getParam(String name) {
        return mParams.get(name);
    }

    /**
     * The order follows HashMap iteration, not the order in which params were added.
     */
    public String[] paramNameArray() {
        String[] names = new String[mParams.size()];
        return mParams.keySet().toArray(names);
    }

    public String[] paramValueArray() {
        String[] values = new String[mParams.size()];
        return mParams.values().toArray(values);
    }

    public void setMethod(String method) {
        // Clearing first drops every earlier parameter, so call setMethod before addParam, not
        // after.
        mParams.clear();
        this.mMethod = method;
        mParams.put("action", method);
    }

    public boolean contain(String key) {
        if (mParams.containsKey(key)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when the key is absent, the same as getParam.
     */
    public Object get(String key) {
        if (mParams.containsKey(key))
            return mParams.get(key);
        return null;
    }

    @Override
    public String toString() {
        return mMethod + mParams.toString();
    }

}
