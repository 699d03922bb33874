/*
 * Holds one phone recharge transaction as text fields plus a list of AladuiVouchersBean entries
 * and a list of PayTypeFeeEntityBean entries. Every scalar, including the money, fee and
 * percentage values, is a String. No sum, fee or balance is computed here, so callers must parse
 * and reconcile these values. Getters return the stored list references and setters store the
 * references given, so the record shares its lists with whoever supplied them. Fields start as
 * null, and no setter order is required.
 */
package com.sysalio.mvp.entity;

import java.util.List;

/**
 * Most fields keep a leading capital but availableMoney does not. Accessor names follow bean rules
 * either way, so getAvailableMoney and getAlaDuiMoney both map to lowercase-first property names.
 */
public class TransPhoneRecharge {

    private String BussinessName;
    private String BussinessType;
    private String DisplayName;
    private String IsExpired;
    private String OrderStatusId;
    private String Mobile;
    private String OrderNumber;
    /**
     * PayType and PayTypeName are stored independently. Nothing here looks up the name from
     * PayTypeFeeEntity, so changing PayType leaves PayTypeName and PayTypeFee as they were.
     */
    private String PayType;
    private String TransAmount;
    private String TransDate;
    /**
     * AlaDuiMoney, availableMoney, AlaDuiFaceMoney, ChargeMoney, OtherPayMoney and AlaDuiPayMoney
     * are separate text amounts. No sum across them is computed or checked, so a caller needing a
     * total must parse and add them itself, deciding how to treat null or empty text.
     */
    private String AlaDuiMoney;
    private String availableMoney;
    private String BarCode;
    private String ReceiveMobile;
    private String AlaDuiFaceMoney;
    private String TransactionRecordID;
    private String SubBusinessId;
    /**
     * BusinessFee and PayTypeFee are stored as given, not derived from the percent and fixed fees
     * in the nested beans. Changing those entries does not update these fields.
     */
    private String BusinessFee;
    private String PayTypeFee;
    private String ChargeMoney;
    private String PayTypeName;
    private String OtherPayMoney;
    private String AlaDuiPayMoney;

    /**
     * Both lists are null until set, so iterate only after a null check.
     */
    private List<AladuiVouchersBean> AladuiVouchers;

    private List<PayTypeFeeEntityBean> PayTypeFeeEntity;

    public String getBussinessName() {
        return BussinessName;
    }

    public void setBussinessName(String bussinessName) {
        BussinessName = bussinessName;
    }

    public String getBussinessType() {
        return BussinessType;
    }

    public void setBussinessType(String bussinessType) {
        BussinessType = bussinessType;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getIsExpired() {
        return IsExpired;
    }

    public void setIsExpired(String isExpired) {
        IsExpired = isExpired;
    }

    public String getOrderStatusId() {
        return OrderStatusId;
    }

    public void setOrderStatusId(String orderStatusId) {
        OrderStatusId = orderStatusId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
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

    public String getAlaDuiMoney() {
        return AlaDuiMoney;
    }

    public void setAlaDuiMoney(String alaDuiMoney) {
        AlaDuiMoney = alaDuiMoney;
    }

    public String getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(String availableMoney) {
        this.availableMoney = availableMoney;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public String getReceiveMobile() {
        return ReceiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        ReceiveMobile = receiveMobile;
    }

    public String getAlaDuiFaceMoney() {
        return AlaDuiFaceMoney;
    }

    public void setAlaDuiFaceMoney(String alaDuiFaceMoney) {
        AlaDuiFaceMoney = alaDuiFaceMoney;
    }

    public String getTransactionRecordID() {
        return TransactionRecordID;
    }

    public void setTransactionRecordID(String transactionRecordID) {
        TransactionRecordID = transactionRecordID;
    }

    public String getSubBusinessId() {
        return SubBusinessId;
    }

    public void setSubBusinessId(String subBusinessId) {
        SubBusinessId = subBusinessId;
    }

    public String getBusinessFee() {
        return BusinessFee;
    }

    public void setBusinessFee(String businessFee) {
        BusinessFee = businessFee;
    }

    public String getPayTypeFee() {
        return PayTypeFee;
    }

    public void setPayTypeFee(String payTypeFee) {
        PayTypeFee = payTypeFee;
    }

    public String getChargeMoney() {
        return ChargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        ChargeMoney = chargeMoney;
    }

    public String getPayTypeName() {
        return PayTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        PayTypeName = payTypeName;
    }

    public String getOtherPayMoney() {
        return OtherPayMoney;
    }

    public void setOtherPayMoney(String otherPayMoney) {
        OtherPayMoney = otherPayMoney;
    }

    public String getAlaDuiPayMoney() {
        return AlaDuiPayMoney;
    }

    public void setAlaDuiPayMoney(String alaDuiPayMoney) {
        AlaDuiPayMoney = alaDuiPayMoney;
    }

    /**
     * Returns the list itself, so changing an element, for example through setIsChoose, is seen by
     * every holder of that list.
     */
    public List<AladuiVouchersBean> getAladuiVouchers() {
        return AladuiVouchers;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setAladuiVouchers(List<AladuiVouchersBean> aladuiVouchers) {
        AladuiVouchers = aladuiVouchers;
    }

    public List<PayTypeFeeEntityBean> getPayTypeFeeEntity() {
        return PayTypeFeeEntity;
    }

    public void setPayTypeFeeEntity(List<PayTypeFeeEntityBean> payTypeFeeEntity) {
        PayTypeFeeEntity = payTypeFeeEntity;
    }

    /**
     * Describes one entry of AladuiVouchers; as a static class it can be built without an outer
     * instance. Its amounts, fees, flags and Tip are all text, and no check ties AvailableAmount
     * to TransAmount or IsChoose to IsSupport.
     */
    public static class AladuiVouchersBean {
        private String VoucherTransactionRecordID;
        private String IsSupport;
        private String TransAmount;
        private String UserID;
        private String DisplayName;
        private String OrderNumber;
        private String ExpireDate;
        private String ImgUrl;
        /**
         * Voucherid and VoucherTransactionRecordID are two separate values with different
         * spelling. The accessor here is getVoucherid, with a lowercase i in id, so callers must
         * use that exact name.
         */
        private String Voucherid;
        /**
         * PercentFee and Fixedfee are stored as text, and any fee derived from them is worked out
         * outside this class. Fixedfee keeps its lowercase f in getFixedfee.
         */
        private String PercentFee;
        private String Fixedfee;
        private String AvailableAmount;
        /**
         * IsChoose and IsSupport are held as text, so tests on them are string comparisons that
         * must handle null.
         */
        private String IsChoose;
        private String Tip;

        public String getVoucherTransactionRecordID() {
            return VoucherTransactionRecordID;
        }

        public void setVoucherTransactionRecordID(String voucherTransactionRecordID) {
            VoucherTransactionRecordID = voucherTransactionRecordID;
        }

        public String getIsSupport() {
            return IsSupport;
        }

        public void setIsSupport(String isSupport) {
            IsSupport = isSupport;
        }

        public String getTransAmount() {
            return TransAmount;
        }

        public void setTransAmount(String transAmount) {
            TransAmount = transAmount;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String displayName) {
            DisplayName = displayName;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            OrderNumber = orderNumber;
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

        public String getVoucherid() {
            return Voucherid;
        }

        public void setVoucherid(String voucherid) {
            Voucherid = voucherid;
        }

        public String getPercentFee() {
            return PercentFee;
        }

        public void setPercentFee(String percentFee) {
            PercentFee = percentFee;
        }

        public String getFixedfee() {
            return Fixedfee;
        }

        public void setFixedfee(String fixedfee) {
            Fixedfee = fixedfee;
        }

        public String getAvailableAmount() {
            return AvailableAmount;
        }

        public void setAvailableAmount(String availableAmount) {
            AvailableAmount = availableAmount;
        }

        public String getIsChoose() {
            return IsChoose;
        }

        public void setIsChoose(String isChoose) {
            IsChoose = isChoose;
        }

        public String getTip() {
            return Tip;
        }

        public void setTip(String tip) {
            Tip = tip;
        }
    }

    /**
     * Describes one entry of PayTypeFeeEntity, holding a PayType with its percent fee, fixed fee,
     * name, image and status, all as text. Nothing links an entry to the outer PayType field, so
     * callers matching them must compare the PayType strings themselves.
     */
    public static class PayTypeFeeEntityBean {
        private String PayType;
        private String PayTypePercentFee;
        private String PayTypeFixedFee;
        private String Name;
        private String Remark;
        private String PayTypeImageUrl;
        /**
         * Status is stored as given, and nothing here filters out an entry by its value.
         */
        private String Status;
        /**
         * SortOrder is text, so sorting entries by it as strings puts "10" before "9". Callers who
         * want numeric order must parse it first.
         */
        private String SortOrder;

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String payType) {
            PayType = payType;
        }

        public String getPayTypePercentFee() {
            return PayTypePercentFee;
        }

        public void setPayTypePercentFee(String payTypePercentFee) {
            PayTypePercentFee = payTypePercentFee;
        }

        public String getPayTypeFixedFee() {
            return PayTypeFixedFee;
        }

        public void setPayTypeFixedFee(String payTypeFixedFee) {
            PayTypeFixedFee = payTypeFixedFee;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getPayTypeImageUrl() {
            return PayTypeImageUrl;
        }

        public void setPayTypeImageUrl(String payTypeImageUrl) {
            PayTypeImageUrl = payTypeImageUrl;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getSortOrder() {
            return SortOrder;
        }

        public void setSortOrder(String sortOrder) {
            SortOrder = sortOrder;
        }
    }
}
