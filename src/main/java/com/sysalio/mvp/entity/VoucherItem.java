/*
 * Holds one voucher row as text fields with plain accessors and no logic; unset fields read back
 * as null.
 */
package com.sysalio.mvp.entity;

/**
 * Field declarations are mixed in among the accessors, which Java allows in any order, so moving
 * them changes nothing. Underscored names give accessors such as getImg_url and getVoucher_name,
 * which callers must use exactly as spelled.
 */
public class VoucherItem {

    private String voucher_name;
    private String expire_date;
    private String img_url;
    private String isExpired;

    /**
     * leftAmount and originalFacePrice are amounts held as text and are never compared here.
     * Callers must parse them and handle null or empty values.
     */
    private  String leftAmount;

    public String getOriginalFacePrice() {
        return originalFacePrice;
    }

    public void setOriginalFacePrice(String originalFacePrice) {
        this.originalFacePrice = originalFacePrice;
    }

    private String originalFacePrice;

    private String useDate;

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    private String orderNumber;


    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getVoucher_name() {
        return voucher_name;
    }

    public void setVoucher_name(String voucher_name) {
        this.voucher_name = voucher_name;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public String getLeftAmount() {
        return leftAmount;
    }

    public void setLeftAmount(String leftAmount) {
        this.leftAmount = leftAmount;
    }
}
