/*
 * Holds one transaction record whose list parts are bound by fastjson, as the @JSONField
 * annotations show, with plain getters and setters that have no logic of their own. Every scalar
 * is a String, including amounts, counts and flags, so any arithmetic, comparison or formatting
 * happens in callers after parsing. Four nested bean types describe the list-valued parts, while
 * the user purchase lines reuse the bean type declared in TransVoucherRecords. Fields and lists
 * start as null and stay null for any key the response omits.
 */
package com.sysalio.mvp.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Mutable with no validation: setters accept null or any text and getters return exactly what was
 * stored, so two instances can only be compared or merged field by field.
 */
public class TransCardRecords {

    /**
     * OrderStatusId and OrderStatusDisplayName are separate strings; no setter updates the other,
     * so nothing here keeps them consistent.
     */
    private String OrderStatusId;
    private String TransactionRecordID;
    private String DisplayName;
    private String AlaDuiMoney;
    /**
     * Amount-like values such as BusinessFee, OtherPayMoney and DiscountAmt are text, so they must
     * be parsed before combining: joining "1.00" and "0.50" with + gives "1.000.50", whereas
     * parsing each as BigDecimal and adding gives 1.50.
     */
    private String BusinessFee;
    /**
     * A count held as a string; a caller that needs a number must parse it and decide what to do
     * when it is null.
     */
    private String BuyCount;
    private String OtherPayMoney;
    private String AlaDuiPayMoney;
    private String DiscountAmt;
    private String AlaDuiFaceMoney;
    private String OldAlaDuiFaceMoney;
    private String FacePrice;
    /**
     * The element type comes from TransVoucherRecords, so any change to UserBuyDetailsBean
     * reshapes both entities at once.
     */
    private List<TransVoucherRecords.UserBuyDetailsBean> UserBuyDetails;
    private String OrderStatusDisplayName;
    private String availableMoney;
    private String TransDate;
    /**
     * A flag kept as text rather than boolean, so checks need String.equals against the server's
     * value, and a missing key leaves it null.
     */
    private String IsExpired;
    /**
     * The four list fields are null, not empty, when their keys are absent, so iterate them only
     * after a null check.
     */
    private List<ExchangeCardInfosBean> ExchangeCardInfos;
    private List<PayTypeFeeEntityBean> PayTypeFeeEntity;
    private List<AladuiVouchersBean> AladuiVouchers;

    /**
     * PayTypeFee, PayTypeName and PayType hold the payment details at top level; the
     * PayTypeFeeEntity list carries its own per-entry fees, and nothing in this class links the
     * two.
     */
    private String PayTypeFee;
    private String PayTypeName;
    private String PayType;
    private String ChargeMoney;
    /**
     * Public and without accessors, unlike every other field here, so callers read and write it
     * directly.
     */
    public String GiftCategory;

    public String getOrderStatusDisplayName() {
        return OrderStatusDisplayName;
    }

    public void setOrderStatusDisplayName(String orderStatusDisplayName) {
        OrderStatusDisplayName = orderStatusDisplayName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
     * record; the same holds for every list getter below.
     */
    public List<TransVoucherRecords.UserBuyDetailsBean> getUserBuyDetails() {
        return UserBuyDetails;
    }

    public void setUserBuyDetails(List<TransVoucherRecords.UserBuyDetailsBean> userBuyDetails) {
        UserBuyDetails = userBuyDetails;
    }

    public String getDiscountAmt() {
        return DiscountAmt;
    }

    public void setDiscountAmt(String discountAmt) {
        DiscountAmt = discountAmt;
    }

    public String getBuyCount() {
        return BuyCount;
    }

    public void setBuyCount(String buyCount) {
        BuyCount = buyCount;
    }

    public String getFacePrice() {
        return FacePrice;
    }

    public void setFacePrice(String facePrice) {
        FacePrice = facePrice;
    }

    public String getOldAlaDuiFaceMoney() {
        return OldAlaDuiFaceMoney;
    }

    public void setOldAlaDuiFaceMoney(String oldAlaDuiFaceMoney) {
        OldAlaDuiFaceMoney = oldAlaDuiFaceMoney;
    }

    /**
     * Ticket lines for this record; declared after the accessors above, which has no effect on how
     * Java or callers use it.
     */
    private List<TicketDetailBean> TicketDetail;

    /**
     * One ticket line with every value as text; a line total needs both numbers parsed, e.g.
     * Quantity "2" and Price "15.00" give 30.00.
     */
    public static class TicketDetailBean {

        private String TicketItemName;
        private String Quantity;
        private String Price;

        public String getTicketItemName() {
            return TicketItemName;
        }

        public void setTicketItemName(String ticketItemName) {
            TicketItemName = ticketItemName;
        }

        public String getQuantity() {
            return Quantity;
        }

        public void setQuantity(String quantity) {
            Quantity = quantity;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }
    }

    public static class AladuiVouchersBean {

        @JSONField(name = "VoucherTransactionRecordID")
        private String VoucherTransactionRecordID;
        @JSONField(name = "IsSupport")
        private String IsSupport;
        @JSONField(name = "TransAmount")
        private String TransAmount;
        @JSONField(name = "UserID")
        private String UserID;
        @JSONField(name = "DisplayName")
        private String DisplayName;
        @JSONField(name = "OrderNumber")
        private String OrderNumber;
        @JSONField(name = "ExpireDate")
        private String ExpireDate;
        @JSONField(name = "ImgUrl")
        private String ImgUrl;
        @JSONField(name = "Voucherid")
        private String Voucherid;
        /**
         * PercentFee and Fixedfee are text, so computing a fee from them needs both parsed; the
         * class never combines them with TransAmount or AvailableAmount itself.
         */
        @JSONField(name = "PercentFee")
        private String PercentFee;
        @JSONField(name = "Fixedfee")
        private String Fixedfee;
        @JSONField(name = "AvailableAmount")
        private String AvailableAmount;
        /**
         * IsSupport and IsChoose are flags stored as text; an absent key leaves them null, so
         * callers should put the literal first when calling equals to avoid a
         * NullPointerException.
         */
        @JSONField(name = "IsChoose")
        private String IsChoose;
        @JSONField(name = "Tip")
        private String Tip;

        public String getVoucherTransactionRecordID() {
            return VoucherTransactionRecordID;
        }

        public void setVoucherTransactionRecordID(String VoucherTransactionRecordID) {
            this.VoucherTransactionRecordID = VoucherTransactionRecordID;
        }

        public String getIsSupport() {
            return IsSupport;
        }

        public void setIsSupport(String IsSupport) {
            this.IsSupport = IsSupport;
        }

        public String getTransAmount() {
            return TransAmount;
        }

        public void setTransAmount(String TransAmount) {
            this.TransAmount = TransAmount;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String DisplayName) {
            this.DisplayName = DisplayName;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getExpireDate() {
            return ExpireDate;
        }

        public void setExpireDate(String ExpireDate) {
            this.ExpireDate = ExpireDate;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getVoucherid() {
            return Voucherid;
        }

        public void setVoucherid(String Voucherid) {
            this.Voucherid = Voucherid;
        }

        public String getPercentFee() {
            return PercentFee;
        }

        public void setPercentFee(String PercentFee) {
            this.PercentFee = PercentFee;
        }

        public String getFixedfee() {
            return Fixedfee;
        }

        public void setFixedfee(String Fixedfee) {
            this.Fixedfee = Fixedfee;
        }

        public String getAvailableAmount() {
            return AvailableAmount;
        }

        public void setAvailableAmount(String AvailableAmount) {
            this.AvailableAmount = AvailableAmount;
        }

        public String getIsChoose() {
            return IsChoose;
        }

        public void setIsChoose(String IsChoose) {
            this.IsChoose = IsChoose;
        }

        public String getTip() {
            return Tip;
        }

        public void setTip(String Tip) {
            this.Tip = Tip;
        }
    }

    public static class PayTypeFeeEntityBean {

        @JSONField(name = "ActivityImgUrl")
        private String ActivityImgUrl;
        @JSONField(name = "ActivityDesc")
        private String ActivityDesc;
        @JSONField(name = "PayType")
        private String PayType;
        @JSONField(name = "PayTypePercentFee")
        private String PayTypePercentFee;
        @JSONField(name = "PayTypeFixedFee")
        private String PayTypeFixedFee;
        @JSONField(name = "Name")
        private String Name;
        @JSONField(name = "Remark")
        private String Remark;
        @JSONField(name = "PayTypeImageUrl")
        private String PayTypeImageUrl;
        @JSONField(name = "Status")
        private String Status;
        /**
         * SortOrder is text, so sorting entries by it compares strings and puts "10" before "9";
         * parse it to an integer first for numeric order.
         */
        @JSONField(name = "SortOrder")
        private String SortOrder;

        public String getActivityImgUrl() {
            return ActivityImgUrl;
        }

        public void setActivityImgUrl(String ActivityImgUrl) {
            this.ActivityImgUrl = ActivityImgUrl;
        }

        public String getActivityDesc() {
            return ActivityDesc;
        }

        public void setActivityDesc(String ActivityDesc) {
            this.ActivityDesc = ActivityDesc;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String PayType) {
            this.PayType = PayType;
        }

        public String getPayTypePercentFee() {
            return PayTypePercentFee;
        }

        public void setPayTypePercentFee(String PayTypePercentFee) {
            this.PayTypePercentFee = PayTypePercentFee;
        }

        public String getPayTypeFixedFee() {
            return PayTypeFixedFee;
        }

        public void setPayTypeFixedFee(String PayTypeFixedFee) {
            this.PayTypeFixedFee = PayTypeFixedFee;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getPayTypeImageUrl() {
            return PayTypeImageUrl;
        }

        public void setPayTypeImageUrl(String PayTypeImageUrl) {
            this.PayTypeImageUrl = PayTypeImageUrl;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getSortOrder() {
            return SortOrder;
        }

        public void setSortOrder(String SortOrder) {
            this.SortOrder = SortOrder;
        }
    }

    public static class ExchangeCardInfosBean {

        private String CardFrom;
        private String TicketItemName;
        private String CardPackageListPic;
        private String Title;
        private String IsTemplate;
        private String CardDetailUrl;
        private String CardPackageID;
        /**
         * IsSupportSend and SendStatus are text flags with no check between them; callers must
         * null-check before comparing either.
         */
        private String IsSupportSend;
        private String UseEndTime;
        private String CardName;
        private String cardStatus;
        private String CardFacePrice;
        private String SendStatus;
        private String Address;

        public String getIsSupportSend() {
            return IsSupportSend;
        }

        public void setIsSupportSend(String IsSupportSend) {
            this.IsSupportSend = IsSupportSend;
        }

        public String getSendStatus() {
            return SendStatus;
        }

        public void setSendStatus(String SendStatus) {
            this.SendStatus = SendStatus;
        }

        public String getCardPackageID() {
            return CardPackageID;
        }

        public void setCardPackageID(String CardPackageID) {
            this.CardPackageID = CardPackageID;
        }

        public String getCardPackageListPic() {
            return CardPackageListPic;
        }

        public void setCardPackageListPic(String CardPackageListPic) {
            this.CardPackageListPic = CardPackageListPic;
        }

        public String getCardName() {
            return CardName;
        }

        public void setCardName(String CardName) {
            this.CardName = CardName;
        }

        public String getCardFacePrice() {
            return CardFacePrice;
        }

        public void setCardFacePrice(String value) {
            this.CardFacePrice = value;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(String cardStatus) {
            this.cardStatus = cardStatus;
        }

        public String getCardFrom() {
            return CardFrom;
        }

        public void setCardFrom(String CardFrom) {
            this.CardFrom = CardFrom;
        }

        public String getTicketItemName() {
            return TicketItemName;
        }

        public void setTicketItemName(String TicketItemName) {
            this.TicketItemName = TicketItemName;
        }

        public String getIsTemplate() {
            return IsTemplate;
        }

        public void setIsTemplate(String IsTemplate) {
            this.IsTemplate = IsTemplate;
        }

        public String getCardDetailUrl() {
            return CardDetailUrl;
        }

        public void setCardDetailUrl(String CardDetailUrl) {
            this.CardDetailUrl = CardDetailUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUseEndTime() {
            return UseEndTime;
        }

        public void setUseEndTime(String UseEndTime) {
            this.UseEndTime = UseEndTime;
        }
    }

    /**
     * Top-level accessors resume here after the nested types; each is a direct read or write of
     * its field with no conversion, trimming or null handling.
     */
    public String getOrderStatusId() {
        return OrderStatusId;
    }

    public void setOrderStatusId(String value) {
        this.OrderStatusId = value;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    /**
     * Declared after the accessors that use it, which Java allows for fields; BussinessType,
     * OrderNumber, the trade fields and SubBusinessId below are placed the same way.
     */
    private String Mobile;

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

    /**
     * The accessor names keep the field spelling BussinessName and BussinessType, so callers and
     * any default key mapping must use that exact spelling.
     */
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

    private String BussinessType;
    private String BussinessName;

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    private String OrderNumber;

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    /**
     * TransAmount and TicketSumPrice are stored totals; nothing here derives either from
     * TicketDetail or checks one against the other.
     */
    private String TransAmount;
    private String TicketSumPrice;
    private String TradeName;
    private String TradeType;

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

    public String getTicketSumPrice() {
        return TicketSumPrice;
    }

    public void setTicketSumPrice(String ticketSumPrice) {
        TicketSumPrice = ticketSumPrice;
    }

    public String getTradeName() {
        return TradeName;
    }

    public void setTradeName(String tradeName) {
        TradeName = tradeName;
    }

    public String getTradeType() {
        return TradeType;
    }

    public void setTradeType(String tradeType) {
        TradeType = tradeType;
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

    private String SubBusinessId;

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

    /**
     * AlaDuiMoney, AlaDuiFaceMoney, OldAlaDuiFaceMoney and AlaDuiPayMoney are set independently;
     * no setter touches another, so a caller that needs them to agree must update each one.
     */
    public String getAlaDuiMoney() {
        return AlaDuiMoney;
    }

    public void setAlaDuiMoney(String alaDuiMoney) {
        AlaDuiMoney = alaDuiMoney;
    }

    /**
     * The lower-case field availableMoney sits behind the usual capitalised accessor pair, so code
     * that reads it should go through these methods.
     */
    public String getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(String availableMoney) {
        this.availableMoney = availableMoney;
    }

    public String getAlaDuiFaceMoney() {
        return AlaDuiFaceMoney;
    }

    public void setAlaDuiFaceMoney(String alaDuiFaceMoney) {
        AlaDuiFaceMoney = alaDuiFaceMoney;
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

    public String getChargeMoney() {
        return ChargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        ChargeMoney = chargeMoney;
    }

    public List<TicketDetailBean> getTicketDetail() {
        return TicketDetail;
    }

    /**
     * Stores the caller's list reference as is: later changes to that list show through
     * getTicketDetail, and passing null clears the field.
     */
    public void setTicketDetail(List<TicketDetailBean> ticketDetail) {
        TicketDetail = ticketDetail;
    }

    public List<AladuiVouchersBean> getAladuiVouchers() {
        return AladuiVouchers;
    }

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
     * Nothing here sorts or filters ExchangeCardInfos, so callers see entries in whatever order
     * the stored list holds.
     */
    public List<ExchangeCardInfosBean> getExchangeCardInfos() {
        return ExchangeCardInfos;
    }

    public void setExchangeCardInfos(List<ExchangeCardInfosBean> exchangeCardInfos) {
        ExchangeCardInfos = exchangeCardInfos;
    }
}
