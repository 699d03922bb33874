/*
 * Holds one page of a voucher-list response: the voucher entries plus paging counters, each
 * reachable both as a public field and through a getter/setter pair. The nested entity carries one
 * voucher's values as plain fields and derives one display string, the time label, from its status
 * and date fields. Apart from that label, both types only store and return values.
 */
package com.sysalio.mvvm.bean;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

import java.util.ArrayList;

public class VoucherBagBodyBean extends BaseEntity {

    /**
     * Entries of this page; it stays null unless it is set, because no initialiser is given.
     */
    public ArrayList<VoucherBagEntity> walletlist;
    /**
     * The paging counters are plain ints and read as 0 until they are set.
     */
    public int recordcount;
    public int isshowmore;
    public int totalpages;

    public int getRecordcount() {
        return recordcount;
    }

    public void setRecordcount(int recordcount) {
        this.recordcount = recordcount;
    }

    public int getIsshowmore() {
        return isshowmore;
    }

    public void setIsshowmore(int isshowmore) {
        this.isshowmore = isshowmore;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public ArrayList<VoucherBagEntity> getWalletlist() {
        return walletlist;
    }

    public void setWalletlist(ArrayList<VoucherBagEntity> walletlist) {
        this.walletlist = walletlist;
    }

    /**
     * One voucher row. Most values are Strings, including amounts and dates, so any arithmetic or
     * date comparison needs parsing by the caller.
     */
    public static class VoucherBagEntity extends BaseEntity {
        public String CreatedOn;
        public String DisplayName;
        public String ExpireDate;
        public String ImgUrl;
        public String mobile;
        public String OrderNumber;
        public int OrderStatusID;
        public String OriginalFacePrice;
        public String payTypeName;
        /**
         * status picks the text getShowTime builds: 1 selects the use-time form, and every other
         * value selects the expiry form.
         */
        public int status;
        public String TransAmount;
        public String TransDate;
        public int fromdb;

        public String getVoucherDesc() {
            return VoucherDesc;
        }

        public void setVoucherDesc(String voucherDesc) {
            VoucherDesc = voucherDesc;
        }

        public String VoucherDesc;

        public String exchangeStatus;
        public String showTime;

        public void setShowTime(String showTime){
            this.showTime=showTime;
        }

        /**
         * Builds the label anew on each call. With status 1 it keeps TransDate up to its first
         * space, so "D T" becomes the fixed prefix followed by "D". A TransDate without a space is
         * used whole, and a null TransDate throws. Otherwise ExpireDate is followed by a fixed
         * suffix, and a null ExpireDate shows as the text "null".
         */
        public String getShowTime(){
            if (status==1){
                return "使用时间:"+TransDate.split(" ")[0];
            }
            return ExpireDate+"失效";
        }

        public String getCreatedOn() {
            return CreatedOn;
        }

        public void setCreatedOn(String createdOn) {
            CreatedOn = createdOn;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String displayName) {
            DisplayName = displayName;
        }

        public String getExchangeStatus() {
            return exchangeStatus;
        }

        public void setExchangeStatus(String exchangeStatus) {
            this.exchangeStatus = exchangeStatus;
        }

        public String getExpireDate() {
            return ExpireDate;
        }

        public void setExpireDate(String expireDate) {
            ExpireDate = expireDate;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            OrderNumber = orderNumber;
        }

        public int getOrderStatusID() {
            return OrderStatusID;
        }

        public void setOrderStatusID(int orderStatusID) {
            OrderStatusID = orderStatusID;
        }

        public String getOriginalFacePrice() {
            return OriginalFacePrice;
        }

        public void setOriginalFacePrice(String originalFacePrice) {
            OriginalFacePrice = originalFacePrice;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTransAmount() {
            return TransAmount;
        }

        public void setTransAmount(String transAmount) {
            TransAmount = transAmount;
        }

        public String getTransDate() {
            return TransDate;
        }

        public void setTransDate(String transDate) {
            TransDate = transDate;
        }

        public int getFromdb() {
            return fromdb;
        }

        public void setFromdb(int fromdb) {
            this.fromdb = fromdb;
        }

    }

}
