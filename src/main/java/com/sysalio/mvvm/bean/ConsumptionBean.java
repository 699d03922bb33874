/*
 * Models one transaction-detail row whose fields are all strings. Besides plain accessors it
 * exposes a bindable sign that is derived from the transaction type on each read rather than
 * stored. A bound amount can use it to show whether money came in or went out.
 */
package com.sysalio.mvvm.bean;

import androidx.databinding.Bindable;

import com.sysalio.base_module.basemvvm.base.BaseEntity;
import com.sysalio.mobclient.BR;

/**
 * 交易明细
 * */
public class ConsumptionBean extends BaseEntity {

    public String CreatedOn;
    public String TransactionName;
    public String OrderNumber;
    public String TransactionMoney;
    public String status;
    public String TransactionCategory;
    public String MerchantName;
    public String CardFrom;
    public String TransactionRecordID;
    public String TransactionType;
    public String fromdb;
    /**
     * getPlus never returns this stored value; the field changes only through setPlus.
     */
    public String plus = "+";

    @Bindable
    public String getPlus() {
        // Switching on a String calls its hashCode, so TransactionType must be set before a
        // binding reads this getter, or a NullPointerException follows.
        switch (getTransactionType()) {
            case "0"://充值
            case "4"://退款
            case "5"://积分转入
            case "7"://分享领红包
            case "8"://分享领引荐红包
            case "9"://冻结资金解冻
                return "+";
            // Any other code, including an unknown one, counts as an outflow: TransactionType "4"
            // gives "+", while "3" or "12" gives "-".
            default:
                return "-";
        }
    }

    /**
     * The notification makes bindings call getPlus again, which recomputes the sign from
     * TransactionType, so the string passed here never reaches the view.
     */
    public void setPlus(String plus) {
        this.plus = plus;
        notifyPropertyChanged(BR.plus);
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getTransactionName() {
        return TransactionName;
    }

    public void setTransactionName(String transactionName) {
        TransactionName = transactionName;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getTransactionMoney() {
        return TransactionMoney;
    }

    public void setTransactionMoney(String transactionMoney) {
        TransactionMoney = transactionMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionCategory() {
        return TransactionCategory;
    }

    public void setTransactionCategory(String transactionCategory) {
        TransactionCategory = transactionCategory;
    }

    public String getMerchantName() {
        return MerchantName;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public String getCardFrom() {
        return CardFrom;
    }

    public void setCardFrom(String cardFrom) {
        CardFrom = cardFrom;
    }

    public String getTransactionRecordID() {
        return TransactionRecordID;
    }

    public void setTransactionRecordID(String transactionRecordID) {
        TransactionRecordID = transactionRecordID;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    /**
     * Changing the type fires no notification, so a bound sign keeps its old value until something
     * calls setPlus or the view is rebound.
     */
    public void setTransactionType(String transactionType) {
        TransactionType = transactionType;
    }

    public String getFromdb() {
        return fromdb;
    }

    public void setFromdb(String fromdb) {
        this.fromdb = fromdb;
    }
}
