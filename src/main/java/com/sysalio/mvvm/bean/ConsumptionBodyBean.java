/*
 * Wraps one page of transaction-detail rows as ConsumptionBean items, with the paging counts kept
 * as strings rather than ints.
 */
package com.sysalio.mvvm.bean;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

import java.util.ArrayList;

/**
 * 交易明细
 * */
public class ConsumptionBodyBean extends BaseEntity {
    public String isshowmore;
    public String recordcount;
    public String totalpages;
    public ArrayList<ConsumptionBean> transactionlist;
}
