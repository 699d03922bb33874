package com.sysalio.entity;

import java.io.Serializable;

/**
 * One name/value line of an order's details ("DetailInfo" in the order replies: e.g. the recharged number),
 * parsed by Gson from {"KeyName": …, "KeyValue": …}.
 */
public class GiftDetailInfo implements Serializable {
    private String KeyName;
    private String KeyValue;

    public String getKeyName() {
        return KeyName;
    }

    public String getKeyValue() {
        return KeyValue;
    }
}
