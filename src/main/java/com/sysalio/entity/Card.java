/*
 * Carries a card's name, picture URL, account id and points data (balance, id, name, rate) as
 * plain serializable values, with getter and setter pairs that do no validation.
 */
package com.sysalio.entity;

import java.io.Serializable;

public class Card implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cardName;

    private String picUrl;

    private String accountId;

    /**
     * Balance and rate are Strings, so any arithmetic needs parsing by the caller, and an unset
     * value is null rather than zero.
     */
    private String pointBalance;

    private String pointId;

    private String pointName;

    private String pointRate;

    public String getAccountId() {
        return this.accountId;
    }

    public String getCardName() {
        return this.cardName;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getPointBalance() {
        return this.pointBalance;
    }

    public String getPointId() {
        return this.pointId;
    }

    public String getPointName() {
        return this.pointName;
    }

    public String getPointRate() {
        return this.pointRate;
    }

    /**
     * The parameter names are capitalised and the fields are not, and the this qualifier makes the
     * assignment target the field.
     */
    public void setAccountId(String AccountId) {
        this.accountId = AccountId;
    }

    public void setCardName(String CardName) {
        this.cardName = CardName;
    }

    public void setPicUrl(String PicUrl) {
        this.picUrl = PicUrl;
    }

    public void setPointBalance(String PointBalance) {
        this.pointBalance = PointBalance;
    }

    public void setPointId(String PointId) {
        this.pointId = PointId;
    }

    public void setPointName(String PointName) {
        this.pointName = PointName;
    }

    public void setPointRate(String PointRate) {
        this.pointRate = PointRate;
    }
}
